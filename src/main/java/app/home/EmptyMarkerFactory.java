package app.home;

import javax.inject.Provider;

/**
 * Holds no state, so one shared instance is enough; every get() still returns a new mapper.
 */
public final class EmptyMarkerFactory implements Provider<HomeConnectionUiModelMapper> {
  @Override
  public HomeConnectionUiModelMapper get() {
    return new HomeConnectionUiModelMapper();
  }

  // Shared instance of this stateless factory.
  public static final class SingletonHolder {
    public static final EmptyMarkerFactory INSTANCE = new EmptyMarkerFactory();
  }
}
