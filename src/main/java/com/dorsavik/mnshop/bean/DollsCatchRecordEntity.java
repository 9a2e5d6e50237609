/*
 * Holds a list of catch records alongside a boolean more. Each record carries doll and reward
 * names and icons, the user's avatar and name, a selection number and two long time values.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * Description: 娃娃机-抓取记录
 */

public class DollsCatchRecordEntity {


    public boolean more;
    public List<CatchRecords> list;

    public static class CatchRecords {

        public String id;

        public String dollName;

        public String name;

        public long awardTime;

        public String dollIcon;

        public String rewName;

        public String rewIcon;
        public String avatar;
        public String username;
        public String selectNumber; // 序号
        public long startTime;

    }

}
