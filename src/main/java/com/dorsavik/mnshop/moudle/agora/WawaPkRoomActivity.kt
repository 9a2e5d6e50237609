/*
 * Runs a PK room screen built around a WawaPkFragment that sits in R.id.frame under the tag
 * "wawapk". start() asks the server to enter the room, and only on success launches this activity
 * with the returned EnterRoomInfo and inventId as extras. initData, onNewIntent and the
 * saved-state restore in onCreate read those values back. A back press checks the fragment's role
 * and game status and may show a confirm dialog before giving up or leaving. onDestroy tells the
 * server the user left, stops the speed display, resets MyContext.gameState and restores the saved
 * system UI flags.
 */
package com.dorsavik.mnshop.moudle.agora

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.AcWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.util.NetWorkSpeedUtils
import com.dorsavik.mnshop.util.NoFastClickUtils
import com.dorsavik.mnshop.util.StatusBarUtil
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus
import org.json.JSONObject

class WawaPkRoomActivity : BaseKtActivity<AcWawaPkRoomBinding>() {
    var info: EnterRoomInfo? = null
     var messageDialog: MessageDialog? = null
    /**
     * Holds the window's system UI flags as they were in initData, so onDestroy can put them back
     * after onStart has hidden the navigation bar.
     */
    private var systemUi = 0
    var netWorkSpeedUtils: NetWorkSpeedUtils? = null
    var inventId=""

