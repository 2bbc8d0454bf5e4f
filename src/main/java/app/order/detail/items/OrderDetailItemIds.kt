package app.order.detail.items

object OrderDetailItemIds {

    // -2 is the location item's id, so the ids handed out here start below it
    private var nextId = -3L

    /**
     * Ids follow the order of declaration. paymentInfo gets -3, then chat -4, and so on down to
     * location -9. Reordering these lines changes every id after the moved one.
     */
    val paymentInfoId = nextId--

    val chatId = nextId--

    val clientNotesId = nextId--

    val courierId = nextId--

    val idleOrderId = nextId--

    val dividerId = nextId--

    val locationId = nextId--
}
