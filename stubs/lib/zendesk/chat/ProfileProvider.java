// Stand-in for the Zendesk Chat SDK's zendesk.chat.ProfileProvider: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The visitor's profile: visitor info and tags. */
public final class ProfileProvider {
    private VisitorInfo visitorInfo;
    private final Set<String> visitorTags = new LinkedHashSet<>();

    ProfileProvider() {
    }

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        synchronized (this) {
            this.visitorInfo = visitorInfo;
        }
        done(callback);
    }

    public synchronized VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        synchronized (this) {
            visitorTags.addAll(tags);
        }
        done(callback);
    }

    public void removeVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        synchronized (this) {
            visitorTags.removeAll(tags);
        }
        done(callback);
    }

    public synchronized List<String> getVisitorTags() {
        return new ArrayList<>(visitorTags);
    }

    synchronized void clear() {
        visitorInfo = null;
        visitorTags.clear();
    }

    private static void done(ZendeskCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
