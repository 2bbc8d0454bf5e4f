/*
 * Returns a new OrderSupplierMapper per get(). The mapper takes no dependencies, so one factory
 * instance kept in the holder suffices.
 */
package app.partner.usecases;

public final class ChatHandlerFactory implements javax.inject.Provider {
    @Override public Object get() {
        return new OrderSupplierMapper();
    }

    public static final class ChatHandlerFactoryHolder {
        public static final ChatHandlerFactory INSTANCE = new ChatHandlerFactory();
    }
}
