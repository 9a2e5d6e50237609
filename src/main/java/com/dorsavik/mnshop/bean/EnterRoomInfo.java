package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Room entry data; gamers only matters when the machine is not open.
 */
public class EnterRoomInfo implements Serializable {
    public int fromType; // 0 游戏房间，1 未开机房间，2 未开机专属房间
    public RoomUser user;//用户状态信息
    public RoomInfo roomInfo;//房间状态信息
    public RoomGamers gamers;// 未开机有用

    public boolean autoStart;// 是否自动开启游戏 true是

    /**
     * autoStart wins first; otherwise status 3, 4 or 5 counts as gaming. Status 2 returns false
     * despite its label. Throws NullPointerException when user is null and autoStart is false.
     */
    public boolean isGaming() {

        if (autoStart) {
            return true;
        }

        if(user.status>2 && user.status < 6){
            return true;
        }
        return false;
    }

    public static class RoomGamers implements Serializable {
        public String username;
        public String avatar;
        public String nick;
    }

    public static class RoomInfo implements Serializable {


        public String machineId;
        public String machineType;
        public String sid1;
        public String sid2;
        public String roomId;
        public String price;
        public String icon;
        public String gameSid; // 游戏服务器sid必需
        public String dollId;
        public String name;
        public String score;
        public int isGrab; //是否能抓 1 能抓 0不能抓
        public int coinType;

        public String clickNum;//直播间中弹幕点赞次数
        public int roomType;//房间类型
        public int videoType;
        public ComplianceInfo complianceInfo;
        public int catchType;//取爪类型
        public String anchorId;
        public String anchorTitle;
        public String resetTip;//复位提示文案
        public boolean shutUp;//是否禁言全体
        public int cameraSwitch;//1-开 0-关
        public int showFwIcon;//服务器推送标识显示桌面图标，0不显示，1显示
        public int shakePaws;
        public int isPutDoll;//当前视频下机，0代表在上机
        public int putCurrentNum;
        public int putTargetNum;
        public List<String> message;//游戏中新的呼叫店员信息

        public String rename; //重命名
        public int isMix;
        public String mixDollNum;
        public int trialLimitNum;
        public String userAddrNotice;// 填写快递地址提示

        public int roomAutoSelect;//1-非压币 0-压币
        public int roomSupportSelect;//是否支持手动选择 1-是 0-否

        public int callLeftTime;//超时呼叫上机等待倒计时
        /**
         * Milliseconds per the field note.
         */
        public int callLimitTime;//呼叫上机完成倒计时最大值，单位毫秒

        public int totalTradingValue;//直播娃娃机上机记录汇总
        public int currentTradingValue;//直播娃娃机上机记录汇总

        public String fullBottomImg;
        public String welfareTip;
        public boolean canCollect;//是否可以收藏
        public boolean collectionDoll;//是否收藏
        public int postageNum; //抓立得包邮券数量-包邮券抓中的功能需要用它判断录频规则


        public int lightEyeType;//"lightEyeType": 0,//灯光状态:0关闭，1采集灯亮，2奖励灯亮

        public String dollCover; //分享有礼封面

        public int roomFirstCatchShareAwardNumber;//钻石数据
        /**
         * Above 2 triggers combo-break and special mode videos during a catch.
         */
        public int consecutiveCount;//连续抓中的次数  >2的 抓的时候就播放断了连击 和 千王模式的视频
        public int shareFreePlay;//是否支持分享免费取  0  1是

        public  String anyAward;//幸运奖
        public String tips;//道具加载页领取福利按钮下文字
        public int dayTrialNum;//每日试玩次数

        public String tencentSign; //天麦签名
        public String tencentAppId; //腾讯云 appId
        public int dollToDoll; //等于1代表能兑换娃娃
        public String guaranteedDisplayPosition;
        /**
         * Decides whether shipping labels are printed unencrypted; 1 means unencrypted.
         */
        public int dollType; //是否为母婴娃娃，0-不是，1-是 如果是，则物流打印不加密，其他加密
        public int hitAward; //道具襄助状态: 0-无 1-有
    }

    /**
     * Every field is a string, including numeric ones such as frequency and prizePoolDetail; parse
     * before comparing.
     */
    public static class ComplianceInfo implements Serializable{
        public String protocolName;//	规则文案名字
        public String protocolUrl;//	规则文案指向地址
        public String frequency;//	规则文案上一次显示至今,超多少天则显示图片（正整数）
        public String popePic;//		图片弹窗指向地址
        public String prizePoolDetail;//	是否显示奖池详情,1-显示 0-不显示
        public String firstPopTxt;//	房间内首次进入显示的提示文案，nil时不显示
    }

    //用户状态
    public static class RoomUser implements Serializable {

        /**
         * Range 3 to 5 is what EnterRoomInfo.isGaming treats as gaming; above 5 is a separate room
         * kind.
         */
        public int status;//1-正常看戏; 2-游戏中; > 2状态: 询问店员3; 游玩准备4; 店员回复5;> 5泡澡房
        /**
         * Only filled when status is above 4.
         */
        public String orderId;// 排队标识,status>4才有值
        public String flow;
        public int leftTime;
        public int callCheck; //可叫上机店员数量 1是有 0是没有
        public int lastResult;//0 上次是未中 1上次是中娃娃了
        public int subscribeNum; //玩法类型
        public int subscribeRank; //玩法类型
        public int holdMachineType; //1-新手优先1+铁云娃1 2-新手优先5 3-新手优先10
        public int reviveAmount;//剩余复活次数
        public int role;// 0:正常看戏; 1:房主; 2:顾问; 3:管理员;4:店员;>4询问店员
        public String silverCoin;//银币
        public String amount;
        public boolean muted;// 是否被禁言
        public int mutePermission;// 禁音权限 1 有权限
    }
}
