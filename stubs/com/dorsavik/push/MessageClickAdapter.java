// Stand-in for com.dorsavik.push.MessageClickAdapter (the push SDK module is absent): the
// notification-click callback the app hands to ComposeManager.init; it does nothing by default.
package com.dorsavik.push;

import android.content.Context;

public class MessageClickAdapter {
    public void onNotificationMessageClicked(Context context, String pushImageUrl, boolean isOfflineMsg) {
    }
}
