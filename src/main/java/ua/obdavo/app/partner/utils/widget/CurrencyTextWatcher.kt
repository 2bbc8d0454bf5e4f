package ua.obdavo.app.partner.utils.widget

import android.text.Editable
import android.text.TextWatcher

/** Reports each edit of a [CurrencyEditText] to its onValueChangedListener as an amount. */
class CurrencyTextWatcher(private val editText: CurrencyEditText) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editText.onValueChangedListener?.invoke(editText.toCurrencyAmount(editable))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
