/*
 * Wraps a fixed Bundle so that each call returns a new BundleState built from it.
 */
package app.di.ui

import android.os.Bundle

internal class BundleStateProvider(
    private val bundle: Bundle,
) : () -> OrderDetailState.BundleState {
    override fun invoke(): OrderDetailState.BundleState {
        return OrderDetailState.BundleState(bundle)
    }
}
