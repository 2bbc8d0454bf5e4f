package app.base.mvi

/** The state now (the view models read it under this name). */
val <S : MviState> MviViewModel<*, S, *>.currentState: S get() = state.value
