/*
 * Turns taps in the retail list into fragment actions. An image tap opens the photo dialog through
 * navigation, and a collected toggle becomes a view model intent.
 */
package app.di.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import java.io.Serializable
import orderdetail.listeners.RetailListener
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage
import app.photoview.PhotoViewDialogFragmentArgs

internal class FragmentPhotoListener(
    private val fragment: OrderDetailFragment,
) : RetailListener {
    override fun onImageClick(image: MultipleScaleImage?) {
        // A null image is ignored. Otherwise the image is placed in a Bundle under the key photo
        // and sent to the photoViewDialog destination.
        image?.let {
            with(fragment) {
                val controller = findNavController()
                val args = PhotoViewDialogFragmentArgs(it)
                // The photo goes into the bundle as Parcelable if possible, else as Serializable
                val bundle = Bundle()
                // The check is made on the MultipleScaleImage class, not on the instance, so every
                // tap takes the same branch. If the class is neither Parcelable nor Serializable,
                // every tap throws.
                if (Parcelable::class.java.isAssignableFrom(MultipleScaleImage::class.java)) {
                    bundle.putParcelable("photo", args.photo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(MultipleScaleImage::class.java)) {
                        throw UnsupportedOperationException(
                            MultipleScaleImage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("photo", args.photo as Serializable)
                }
                controller.navigate(R.id.photoViewDialog, bundle, null)
            }
        }
    }

    /**
     * Each toggle is forwarded as a PickProductIntent with the item id and its new state.
     */
    override fun onCollectedChanged(id: Long, collected: Boolean) = with(fragment) {
        orderViewModel.setEvent(OrderDetailIntent.PickProductIntent(id, collected))
    }
}
