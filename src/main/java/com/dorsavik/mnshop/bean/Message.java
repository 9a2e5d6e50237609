/*
 * A chat or system message that is read from XML attributes and elements and can also be saved
 * locally through LitePalSupport. Fields marked @Column(ignore = true) are left out of the local
 * table. Several of them, such as time and chatType, only live in memory. makeQuickLocalMsg builds
 * display-only messages for room events without any XML input, filling body from the event type.
 */
package com.dorsavik.mnshop.bean;

import androidx.room.Ignore;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Not strict, so extra attributes or elements in a received message are ignored.
 */
@Root(strict = false)
public class Message extends LitePalSupport implements Cloneable {
    /**
     * Int ids 0 to 3 pair with the string keys below in order: notification, newDoll, activity,
     * logisticsOrder.
     */
    public static int Idinform = 0; // 通知
    public static int Idnewdoll = 1; // 新娃娃
    public static int Idactivity = 2; // 活动
    public static int Idorder = 3;   //物流订单
    public static String Inform = "notification";

    public static String NewDoll = "newDoll";
    public static String Activity = "activity";
    public static String Order = "logisticsOrder";

    public enum ChatType {
        Normal, // 普通消息
        Enter, // 用户进入直播间
        SendGift, // 用户送礼
        Catch, // 抓到娃娃
        Share // 引导分享
    }

    /**
     * Maps the XML attribute "id" onto message_id.
     */
    @Attribute(name = "id", required = false)
    public String message_id;
    @Attribute(required = false)
    public String level;
    @Attribute(required = false)
    public String sex;
    @Attribute(required = false)
    public String avatar;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String roomid;
    @Attribute(required = false)
    public String nick;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String lang;
    @Attribute(required = false)
    public String age;
    @Attribute(required = false)
    public String newstype;
    @Attribute(required = false)
    public String at;
    @Attribute(required = false)
    public String inventId;
    @Attribute(required = false)
    @Ignore
    public String machineId;//看娃娃直播增加机器字段
    @Attribute(required = false)
    public String systemMessageType;

    @Element(required = false)
    public String body;
    @Element(required = false)
    public String subject;
    @Element(required = false)
    public String button;
    @Element(required = false)
    public String url;
    @Attribute(required = false)
    public String exceptUser; // 该字段不为空时,该用户看不见该条消息,其他人看的见
    @Element(required = false)
    @Ignore
    public String dollRename;//娃娃中文翻译
    @Element(required = false)
    public String dollName;//娃娃名称
    @Element(required = false)
    public String orderid; //订单ID->跳转物流订单
    @Element(required = false)
    public String picture; //订单物流列表显示图片
    @Element(required = false)
    public boolean isClick;
    /**
     * The ignore flag keeps this and the next fields out of LitePal storage.
     */
    @Column(ignore = true)
    public boolean colorAlpha; // 确定消息是否呈现透明度效果
    /**
     * Set when the object is created, whether parsed from XML or built locally.
     */
    @Column(ignore = true)
    public long time = System.currentTimeMillis(); // 收到时间
    @Column(ignore = true)
    public String giftId; // 快捷送礼物重发使用
    @Column(ignore = true)
    public String giftNum; // 快捷送礼物重发使用
    @Column(ignore = true)
    public String giftName; // 快捷送礼物重发使用
    @Column(ignore = true)
    public String userId;

    /**
     * Defaults to Normal, so parsed messages count as normal chat unless code changes this.
     */
    @Column(ignore = true)
    public ChatType chatType = ChatType.Normal;

    /**
     * 本地生成快速消息
     *
     * @param nick     用户昵称
     * @param giftName 标题（送礼为礼物名称，分享为房间标题，其他为空）
     * @param userId   用户id
     * @param giftId   礼物id
     * @param type     消息类型
     */
    public static Message makeQuickLocalMsg(String nick, String giftName, String userId,
                                            String giftId, ChatType type) {
        // from, to and newstype take fixed values that mark the message as locally generated text.
        // giftNum is always "1".
        Message message = new Message();
        message.from = "local_system";
        message.to = "live_route.mk";
        message.newstype = "text";
        message.userId = userId;
        message.giftId = giftId;
        message.nick = nick;
        message.giftNum = "1";
        message.giftName = giftName;
        message.chatType = type;

        String body = "";
        // Switching on a null type throws NullPointerException. Normal leaves body as the empty
        // string.
        switch (type) {
            case Normal:
                break;
            case Enter:
                body = message.nick + "进入了直播间";
                break;


            case SendGift:
                // With nick "abc" and giftName "rose", the body becomes "abc送了x1个rose".
                body = message.nick + "送了x" + message.giftNum + "个" + giftName;
                break;
            case Share:
                body = message.nick + "分享直播间到" + giftName;
                break;
            case Catch:
                body = message.nick + "抓中了娃娃，给点掌声吧";
                break;
        }
        message.body = body;
        return message;
    }

    @Override
    public String toString() {
        // Leaves out inventId, machineId, systemMessageType, dollRename, dollName, picture and the
        // gift and user fields.
        return "Message{" +
                "time=" + time +
                ", message_id='" + message_id + '\'' +
                ", level='" + level + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type='" + type + '\'' +
                ", roomid='" + roomid + '\'' +
                ", nick='" + nick + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", lang='" + lang + '\'' +
                ", age='" + age + '\'' +
                ", newstype='" + newstype + '\'' +
                ", at='" + at + '\'' +
                ", body='" + body + '\'' +
                ", subject='" + subject + '\'' +
                ", button='" + button + '\'' +
                ", url='" + url + '\'' +
                ", exceptUser='" + exceptUser + '\'' +
                ", orderid='" + orderid + '\'' +
                ", isClick=" + isClick +
                ", colorAlpha=" + colorAlpha +
                '}';
    }

    @Override
    public Message clone() throws CloneNotSupportedException {
        return (Message) super.clone();
    }
}
