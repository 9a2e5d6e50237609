/*
 * Receives the results that WeChat sends back to the app and passes them on. onCreate and
 * onNewIntent both hand the incoming intent to the WeChat SDK, which calls onResp. Auth results go
 * out as a broadcast carrying the code and error code. Mini program launch results are read as a
 * payment outcome and posted on EventBus as a WxPayResp. Every other response type is treated as a
 * share result and posted as a ShareRespond. The activity finishes after each response.
 */
package com.zalnelin.quzhua.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnelin.quzhua.bean.WxMiniEntity;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.WxPayResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.JsonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created and registered with the same app id from ComposeManager;
        // handleIntent then parses the intent and calls back onReq or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this, ComposeManager.getInstance().getWechatAppId(), false);
        wxApi.registerApp(ComposeManager.getInstance().getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
        Log.e("test", "WXEntryActivity ...");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this instance is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.print("123");
    }
    
    @Override
    public void onResp(BaseResp resp) {
    	ShareRespond shareRespond = new ShareRespond();
    	ComposeManager.getShareManager();
    	shareRespond.sharePlatform = "wx";
    	// 1: auth response, 19: mini program launch response
    	if (resp.getType() == 1) {
    		SendAuth.Resp sendAuth = (SendAuth.Resp) resp;
    		String code = sendAuth.code;
    		int errorCode = sendAuth.errCode;
    		Intent intent = new Intent("com.talrera.action_wechat_auth_success");
    		intent.putExtra("code", code);
    		intent.putExtra("errcode", errorCode);
    		sendBroadcast(intent);
		} else if (resp.getType() == 19) {
			WXLaunchMiniProgram.Resp sendAuth = (WXLaunchMiniProgram.Resp) resp;
			String extInfo = sendAuth.extMsg;
			// extMsg carries a JSON string from the mini program; if parsing yields null, no
			// payment event is posted.
			WxMiniEntity m = JsonUtils.parseObject(extInfo, WxMiniEntity.class);
			if(m != null){
				WxPayResp respond = new WxPayResp();
				// Either payReturnStatus 1 or an errmsg of "requestPayment:ok" counts as success,
				// while 500 and 404 mark failure.
				if(m.payReturnStatus == 1 || TextUtils.equals(m.errmsg, "requestPayment:ok")){
					respond.success = true;
				}else if(m.payReturnStatus == 500 ||m.payReturnStatus == 404){
					respond.success = false;
				}
				EventBus.getDefault().post(respond);
			}
    	} else {
    		// SDK error codes map to share codes: denied gives 4, cancelled 2, ok 1 and any other
    		// value 5, each keeping errStr as the message.
    		switch (resp.errCode) {
    	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
    	    	shareRespond.code = 4;
    	    	shareRespond.msg = resp.errStr;
   	    		break;
    	    case BaseResp.ErrCode.ERR_USER_CANCEL:
    	    	shareRespond.code = 2;
    	    	shareRespond.msg = resp.errStr;
    	            break;
    	    case BaseResp.ErrCode.ERR_OK:
    	    	shareRespond.code = 1;
    	    	shareRespond.msg = resp.errStr;
    	    	break;
    	    default:
    	    	shareRespond.code = 5;
    	    	shareRespond.msg = resp.errStr;
    	    	break;
    	    }
    		EventBus.getDefault().post(shareRespond);
    	}
    	
    	// Runs for every response type, so the activity closes once WeChat's result has been
    	// handled.
    	finish();
    }

}
