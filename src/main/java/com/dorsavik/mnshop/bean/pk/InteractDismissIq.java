/*
 * Maps an XML root with an optional inventId attribute and an optional query child; strict = false
 * skips unmapped content.
 */
package com.dorsavik.mnshop.bean.pk;

import com.dorsavik.mnshop.bean.Query;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 配戴的是耳麦或者摄像头，服务器收到这条信息自动下发解散信息。不需要发送方向服务器发消息
 */
@Root(strict = false)
public class InteractDismissIq {

    @Attribute(required = false)
    public String inventId;

    @Element(required = false)
    public Query query;

}
