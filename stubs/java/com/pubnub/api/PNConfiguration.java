// Stand-in for PubNub's client configuration (com.pubnub:pubnub-gson): the app talks to no push
// service here, so the settings are only kept. Only the members the app calls are here.
package com.pubnub.api;

import com.pubnub.api.enums.PNReconnectionPolicy;

/**
 * Every setting is only stored; secure starts false and connectTimeout at 0, where PubNub's
 * defaults are true and 5 seconds.
 */
public class PNConfiguration {
    private String subscribeKey;
    private String publishKey;
    private String uuid;
    private PNReconnectionPolicy reconnectionPolicy = PNReconnectionPolicy.NONE;
    private int connectTimeout;
    private boolean secure;

    public String getSubscribeKey() { return subscribeKey; }
    public void setSubscribeKey(String subscribeKey) { this.subscribeKey = subscribeKey; }
    public String getPublishKey() { return publishKey; }
    public void setPublishKey(String publishKey) { this.publishKey = publishKey; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public PNReconnectionPolicy getReconnectionPolicy() { return reconnectionPolicy; }
    public void setReconnectionPolicy(PNReconnectionPolicy reconnectionPolicy) { this.reconnectionPolicy = reconnectionPolicy; }
    public int getConnectTimeout() { return connectTimeout; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public boolean isSecure() { return secure; }
    public void setSecure(boolean secure) { this.secure = secure; }
}
