/*
 * A navigation entry whose label and icon come from XML attributes: init reads them, and
 * onFinishInflate, which Android calls only for views inflated from XML, puts them into the
 * inflated layout.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.res.getResourceIdOrThrow
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ViewItemNavigationBinding
import ua.obdavo.app.partner.utils.inflate as inflateView

class RocketNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: ViewItemNavigationBinding? =
        ViewItemNavigationBinding.bind(inflateView(R.layout.view_item_navigation, true))
    private var label: String? = ""
    private var iconRes: Int = -1

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RocketNavigationItemView, 0, 0).apply {
            label = getString(1)
            // Index 1 is the label and index 0 the icon; a missing icon attribute makes
            // getResourceIdOrThrow throw while the view is constructed.
            iconRes = getResourceIdOrThrow(0)
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding?.tvLabel?.text = label
        binding?.ivIcon?.setImageResource(iconRes)
    }
}
