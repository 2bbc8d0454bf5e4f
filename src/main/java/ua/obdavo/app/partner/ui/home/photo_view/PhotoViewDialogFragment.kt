/*
 * Shows one photo sized to the screen: it reads the photo from the navigation arguments, picks the
 * entry that best fits the display's pixel width and height, sizes the image view to that entry's
 * dimensions, and loads its URL with a placeholder and rounded corners. Clicks on the root view go
 * to PhotoViewDismissListener. Before the view is built, the dialog window's background, if there
 * is one, is set to transparent.
 */
package ua.obdavo.app.partner.ui.home.photo_view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import ua.obdavo.app.partner.databinding.DialogFragmentPhotoViewBinding
import app.extensions.loadImage
import ui.base.BaseFragment
import app.photoview.PhotoViewDialogFragmentArgs
import app.photoview.PhotoViewDismissListener
import ua.obdavo.app.partner.R

class PhotoViewDialogFragment :
    BaseFragment<DialogFragmentPhotoViewBinding>(R.layout.dialog_fragment_photo_view) {
    override fun createBinding(view: View) = DialogFragmentPhotoViewBinding.bind(view)

    /**
     * Holds the navigation arguments, not a view model, and is read lazily on first access.
     */
    private val viewModel: PhotoViewDialogFragmentArgs by navArgs()

    override fun onBindingViewCreated(binding: DialogFragmentPhotoViewBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        view.setOnClickListener(PhotoViewDismissListener(this))

        val photo = viewModel.photo
        val metrics = DisplayMetrics()
        // Fills metrics with the display's pixel size, so the chosen entry suits the current
        // screen.
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val bestFitEntry = photo
            .getBestFitEntry(metrics.widthPixels, metrics.heightPixels)

        // When no entry fits, the view keeps its layout size and no image is loaded.
        if (bestFitEntry != null) {
            val radius = resources.getDimensionPixelSize(R.dimen.radius_small)
            // Explicit pixel sizes from the entry override the layout's own width and height.
            binding.ivPhoto.layoutParams = binding.ivPhoto.layoutParams.apply {
                width = bestFitEntry.dimension.width
                height = bestFitEntry.dimension.height
            }
            binding.ivPhoto.loadImage(
                bestFitEntry.url, R.drawable.ic_food_placeholder, radius = radius
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs before the base view is created; when there is no dialog, the safe calls skip this.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyBinding() {

    }
}
