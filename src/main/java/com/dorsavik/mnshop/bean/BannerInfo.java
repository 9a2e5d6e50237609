/*
 * Plain data for one banner: id, title, picture, link and file id.
 */
package com.dorsavik.mnshop.bean;

public class BannerInfo {

    public int id;
    public String title;
    public String picture;
    public String url;
    public String fileid;

}
