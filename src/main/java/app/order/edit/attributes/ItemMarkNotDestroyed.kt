package app.order.edit.attributes

// Turns the progress flag off.
object ItemMarkNotDestroyed : (State) -> State {

    /**
     * Every other State field is kept as is through copy.
     */
    override fun invoke(state: State): State = state.copy(showProgress = false)
}
