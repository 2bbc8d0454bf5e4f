// Stand-in for the Zendesk Chat SDK's zendesk.chat.ObservationScope: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

/** Collects observations so that one call to {@link #cancel} ends them all. */
public final class ObservationScope {
    private final List<Runnable> cancellations = new ArrayList<>();
    private boolean cancelled;

    public ObservationScope() {
    }

    /** Returns false, running nothing, when the scope is already cancelled. */
    synchronized boolean add(Runnable cancellation) {
        if (cancelled) {
            return false;
        }
        cancellations.add(cancellation);
        return true;
    }

    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            cancelled = true;
            toRun = new ArrayList<>(cancellations);
            cancellations.clear();
        }
        for (Runnable cancellation : toRun) {
            cancellation.run();
        }
    }
}
