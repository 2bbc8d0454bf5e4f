/*
 * Holds startup data: a single minimum app version string.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
data class StartupInfo(
    val minAppVersion: String,
)
