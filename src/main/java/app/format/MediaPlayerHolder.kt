package app.format

import android.media.MediaPlayer

object MediaPlayerHolder {
    /**
     * One shared slot for the whole process. It starts as null.
     */
    var player: MediaPlayer? = null

    /** The name the push service uses for [player]. */
    var mediaPlayer: MediaPlayer?
        get() = player
        set(value) {
            player = value
        }
}
