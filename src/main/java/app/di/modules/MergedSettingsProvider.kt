/*
 * Reads the stored settings again on each call and overlays the extra map; on a shared key the
 * extra value wins.
 */
package app.di.modules

import app.session.state.SessionStorage

class MergedSettingsProvider(
    private val baseSettings: SessionStorage,
    private val extraSettings: Map<String, String>,
) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return baseSettings.getSettings().plus(extraSettings)
    }
}
