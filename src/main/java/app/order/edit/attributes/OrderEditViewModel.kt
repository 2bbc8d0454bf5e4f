package app.order.edit.attributes

/** The order edit screen's view model under the name its factory and setup use. */
typealias OrderEditViewModel = AttributeEditViewModel
