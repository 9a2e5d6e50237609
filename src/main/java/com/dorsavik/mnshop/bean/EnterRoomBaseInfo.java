/*
 * Bundles room state (EnterRoom), the viewer's own state (EnterSelf) and a ChargeInfo. EnterRoom
 * mixes private fields behind getters and setters with public fields that are read directly. It
 * also derives two mix-doll flags from isMix, roomAutoSelect and roomSupportSelect. EnterSelf
 * keeps its queue and play flags private behind accessors and exposes revive, mute and role values
 * as public fields.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class EnterRoomBaseInfo {
    public EnterRoom room;
    public EnterSelf self;
    public ChargeInfo chargeInfo; //云娃充值页基本数据

    /**
     * Non-static inner class: it holds a reference to its enclosing EnterRoomBaseInfo and cannot
     * be created without one.
     */
    public class EnterRoom implements Serializable {


        public int is_put_doll;
        public int left_time;
        private String avatar;
        public String icon;
        private String id;
        private String machineId;
        private String nick;
        private String price;
        private String reserve;
        private String sid1;
        private String sid2;
        private String game_sid;  // 游戏服务器sid必需
        private String status;
        private String username;
        public int autoGame;// 0-手动  1-自动 2-单炮禁用弱网模式
        public int gameplay;// 游戏模式 非活动: 1-普通  2-新手游玩  3-倍率模式(砸蛋) 【活动: 普通(1) 活动类型(2) 二次切换 普通(1-3)】
        public int score;//套中赢取积分

        public int mixCount; //可混娃的数量
        public int isMix;//0-不能混娃 1-能混娃
        public List<String> message;
        public int isTrial;//0-非试玩房 1-试玩房
        public int trialLimitNum;//试玩每天限制次数
        public String userAddrNotice;// 填写快递地址提示

        public int themeNumber;//主题玩法选中项,
        public int themeCount;//主题玩法选中项
        public int catchType;//1点停 2-无限下爪 3--一爪一停

        public int isShowGrip;

        public String tencentSign; //天麦签名
        public String flow; //天麦flow
        public String doll_id; //对战请求房间信息,
        public String doll_name;//对战请求房间信息
        public int current_trading_value;//当前交易币
        public int total_trading_value;//全部交易币
        public int catchTime;//单次游戏抓取时间
        public int roomAutoSelect;//1-非压币 0-压币
        public int roomSupportSelect;//是否支持手动选择 1-是 0-否
        public int callLeftTime;//超时呼叫上机等待倒计时
        public int callLimitTime;//呼叫上机完成倒计时最大值，单位毫秒
        public int roomPublic;//房间公益道具 1--是 0--否
        public int cameraSwitch;//1-开 0-关
        public String pkDollId;
        public int onePutDoll;

        public String sharePic;//截图
        public int roomFirstCatchShareAwardNumber;//钻石

        public String gamingDollId; //游戏中的娃娃ID(接近踢掉)
        public String minimumAward;

        public String fullBottomImg;

        /**
         * Returns the private id. The other ids in this class, such as machineId, doll_id,
         * pkDollId and gamingDollId, are separate fields.
         */
        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getMachineId() {
            return machineId;
        }


        public String getGame_sid() {
            return game_sid;
        }


        public String getNick() {
            return nick;
        }


        public String getAvatar() {
            return avatar;
        }


        public String getUsername() {
            return username;
        }


        public String getPrice() {
            return price;
        }


        public String getReserve() {
            return reserve;
        }



        public String getSid1() {
            return sid1;
        }


        public String getSid2() {
            return sid2;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setStatus(String status) {
            this.status = status;
        }


        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }


        /**
         * The parameter is named id, but the method writes game_sid, not the id field.
         */
        public void setGame_sid(String id) {
            this.game_sid = id;
        }


        public void setNick(String nick) {
            this.nick = nick;
        }


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        public void setUsername(String username) {
            this.username = username;
        }


        public void setPrice(String price) {
            this.price = price;
        }


        public void setReserve(String reserve) {
            this.reserve = reserve;
        }


        public void setSid1(String sid1) {
            this.sid1 = sid1;
        }


        public void setSid2(String sid2) {
            this.sid2 = sid2;
        }


        /**
         * True only when mixing is allowed (isMix is 1) and either coin pressing is on
         * (roomAutoSelect is 0) or manual choice is supported (roomSupportSelect is 1). Example:
         * isMix 1, roomAutoSelect 1 and roomSupportSelect 1 give true; with roomSupportSelect 0
         * the result is false. Any isMix other than 1 gives false.
         */
        public boolean isMixDoll() {
            return isMix == 1 && (roomAutoSelect == 0 || roomSupportSelect == 1);
        }

        /**
         * Narrower than isMixDoll: it needs roomAutoSelect 0 and ignores roomSupportSelect.
         * Whenever this is true, isMixDoll is true as well. The reverse does not hold: isMix 1,
         * roomAutoSelect 1 and roomSupportSelect 1 make isMixDoll true and this false.
         */
        public boolean isShowMixDollGuide() {
            return isMix == 1 && roomAutoSelect == 0;
        }
    }

    /**
     * Also non-static; the boolean accessors use the is prefix for nextUser, played and ordered.
     */
    public class EnterSelf {


        private boolean nextUser;
        private boolean played;
        private long nextUserTime;
        private boolean ordered;
        /**
         * Kept as a String, so a -1 rank must be compared as text or parsed before numeric use.
         */
        private String rank; // 排行可能是-1
        private String amount;//为兼容新版本后端下架其他接口


        public String reversedDollId; //预留位对应的娃娃id
        public int reviveAmount; //复活价格
        public int isMuted;// 是否被禁言 0--否 1--是
        public int role;// 0:正常看戏; 1:房主; 2:顾问; 3:管理员;4:店员;>4询问店员
        public boolean isNextUser() {
            return nextUser;
        }

        public boolean isPlayed() {
            return played;
        }

        public long getNextUserTime() {
            return nextUserTime;
        }

        public boolean isOrdered() {
            return ordered;
        }

        public String getRank() {
            return rank;
        }

        /**
         * amount is a String, so numeric use needs parsing, and it stays null until something sets
         * it.
         */
        public String getAmount() {
            return amount;
        }


        public void setNextUser(boolean nextUser) {
            this.nextUser = nextUser;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public void setNextUserTime(long nextUserTime) {
            this.nextUserTime = nextUserTime;
        }

        public void setOrdered(boolean ordered) {
            this.ordered = ordered;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

    }


}
