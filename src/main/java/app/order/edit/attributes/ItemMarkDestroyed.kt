package app.order.edit.attributes

// Turns the progress flag on.
object ItemMarkDestroyed : (State) -> State {

    /**
     * Every other State field is kept as is through copy.
     */
    override fun invoke(state: State): State = state.copy(showProgress = true)
}
