// Stand-in for com.dorsavik.push.MessageClickAdapter (the push SDK module is absent): the
// notification-click callback the app hands to ComposeManager.init. The push service calls
// onNotificationMessageClicked with the url the message names. The default keeps that url where
// the native module reads it after login (MyConstants.Push_Jump_Url → AppUtils.jumpUrl); the
// shell's App overrides it, calls super, and posts MsgEvent 2043 for its H5 page.
package com.dorsavik.push;

import android.content.Context;
import android.text.TextUtils;

import com.dorsavik.mnshop.util.MyConstants;

public class MessageClickAdapter {
    public void onNotificationMessageClicked(Context context, String pushImageUrl, boolean isOfflineMsg) {
        if (!TextUtils.isEmpty(pushImageUrl)) {
            MyConstants.Push_Jump_Url = pushImageUrl;
        }
    }
}
