package app.home;

import javax.inject.Provider;

/**
 * Holds no state, so one shared instance is enough; every get() still returns a new EmptyMarker.
 */
public final class EmptyMarkerFactory implements Provider<EmptyMarker> {
  @Override
  public EmptyMarker get() {
    return new EmptyMarker();
  }

  // Shared instance of this stateless factory.
  public static final class SingletonHolder {
    public static final EmptyMarkerFactory INSTANCE = new EmptyMarkerFactory();
  }
}
