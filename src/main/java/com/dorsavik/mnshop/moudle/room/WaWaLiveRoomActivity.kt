/*
 * Runs a claw-machine room screen. The static start method asks the server to enter a room. On
 * success it launches this activity with the returned EnterRoomInfo as the "data" extra and
 * records an analytics event; on the ignored code it shows a reservation dialog on the caller
 * instead. The activity places a WaWaFragment tagged "wawa" into fl_doll and keeps the same info
 * in a field, which is saved on state save and read back before super.onCreate. Back presses
 * choose between a blocking toast, several exit dialogs and a plain exit through gotoWeb.
 * onDestroy tells the server the room was left and resets the shared MyContext.gameState.
 */
package com.dorsavik.mnshop.moudle.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.AcWawaRoomBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.util.QuietLoginRunner
import com.dorsavik.mnshop.util.StatusBarUtil
import com.dorsavik.mnshop.util.TransitionTime
import com.dorsavik.mnshop.view.MessageDialog
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.io.Serializable

class WaWaLiveRoomActivity : BaseKtActivity<AcWawaRoomBinding>() {
    /**
     * Set from the intent in initData or onNewIntent, or from saved state in onCreate; it is null
     * before that, so every read uses safe calls.
     */
    private var info: EnterRoomInfo? = null
    /**
     * When true, onDestroy posts EVENT_MAIN_FLUSH even if no doll change was received.
     */
    var isNeedFlush = false

    var messageDialog: MessageDialog? = null

    /**
     * Looked up by tag on every access, so it is null until the fragment transaction has run.
     */
    val waWaFragment: WaWaFragment?
        get() = supportFragmentManager.findFragmentByTag("wawa") as WaWaFragment?

