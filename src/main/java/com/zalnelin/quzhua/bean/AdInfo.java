/*
 * Serializable container for a list of cover entries, each with an id, a name, media strings,
 * display counters, a link and a time interval.
 */
package com.zalnelin.quzhua.bean;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {
    public List<CoverEntity> coverList;

    public static class CoverEntity implements Serializable {
        public int coverId;
        public String name;
        public String video;
        public String photos;
        public int hide;
        public int leftTime; //广告剩余时间
        public String link;
        public int shows;

        /**
         * Starts at -1 and is not changed by any code in this class.
         */
        public long timeInterval = -1;
    }
}
