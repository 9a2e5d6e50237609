/*
 * Plain data holder for a list of player entries, each with identity and display fields, a state
 * code, a time value, and mute and talking flags.
 */
package com.dorsavik.mnshop.bean.agroa;

import java.util.List;

public class AgoraPlayerInfo {

    public List<AgoraPlayerInfo.AgoraPlayerInnerInfo> list;


   public static class AgoraPlayerInnerInfo{

        public String grab;
        public String userId;
        public int isMuted;
        public int state;//0等待中 1准备 2抓娃娃 3结束
        public long time;
        public String nick;
        public String img;
        public String rank;
        public boolean isSelfMuted;
       public boolean isLocalMuted;
       public boolean isTalking;

    }

}
