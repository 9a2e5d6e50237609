/*
 * Plain data for one advertisement entry: id, top title and subtitle, small and big images, link
 * and text.
 */
package com.dorsavik.mnshop.bean;

public class AdServiceInnerInfo {

    public String id;
    public String topTitle;
    public String topSubtitle;
    public String adImage;
    public String adBigImage;
    public String link;
    public String adText;
}
