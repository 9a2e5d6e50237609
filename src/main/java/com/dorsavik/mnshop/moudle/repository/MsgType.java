/*
 * Plain row holder for the message table, one object per user and type. It carries the unread
 * count, a time used for newest-first ordering and optional content text. MsgTypeDao fills it from
 * a cursor and writes it back field by field.
 */
package com.dorsavik.mnshop.moudle.repository;

/**
 * 某类系统消息的未读数（每个用户每种类型一行）
 */
public class MsgType {
    private String userId;
    private String type;
    private int unread;
    private long time;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
