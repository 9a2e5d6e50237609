/*
 * Simple XML mapping whose optional roomid attribute and query element lead to a GamingUser. That
 * user's userid, nick, avatar, pendant and vipLevel are all read from attributes.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class StartNoticeIq {
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public Query query;

    /**
     * This nested Query is separate from the package-level Query class and holds only gamingUser.
     */
    @Root(strict = false)
    public static class Query {
        @Element(required = false)
        public GamingUser gamingUser;
    }

    @Root(strict = false)
    public static class GamingUser {
        @Attribute(required = false)
        public String userid;
        @Attribute(required = false)
        public String nick;
        @Attribute(required = false)
        public String avatar;
        @Attribute(required = false)
        public String pendant;
        @Attribute(required = false)
        public int vipLevel;
    }
}
