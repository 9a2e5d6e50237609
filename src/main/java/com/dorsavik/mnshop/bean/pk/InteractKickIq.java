/*
 * Maps three optional string elements from an XML root: reserve, reserveCount and userid, ignoring
 * any other content.
 */
package com.dorsavik.mnshop.bean.pk;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 服务器推送信息，自动
 */
@Root(strict = false)
public class InteractKickIq {

    @Element(required = false)
    public String reserve;

    @Element(required = false)
    public String reserveCount;

    @Element(required = false)
    public String userid;

    @Override
    public String toString() {
        // Builds a debug string of the three fields under the label InteractUpdate; a null field
        // prints as null.
        return "InteractUpdate{" +
                "reserve='" + reserve + '\'' +
                ", userid='" + userid + '\'' +
                ", reserveCount='" + reserveCount + '\'' +
                '}';
    }
}
