/*
 * Serializable session and profile data for the signed-in user, with a nested SwitchData of
 * server-driven switches and texts. Most fields are public and read directly; only avatar, nick,
 * phone and token have accessors. platform starts as Android and useNewStream as true, and
 * switchData and its coinImgVo start as empty objects rather than null.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class Data implements Serializable {

    public String avatar;
    public String nick;
    public String sessionId;
    public String token;
    public String phone;
    public String amount;
    public String userId;
    public long registerTime;
    public String downFrom;
    public String regDownFrom;
    /**
     * Starts as Android unless a caller or deserializer overwrites it.
     */
    public  String platform = "Android";
    public String view;
    public String version;
    public boolean useNewStream = true;
    public long nowTime;
    public boolean newUser;
    /**
     * Created eagerly so readers can reach switch values without a null check, unless a later
     * assignment sets it to null.
     */
    public SwitchData switchData = new SwitchData();

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }


    /**
     * Returns the phone string typed as Object, so callers need a cast to use it as a String.
     */
    public Object getPhone() {
        return phone;
    }


    /**
     * Like getPhone, this exposes the String token as Object.
     */
    public Object getToken() {
        return token;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }



    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setToken(String token) {
        this.token = token;
    }


    /**
     * Implements Serializable so that serializing a Data, which holds one, does not fail on this
     * nested object.
     */
    public static class SwitchData implements Serializable {

        @Deprecated
        public int defaultSelectedPayType; //默认选中支付类型   1：微信  2: 支付宝
        public boolean userAppLock; //APP锁机
        public boolean youngPop; //青少年弹窗
        public String mchId;
        public int consecutiveCount; //连续抓中几次数量
        public String miniName; //微信原始ID
        public String payAppId; //支付后进入微信APPID
        public String sensitiveWordVersion; //敏代版本号
        public String discountsDesc; //特价机样数量
        public String addressVersion; //兑换+提现地址列表版本号
        public String guaranteedWinTipText; //clawResultPage 底部右上角文本描述，为空是不展示
        public String guaranteedWinAlias;  //担保机策划别名  用来提示用户是什么类型的娃娃机
        public String guaranteedWinRuleDesc;  //担保机策划规则截图
        public CoinImgVo coinImgVo = new CoinImgVo(); //房间内充值图标


        public int popFoldWechat;//0:  默认弹窗
        public int  wechatPay; // 1:微信
        public boolean customerService;//0 -默认客服显示   1-抖音客服显示
        public boolean alipay;//支付宝
        public boolean audit;//审核状态 默认关闭 过审换域名不弹窗

        public boolean needHideNickSwitch; //需要隐藏匹配昵称开关
        public int keepTipNum; //大于此盘数才要提示t10规则
        public boolean discountsPay;   //特价是否支持全币支付
        public int zfbType = 0;      //支付宝类型 （0 默认付款码支付 1 扫一扫支付）


        public String clawGrabAlias;

        public int firstPopFoldWechat;
        public String wechatRuleUrl;


        /**
         * Also Serializable, because SwitchData holds one and Java serialization walks nested
         * fields.
         */
        public static class CoinImgVo implements Serializable{

            public String coinImg;//默认显示币
            public String roomCoinImg; //房间内充值显示币

        }
    }


}
