/*
 * Serializable model of one promotional activity. It keeps private fields behind getters and
 * setters, plus public fields for pop-up and small images, channel-specific images, a price id and
 * a list of purchase options. The static filterPos picks, in list order, the activities whose
 * position matches a slot name, up to a limit.
 */
package com.dorsavik.mnshop.bean;

import com.dorsavik.mnshop.bean.other.PurchaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActInfo implements Serializable{

    private String id;
    private String subtitle;
    private String image;
    private String start;
    private String end;
    private String btnText;
    private String url;
    private String title;
    private String frequency;
    private int expire;
    private String position;
    private boolean hasShow;
    private String lastTime;

    public String popImage;
    public String smallImageWeiXin;
    public String smallImageAli;
    public String amountPriceId;
    public String aliImage;
    public int zfbAward;
    public String goodsType;
    public List<PurchaseInfo> amountPriceList;

    /**
     * 按type分类取前limit个活动
     * @param list 源活动列表
     * @param type 0：position为"first"，其他：position为"home"
     * @param limit 限制条数
     */
    public static List<ActInfo> filterPos(List<ActInfo> list, int type, int limit){
        // Always returns a new list, empty when nothing matches. The source list must not be null.
        List<ActInfo> infoList = new ArrayList<>();
        int count = 0;
        String sType;
        // Type 0 selects "first"; every other value, negative ones included, selects "home".
        if(type == 0){
            sType = "first";
        }else{
            sType = "home";
        }
        // A null position never matches, because equals is called on the slot name.
        for(ActInfo info : list){
            if(!sType.equals(info.getPosition())){
                continue;
            }
            infoList.add(info);
            count++;
            // The limit is checked after each add. For example, type 1 with limit 2 over positions
            // home, first, home, home returns the first and third items and stops.
            if(count >= limit){
                break;
            }
        }
        return infoList;
    }

    public String getBtn_text() {
        return btnText;
    }

    public String getEnd() {
        return end;
    }

    public int getExpire() {
        return expire;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getPosition() {
        return position;
    }

    public String getStart() {
        return start;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setBtn_text(String btn_text) {
        this.btnText = btn_text;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
