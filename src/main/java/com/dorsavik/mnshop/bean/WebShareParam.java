/*
 * A share request as a Serializable bean, so it can travel in an Intent or Bundle. Its fields are
 * public and also exposed through getters and setters, so field access and property-based mapping
 * reach the same values; no setter does any checking.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享参数（H5 的 share 调用传入 json，或原生页面构造）
 */
public class WebShareParam implements Serializable {
    public String title;
    public String content;
    public String linkurl;
    public String picurl;
    public String text;
    public String isPic;//以图片分享的平台，逗号分隔
    public List<String> sharelist;
    /**
     * Defaults to true, so a request built in code closes after sharing unless it is set to false.
     */
    public boolean shareClose = true;//分享后是否关闭

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIsPic() {
        return isPic;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public List<String> getSharelist() {
        return sharelist;
    }

    public void setSharelist(List<String> sharelist) {
        this.sharelist = sharelist;
    }

    /**
     * The boolean getter uses the is prefix, so bean mapping sees the property as shareClose.
     */
    public boolean isShareClose() {
        return shareClose;
    }

    public void setShareClose(boolean shareClose) {
        this.shareClose = shareClose;
    }
}
