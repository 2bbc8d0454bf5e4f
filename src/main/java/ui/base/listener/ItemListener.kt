package ui.base.listener

/** A row's listener, as the item configurator's rows name [Item2]. */
typealias ItemListener = Item2
