// Stand-in for PubNub's reconnection policies (com.pubnub:pubnub-gson).
package com.pubnub.api.enums;

public enum PNReconnectionPolicy {
    NONE,
    LINEAR,
    EXPONENTIAL
}
