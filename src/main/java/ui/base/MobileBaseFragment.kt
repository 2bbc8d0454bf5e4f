/*
 * Base for full-screen fragments: onCreateView inflates the layout id into a binding, which goes
 * to onBindingViewCreated and is cleared in onDestroyView before onDestroyBinding runs. Each
 * onCreate and onCreateView is logged together with whether the mobile design is in use, and that
 * choice is exposed as isTablet.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.factory.AssistedViewModelFactory
import dagger.android.support.DaggerFragment
import timber.log.Timber
import javax.inject.Inject
import ua.obdavo.app.partner.R

abstract class MobileBaseFragment<T : ViewBinding>(
    @LayoutRes private val layoutResId: Int
): DaggerFragment(layoutResId) {

    /**
     * Set by Dagger's injection during onAttach, so it is unset before that.
     */
    @Inject
    lateinit var viewModelFactory: AssistedViewModelFactory

    private var _binding: T? = null

    val binding: T get() = _binding
        ?: throw NullPointerException("Binding is null. Called out of view creation.")

    val requireBinding: T get() = binding

    fun requireBinding(): T = binding

    /**
     * True where the screens use the mobile design (R.bool.isTablet false): the callers' "tablet"
     * branch is the one that opens screens as navigation destinations (the phone layout).
     */
    fun isTablet(): Boolean = useMobileDesign()

    val isTablet: Boolean @JvmName("isTabletValue") get() = isTablet()

    /**
     * Inverts the resource: a false isTablet resource means the mobile design is used.
     */
    private fun useMobileDesign() = !resources.getBoolean(R.bool.isTablet)

    private fun logScreen(from : String) {
        Timber.tag("configuration").d(
            "fragment = %s ,from = %s, useMobileDesign = %s",
            this::class.simpleName, from, useMobileDesign()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreen("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logScreen("onCreateView")
        // This override replaces the default inflation of the constructor's layout; with id 0
        // there is no view, no binding and no onViewCreated call.
        val view = if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
        if (view != null) _binding = createBinding(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before onDestroyBinding, so that hook must not read binding.
        _binding = null
        onDestroyBinding()
    }

    abstract fun onDestroyBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindingViewCreated(binding = binding, view = view, savedInstanceState = savedInstanceState)
    }

    /**
     * Создание разметки
     */
    abstract fun createBinding(view: View): T

    /**
     * Вызывается после создания [View]
     */
    open fun onBindingViewCreated(binding: T, view: View, savedInstanceState: Bundle?) {}
}
