/*
 * Takes the payment response and posts a WxPayResp that is successful only for ERR_OK, so cancel
 * and every error code post false; the activity then closes.
 */
package com.dorsavik.mnshop.wxapi;

import com.talrera.compose.bean.WxPayResp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调页：微信 SDK 把 App 支付的结果交到这里，以 WxPayResp 发到事件总线
 */
public class WXPayEntryActivity extends WXEntryActivity {

	@Override
	public void onResp(BaseResp baseResp) {
		WxPayResp wxPayResp = new WxPayResp();
		wxPayResp.success = baseResp.errCode == BaseResp.ErrCode.ERR_OK;
		EventBus.getDefault().post(wxPayResp);
		finish();
	}
}
