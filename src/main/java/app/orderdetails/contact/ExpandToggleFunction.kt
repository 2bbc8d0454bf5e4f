package app.orderdetails.contact

class ExpandToggleFunction(
    private val receiver: OrderHistoryAdapter
) : Function1<Long, Boolean> {
    // Flips the stored expanded state of the item and returns the new state
    override fun invoke(itemId: Long): Boolean {
        // An item with no stored state counts as collapsed, so the first toggle returns true.
        val currentState = receiver.expandedStates[itemId] ?: false
        val newState = !currentState
        receiver.expandedStates[itemId] = newState
        return newState
    }
}
