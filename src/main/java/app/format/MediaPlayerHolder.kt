package app.format

import android.media.MediaPlayer

object MediaPlayerHolder {
    /**
     * One shared slot for the whole process. It starts as null.
     */
    var player: MediaPlayer? = null
}
