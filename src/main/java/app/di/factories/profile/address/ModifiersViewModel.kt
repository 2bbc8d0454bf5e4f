/*
 * Keeps the loaded modifier groups, per-group expansion flags and a show-only-unavailable mode in
 * three state flows. A combine started in init rebuilds the menu state whenever any of the three
 * changes. Refresh fills the group flow from the use case. Status changes are run by
 * UpdateModifierGroupStatus and UpdateModifierStatus, built with this view model and reaching the
 * use cases, the group flow and the replace helper through the public members at the end.
 */
package app.di.factories.profile.address

import app.base.mvi.MviViewModel
import app.di.factories.profile.MenuEffect
import app.di.factories.profile.MenuEvent as MenuEvent2
import app.di.factories.profile.MenuItem2
import app.di.factories.profile.MenuState2
import app.di.factories.profile.SubMenuItem
import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import app.partner.usecases.GetModifierGroupsUseCase
import app.partner.usecases.UpdateModifierGroupStatusUseCase
import app.partner.usecases.UpdateModifierStatusUseCase
import app.session.ApiException
import com.core.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ModifiersViewModel(
    private val getModifierGroupsUseCase: GetModifierGroupsUseCase,
    private val updateModifierStatusUseCase: UpdateModifierStatusUseCase,
    private val updateModifierGroupStatusUseCase: UpdateModifierGroupStatusUseCase,
) : MviViewModel<MenuEvent2, MenuState2, MenuEffect>() {

    /**
     * Holds the groups from the last successful Refresh, which the combine reads.
     */
    private val modifierGroups = MutableStateFlow(listOf<ModifierGroup>())
    /**
     * Maps a group id to an explicit expanded flag; a group with no entry falls back to the
     * current allCollapsed value.
     */
    private val expandedIds = MutableStateFlow(mapOf<Long, Boolean>())
    /**
     * True while only unavailable items are listed; it also serves as the default expanded flag.
     */
    private val allCollapsed = MutableStateFlow(false)
    /**
     * Keeps the expansion flags from before the mode was switched on, so they can be restored when
     * it is switched off.
     */
    private var savedExpandedIds: Map<Long, Boolean> = emptyMap()

    init {
        // While only unavailable items are shown, fully available groups and available modifiers are hidden
        combine(modifierGroups, allCollapsed, expandedIds) { modifierGroups, collapsed, expandedIds ->
            val menuItems = modifierGroups.mapNotNull { group ->
                val expanded = expandedIds.getOrDefault(group.id, collapsed)
                // For example, in the mode a group with 3 modifiers all AVAILABLE is dropped,
                // while a group with 2 of 3 available stays with just its one other modifier.
                val availableCount = group.modifiers.count { it.status == ItemAvailability.AVAILABLE }
                if (availableCount == group.modifiers.size && collapsed)
                    return@mapNotNull null
                MenuItem2(
                    id = group.id,
                    title = group.title,
                    status = group.status,
                    isExpanded = expanded,
                    totalCount = group.modifiers.size,
                    availableCount = availableCount,
                    subItems = group.modifiers.mapNotNull {
                        if (it.status == ItemAvailability.AVAILABLE && collapsed)
                            return@mapNotNull null
                        SubMenuItem.Data(
                            id = it.id,
                            title = it.title,
                            status = it.status,
                            parentId = group.id,
                            imageUrl = null
                        )
                    }
                )
            }
            // With shown groups of (3 total, 1 available) and (2 total, 0 available),
            // unavailableCount is 2 + 2 = 4; dropped groups would add 0 anyway.
            setState { copy(menuItems = menuItems, showUnavailable = collapsed, unavailableCount = menuItems.sumOf { it.totalCount - it.availableCount }) }
        }.launchIn(scope)
    }

    override fun createInitialState() = MenuState2()

    override fun handleEvent(event: MenuEvent2) {
        when (event) {
            is MenuEvent2.Refresh -> {
                // isLoading is cleared in invokeOnCompletion, so it returns to false on success,
                // failure or cancellation.
                setState { copy(isLoading = true) }
                val job = scope.launch {
                    // A supplierId of -1 means no supplier filter; storing it in state lets
                    // handleError refresh with the same filter.
                    val supplierId = if (event.supplierId == -1L) null else event.supplierId
                    setState { copy(supplierId = supplierId) }
                    // Only the DRAFT status is requested.
                    val result = getModifierGroupsUseCase(statuses = setOf( ItemAvailability.DRAFT), supplierId = supplierId)
                    if (result is Result.Success)
                        modifierGroups.value = result.data
                    // On failure modifierGroups keeps its previous list.
                    if (result is Result.Failure) {
                        val error = result.exception
                        // A 404 sends NavigateUp(true); any other failure is shown as an error.
                        if (error is ApiException && error.code == 404)
                            setEffect { MenuEffect.NavigateUp(true) }
                        else
                            setEffect { MenuEffect.ShowError(error) }
                    }
                }
                job.invokeOnCompletion {
                    setState { copy(isLoading = false) }
                }
            }
            MenuEvent2.Load -> {
                // Toggles showing only unavailable items; the expansion state is saved and restored
                val collapsed = !allCollapsed.value
                // Entering the mode starts every group from the default; leaving it puts back the
                // saved flags, discarding changes made meanwhile.
                if (collapsed) {
                    savedExpandedIds = expandedIds.value
                    expandedIds.value = emptyMap()
                } else
                    expandedIds.value = savedExpandedIds
                allCollapsed.value = collapsed
            }
            is MenuEvent2.ExpandClick -> {
                // Uses the same default as the combine, so the toggle flips exactly what is on
                // screen.
                val expanded = expandedIds.value.getOrDefault(event.itemId, allCollapsed.value)
                val newValue = expandedIds.value.toMutableMap().apply {
                    set(event.itemId, !expanded)
                }
                expandedIds.value = newValue
            }
            is MenuEvent2.UpdateItemStatus -> {
                scope.launch {
                    // Runs in its own coroutine in scope, so several updates can be in flight at
                    // once.
                    UpdateModifierGroupStatus(this@ModifiersViewModel, event.itemId, event.status)()
                }
            }
            is MenuEvent2.UpdateSubItemStatus -> {
                scope.launch {
                    UpdateModifierStatus(this@ModifiersViewModel, event.subItemId, event.itemId, event.status)()
                }
            }
            // Modifiers come inside their group: nothing is fetched separately.
            is MenuEvent2.FetchSubItems -> Unit
        }
    }

    /**
     * A 404 refreshes with the stored supplier, or -1 when none is stored, which Refresh turns
     * back into null.
     */
    fun handleError(error: Throwable) {
        if (error is ApiException && error.code == 404)
            setEvent(MenuEvent2.Refresh(getState().supplierId ?: -1L))
        else
            setEffect { MenuEffect.ShowError(error) }
    }

    // Replaces the group with the given id; a null replacement removes it
    private fun replaceGroup(groups: List<ModifierGroup>, groupId: Long, group: ModifierGroup?): List<ModifierGroup> =
        groups.mapNotNull { if (groupId == it.id) group else it }

    // The names the status changes (UpdateModifierGroupStatus, UpdateModifierStatus) use.
    val modifierGroupStatusUseCase get() = updateModifierGroupStatusUseCase
    val modifierStatusUseCase get() = updateModifierStatusUseCase
    /**
     * Exposes the mutable flow itself, so a write through it feeds the combine and redraws the
     * menu.
     */
    val _modifierGroups get() = modifierGroups
    /**
     * Delegates to replaceGroup.
     */
    fun replaceModifierGroup(groups: List<ModifierGroup>, groupId: Long, group: ModifierGroup?) = replaceGroup(groups, groupId, group)

}
