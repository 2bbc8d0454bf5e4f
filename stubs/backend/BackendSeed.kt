// Stand-in for the partner backend (the app's real server can't be reached from here): the seed
// data it starts with — two partner accounts (one location, several locations), their menus and
// a few orders in each state. Test scope only.
package stubs.backend

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant

internal object BackendSeed {

    const val SINGLE_EMAIL = "cafe@partner.test"
    const val MULTI_EMAIL = "group@partner.test"
    const val PASSWORD = "password123"

    const val SINGLE_SUPPLIER_ID = 1001L
    const val MULTI_RESTAURANT_ID = 1002L
    const val MULTI_SHOP_ID = 1003L
    const val MULTI_PAUSED_ID = 1004L

    fun seed(state: BackendState) = with(state) {
        val ukraine = Country(1, "Ukraine", "ua")
        countries += ukraine
        val owner = Role(1, "owner")
        val manager = Role(2, "manager")

        accounts += Account(
            partnerId = 501, email = SINGLE_EMAIL, password = PASSWORD, firstName = "Olena",
            phone = "+380501112233", roles = listOf(owner), supplierIds = listOf(SINGLE_SUPPLIER_ID),
            country = ukraine,
        )
        accounts += Account(
            partnerId = 502, email = MULTI_EMAIL, password = PASSWORD, firstName = "Andrii",
            phone = "+380672223344", roles = listOf(owner, manager),
            supplierIds = listOf(MULTI_RESTAURANT_ID, MULTI_SHOP_ID, MULTI_PAUSED_ID), country = ukraine,
        )

        val cafe = supplier(SINGLE_SUPPLIER_ID, "Cafe Vyshnia", "Kyiv, Khreshchatyk St 22", 50.4474, 30.5219,
            "restaurant", fetchItems = false, prefix = "VS", ukraine, listOf(owner))
        val pizza = supplier(MULTI_RESTAURANT_ID, "Pizza Dim Podil", "Kyiv, Sahaidachnoho St 10", 50.4637, 30.5166,
            "restaurant", fetchItems = false, prefix = "PD", ukraine, listOf(owner, manager))
        val market = supplier(MULTI_SHOP_ID, "Market Lypky", "Kyiv, Shovkovychna St 5", 50.4437, 30.5318,
            "shop", fetchItems = true, prefix = "ML", ukraine, listOf(owner, manager))
        val pizza2 = supplier(MULTI_PAUSED_ID, "Pizza Dim Obolon", "Kyiv, Heroiv Stalinhrada Ave 8", 50.5060, 30.4990,
            "restaurant", fetchItems = false, prefix = "PO", ukraine, listOf(owner, manager))
        pizza2.closedUntil = Instant.now().plus(Duration.ofHours(3))

        couriers += Courier(301, "Taras", "Koval", "+380671234567")
        couriers += Courier(302, "Maksym", "Bondar", "+380632345678")
        couriers += Courier(303, "Iryna", "Melnyk", "+380993456789")

        clients += Client(401, "+380931112233", "ivan.petrenko@mail.test", "Ivan", "Petrenko",
            "Kyiv, Velyka Vasylkivska St 45, apt 12", "50.4301", "30.5165")
        clients += Client(402, "+380501231231", "maria.shevchenko@mail.test", "Maria", "Shevchenko",
            "Kyiv, Lesi Ukrainky Blvd 7, apt 3", "50.4290", "30.5390")
        clients += Client(403, "+380672342342", "oleh.kravets@mail.test", "Oleh", "Kravets",
            "Kyiv, Obolonskyi Ave 16, apt 88", "50.5090", "30.4980")

        val cafeMenu = restaurantMenu(cafe)
        val pizzaMenu = restaurantMenu(pizza)
        restaurantMenu(pizza2)
        val shopMenu = shopMenu(market)

        // Cafe Vyshnia: one order in each active state and a history long enough for two pages.
        order(cafe, clients[0], ago(2), "cash", "No onions, please", cutlery = 2) {
            addItem(it, cafeMenu.getValue("Margherita"), variation = 0, amount = 1,
                modifiers = listOf(mod(cafeMenu, "Mozzarella") to 1, mod(cafeMenu, "Garlic sauce") to 1))
            addItem(it, cafeMenu.getValue("Lemonade"), amount = 2)
        }
        order(cafe, clients[1], ago(15), "card", null) {
            addItem(it, cafeMenu.getValue("Pepperoni"), amount = 2, modifiers = listOf(mod(cafeMenu, "BBQ sauce") to 2))
            addItem(it, cafeMenu.getValue("Cheesecake"), amount = 1,
                promotion = Promotion("item_discount", 15.0))
        }.also { markAccepted(it, ago(13), 25) }
        order(cafe, clients[2], ago(40), "card", "Call me when the courier leaves", cutlery = 1) {
            addItem(it, cafeMenu.getValue("Margherita"), variation = 1, amount = 1,
                modifiers = listOf(mod(cafeMenu, "Bacon") to 2, mod(cafeMenu, "Garlic sauce") to 1))
        }.also {
            markAccepted(it, ago(38), 20)
            markPrepared(it, ago(12))
            it.courierState = "at_supplier_address"
        }
        for (day in 1..9) {
            val client = clients[day % clients.size]
            val order = order(cafe, client, ago(day * 24 * 60 + 30), if (day % 2 == 0) "cash" else "card", null) {
                addItem(it, cafeMenu.getValue(if (day % 3 == 0) "Pepperoni" else "Margherita"), amount = 1 + day % 2,
                    modifiers = listOf(mod(cafeMenu, "Garlic sauce") to 1))
                addItem(it, cafeMenu.getValue("Lemonade"), amount = 1)
            }
            if (day % 4 == 0) {
                markRejected(order, ago(day * 24 * 60 + 28), "out_of_stock", "Out of mozzarella")
            } else {
                markAccepted(order, ago(day * 24 * 60 + 28), 20)
                markPrepared(order, ago(day * 24 * 60 + 10))
                markCompleted(order, ago(day * 24 * 60 + 5))
            }
        }

        // Pizza Dim Podil
        order(pizza, clients[2], ago(1), "card", "Extra napkins", cutlery = 3) {
            addItem(it, pizzaMenu.getValue("Pepperoni"), amount = 1, modifiers = listOf(mod(pizzaMenu, "Mozzarella") to 1))
        }
        order(pizza, clients[0], ago(20), "cash", null) {
            addItem(it, pizzaMenu.getValue("Margherita"), variation = 1, amount = 2)
        }.also { markAccepted(it, ago(18), 30) }
        order(pizza, clients[1], ago(3 * 24 * 60), "card", null) {
            addItem(it, pizzaMenu.getValue("Margherita"), amount = 1)
        }.also {
            markAccepted(it, ago(3 * 24 * 60 - 2), 20)
            markPrepared(it, ago(3 * 24 * 60 - 20))
            markCompleted(it, ago(3 * 24 * 60 - 25))
        }

        // Market Lypky (a shop: its orders are picked item by item)
        order(market, clients[1], ago(6), "card", "Please check the milk date") {
            addItem(it, shopMenu.getValue("Milk 2.5%"), amount = 2)
            addItem(it, shopMenu.getValue("Gouda cheese"), amount = 1)
            addItem(it, shopMenu.getValue("Baguette"), amount = 3, modifiers = listOf(mod(shopMenu, "Paper bag") to 1))
        }.also { markAccepted(it, ago(5), 15) }
        order(market, clients[0], ago(3), "cash", null) {
            addItem(it, shopMenu.getValue("Croissant"), amount = 4)
        }
        order(market, clients[2], ago(2 * 24 * 60), "card", null) {
            addItem(it, shopMenu.getValue("Baguette"), amount = 1)
        }.also {
            markAccepted(it, ago(2 * 24 * 60 - 1), 10)
            markPrepared(it, ago(2 * 24 * 60 - 8))
            markCompleted(it, ago(2 * 24 * 60 - 12))
        }

        // Pizza Dim Obolon (paused)
        order(pizza2, clients[2], ago(24 * 60), "card", null) {
            addItem(it, menuOf(pizza2).getValue("Pepperoni"), amount = 1)
        }.also { markRejected(it, ago(24 * 60 - 2), "supplier_is_closed", "Closed for maintenance") }
    }

