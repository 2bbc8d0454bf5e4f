/*
 * Returns a new ScheduleTimePickerViewModel per get() and needs no dependencies.
 */
package app.di.factories.payment.gateway;

import javax.inject.Provider;

public final class GatewayHolderFactory implements Provider<ScheduleTimePickerViewModel> {
  @Override
  public ScheduleTimePickerViewModel get() {
    return new ScheduleTimePickerViewModel();
  }

  // Shared instance of this stateless factory.
  public static final class SingletonHolder {
    /**
     * Built when SingletonHolder is first used, because the JVM initialises nested classes lazily.
     */
    public static final GatewayHolderFactory INSTANCE = new GatewayHolderFactory();
  }
}
