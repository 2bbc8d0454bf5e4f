// Stand-in for the Zendesk Chat SDK's zendesk.chat.Observer: the Zendesk chat SDK talks to Zendesk's servers
// and is replaced here by a plain stand-in that keeps its state in memory.
package zendesk.chat;

public interface Observer<T> {
    void update(T value);
}
