/*
 * Audience count together with a list of users, each holding a username and an avatar.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class AudienceBaseInfo {

    public int audience;
    public List<AudienceUser> list;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing AudienceBaseInfo.
     */
    public class AudienceUser {

        public String username;
        public String avatar;
    }
}
