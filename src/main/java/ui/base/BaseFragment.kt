/*
 * Base dialog fragment that inflates its own layout and builds a binding from it in onCreateView.
 * It passes that binding to onBindingViewCreated and clears it in onDestroyView.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import dagger.android.support.DaggerDialogFragment

abstract class BaseFragment<T : ViewBinding>(
    @LayoutRes private val layoutResId: Int
): DaggerDialogFragment() {
    private var _binding: T? = null
    protected val binding: T get() = _binding
        ?: throw NullPointerException("Binding is null. Called out of view creation.")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layout id of 0 gives no view, so no binding is built and the fragment lifecycle skips
        // onViewCreated.
        val view = if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
        if (view != null) _binding = createBinding(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared before onDestroyBinding runs, so that hook must not read binding.
        _binding = null
        onDestroyBinding()
    }

    abstract fun onDestroyBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if createBinding returned null.
        onBindingViewCreated(binding = binding, view = view, savedInstanceState = savedInstanceState)
    }

    /**
     * Создание разметки
     */
    abstract fun createBinding(view: View): T?

    /**
     * Вызывается после создания [View]
     */
    open fun onBindingViewCreated(binding: T, view: View, savedInstanceState: Bundle?) = Unit
}