    private fun ago(minutes: Int): Instant = Instant.now().minus(Duration.ofMinutes(minutes.toLong()))

    private fun BackendState.supplier(
        id: Long, title: String, address: String, lat: Double, lon: Double, type: String,
        fetchItems: Boolean, prefix: String, country: Country, roles: List<Role>,
    ): Supplier {
        val supplier = Supplier(
            id = id, title = title, description = "$title, partner location", address = address,
            latitude = lat, longitude = lon, type = type, customUi = false, fetchItemsImmediately = fetchItems,
            cutleryPrice = 5.0, averageCookingTime = if (type == "shop") 10 else 20, status = "active",
            country = country, managerId = 900 + id % 100, roles = roles, uiPrefix = prefix,
        )
        // Restaurants are open around the clock, so runs at any hour find them open (unless
        // paused); the shop keeps day hours, shorter on Sunday.
        for (day in DayOfWeek.values()) {
            val name = BackendState.dayName(day)
            supplier.schedule[name] = when {
                type != "shop" -> Day(true, listOf(Period("00:00", "23:59")))
                day == DayOfWeek.SUNDAY -> Day(true, listOf(Period("10:00", "20:00")))
                else -> Day(true, listOf(Period("08:00", "22:00")))
            }
        }
        suppliers[id] = supplier
        return supplier
    }

