/*
 * Holds one organize record: owner and doll details, price and coin strings, room ids, a
 * participant count, two 0/1 flags and the joined players.
 */
package com.dorsavik.mnshop.bean.agroa;

import java.util.List;

public class PersonaOrganizeInfo {


    public int role;//是否参与 参与1  不参与 0
    public int over;//是否满员 是1  否0
    public String ownerNick;
    public String ownerAvatar;
    public int organizeCount;
    public String dollName;
    public String dollPrice;
    public String pic;
    public String dollCoin;//需要赛车币
    public String roomMaterId;
    public String roomId;
    public String masterNick;

    /**
     * Nothing here derives organizeCount from this list; the two are set separately.
     */
    public List<OrganizePlayerInfo> list;


    /**
     * One joined player: nickname, image and user id.
     */
    public static class OrganizePlayerInfo {
        public String nick;
        public String img;
        public String userId;
    }

}
