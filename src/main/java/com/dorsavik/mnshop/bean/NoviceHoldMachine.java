/*
 * Serializable holder for a machine's type, images and award value, where productId and machineId
 * are private behind plain accessors and isEndTime marks whether the trial time has been reached.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class NoviceHoldMachine implements Serializable {
    public int type;//娃娃机类型
    private String productId;
    private String machineId;
    public boolean isEndTime;//是否到达体验时间
    public String image;//娃娃机图片
    public String smallImageWeiXin;
    public String smallImageAli;
    public String aliImage;
    public int zfbAward;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getProductId() {
        return productId;
    }
}
