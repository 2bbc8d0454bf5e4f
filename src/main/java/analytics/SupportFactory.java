/*
 * Creates a fresh FirebaseEventLogger per get(); the holder keeps one shared factory instance.
 */
package analytics;

public final class SupportFactory implements javax.inject.Provider {
    @Override public Object get() {
        return new FirebaseEventLogger();
    }

    public static final class SupportFactoryHolder {
        public static final SupportFactory INSTANCE = new SupportFactory();
    }
}
