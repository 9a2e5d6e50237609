// Stand-in for com.dorsavik.push.MixPushManager (the push SDK module is absent): a plain push
// client with no vendor channel; it reports no push type and no token.
package com.dorsavik.push;

public class MixPushManager {
    private static final MixPushManager INSTANCE = new MixPushManager();

    private final String pushType = "";
    private final String pushToken = "";
    private MessageClickAdapter messageClickAdapter;

    public static MixPushManager getInstance() {
        return INSTANCE;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setMessageClickAdapter(MessageClickAdapter adapter) {
        this.messageClickAdapter = adapter;
    }

    public MessageClickAdapter getMessageClickAdapter() {
        return messageClickAdapter;
    }
}
