/*
 * Throwable that carries a numeric code; message is passed to Throwable and also exposed as a
 * property.
 */
package app.session

class ApiException(
    val code: Int,
    override val message: String?,
) : Throwable(message)
