/*
 * Describes a lucky bag (blind box) with its header image, id, name, room and subtitle. It holds a
 * list of prize tiers, and each tier lists the dolls it can give.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class LuckyBagInfoEntity {
    public List<LuckyBag> luckyBag;

    public String cover;//头部图片

    public String dollId; //盲盒id

    public String dollName;//盲盒名字

    public String roomId;

    public String rename;//盲盒副标题

    public static class LuckyBag {
        public List<LuckyBagDollList> luckyBagDollList;
        public String name;

        /**
         * A double weight per tier, sent as-is without any normalisation in this class.
         */
        public double probity;

        public String icon;
        public int  level; //发光美术字，1，2,3

    }

    /**
     * One doll in a tier. score is an int and defaults to 0 when not sent.
     */
    public static class LuckyBagDollList {
        public String icon;
        public  int score;
        public String dollName;
        public String image2;


    }

}
