/*
 * One page of lucky bag draw records. Each record holds a winner's avatar and name plus the tier
 * and doll won. more tells whether another page exists.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class LuckyBagRecordEntity {

    public List<RecordItem> list;
    public boolean more; //更多

    public static class RecordItem {
        public String avatar;

        public String name;

        public String dollLeveName;

        public String dollName;

        public String levelIcon;
        public int  level;

    }


}
