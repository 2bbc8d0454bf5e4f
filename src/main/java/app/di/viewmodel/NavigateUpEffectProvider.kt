/*
 * Stateless function object that yields the Dismiss effect each time it is invoked.
 */
package app.di.viewmodel

object NavigateUpEffectProvider : () -> SelectLocationContract.Effect {
    override fun invoke(): SelectLocationContract.Effect {
        return SelectLocationContract.Effect.Dismiss
    }
}
