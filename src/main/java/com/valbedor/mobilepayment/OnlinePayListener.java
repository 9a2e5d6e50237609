package com.valbedor.mobilepayment;

import android.os.IInterface;

/**
 * 注册到华为 NFC 支付服务（ICUPOnlinePayService）的回调，服务经其 Binder 回报银联在线支付状态
 */
public interface OnlinePayListener extends IInterface {
}
