package app.di.modules;

import app.cable.Cable;
import app.cable.api.CableGateway;
import com.squareup.moshi.Moshi;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the configured builder into a CableGateway proxy and wraps it, with Moshi, in a Cable.
 */
public final class ScarletServiceProvider implements javax.inject.Provider {
  public final javax.inject.Provider<j0.j.c.f.a> scarletProvider;
  public final javax.inject.Provider<Moshi> moshiProvider;

  public ScarletServiceProvider(javax.inject.Provider<j0.j.c.f.a> scarletProvider, javax.inject.Provider<Moshi> moshiProvider) {
    this.scarletProvider = scarletProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    j0.j.c.f.a scarlet = (j0.j.c.f.a) this.scarletProvider.get();
    Moshi moshi = (Moshi) this.moshiProvider.get();
    Intrinsics.checkNotNullParameter(scarlet, "scarlet");
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Builds the Scarlet instance from the configured builder
    j0.j.c.o.d.a platform = scarlet.k_2;
    j0.j.c.c lifecycle = scarlet.g;
    j0.j.c.n.b webSocketFactory = scarlet.f;
    // A builder without a web socket factory cannot connect, so this fails fast instead of
    // building a connection that never opens.
    if (webSocketFactory == null) {
      throw new IllegalStateException("Required value was null.");
    }
    j0.j.c.r.a backoffStrategy = scarlet.h;
    l0.a.l scheduler = j0.j.c.f.a.e;
    j0.j.c.o.b.a.a_2 connectionConfig = new j0.j.c.o.b.a.a_2(lifecycle, webSocketFactory, backoffStrategy, scheduler);
    List<j0.j.c.e.a> messageAdapterFactories = scarlet.i;
    // These adds append to the builder's own lists, so the extra factories come after the
    // configured ones.
    messageAdapterFactories.add(new j0.j.c.q.a.a());
    List messageAdapters = u.q.i.f0(messageAdapterFactories);
    j0.j.c.o.c.b messageResolver = new j0.j.c.o.c.b(messageAdapters);
    List<j0.j.c.m.a> streamAdapterFactories = scarlet.j;
    streamAdapterFactories.add(new j0.j.c.s.a.a());
    List streamAdapters = u.q.i.f0(streamAdapterFactories);
    j0.j.c.o.c.h streamResolver = new j0.j.c.o.c.h(streamAdapters);
    j0.j.c.o.c.a.b eventMapper = new j0.j.c.o.c.a.b(messageResolver);
    j0.j.c.o.c.c.d.a sendFactory = new j0.j.c.o.c.c.d.a(messageResolver);
    j0.j.c.o.c.c.c_2.a receiveFactory = new j0.j.c.o.c.c.c_2.a(scheduler, eventMapper, streamResolver);
    j0.j.c.o.d.a executorPlatform = scarlet.k_2;
    j0.j.c.o.c.g.a executorFactory = new j0.j.c.o.c.g.a(executorPlatform, sendFactory, receiveFactory);
    j0.j.c.o.a.a_2 serviceFactory = new j0.j.c.o.a.a_2(connectionConfig, executorFactory);
    j0.j.c.f scarletInstance = new j0.j.c.f(platform, serviceFactory);

    Intrinsics.checkNotNullParameter(scarletInstance, "scarlet");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(CableGateway.class, "service");
    j0.j.c.o.a.a_2 instanceServiceFactory = scarletInstance.b;
    Objects.requireNonNull(instanceServiceFactory);
    Intrinsics.checkNotNullParameter(CableGateway.class, "serviceInterface");
    // Proxy.newProxyInstance only accepts interfaces, so a class is rejected here with a clearer
    // message.
    if (!CableGateway.class.isInterface()) {
      throw new IllegalArgumentException("Service declarations must be interfaces.");
    }
    Class[] interfaces = CableGateway.class.getInterfaces();
    Intrinsics.checkNotNullExpressionValue(interfaces, "service.interfaces");
    // Only directly declared methods are mapped below, so an inherited method would have no
    // executor.
    if (interfaces.length != 0) {
      throw new IllegalArgumentException("Service interfaces must not extend other interfaces.");
    }

    // Creates the connection used by the service
    j0.j.c.o.b.a.a_2 instanceConnectionConfig = instanceServiceFactory.a;
    u.f lazyLifecycle = instanceConnectionConfig.b;
    u.a.m lifecycleProperty = j0.j.c.o.b.a.a_2.a[0];
    j0.j.c.c connectionLifecycle = (j0.j.c.c) lazyLifecycle.getValue();
    j0.j.c.n.b connectionWebSocketFactory = instanceConnectionConfig.d;
    j0.j.c.r.a connectionBackoff = instanceConnectionConfig.e;
    l0.a.l connectionScheduler = instanceConnectionConfig.f;
    j0.j.c.o.b.a.b connectionState = new j0.j.c.o.b.a.b(connectionLifecycle, connectionWebSocketFactory,
        connectionBackoff, connectionScheduler);
    j0.j.c.o.b.a connection = new j0.j.c.o.b.a(connectionState);

    // Maps each service method to its executor by its annotation
    j0.j.c.o.c.g.a instanceExecutorFactory = instanceServiceFactory.b;
    Objects.requireNonNull(instanceExecutorFactory);
    Intrinsics.checkNotNullParameter(CableGateway.class, "serviceInterface");
    Intrinsics.checkNotNullParameter(connection, "connection");
    Method[] declaredMethods = CableGateway.class.getDeclaredMethods();
    Intrinsics.checkNotNullExpressionValue(declaredMethods, "declaredMethods");
    ArrayList<Method> serviceMethods = new ArrayList<>();
    for (Method method : declaredMethods) {
      j0.j.c.o.d.a methodPlatform = instanceExecutorFactory.a;
      Intrinsics.checkNotNullExpressionValue(method, "it");
      // Methods this platform check accepts are left out, and only the others are bound to
      // executors.
      if (!methodPlatform.b(method)) {
        serviceMethods.add(method);
      }
    }
    int capacity = j0.e.c.x.l.h.M(serviceMethods, 10);
    ArrayList executors = new ArrayList<>(capacity);
    for (Method method : serviceMethods) {
      Intrinsics.checkNotNullExpressionValue(method, "it");
      Annotation[] annotations = method.getAnnotations();
      Intrinsics.checkNotNullExpressionValue(annotations, "annotations");
      ArrayList methodFactories = new ArrayList<>();
      for (Annotation annotation : annotations) {
        Intrinsics.checkNotNullExpressionValue(annotation, "it");
        Object methodFactory;
        if (annotation instanceof j0.j.c.v.b) {
          methodFactory = instanceExecutorFactory.b;
        } else if (annotation instanceof j0.j.c.v.a) {
          methodFactory = instanceExecutorFactory.c;
        } else {
          methodFactory = null;
        }
        if (methodFactory != null) {
          methodFactories.add(methodFactory);
        }
      }
      // Each method needs exactly one recognised annotation. A method with none or with both fails
      // the whole build instead of being skipped.
      if (methodFactories.size() != 1) {
        throw new IllegalArgumentException(
            j0.a.a.a.a.l("A method must have one and only one service method annotation: ", method).toString());
      }
      executors.add(((j0.j.c.o.c.c.b) u.q.i.t(methodFactories)).a(connection, method));
    }
    // Methods and executors are paired by position, so both lists must be filled in the same
    // order.
    Map executorMap = u.q.i.g0(u.q.i.p0(serviceMethods, executors));
    j0.j.c.o.c.g executor = new j0.j.c.o.c.g(executorMap);
    j0.j.c.o.a proxyHandler = new j0.j.c.o.a(connection, executor);
    j0.j.c.o.b.a.b state = proxyHandler.a.a;
    state.d_4.o(state.a);
    // Calls on the returned gateway are routed to proxyHandler, which dispatches through
    // executorMap.
    CableGateway gateway = CableGateway.class.cast(Proxy.newProxyInstance(CableGateway.class.getClassLoader(),
        new Class[]{CableGateway.class}, new j0.j.c.g(scarletInstance, CableGateway.class, proxyHandler)));
    return new Cable(gateway, moshi, null);
  }
}
