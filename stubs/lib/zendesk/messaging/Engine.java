// Stand-in for the Zendesk SDK's zendesk.messaging.Engine: the Zendesk chat and messaging SDK talks to
// Zendesk's servers and is replaced here by plain stand-ins. An engine is what the messaging screen
// talks to; it travels to the screen inside the Intent.
package zendesk.messaging;

import java.io.Serializable;

public interface Engine extends Serializable {
    /** Starts the engine's conversation as the messaging screen opens; returns its title, or null. */
    String startConversation();
}
