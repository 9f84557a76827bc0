// Stand-in for a PubNub channel message (com.pubnub:pubnub-gson). Only the member the app reads.
package com.pubnub.api.models.consumer.pubsub;

import com.google.gson.JsonElement;

public class PNMessageResult {
    private final JsonElement message;

    public PNMessageResult(JsonElement message) { this.message = message; }

    public JsonElement getMessage() { return message; }

    @Override
    public String toString() { return "PNMessageResult(message=" + message + ")"; }
}
