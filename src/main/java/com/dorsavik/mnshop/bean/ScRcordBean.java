/*
 * Holds a more flag and a list of LotteryList entries.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class ScRcordBean {

    public boolean more;
    public List<LotteryList> list;

    /**
     * This inner class is not static, so each LotteryList needs an enclosing ScRcordBean instance
     * to be created.
     */
    public class LotteryList {

        public int rewardType;
        public String avatar;
        public String dollName;
        public String loRewName;
        public String nick;
        public String bgImg;
        public String fontColor;
    }
}
