/*
 * Payment request parameters: product, payment type, order and address data, plus client-side
 * flags that steer how a payment is handled.
 */
package com.talrera.compose.bean;

import com.talrera.compose.anotation.IgnoreField;

import java.io.Serializable;

public class PayReq extends BasePayReq
{
    public String productId;
    public String productType;

    @Deprecated
    public String extra;
    @Deprecated
    public String chargeType;
    @Deprecated
    public String couponId;
    @Deprecated
    public String vipId;
    @Deprecated
    public long timestamp;
    @Deprecated
    public String banner_id;
    @Deprecated
    public String postageCoinProductId;
    @Deprecated
    public String ios_id;
    public String seckillId;

    public String markTag;//交易分类

    @Deprecated
    public String site;

    public String username;

    public String machineId;  //娃娃机id

    public String addressId;  //支付邮费 地址id
    public String mchId;  // 机器所属的商户id
    /**
     * Fields marked IgnoreField are set apart from the unmarked ones by that annotation; the
     * unmarked public fields are the request data.
     */
    @IgnoreField
    @Deprecated
    public boolean isWxOldFiled;  //是否是老版本 需要传递很多参数
    @IgnoreField
    public String rmb;
    /**
     * Plain public flag that defaults to false and is not marked IgnoreField.
     */
    public boolean ignore = false;

    @IgnoreField
    public boolean showSuccessTips = true;//是否需要展示默认的成功提示
    @IgnoreField
    public boolean isRefreshWechatConfig = true;//配置中心是否刷新wxConfig
    @IgnoreField
    public boolean isShowMiniWxJump = false;//配置中心是否显示直接跳转微信小程序
    @IgnoreField
    public boolean isOpenReleaseWxMini = true;//配置中心是否打开微信正式版
    @IgnoreField
    public boolean isAutoHandleAliMini = true;
    @IgnoreField
    public boolean isOldCreateOrder; //创建订单是否使用V1版本
    @IgnoreField
    public boolean isJumpAdultCheck = false;//是否跳转到成人认证
    @IgnoreField
    @Deprecated
    public boolean isShowMiniCheckToast = false;//是否显示走原生购买时提示
    @IgnoreField
    public boolean isSubsType = false;//是否是拼单流水
    @IgnoreField
    public String className;//指定跳转到className界面
    @IgnoreField
    public int express;//快递
    @IgnoreField
    public boolean isOpenPost;//是否开启邮费
    /**
     * Set by the three-argument constructor; left at 0 by the no-argument one.
     */
    public int payType;
    @IgnoreField
    public boolean isDevelop;
    /**
     * Private, unlike the other flags, and reached only through the getter and setter below; it
     * starts as true, so a request built without calling the setter reports true.
     */
    private boolean checkOrderAfterPay = true; //默认支付后需要查询订单

    public boolean isCheckOrderAfterPay () {
        return checkOrderAfterPay;
    }

    public void setCheckOrderAfterPay (boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }

    /**
     * Leaves every field at its declared default, so callers fill in product and payment fields
     * themselves.
     */
    public PayReq()
    {

    }

    /**
     * Sets only the three core fields; all flags keep their declared defaults, for example
     * showSuccessTips stays true and isJumpAdultCheck stays false.
     */
    public PayReq(String productId, String productType, int payType)
    {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }

    @Deprecated
    public static class PayExtra implements Serializable{
        public String comment; //备注
        public String addressId; //支付邮费地址id
        public String orderIdList; //当前使用的支付id列表
        public String couponId;
        public String coinPostageId ;//付娃娃获得的邮费券id
        public String remoteAddr;//访问地址ip
        public String machineId; //机器id
        public String activityOrderIdList; //活动组合订单id
    }
}
