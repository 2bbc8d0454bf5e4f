package app.order.item.ui

/** The item configurator's arguments under the name its screen reads them with. */
typealias ItemArgs = SupplierItemFragmentArgs
