/*
 * Plain data for a game record under appeal: user, room and machine ids, caption, icon, result,
 * selection, appeal state, start and end times, and doll name.
 */
package com.dorsavik.mnshop.bean;

public class AppealGameRecord {
    public String id;
    public String user_id;
    public String roomid;
    public String machine_id;
    public String caption;
    public String icon;
    public String result;
    public String selectedId;
    public int appeal_state;
    public long start_time;
    public long end_time;
    public String dollname;
}
