/*
 * Full-screen order dialog that neither the back key nor an outside tap can close. It plays a
 * looping sound while its view exists and reports the user's actions to the host activity. The
 * player lives in the shared MediaPlayerHolder: each new dialog stops and releases the previous
 * player before starting its own, and onDestroyView releases whichever player is current.
 */
package ui.base

import android.app.Dialog
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.format.MediaPlayerHolder
import ua.obdavo.app.partner.R

abstract class BaseOrderDialogFragment<T : ViewBinding>(
    layoutResId: Int,
) : BaseFragment<T>(layoutResId) {

    interface OrderDialogListener {
        fun onConfirm(orderId: Long?)
        fun onDecline(orderId: Long?)
        fun onCancel(orderId: Long?)

        /** The cards of the order dialogs: new order, courier arrived, time to start preparing. */
        fun onNewOrderAccepted(orderId: Long?)
        fun onCourierArrived(orderId: Long?)
        fun onOrderPreparing(orderId: Long?)
    }

    abstract fun getOrderId(): Long?
    abstract fun getSoundResId(): Int
    lateinit var orderDialogListener: OrderDialogListener

    val orderId: Long? @JvmName("orderIdValue") get() = getOrderId()
    val soundResId: Int @JvmName("soundResIdValue") get() = getSoundResId()

    /** The host activity receives the dialog's card taps. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OrderDialogListener, or this cast throws
        // ClassCastException.
        orderDialogListener = requireActivity() as OrderDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), R.style.Theme_RocketPartner) {
            // Left empty so that the back key does not close the dialog.
            override fun onBackPressed() {}
        }

    override fun onDestroyView() {
        // Because the player is shared, this also stops a sound started by a later order dialog.
        MediaPlayerHolder.player?.stop()
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindingViewCreated(binding = binding, view = view, savedInstanceState = savedInstanceState)
        val contextWrapper = requireContext()
        MediaPlayerHolder.player?.stop()
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null

        // MediaPlayer.create returns null on failure, and any exception also leaves null, so the
        // dialog then shows without sound.
        MediaPlayerHolder.player = try {
            MediaPlayer.create(contextWrapper, soundResId)?.apply {
                isLooping = true
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                start()
            }
        } catch (t: Throwable) {
            null
        }

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyBinding() = Unit
}
