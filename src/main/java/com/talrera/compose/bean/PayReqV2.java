/*
 * Payment request that adds order lists, activity, coupon, quantity and price-tip fields to
 * PayReq, with a readable string form.
 */
package com.talrera.compose.bean;

import com.talrera.compose.anotation.IgnoreField;

public class PayReqV2 extends PayReq
{
    public PayReqV2()
    {
    }

    /**
     * Assigns the three fields directly instead of delegating; the implicit no-argument super
     * constructor still runs first, so PayReq defaults such as checkOrderAfterPay being true are
     * in place.
     */
    public PayReqV2(String productId, String productType, int payType)
    {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }

    public String orderIdList;
    public String activityOrderIdList;//活动拼单id列表
    public String bannerId;//头部广告的id
    public String actId;//拼单活动id
    public String remoteAddr;   //地址
    public String couponRecordId;//优惠券id
    public String discountCouponRecId;//折扣券id
    public String nationShort;

    public boolean allIn;
    public int buyNum;

    @IgnoreField
    public String chargeTips1;//价格提示1
    @IgnoreField
    public String chargeTips2;//价格提示2

    /**
     * Prints all twelve fields declared in this class, then appends the parent string after the
     * closing brace, so inherited fields appear only as far as super.toString() shows them.
     */
    @Override
    public String toString()
    {
        return "PayReqV2{" +
                "couponRecordId='" + couponRecordId + '\'' +
                ", discountCouponRecId='" + discountCouponRecId + '\'' +
                ", orderIdList='" + orderIdList + '\'' +
                ", activityOrderIdList='" + activityOrderIdList + '\'' +
                ", remoteAddr='" + remoteAddr + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", actId='" + actId + '\'' +
                ", chargeTips1='" + chargeTips1 + '\'' +
                ", chargeTips2='" + chargeTips2 + '\'' +
                ", buyNum=" + buyNum +
                ", allIn=" + allIn +
                ", nationShort='" + nationShort + '\'' +
                "} " + super.toString();
    }
}
