/*
 * Shows a number between a minus and a plus button and forwards taps on them to the two listener
 * lambdas. It keeps no count itself: the owner calls setCount after each tap, which also disables
 * plus at 99 or more and minus at 0 or less.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ua.obdavo.app.partner.databinding.WidgetCounterBinding

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: WidgetCounterBinding =
        WidgetCounterBinding.inflate(LayoutInflater.from(context), this, false)
    var onIncrementListener: (() -> Unit)? = null
    var onDecrementListener: (() -> Unit)? = null

    /** The setter forms the item configurator's rows call. */
    @JvmName("changeOnIncrementListener")
    fun setOnIncrementListener(listener: (() -> Unit)?) {
        onIncrementListener = listener
    }

    @JvmName("changeOnDecrementListener")
    fun setOnDecrementListener(listener: (() -> Unit)?) {
        onDecrementListener = listener
    }

    fun setCount(count: Int) = with(binding) {
        this.count.text = count.toString()
        buttonIncrease.isEnabled = count < 99
        buttonDecrease.isEnabled = count > 0
    }

    init {
        addView(binding.root)
        binding.buttonIncrease.setOnClickListener { onIncrementListener?.invoke() }
        binding.buttonDecrease.setOnClickListener { onDecrementListener?.invoke() }
    }

    /**
     * Changes only clickability; the enabled state set by setCount stays as it is.
     */
    fun setIncrementClickable(isClickable: Boolean) {
        binding.buttonIncrease.isClickable = isClickable
    }
}
