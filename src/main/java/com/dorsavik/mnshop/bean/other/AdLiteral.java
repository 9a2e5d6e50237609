/*
 * Shared ad constants: the app name, a Home value of -1, and enums naming ad positions and scenes.
 */
package com.dorsavik.mnshop.bean.other;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;

public class AdLiteral {

    /**
     * Read during class initialization, so App.mContext must be set before AdLiteral is first
     * used.
     */
    public static final String app = App.mContext.getString(R.string.app_name);
    public static final int Home = -1;

    public enum Position{
        Room,//房间
        Charge,//充值
        Coupon,//优惠券
        Invite,//邀请有礼
        CatchRecord,//抓取记录
        AppealRecord,//申诉记录
        ConvertPoint,//兑换积分
        OrderDetail,//券详情
        Person
    }

    public enum Scene {
        None,
        Page,
        CatchFail
    }

}
