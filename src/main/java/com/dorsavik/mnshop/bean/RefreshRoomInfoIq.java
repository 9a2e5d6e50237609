/*
 * Simple XML mapping with an optional roomid attribute and an optional Query child element.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RefreshRoomInfoIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;//异常情况返回：req：1:是房间没关闭，自己被踢出房间 > 3：其他异常情况出现
}
