package app.di.modules

class LazyCallFactory(
    private val sessionFactory: k0.a<Any>
) : o0.f.a {
    /**
     * sessionFactory.get() runs on each request, not at construction; a non-o0.d0 result throws
     * ClassCastException.
     */
    override fun a(request: o0.f0): o0.f =
        (sessionFactory.get() as o0.d0).a(request)
}
