// Stand-in for the Zendesk SDK's com.zendesk.service.ZendeskCallback: the Zendesk chat SDK talks to
// Zendesk's servers and is replaced here by plain stand-ins. The stand-in providers work in memory and
// report success as soon as a call is done.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);
}
