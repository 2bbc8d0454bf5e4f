package app.di.factories.screen.detail

/**
 * Each invoke builds a new ShowScheduleScreen effect for the captured id.
 */
class SupplierIdSupplier(
    private val supplierId: Long
) : Function0<Effect> {
    /**
     * Invokes the function.
     *
     * @return the value of the function.
     */
    override fun invoke(): Effect =
        Effect.ShowScheduleScreen(supplierId)
}
