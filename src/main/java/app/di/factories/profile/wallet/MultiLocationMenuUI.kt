/*
 * One display row: id, title, optional address, and the summed available and unavailable counts.
 */
package app.di.factories.profile.wallet

data class MultiLocationMenuUI(
    val id: Long,
    val title: String,
    val address: String?,
    val availableCount: Int,
    val unavailableCount: Int,
)
