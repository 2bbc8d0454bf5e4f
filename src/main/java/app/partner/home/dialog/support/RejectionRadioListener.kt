/*
 * On each checked-option change, reads the checked button id through the rejection fragment's
 * radio binding instead of using the callback's group and checkedId arguments.
 */
package app.partner.home.dialog.support

import android.widget.RadioGroup
import ua.obdavo.app.partner.ui.home.dialogs.OrderRejectionDialogFragment
import ui.binding.RadioDialogBinding

class RejectionRadioListener(private val fragment: OrderRejectionDialogFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        // The checked option is read but not used further.
        fragment.getRadioBinding().optionsGroup.checkedRadioButtonId

    }

}
