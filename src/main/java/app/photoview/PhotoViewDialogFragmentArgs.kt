/*
 * Reads the required photo navigation argument from a Bundle into a typed holder. fromBundle first
 * sets the bundle's class loader to this class's loader so that the stored image object can be
 * restored. It then requires the "photo" key to be present, the image type to be Parcelable or
 * Serializable, and the stored value to be non-null, and throws otherwise.
 */
package app.photoview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

data class PhotoViewDialogFragmentArgs(
    val photo: MultipleScaleImage
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoViewDialogFragmentArgs {
            bundle.setClassLoader(PhotoViewDialogFragmentArgs::class.java.classLoader)
            val __photo : MultipleScaleImage?
            if (bundle.containsKey("photo")) {
                // The check tests the class, not the stored value, so if the type implements
                // neither interface, every call fails the same way.
                if (Parcelable::class.java.isAssignableFrom(MultipleScaleImage::class.java) || Serializable::class.java.isAssignableFrom(MultipleScaleImage::class.java)) {
                    __photo = bundle.get("photo") as MultipleScaleImage?
                } else {
                    throw UnsupportedOperationException(MultipleScaleImage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__photo == null) {
                    throw IllegalArgumentException("Argument \"photo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photo\" is missing and does not have an android:defaultValue")
            }
            return PhotoViewDialogFragmentArgs(__photo)
        }
    }
}
