// Stand-in for PubNub's status categories (com.pubnub:pubnub-gson): the ones the app reads.
package com.pubnub.api.enums;

public enum PNStatusCategory {
    PNConnectedCategory,
    PNDisconnectedCategory,
    PNUnexpectedDisconnectCategory,
    PNTimeoutCategory
}
