// Stand-in for a PubNub presence event (com.pubnub:pubnub-gson). Only the member the app reads.
package com.pubnub.api.models.consumer.pubsub;

public class PNPresenceEventResult {
    private final String event;

    public PNPresenceEventResult(String event) { this.event = event; }

    public String getEvent() { return event; }
}
