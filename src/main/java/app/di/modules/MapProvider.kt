/*
 * Function object that returns the map it was built with on every call.
 */
package app.di.modules

class MapProvider(
    private val settingsMap: Map<String, String>,
) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return settingsMap
    }
}
