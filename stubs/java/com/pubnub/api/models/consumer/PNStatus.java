// Stand-in for PubNub's connection status (com.pubnub:pubnub-gson). Only the member the app reads.
package com.pubnub.api.models.consumer;

import com.pubnub.api.enums.PNStatusCategory;

public class PNStatus {
    private final PNStatusCategory category;

    public PNStatus(PNStatusCategory category) { this.category = category; }

    public PNStatusCategory getCategory() { return category; }
}
