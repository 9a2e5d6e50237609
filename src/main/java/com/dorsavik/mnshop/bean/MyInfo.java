/*
 * Profile data: a user id, avatar and nick, plus a list of BannerInfo banners.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class MyInfo {


    public PersonalInfo personalInfo;

    public List<BannerInfo> bannerList;
    public static class PersonalInfo {

        public String userId;
        public String avatar;
        public String nick;

    }
}
