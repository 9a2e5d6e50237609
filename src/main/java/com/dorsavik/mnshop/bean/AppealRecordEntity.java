/*
 * Serializable page of a user's appeal records: a more value plus a list of record beans reached
 * through getters and setters. Each record keeps its fields private behind accessors, except four
 * public fields for a user remark and the interaction id, type and number.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

public class AppealRecordEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class compatible when its members
     * change.
     */
    private static final long serialVersionUID = 5274374367864100638L;

    /**
     * Stored as a string exactly as set; no accessor here interprets it.
     */
    private String more;
    /**
     * The field name starts with a capital letter, and its getter and setter use the same
     * spelling.
     */
    private List<UserAppealRecordBean> UserAppealRecord;

    public String getMore() {
        return more;
    }

    public List<UserAppealRecordBean> getUserAppealRecord() {
        return UserAppealRecord;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setUserAppealRecord(List<UserAppealRecordBean> UserAppealRecord) {
        this.UserAppealRecord = UserAppealRecord;
    }

    public static class UserAppealRecordBean {

        /**
         * Ids and flags are typed Object, so their runtime type depends on how the record was
         * filled. Callers must check that type before casting.
         */
        private Object id;
        private Object machine_id;
        private Object is_inplay;
        private Object reason_id;
        /**
         * A plain int state with no mapping defined in this class.
         */
        private int appeal_state;
        private long start;
        private String appeal_reason;
        private Object game_id;
        private Object user_id;
        private String icon;
        private Object doll_id;
        private String dollName;
        /**
         * These four are public and have no accessors, unlike the private fields above.
         */
        public String appealUserRemark;
        public int interactId;
        public int interactType;
        public int interactNum;

        public String getAppeal_reason() {
            return appeal_reason;
        }

        public int getAppeal_state() {
            return appeal_state;
        }

        public String getDollName() {
            return dollName;
        }

        public Object getDoll_id() {
            return doll_id;
        }

        public Object getGame_id() {
            return game_id;
        }

        public String getIcon() {
            return icon;
        }

        public Object getId() {
            return id;
        }

        public Object getIs_inplay() {
            return is_inplay;
        }

        public Object getMachine_id() {
            return machine_id;
        }

        public Object getReason_id() {
            return reason_id;
        }

        public long getStart() {
            return start;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setAppeal_reason(String appeal_reason) {
            this.appeal_reason = appeal_reason;
        }

        public void setAppeal_state(int appeal_state) {
            this.appeal_state = appeal_state;
        }

        public void setDollName(String dollName) {
            this.dollName = dollName;
        }

        public void setDoll_id(Object doll_id) {
            this.doll_id = doll_id;
        }

        public void setGame_id(Object game_id) {
            this.game_id = game_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setIs_inplay(Object is_inplay) {
            this.is_inplay = is_inplay;
        }

        public void setMachine_id(Object machine_id) {
            this.machine_id = machine_id;
        }

        public void setReason_id(Object reason_id) {
            this.reason_id = reason_id;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }
    }
}
