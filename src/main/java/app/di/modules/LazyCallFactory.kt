/*
 * Waits to resolve the Dagger-lazy client until the first request, then casts it to OkHttpClient.
 */
package app.di.modules

class LazyCallFactory(
    private val sessionFactory: dagger.Lazy<Any>
) : okhttp3.Call.Factory {
    override fun newCall(request: okhttp3.Request): okhttp3.Call =
        (sessionFactory.get() as okhttp3.OkHttpClient).newCall(request)
}