    private fun BackendState.category(supplier: Supplier, title: String, position: Int, status: String = "available") =
        Category(newId("category", 2001), supplier.id, title, position, status).also { categories[it.id] = it }

    private fun BackendState.group(supplier: Supplier, title: String, vararg mods: Triple<String, Double, String>) =
        ModifierGroup(newId("modifier_group", 5001), supplier.id, title, "available").also { group ->
            modifierGroups[group.id] = group
            for ((name, price, status) in mods) {
                val modifier = Modifier(newId("modifier", 6001), group.id, supplier.id, name, price,
                    listOf(Measure("quantity", 1.0)), status)
                modifiers[modifier.id] = modifier
                group.modifierIds += modifier.id
            }
        }

    private fun BackendState.item(
        category: Category, title: String, description: String, status: String,
        variations: List<Triple<String, Double, Measure>>, schemes: List<Scheme> = emptyList(),
    ) = MenuItem(newId("item", 3001), category.supplierId, category.id, title, description, status).also { item ->
        items[item.id] = item
        for ((name, price, unit) in variations) {
            item.variations += Variation(newId("variation", 4001), item.id, name, price, listOf(unit))
        }
        item.schemes += schemes
    }

    private fun BackendState.scheme(group: ModifierGroup, min: Int, max: Int, perModifier: Int, useMin: Boolean) =
        Scheme(newId("scheme", 6501), group.id, min, max, perModifier, useMin, true)

    private fun BackendState.menuOf(supplier: Supplier): Map<String, MenuItem> =
        items.values.filter { it.supplierId == supplier.id }.associateBy { it.title }

    private fun BackendState.mod(menu: Map<String, MenuItem>, title: String): Modifier {
        val supplierId = menu.values.first().supplierId
        return modifiers.values.first { it.supplierId == supplierId && it.title == title }
    }

