/*
 * Maps a whole iq stanza for game start and claw actions. Routing data (id, type, from, to, room,
 * doll and machine type) comes from attributes. The payload comes from either a query element or
 * an error element. Both children are optional, so code reading one must handle null for the
 * other.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The name fixes the XML root element to "iq" regardless of the class name.
 */
@Root(strict = false, name = "iq")
public class GameStartSendIq {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String type;     //游戏开始get，开爪放爪set

    @Attribute(required = false)
    public String from;

    @Attribute(required = false)
    public String to;


    @Attribute(required = false)
    public String roomid;

    @Attribute(required = false)
    public String dollId;

    @Attribute(required = false)
    public String interactId;        //机器类型    //0,两爪机，1四爪机

    @Element(required = false)
    public GameStartQuery query;
    @Element(required = false)
    public GameStartError error;

    @Override
    public String toString() {
        // Leaves out dollId and interactId. query and error print with Object's default form,
        // because neither class overrides toString.
        return "GameStartSendIq{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", roomid='" + roomid + '\'' +
                ", query=" + query +
                ", error=" + error +
                '}';
    }

    /**
     * Used by GameStartQuery and GameResultIq. Missing attributes read as 0.
     */
    public static class GuaranteeCatch implements Serializable {
        @Attribute(required = false)
        public int tradingCatch;   //剩余保底次数
        @Attribute(required = false)
        public int currentTradingValue; //当前玩家交易价
        @Attribute(required = false)
        public int totalTradingValue;  //交易价总和
    }
}
