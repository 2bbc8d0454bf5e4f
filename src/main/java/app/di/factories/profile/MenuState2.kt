package app.di.factories.profile

import app.base.mvi.MviState

/**
 * withFetching starts true while isLoading starts false; supplierId starts null.
 */
data class State(
val unavailableCount: Int = 0,
val showUnavailable: Boolean = false,
val supplierId: Long? = null,
val withFetching: Boolean = true,
val menuItems: List<MenuItem> = emptyList(),
val isLoading: Boolean = false,
) : MviState

/** The names the list screens use for [State]. */
typealias MenuState2 = State
