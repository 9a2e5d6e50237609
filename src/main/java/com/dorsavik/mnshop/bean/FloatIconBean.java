/*
 * Serializable floating icons grouped into five page lists. Each Dollpage holds an id, picture,
 * position, status, link, app name and share picture.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class FloatIconBean implements Serializable {
    /**
     * An explicit serialVersionUID keeps serialized forms readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = -1233234655506630500L;
    public List<Dollpage> dollpage;
    public List<Dollpage> userpage;
    public List<Dollpage> homepage;
    public List<Dollpage> listpage;
    public List<Dollpage> livepage;

    public static class Dollpage implements Serializable {
        private static final long serialVersionUID = 39784026302554864L;
        public String id;
        public String pic;
        public String position;
        public int status;
        public String url;
        public String appname; //跳转appName
        public String sharePic;// 分享图片
    }
}
