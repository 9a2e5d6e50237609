/*
 * Runs a background re-login for the session named by the given sid. It proceeds only when no
 * re-login is already running and that sid still equals the current one. When no stored token
 * exists, it opens the login screen instead. The shared static lock keeps runs from overlapping.
 * The callback releases the lock, replaces App.myAccount, restarts IM with the same lock and posts
 * a main-refresh event.
 */
package com.dorsavik.mnshop.util;

import android.text.TextUtils;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.LoginBean;
import com.dorsavik.mnshop.moudle.login.LoginActivity;
import com.dorsavik.mnshop.moudle.main.DollService;

import de.greenrobot.event.EventBus;

public class QuietLoginRunner implements Runnable {

    private final String sid;

    /**
     * Shared by every runner: locking is set before the request is enqueued and cleared in the
     * callback, so a run started while a request is outstanding returns at once.
     */
    public static volatile Lock lock = new Lock();

    public static boolean isLock() {
        return lock.locking;
    }

    public QuietLoginRunner(String sid) {
        this.sid = sid;
    }

    @Override
    public void run() {
        // A runner built for an older sid does nothing: for example, one created with "A" skips
        // once curSid() has become "B".
        if (isLock() || Account.curSid() == null || !TextUtils.equals(sid, Account.curSid())) {
            return;
        }
        if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.token)) {
            LoginActivity.startNewTask(App.mContext);
            return;
        }

        lock.locking = true;
        //执行静默登录
        LoginBean loginBean = new LoginBean();
        App.retrofit.create(DollService.class).login(loginBean.toMap()).enqueue(new Tcallback<BaseEntity<Data>>() {
            @Override
            public void onCallback(BaseEntity<Data> entity, int code) {
                // Cleared before the code check, so the lock is released even when the response is
                // dropped and App.myAccount stays unchanged.
                lock.locking = false;
                if (code <= 0) {
                    return;
                }
                Account account = new Account();
                account.data = entity.data;
                App.myAccount = account;
                //重新启动IM
                ComposeManager.restartIM(lock);
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH));
            }
        });
    }
}
