// Stand-in for the PubNub client (com.pubnub:pubnub-gson): there is no push service on this host, so
// subscribing connects to nothing and no message or status ever arrives. Only the members the app
// calls are here.
package com.pubnub.api;

import com.pubnub.api.callbacks.SubscribeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Added listeners are kept in a list but never called, and channels() discards its list, so
 * subscribe().execute() has no effect.
 */
public class PubNub {
    private final PNConfiguration configuration;
    private final List<SubscribeCallback> listeners = new ArrayList<>();

    public PubNub(PNConfiguration configuration) {
        this.configuration = configuration;
    }

    public PNConfiguration getConfiguration() { return configuration; }

    public void addListener(SubscribeCallback listener) { listeners.add(listener); }

    public void removeListener(SubscribeCallback listener) { listeners.remove(listener); }

    public SubscribeBuilder subscribe() { return new SubscribeBuilder(); }

    public UnsubscribeBuilder unsubscribe() { return new UnsubscribeBuilder(); }

    public void reconnect() { }

    public static class SubscribeBuilder {
        public SubscribeBuilder withPresence() { return this; }

        public SubscribeBuilder channels(List<String> channels) { return this; }

        public void execute() { }
    }

    public static class UnsubscribeBuilder {
        public void execute() { }
    }
}
