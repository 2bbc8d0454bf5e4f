/*
 * Stateless function object yielding the Confirm effect, which EffectHandler shows as a toast.
 */
package app.di.viewmodel

object SelectAtLeastOneEffectProvider : () -> SelectLocationContract.Effect {
    override fun invoke(): SelectLocationContract.Effect {
        return SelectLocationContract.Effect.Confirm
    }
}
