/*
 * Enumerates five promotion kinds, each paired with a lowercase snake_case string.
 */
package app.orders.model

enum class PromotionType(val value: String) {
    FREE_ITEM("free_item"),
    MENU_DISCOUNT("menu_discount"),
    CATEGORY_DISCOUNT("category_discount"),
    ITEM_DISCOUNT("item_discount"),
    BOGOF("buy_one_get_one_free");

    companion object
}
