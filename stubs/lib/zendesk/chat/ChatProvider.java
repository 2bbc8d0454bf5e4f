// Stand-in for the Zendesk Chat SDK's zendesk.chat.ChatProvider: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat session. There is no agent behind it: the chat starts when the messaging screen opens
 * (see {@link ChatEngine}) and ends when the identity is reset.
 */
public final class ChatProvider {
    private final List<Observer<ChatState>> observers = new CopyOnWriteArrayList<>();
    private final List<ChatLog> chatLogs = new ArrayList<>();
    private ChatSessionStatus status = ChatSessionStatus.ENDED;
    private String department;

    ChatProvider() {
    }

    /** The observer gets the current state at once and then every change, until the scope is cancelled. */
    public void observeChatState(ObservationScope observationScope, Observer<ChatState> observer) {
        observers.add(observer);
        if (!observationScope.add(() -> observers.remove(observer))) {
            observers.remove(observer);
            return;
        }
        observer.update(getChatState());
    }

    public synchronized ChatState getChatState() {
        return new ChatState(status, new ArrayList<>(chatLogs));
    }

    public void setDepartment(String departmentName, ZendeskCallback<Void> callback) {
        synchronized (this) {
            department = departmentName;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public synchronized String getDepartment() {
        return department;
    }

    /** Sends the failed file of the log with this id again; with no server here it is then delivered. */
    public void resendFailedFile(String id, ZendeskCallback<Void> callback) {
        boolean changed = false;
        synchronized (this) {
            for (int i = 0; i < chatLogs.size(); i++) {
                ChatLog log = chatLogs.get(i);
                if (log.getId().equals(id) && log.getDeliveryStatus() == DeliveryStatus.FAILED_FILE_SENDING_DISABLED) {
                    chatLogs.set(i, new ChatLog(id, DeliveryStatus.DELIVERED));
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyObservers();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Starts the chat under the configuration's department, if it names one; returns the department. */
    String start(ChatProvidersConfiguration configuration) {
        boolean changed;
        String startedDepartment;
        synchronized (this) {
            if (configuration != null && configuration.getDepartment() != null) {
                department = configuration.getDepartment();
            }
            changed = status != ChatSessionStatus.STARTED;
            status = ChatSessionStatus.STARTED;
            startedDepartment = department;
        }
        if (changed) {
            notifyObservers();
        }
        return startedDepartment;
    }

    void end() {
        boolean changed;
        synchronized (this) {
            changed = status != ChatSessionStatus.ENDED;
            status = ChatSessionStatus.ENDED;
            chatLogs.clear();
        }
        if (changed) {
            notifyObservers();
        }
    }

    private void notifyObservers() {
        ChatState state = getChatState();
        for (Observer<ChatState> observer : observers) {
            observer.update(state);
        }
    }
}
