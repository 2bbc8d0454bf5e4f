// Stand-in for the Zendesk SDK's zendesk.configurations.Configuration: the Zendesk chat and messaging
// SDK talks to Zendesk's servers and is replaced here by plain stand-ins. Marks what can be handed to
// the messaging screen.
package zendesk.configurations;

public interface Configuration {
}
