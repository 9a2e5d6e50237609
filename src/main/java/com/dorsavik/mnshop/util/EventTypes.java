/*
 * Event classes for the bus; a receiver picks an event by its class, and only UpdateCountDown and
 * SendGameLog carry a value, time and logType respectively.
 */
package com.dorsavik.mnshop.util;

/**
 * EventBus 事件类型（房间内各弹窗与房间之间的通知）
 */
public class EventTypes {

    /**
     * 放弃霸机
     */
    public static class GiveUpKeep {
    }

    /**
     * 霸机倒计时更新，time 为剩余毫秒
     */
    public static class UpdateCountDown {
        public long time;
    }

    /**
     * 抓中播报条滑出结束
     */
    public static class CatchDismiss {
    }

    /**
     * 请求房间发送霸机日志
     */
    public static class SendBajiLog {
    }

    /**
     * 请求房间发送游戏日志，logType 为日志类型
     */
    public static class SendGameLog {
        public int logType;

        /**
         * Leaves logType at 0.
         */
        public SendGameLog() {
        }

        public SendGameLog(int logType) {
            this.logType = logType;
        }
    }
}
