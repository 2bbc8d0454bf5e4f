package app.di.modules;

import app.serialization.Serializer;

public final class SerializerProvider implements m0.a.a {
  @Override
  public Object get() {
    // Every call returns a new Serializer, and no shared instance is kept.
    return new Serializer();
  }

  public static final class Holder {
    public static final SerializerProvider INSTANCE = new SerializerProvider();
  }
}
