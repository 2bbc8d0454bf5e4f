/*
 * Gives preparing-order rows a shared view-binding base, with or without a stable item id.
 */
package app.order.preparing

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

abstract class PreparingOrderItemBase<T : ViewBinding> : BindableItem<T> {

    constructor() : super()

    constructor(id: Long) : super(id)
}
