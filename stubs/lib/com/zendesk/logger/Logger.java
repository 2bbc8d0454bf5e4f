// Stand-in for the Zendesk SDK's com.zendesk.logger.Logger: the Zendesk chat SDK talks to Zendesk's
// servers and is replaced here by plain stand-ins. Holds whether the stand-ins may write to logcat.
package com.zendesk.logger;

import android.util.Log;

public final class Logger {
    private static volatile boolean loggable = true;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    /** Used by the Zendesk stand-ins; writes only while logging is on. */
    public static void d(String tag, String message) {
        if (loggable) {
            Log.d(tag, message);
        }
    }
}
