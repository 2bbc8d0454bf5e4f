package ua.obdavo.app.partner.config

/**
 * Where the backend is: one setting for the REST base URL and the order cable's URL. Runs and
 * tests point it at a backend on this machine with the JVM system property `partner.api.url`
 * (e.g. `http://localhost:8089/`); without it the app talks to its production host.
 */
object ApiConfig {

    const val PROPERTY = "partner.api.url"

    /** The production host, as the cable URL the app was built with names it. */
    const val PRODUCTION_BASE_URL = "https://api.courier-app.example/"

    /** The REST base URL; it ends with a slash, as PartnerService's relative paths need. */
    @JvmStatic
    val baseUrl: String
        get() = (System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: PRODUCTION_BASE_URL)
            .let { if (it.endsWith("/")) it else "$it/" }

    /** The order cable (ActionCable web socket) on the same host: http(s) becomes ws(s). */
    @JvmStatic
    val cableUrl: String
        get() = baseUrl.replaceFirst("http", "ws") + "v1/cable"
}
