/*
 * Receives WeChat SDK callbacks, turns each result into an in-app notification, then closes
 * itself. onCreate and onNewIntent both pass the current intent to the SDK, which calls back
 * onResp. Login results go out as a broadcast limited to this package. Mini-program payment
 * results and all other responses, such as shares, are posted as EventBus events.
 */
package com.dorsavik.mnshop.wxapi;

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
	/**
	 * Set only in onCreate and reused by onNewIntent.
	 */
	public IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, ComposeManager.getInstance().getWechatAppId(), false);
		wxApi.registerApp(ComposeManager.getInstance().getWechatAppId());
		wxApi.handleIntent(getIntent(), this);
		Log.e("test", "WXEntryActivity ...");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the launch intent so later getIntent calls see this newer one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		System.out.print("123");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		ShareRespond ret = new ShareRespond();
		ComposeManager.getShareManager();
		ret.sharePlatform = "wx";
		//分享或者授权的处理
		if (baseResp.getType() == 1) {
			//授权
			SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			String code = resp.code;
			//授权errcode:0 授权成功，-2 用户取消
			int errcode = resp.errCode;
			Intent intent = new Intent("com.talrera.action_wechat_auth_success");
			// Limiting the broadcast to this package means only this app's receivers get the auth
			// code.
			intent.setPackage(getPackageName());
			intent.putExtra("code", code);
			intent.putExtra("errcode", errcode);
			sendBroadcast(intent);
		} else if (baseResp.getType() == 19) {
			//小程序
			WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
			String extraData = launchMiniProgramResp.extMsg;
			WxMiniEntity entity = JsonUtils.parseObject(extraData, WxMiniEntity.class);
			if (entity != null) {
				WxPayResp wxPayResp = new WxPayResp();
				// Status 1 or errmsg "requestPayment:ok" gives true, and 500 or 404 gives false.
				// Any other status, for example 0, leaves success at its default, and the event is
				// still posted.
				if (entity.payReturnStatus == 1 || TextUtils.equals(entity.errmsg, "requestPayment:ok")) {
					wxPayResp.success = true;
				} else if (entity.payReturnStatus == 500 || entity.payReturnStatus == 404) {
					wxPayResp.success = false;
				}
				EventBus.getDefault().post(wxPayResp);
			}
		} else {
			// Maps SDK codes to this app's codes: ERR_OK to 1, cancel to 2, auth denied to 4,
			// anything else to 5. errStr is passed through unchanged.
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					ret.code = 1;
					ret.msg = baseResp.errStr;
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ret.code = 2;
					ret.msg = baseResp.errStr;
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					ret.code = 4;
					ret.msg = baseResp.errStr;
					break;
				default:
					ret.code = 5;
					ret.msg = baseResp.errStr;
					break;
			}
			EventBus.getDefault().post(ret);
		}

		// Runs on every path, including when the mini-program JSON yields null and nothing is
		// posted.
		finish();
	}
}
