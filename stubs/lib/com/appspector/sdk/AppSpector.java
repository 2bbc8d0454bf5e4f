// Stand-in for the AppSpector SDK's com.appspector.sdk.AppSpector: the SDK is not served here and sends
// its data to AppSpector's servers. This stand-in does nothing but remember that it was run.
package com.appspector.sdk;

import android.app.Application;

public final class AppSpector {
    private static volatile boolean started;

    private AppSpector() {
    }

    public static Builder build(Application application) {
        return new Builder();
    }

    public static boolean isStarted() {
        return started;
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder withDefaultMonitors() {
            return this;
        }

        public Builder collectDataInBackground(boolean collect) {
            return this;
        }

        public void run(String apiKey) {
            started = true;
        }
    }
}
