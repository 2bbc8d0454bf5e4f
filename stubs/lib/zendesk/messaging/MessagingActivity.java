// Stand-in for the Zendesk SDK's zendesk.messaging.MessagingActivity: the Zendesk chat and messaging SDK
// talks to Zendesk's servers and is replaced here by a plain screen. Opening it starts the conversation
// of each engine it was given and shows the conversation's title. Needs a manifest entry:
// <activity android:name="zendesk.messaging.MessagingActivity" android:exported="false" />
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {
    static final String EXTRA_ENGINES = "zendesk.messaging.ENGINES";
    static final String DEFAULT_TITLE = "Chat";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = null;
        Object engines = getIntent().getSerializableExtra(EXTRA_ENGINES);
        if (engines instanceof ArrayList) {
            for (Object engine : (ArrayList<?>) engines) {
                String started = ((Engine) engine).startConversation();
                if (title == null) {
                    title = started;
                }
            }
        }
        if (title == null) {
            title = DEFAULT_TITLE;
        }
        setTitle(title);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        setContentView(titleView);
    }

    public static final class Builder {
        private final ArrayList<Engine> engines = new ArrayList<>();

        private Builder() {
        }

        public Builder withEngines(Engine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        /** The configurations are accepted as the screen's options; the plain screen has none to apply. */
        public Intent intent(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            intent.putExtra(EXTRA_ENGINES, new ArrayList<>(engines));
            return intent;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = intent(context, configurations);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