    private fun BackendState.restaurantMenu(supplier: Supplier): Map<String, MenuItem> {
        val toppings = group(supplier, "Extra toppings",
            Triple("Mozzarella", 25.0, "available"), Triple("Bacon", 30.0, "available"),
            Triple("Jalapeño", 15.0, "unavailable"))
        val sauces = group(supplier, "Sauces",
            Triple("Garlic sauce", 12.0, "available"), Triple("BBQ sauce", 12.0, "available"))
        val pizza = category(supplier, "Pizza", 1)
        val drinks = category(supplier, "Drinks", 2)
        val desserts = category(supplier, "Desserts", 3, "unavailable")
        val pizzaSchemes = { listOf(scheme(toppings, 0, 3, 2, false), scheme(sauces, 1, 1, 1, true)) }
        item(pizza, "Margherita", "Tomato sauce, mozzarella, basil", "available",
            listOf(Triple("30 cm", 180.0, Measure("size", 30.0)), Triple("40 cm", 240.0, Measure("size", 40.0))),
            pizzaSchemes())
        item(pizza, "Pepperoni", "Tomato sauce, mozzarella, pepperoni", "available",
            listOf(Triple("30 cm", 210.0, Measure("size", 30.0))), pizzaSchemes())
        item(pizza, "Four cheese", "Mozzarella, gorgonzola, parmesan, cheddar", "unavailable",
            listOf(Triple("30 cm", 230.0, Measure("size", 30.0))), pizzaSchemes())
        item(drinks, "Lemonade", "Homemade lemonade with mint", "available",
            listOf(Triple("0.5 l", 60.0, Measure("volume", 500.0))))
        item(drinks, "Cola", "Classic cola", "unavailable_till_tomorrow",
            listOf(Triple("0.33 l", 45.0, Measure("volume", 330.0))))
        item(drinks, "Seasonal smoothie", "Coming soon", "draft",
            listOf(Triple("0.4 l", 85.0, Measure("volume", 400.0))))
        item(desserts, "Cheesecake", "New York cheesecake", "available",
            listOf(Triple("1 pc", 95.0, Measure("weight", 150.0))))
        return menuOf(supplier)
    }

    private fun BackendState.shopMenu(supplier: Supplier): Map<String, MenuItem> {
        val packaging = group(supplier, "Packaging",
            Triple("Paper bag", 2.0, "available"), Triple("Gift wrap", 20.0, "available"))
        val dairy = category(supplier, "Dairy", 1)
        val bakery = category(supplier, "Bakery", 2)
        item(dairy, "Milk 2.5%", "Pasteurised milk", "available",
            listOf(Triple("1 l", 42.0, Measure("volume", 1000.0))))
        item(dairy, "Gouda cheese", "Sliced gouda", "available",
            listOf(Triple("200 g", 120.0, Measure("weight", 200.0))))
        item(dairy, "Yogurt", "Natural yogurt", "unavailable",
            listOf(Triple("300 g", 28.0, Measure("weight", 300.0))))
        item(bakery, "Baguette", "French baguette", "available",
            listOf(Triple("1 pc", 25.0, Measure("quantity", 1.0))), listOf(scheme(packaging, 0, 1, 1, false)))
        item(bakery, "Croissant", "Butter croissant", "available",
            listOf(Triple("1 pc", 35.0, Measure("quantity", 1.0))))
        return menuOf(supplier)
    }

    private fun BackendState.order(
        supplier: Supplier, client: Client, createdAt: Instant, payment: String, note: String?,
        cutlery: Int = 0, fill: BackendState.(Order) -> kotlin.Unit,
    ): Order {
        val order = newOrder(supplier, client, createdAt, payment, note, cutleryAmount = cutlery)
        fill(order)
        order.initialItemsPrice = order.itemsTotal()
        order.updatedAt = createdAt
        orders[order.id] = order
        return order
    }

    private fun BackendState.markAccepted(order: Order, at: Instant, minutes: Int) {
        order.supplierState = "preparing"
        order.preparationTime = minutes
        order.acceptedAt = at
        order.startPreparingAt = at
        order.prepareUntil = at.plus(Duration.ofMinutes(minutes.toLong()))
        order.courier = couriers[(order.id % couriers.size).toInt()]
        order.courierState = "on_the_way_to_supplier"
        order.courierEstimatedArrival = order.prepareUntil
        order.updatedAt = at
    }

    private fun markPrepared(order: Order, at: Instant) {
        order.supplierState = "prepared"
        order.preparedAt = at
        order.pickUpOrderUntil = at.plus(Duration.ofMinutes(10))
        order.updatedAt = at
    }

    private fun markCompleted(order: Order, at: Instant) {
        order.supplierState = "completed"
        order.gaveToCourierAt = at
        order.completedAt = at
        order.courierState = "delivery_confirmed"
        order.updatedAt = at
    }

    private fun markRejected(order: Order, at: Instant, reason: String, comment: String) {
        order.supplierState = "rejected"
        order.rejectedAt = at
        order.rejectionReason = reason
        order.rejectionComment = comment
        order.updatedAt = at
    }
}