    companion object {
        @JvmStatic
        fun start(context: Context, mainInfo: WaWaListInfo) {
            // Repeated fast taps return early, so a burst of clicks sends one enter-room request.
            if (AppUtils.isFastDelayClick())
                return
            // The code in this list goes to setIgnoreCode, and the else branch below handles it
            // with the reservation dialog.
            val list = ArrayList<Int>().apply { add(1317) }
            App.retrofit.create(DollService::class.java).reqEnterRoom(mainInfo.dollId, mainInfo.roomId, null).enqueue(object :
                Tcallback<BaseEntity<EnterRoomInfo>>() {
                override fun onCallback(entity: BaseEntity<EnterRoomInfo>?, code: Int) {
                    // A positive code counts as success; the autoStart and fromType flags are
                    // copied onto the response before it is put in the intent.
                    if (code > 0) {
                        entity?.data?.autoStart = mainInfo.autoStart
                        entity?.data?.fromType = mainInfo.fromType
                        val intent = Intent(context, WaWaLiveRoomActivity::class.java)
                        intent.putExtra("data", entity?.data as Serializable?)
                        context.startActivity(intent)
                        // The non-null assertion throws if a successful response has no roomInfo,
                        // and by then the activity has already been started.
                        val info = entity?.data?.roomInfo!!
                        val map: MutableMap<String, Any> = HashMap()
                        map["machine_id"] = info.machineId
                        map["event_type"] = "娃娃房间"
                        map["unit_price"] = info.price
                        map["goods_id"] = info.dollId
                        map["goods_name"] = info.name
                        map["event_unit"] = "金币"
                        AppUtils.eventPoint("MachineClick", map)
                    } else if (entity != null && entity.code == 1317) {
                        // The cast assumes the caller is a BaseActivity; anchor is true only when
                        // the request came from inside this room screen, and it is passed as both
                        // flags.
                        val anchor = (context as BaseActivity).javaClass == WaWaLiveRoomActivity::class.java
                        context.showReserveCannotPlayDialog(null, anchor, anchor)
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH_ONLY_CURRENT))
                    }
                }

            }.setIgnoreCode(list).acceptNullData(true))
        }
    }

    private fun gotoWeb() {
        // A web page opens only for fromType 1 with a non-empty H5NewWelfare URL; the activity
        // finishes in every case.
        if (info?.fromType == 1 && !TextUtils.isEmpty(AppConfig.H5NewWelfare)) WebViewActivity.toWebView(this@WaWaLiveRoomActivity, AppConfig.H5NewWelfare)
        finish()
    }


    override fun initData() {
        super.initData()
        setTitle("抓娃娃房间")
        // The cast throws if the extra is missing; start always supplies it.
        val data = intent.getSerializableExtra("data") as EnterRoomInfo
        info = data
        val waWaFragment = WaWaFragment.newInstance(data)

        // The tag "wawa" is what the waWaFragment getter and the back handling use to find this
        // fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_doll, waWaFragment, "wawa")
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val dateStr = TransitionTime.formartTime(System.currentTimeMillis())
        val mmkv = MMKV.defaultMMKV()
        val tag = "user_exit_room${Account.curUid()}${dateStr}"
        val showExitDialog = mmkv.decodeBool(tag, true)
        val waWaFragment = waWaFragment
        // In a room with roomType above 0, once the game state is at least PLAY, back is refused
        // with a toast.
        if ((info?.roomInfo?.roomType ?: 0) > 0 && MyContext.gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击")
            return
        }

        // In a room with roomType above 0 and a running guaCardTimer, exit asks for confirmation;
        // choosing exit calls giveUpForNull before finishing.
        if ((waWaFragment?.info?.roomInfo?.roomType ?: 0) > 0 && waWaFragment != null && waWaFragment.guaCardTimer != null) {
            messageDialog = MessageDialog.newClean()
                .setTitle("是否放弃继续抓取，退出房间？")
                .setButton("取消", "退出")
                .setNegativeListener {
                    LogService.writeLog(this, "游戏中退出房间提示弹窗：点击取消")
                }
                .setOnClickListener {
                    waWaFragment.giveUpForNull()
                    finish()
                    LogService.writeLog(this, "游戏中退出房间提示弹窗：点击退出")
                }
                .setOnCloseListener {
                    LogService.writeLog(this, "游戏中退出房间提示弹窗：点击关闭")
                }
            messageDialog?.show(supportFragmentManager, null)
            return
        }
        // The first button label maps to the negative listener, so here the negative listener does
        // the exit: finishCatch when a timer exists, then sendGameLog with the cached flow and
        // machine id, then gotoWeb. The positive listener only logs.
        if (MyContext.gameState.isPlaying()) {
            val fragment = supportFragmentManager
                .findFragmentByTag("wawa") as WaWaFragment
            "弹出游戏中退出房间提示弹窗".writeLog()
            MessageDialog.newClean()
                .setTitle("确定退出？\n游戏中退出，会直接下抓哦！")
                .setButton("退出", "取消")
                .setOnClickListener {
                    "游戏中退出房间提示弹窗：点击取消".writeLog()
                }
                .setNegativeListener {
                    if (fragment.timer != null)
                        fragment.finishCatch(true)
                    AppUtils.sendGameLog(fragment.cacheLogFlow, fragment.info.roomInfo.machineId,20,"")
                    gotoWeb()
                    "游戏中退出房间提示弹窗：点击退出".writeLog()
                }
                .showAllowingLoss(supportFragmentManager,null)
        } else if (showExitDialog && !TextUtils.isEmpty(waWaFragment?.cacheLogFlow) && waWaFragment?.resultShown != true) {
            // false is stored before the dialog shows, so later back presses under the same key
            // skip it.
            MMKV.defaultMMKV().encode("user_exit_room${Account.curUid()}${dateStr}", false)
            MessageDialog
                .newInstance()
                .setLayoutRes(R.layout.dialog_exit_room)
                .setButton("退出房间", "继续抓取")
                .setNegativeListener {
                    // The first button, "退出房间", is the negative one and leaves the room; "继续抓取"
                    // just closes the dialog.
                    gotoWeb()
                }
                .showAllowingLoss(supportFragmentManager, null)
        } else {
            gotoWeb()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs ahead of super.onCreate, so info and the shared room and doll ids are restored
        // before the base setup.
        if (savedInstanceState != null) {
            val serializable = savedInstanceState.getSerializable("data")
            if (serializable != null) {
                val info = serializable as EnterRoomInfo
                this.info = info
                MyContext.gameState.roomId = info.roomInfo?.roomId
                MyContext.gameState.dollId = info.roomInfo?.dollId


                "channel 直播间页面被重建,开始恢复页面".writeLog()
                // After 1000 ms it posts event 2099 and restarts IM with QuietLoginRunner.lock.
                AppExecutors.mainThread().post({
                    EventBus.getDefault().post(MsgEvent.obtain(2099))
                    ComposeManager.restartIM(QuietLoginRunner.lock)
                }, 1000L)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Reports leaving the room even if the ids are null; the response is ignored.
        App.retrofit.create(DollService::class.java).outRoom(info?.roomInfo?.roomId, info?.roomInfo?.dollId).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(response: BaseEntity<JSONObject>?, code: Int) {

            }
        }.acceptNullData(true))
        // The main screen is refreshed when a doll change was received or isNeedFlush is set; the
        // shared room state is reset afterwards, before super.onDestroy.
        if (MyContext.gameState.hasReceiveChangeDollIq || isNeedFlush) EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH))
        MyContext.gameState.resetRoom()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with "open" set to true keeps the current fragment; any other intent replaces
        // it using the new data.
        if (!intent.getBooleanExtra("open", false)) {
            val data = intent.getSerializableExtra("data") as EnterRoomInfo
            info = data
            val waWaFragment = WaWaFragment.newInstance(data)

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_doll, waWaFragment, "wawa")
                .commitAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under "data", the same key onCreate reads back.
        outState.putSerializable("data", info)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // Status bar text color and navigation bar hiding are applied again each time the activity
        // starts, before super.onStart.
        StatusBarUtil.setStatusBarTextColor(window, false)
        LUtils.hideNavigationBar(window)
        super.onStart()
    }
}