    /**
     * Only machineId goes into the giveUp request, and the reply is not acted on, so leaving does
     * not wait for the server.
     */
    private fun leaveRoom(roomId: String?,dollId: String?,machineId: String?){
        App.retrofit.create(DollService::class.java).giveUp(machineId).enqueue(object :
                Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            override fun onCallback(item: BaseEntity<GiveUpKeepEntity>?, code: Int) {
            }

        }.acceptNullData(true))
        Log.i("leaveRoom","点击叉叉")
    }
    override fun initData() {
        super.initData()
        systemUi = window.decorView.systemUiVisibility
        if (intent.getSerializableExtra("info") != null) {
            info = intent.getSerializableExtra("info") as EnterRoomInfo
        }
        if (intent.getStringExtra("inventId") != null) {
            inventId = intent.getStringExtra("inventId").toString()
        }
        // The fragment cannot be built without room info, so the screen closes at once and no
        // enter event is posted.
        if (info == null) {
            finish()
            return
        }
        netWorkSpeedUtils = NetWorkSpeedUtils.newInstance(App.mContext)
        info?.let {
            val wawaPkFragment: WawaPkFragment = WawaPkFragment.newInstance(it,inventId)
            // The "wawapk" tag lets onBackPressed find this fragment later.
            // commitAllowingStateLoss lets the replace go through even if the state has already
            // been saved.
            supportFragmentManager.beginTransaction().replace(R.id.frame, wawaPkFragment,"wawapk")
                .commitAllowingStateLoss()
        }
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ENTER_PK_LIVEROOM_SUCCESS))
    }

    companion object {
         @JvmStatic fun start(context: Context, mainInfo: WaWaListInfo, inventId: String) {
            // A second call within 1000 ms returns here, so a double tap sends only one entry
            // request.
            if (NoFastClickUtils.isFastClickNoDelay(1000)) {
                return
            }
            App.retrofit.create(DollService::class.java)
                .reqEnterRoom(mainInfo.dollId.toString(), mainInfo.roomId, inventId)
                .enqueue(object : Tcallback<BaseEntity<EnterRoomInfo>>() {
                    override fun onCallback(
                        item: BaseEntity<EnterRoomInfo>?,
                        code: Int
                    ) {
                        // The activity opens only when the code is positive. If item or its data
                        // is null, "info" is stored as null and initData then finishes the screen.
                        if (code > 0) {
                            val intent = Intent(context, WawaPkRoomActivity::class.java)
                            intent.putExtra("info", item?.data)
                            intent.putExtra("inventId", inventId)
                            context.startActivity(intent)
                        }
                    }
                })
        }
    }

    override fun onBackPressed() {
        Log.i("leaveRoom","点击叉叉-onBackPressed：")
        val wawaPkFragment: WawaPkFragment? = supportFragmentManager.findFragmentByTag("wawapk") as WawaPkFragment?
        Log.i("leaveRoom","点击叉叉- WaWa："+wawaPkFragment)
        //role为1或2时弹出退出确认弹窗，否则直接关闭
        if (wawaPkFragment?.infos?.user?.role==1||wawaPkFragment?.infos?.user?.role==2){
            // Game status 2 or 3 gives the "game not over, reward later" text with the button
            // "退出". Any other status warns that leaving means conceding and quotes room.anyAward,
            // so an anyAward of 50 shows 50 coins, with the button "认输".
            messageDialog = MessageDialog.newClean().setTitle(if(wawaPkFragment?.getGameUserStatu()==2||wawaPkFragment?.getGameUserStatu()==3) "游戏未结束，确定退出房间？退出后需待游戏结束发放奖励到您账户" else "游戏中不能退出房间，退出即认输，认输只能获得保底奖励${wawaPkFragment?.room?.anyAward}金币")
                .setButton(if(wawaPkFragment?.getGameUserStatu()==2||wawaPkFragment?.getGameUserStatu()==3) "退出" else "认输","点错了")
                //点错了
                .setOnClickListener {
                    LogService.writeLogx("PK游戏中退出房间提示弹窗：点击点错了")
                }
                //退出或者认输
                .setNegativeListener {
                    // The catch is ended with finishCatch(true) only while the fragment has a
                    // timer. Otherwise this step is skipped.
                    if (wawaPkFragment?.timer!=null){
                        wawaPkFragment?.finishCatch(true)
                    }
                    //gameUserStatu为0或1时放弃游戏
                    if (wawaPkFragment?.getGameUserStatu()==0||wawaPkFragment?.getGameUserStatu()==1){
                        leaveRoom(wawaPkFragment?.infos?.roomInfo?.roomId,wawaPkFragment?.infos?.roomInfo?.dollId,wawaPkFragment?.room?.machineId)
                    }
                    finish()
                    LogService.writeLogx("PK游戏中退出房间提示弹窗：点击${if(wawaPkFragment?.getGameUserStatu()==2||wawaPkFragment?.getGameUserStatu()==3) "退出" else "认输"}")
                }
                //点击关闭
                .setOnCloseListener{
                    LogService.writeLogx("PK游戏中退出房间提示弹窗：点击关闭")
                }
            messageDialog?.show(supportFragmentManager,"")
            LogService.writeLogx("弹出PK游戏中退出房间提示弹窗")
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved room info, inventId and account are restored before super.onCreate.
        // MyContext.gameState gets the roomId and dollId again, because onDestroy cleared it.
        if (savedInstanceState?.getSerializable("info") != null) {
            info = savedInstanceState.getSerializable("info") as EnterRoomInfo?
            if (!TextUtils.isEmpty(savedInstanceState.getString("inventId"))) {
                inventId = savedInstanceState.getString("inventId").toString()
            }
            App.myAccount = savedInstanceState.getSerializable("Account") as Account?
            MyContext.gameState.roomId = info?.roomInfo?.roomId
            MyContext.gameState.dollId = info?.roomInfo?.dollId
            // After 1000 ms on the main thread, event 2099 is posted and the IM client restarts
            // with the current session id.
            AppExecutors.mainThread().post({
                EventBus.getDefault().post(MsgEvent.obtain(2099))
                IMClient.getIns().restart(Account.curSid())
            }, 1000)
        }
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        // The outRoom request runs on every destroy, including plain finish() paths. Its roomId
        // and dollId are null if info was never set.
        App.retrofit.create(DollService::class.java).outRoom(info?.roomInfo?.roomId,info?.roomInfo?.dollId).enqueue(object :
            Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(item: BaseEntity<JSONObject>?, code: Int) {
            }
        }.acceptNullData(true))
        stopNetSpeed()
        MyContext.gameState.resetRoom()
        window.decorView.systemUiVisibility = systemUi
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getSerializableExtra("info") != null) {
            info = intent.getSerializableExtra("info") as EnterRoomInfo
        }
        if (intent.getStringExtra("inventId") != null) {
            inventId = intent.getStringExtra("inventId").toString()
        }
        // The new fragment replaces the old one under the same tag, so later back presses act on
        // the newest room.
        val wawaPkFragment: WawaPkFragment = WawaPkFragment.newInstance(info!!,inventId)
        supportFragmentManager.beginTransaction().replace(R.id.frame, wawaPkFragment,"wawapk")
            .commitAllowingStateLoss()
        LogService.writeLogx("onNewIntent.dollId:${if (info == null) "" else info?.roomInfo?.dollId}")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putSerializable and super.onSaveInstanceState share one try, so if saving info throws,
        // the super call is skipped too and the error is swallowed.
        try {
            outState.putSerializable("info", info)
            outState.putString("inventId", inventId)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        // The status bar text colour and the hidden navigation bar are applied again on every
        // start, before super.onStart.
        StatusBarUtil.setStatusBarTextColor(window, false)
        LUtils.hideNavigationBar(window)
        super.onStart()
    }

    fun startNetSpeed() {
        // This does nothing if netWorkSpeedUtils is still null, which is the case when initData
        // finished early without info.
        netWorkSpeedUtils?.startShowNetSpeed()
    }

    fun stopNetSpeed() {
        netWorkSpeedUtils?.stopCheckNetSpeed()
    }
}
