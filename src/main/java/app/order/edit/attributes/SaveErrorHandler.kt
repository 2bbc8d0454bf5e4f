/*
 * Ignores the error and only turns the view model's progress flag off.
 */
package app.order.edit.attributes

class SaveErrorHandler(private val viewModel: AttributeEditViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable){
        viewModel.setState(ItemMarkNotDestroyed)
    }
}
