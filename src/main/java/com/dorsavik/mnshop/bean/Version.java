/*
 * Update info; the string fields start empty instead of null, and mustUpdate is an int code.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

/**
 * 版本更新信息；mustUpdate 2 为强制更新
 */
public class Version implements Serializable {
    public String newestVersion = "";
    public String downloadAddr = "";//多个地址以 # 分隔
    public String verIntro = "";
    public int mustUpdate;
}
