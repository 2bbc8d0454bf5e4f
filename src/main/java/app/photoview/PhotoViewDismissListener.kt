/*
 * Click listener that dismisses the given photo view dialog when any view it is attached to is
 * clicked.
 */
package app.photoview

import android.view.View
import ua.obdavo.app.partner.ui.home.photo_view.PhotoViewDialogFragment

class PhotoViewDismissListener(private val fragment: PhotoViewDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
