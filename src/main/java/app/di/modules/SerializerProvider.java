/*
 * Returns a new Serializer on every call, with a holder for one shared provider.
 */
package app.di.modules;

import app.serialization.Serializer;

public final class SerializerProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    return new Serializer();
  }

  public static final class Holder {
    public static final SerializerProvider INSTANCE = new SerializerProvider();
  }
}
