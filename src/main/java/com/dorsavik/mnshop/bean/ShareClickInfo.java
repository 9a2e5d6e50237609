package com.dorsavik.mnshop.bean;

/**
 * Both default to 0, the all-pages type and sharing to WeChat.
 */
public class ShareClickInfo {
    //0.  所有  1. 投币页  2. 房间页 3. 房间结算 4. 我的 5. 设置 6.支付页  7.支付成功页 8. 兑换页
    public int clickType = 0;
    //0 微信分享  1  朋友圈 2.  成功
    public int shareType = 0;
}
