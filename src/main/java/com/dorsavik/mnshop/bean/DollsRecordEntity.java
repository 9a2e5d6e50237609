/*
 * Serializable list of play records. Each PlayListBean carries game, room and machine ids, the
 * doll name and icon, times, a result code and appeal data. Most record fields are private and
 * reached through accessors whose names often differ from the field, such as getId for gameId and
 * getAppeal_state for status. roomType, userNum and fileids are public. The nested class is
 * Serializable too, so serializing the outer list does not fail on its entries.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 抓娃娃记录
 */

public class DollsRecordEntity implements Serializable {

    /**
     * A fixed value keeps serialized forms readable while the class shape stays compatible,
     * instead of relying on a computed default.
     */
    private static final long serialVersionUID = 8340415267840813439L;
    private List<PlayListBean> list;

    /**
     * Accessor for the private list field; the name playList appears only in the method names.
     */
    public List<PlayListBean> getPlayList() {
        return list;
    }

    public void setPlayList(List<PlayListBean> list) {
        this.list = list;
    }

    public static class PlayListBean implements Serializable {

        private String gameId;
        private String roomId;
        private String icon;
        private String dollName;
        private String machineId;
        /**
         * startTime is a String while endTime is a long, so the two cannot be compared until
         * startTime is converted.
         */
        private String startTime;
        private long endTime;
        private int result;
        
        private String selectedId;  // 记录存放动作选择的id

        /**
         * 申诉原因
         */
        private String appealReason;
        /**
         * -1-- 未申诉
         * 0-未审核， 1-审核通过， 2--审核未通过
         */
        private int status;

        /**
         * 多人游戏会返回房间类型
         * 1-多人房间 2-多人格斗 3-多人团购
         */
        public int roomType;

        /**
         * 多人游戏会返回游戏人数
         */
        public int userNum;

        /**
         * 多人游戏存视频id
         * 格式 id_id_id
         */
        public String fileids;

        public String getAppeal_reason() {
            return appealReason;
        }

        /**
         * Reads the status field under the appeal name.
         */
        public int getAppeal_state() {
            return status;
        }

        public String getDollname() {
            return dollName;
        }

        public long getEnd_time() {
            return endTime;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Returns gameId, not roomId or machineId.
         */
        public String getId() {
            return gameId;
        }

        public String getMachine_id() {
            return machineId;
        }

        public int getResult() {
            return result;
        }

        public String getRoomid() {
            return roomId;
        }

        public String getSelectedId() {
            return selectedId;
        }

        public String getStart_time() {
            return startTime;
        }

        public void setAppeal_reason(String appealReason) {
            this.appealReason = appealReason;
        }

        public void setAppeal_state(int status) {
            this.status = status;
        }

        public void setDollname(String dollName) {
            this.dollName = dollName;
        }

        public void setEnd_time(long endTime) {
            this.endTime = endTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String gameId) {
            this.gameId = gameId;
        }

        public void setMachine_id(String machineId) {
            this.machineId = machineId;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setRoomid(String roomId) {
            this.roomId = roomId;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        public void setStart_time(String startTime) {
            this.startTime = startTime;
        }
    }

}
