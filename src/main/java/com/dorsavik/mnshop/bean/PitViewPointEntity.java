/*
 * Builds a tracking event through chained setters that each return this, then flattens it into a
 * key-value map with toMap. A new item starts with preset eventName and eventType labels and an
 * eventId of 0.
 */
package com.dorsavik.mnshop.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点类
 */

public class PitViewPointEntity {

    private String eventTitle;
    private int eventId;
    private String eventName = "娃娃";
    private String eventContent;
    /**
     * eventType has no getter or setter and is left out of toMap, so it appears only in toString.
     */
    private String eventType="首页瀑布流";

    /**
     * A static factory whose result can be chained, as in
     * createItem().setEventId(3).setEventTitle(t).
     */
    public static PitViewPointEntity createItem(){
        return new PitViewPointEntity();
    }

    public String getEventContent() {
        return eventContent;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public PitViewPointEntity setEventContent(String eventContent) {
        this.eventContent = eventContent;
        return this;
    }

    public PitViewPointEntity setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public PitViewPointEntity setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public PitViewPointEntity setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        return this;
    }

    @Override
    public String toString() {
        return "PitViewPointEntity{" +
                "eventTitle='" + eventTitle + '\'' +
                ", eventId=" + eventId +
                ", eventName='" + eventName + '\'' +
                ", eventContent='" + eventContent + '\'' +
                ", eventType='" + eventType + '\'' +
                '}';
    }


    /**
     * Builds a new HashMap with four keys on each call. A null title or content is stored as a
     * null value, and eventId is boxed to Integer.
     */
    public Map<String,Object> toMap(){
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("event_title",eventTitle);
        objectMap.put("event_id",eventId);
        objectMap.put("event_name",eventName);
        objectMap.put("event_content",eventContent);
        return objectMap;
    }
}
