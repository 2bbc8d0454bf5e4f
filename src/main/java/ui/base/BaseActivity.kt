/*
 * Base activity: the superclass inflates the constructor's layout, and onCreate sets the
 * orientation from the isTablet resource. It then wraps the inflated root in a binding and passes
 * that binding to onBindingCreated. The binding is kept until onDestroy.
 */
package ui.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.factory.AssistedViewModelFactory
import dagger.android.support.DaggerAppCompatActivity
import ua.obdavo.app.partner.R
import javax.inject.Inject

abstract class BaseActivity<T : ViewBinding>(
    @LayoutRes layoutResId: Int
): DaggerAppCompatActivity(layoutResId) {

    /**
     * Filled by Dagger's injection inside onCreate, so it is unset before that.
     */
    @Inject
    lateinit var viewModelFactory: AssistedViewModelFactory
    private var _binding: T? = null
    protected val binding: T get() = _binding
        ?: throw NullPointerException("Binding is null. Called out of view creation.")

    fun requireBinding(): T = binding

    override fun dispatchTouchEvent(event: MotionEvent): Boolean = super.dispatchTouchEvent(event)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A true tablet resource gives sensor landscape; false gives sensor portrait.
        requestedOrientation = if (resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // After super.onCreate, the content frame's first child is the root of the constructor's
        // layout. If there is no child, the binding stays null and the next line throws.
        val contentView = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        if (contentView != null) createBinding(contentView)?.let { _binding = it }
        onBindingCreated(binding = binding, savedInstanceState = savedInstanceState )
    }

    /**
     * Очистка разметки
     */
    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    /**
     * Создание разметки
     */
    abstract fun createBinding(view: View): T

    /**
     * Вызывается после создания биндинга, зависимостей Activity и до конца onCreate
     */
    open fun onBindingCreated(binding: T, savedInstanceState: Bundle?) {}
}
