/*
 * Serializable set of share settings. The copy constructor duplicates every field, and each setter
 * assigns a single field.
 */
package com.talrera.compose.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享参数；bitmap 不随 Intent 传递，由 ComposeManager.shareBitmap 转交
 */
public class ShareParams implements Serializable {
    /**
     * 分享平台：wx、sina
     */
    public String shareType;
    public String title;
    public String text;
    /**
     * 网页链接
     */
    public String siteUrl;
    public String url;
    public String imageUrl;
    public String imagePath;
    public byte[] imageData;
    public String videoUrl;
    /**
     * 小程序原始id
     */
    public String filePath;
    public boolean typeMiniProgram;
    /**
     * 微信场景：0 好友，1 朋友圈
     */
    public int flag;
    /**
     * Transient, so it is dropped whenever the object is serialised, for example through an Intent
     * extra, and it arrives as null on the other side.
     */
    public transient Bitmap bitmap;

    public ShareParams() {
    }

    public ShareParams(ShareParams other) {
        shareType = other.shareType;
        title = other.title;
        text = other.text;
        siteUrl = other.siteUrl;
        url = other.url;
        imageUrl = other.imageUrl;
        imagePath = other.imagePath;
        // The byte array is shared with the source, not copied, so a change to one shows in the
        // other.
        imageData = other.imageData;
        videoUrl = other.videoUrl;
        filePath = other.filePath;
        typeMiniProgram = other.typeMiniProgram;
        flag = other.flag;
        // The bitmap reference is copied too, which carries it only because this copy stays in
        // memory.
        bitmap = other.bitmap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
