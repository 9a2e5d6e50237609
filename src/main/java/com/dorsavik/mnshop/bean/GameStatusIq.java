/*
 * Status-change stanza for a player in a room. It carries the room id attribute and an optional
 * query element of type Query.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 房间所在玩家状态变更的Iq指令
 */
@Root(strict = false)
public class GameStatusIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;
}
