/*
 * Timber tree that writes to logcat through Log.println. It prefixes the tag, appends any
 * throwable's stack trace, and splits long output so that no single call carries more than
 * CHUNK_SIZE characters.
 */
package ua.obdavo.app.partner.utils.logging

import android.util.Log
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

class ChunkedLogTree : Timber.Tree() {

    private val CHUNK_SIZE = 4000

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        var processedMessage = tag?.let { "$it: $message" } ?: message
        t?.let {
            val sw = StringWriter()
            it.printStackTrace(PrintWriter(sw))
            val s = sw.toString()
            processedMessage += "\n" + s
        }
        // Any priority other than VERBOSE, DEBUG, INFO or WARN, ASSERT included, is logged as
        // ERROR.
        val level = if (priority == Log.VERBOSE) Log.VERBOSE else if (priority == Log.DEBUG) Log.DEBUG else if (priority == Log.INFO) Log.INFO else if (priority == Log.WARN) Log.WARN else Log.ERROR
        if (processedMessage.length < CHUNK_SIZE) {
            Log.println(level, tag, processedMessage)
            return
        }
        // Long messages are split at line breaks into chunks of at most CHUNK_SIZE characters
        val length = processedMessage.length
        var i = 0
        while (i < length) {
            // Without a further newline, the rest of the message counts as one line ending at its
            // length.
            var newline = processedMessage.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            // A line is printed in slices of at most 4000, so a 9000-character line goes out as
            // 4000, 4000 and 1000; an empty line still prints one empty chunk.
            do {
                val end = min(newline, i + CHUNK_SIZE)
                Log.println(level, tag, processedMessage.substring(i, end))
                i = end
            } while (i < newline)
            // Steps past the newline itself, which is never printed.
            i++
        }
    }

}
