/*
 * Holds the shared state of a claw-machine room: screen and room type, the current game phase, the
 * claw's motion state and the current room and doll ids. It also keeps a map of flow values per
 * room and doll. Phase checks compare GameStatus values by their declared order, so every range
 * helper depends on that order. Flow entries are written with setFlowKey and read with getFlowKey,
 * and both build the same "roomId_dollId" key. clearLocalGameInfo drops the current game's entry.
 */
package com.dorsavik.mnshop.moudle.room;

import androidx.annotation.NonNull;

import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.WaWaListInfo;

import java.util.HashMap;

public class GameState {

    public enum ScreenType {
        SMALL,
        MEDIUM,
        FULL;
    }

    public enum RoomType {
        NORMAL,
        HD_BIG,
        HD,
        AGROA_LIVE;
    }

    public enum ClampStatus {
        START, MOVED, IDLE;
    }

    /**
     * Reset to false by resetRoom, together with roomId and dollId.
     */
    public boolean hasReceiveChangeDollIq;
    public ScreenType screenType = ScreenType.FULL;
    public RoomType roomType = RoomType.NORMAL;
    public WaWaListInfo liveInfo;


    /**
     ****************** 以下为游戏运行中的状态 *************
     */

    public GameStatus status = GameStatus.IDLE;

    @Deprecated
    public String flow = ""; // 最好不用，每个 waw 都要独立的

    public String roomId = "";
    public String dollId = "";

    //抓娃娃的游戏操作状态
    public ClampStatus clampStatus = ClampStatus.IDLE;

    /**
     * 发起申诉的flow
     */
    public String appealedFlow = "";

    /**
     * Starts non-null, and clearLocalGameInfo replaces it with a fresh object rather than leaving
     * it null.
     */
    public WaWaListInfo gameInfo = new WaWaListInfo();

    /**
     * flow 表，key 为 roomId_dollId
     */
    public HashMap<String, String> flowMap = new HashMap<>();

    public void clearFlowKey() {
        flowMap.clear();
    }

    public void clearLiveInfo() {
        liveInfo = null;
    }

    /**
     * Removes the flow entry for the old game before replacing the object, because the key is
     * built from that object's roomId and dollId.
     */
    public void clearLocalGameInfo() {
        removeFlowKey(gameInfo);
        gameInfo = null;
        gameInfo = new WaWaListInfo();
    }

    /**
     * @param object - 用于判断 key
     * @return key value String
     */
    public String getFlowKey(Object object) {
        // Any argument that is neither type looks up the key "1". A missing key returns null, as
        // HashMap.get does.
        String key = "1";
        if (object instanceof WaWaListInfo) {
            WaWaListInfo cop = (WaWaListInfo) object;
            key = cop.roomId + "_" + cop.dollId;
        } else if (object instanceof GameResultIq) {
            GameResultIq hit = (GameResultIq) object;
            // The same key is built from the result's hit, so a result finds the flow stored for
            // its WaWaListInfo. For example, room "8" with doll "3" gives "8_3".
            key = hit.hit.roomid + "_" + hit.hit.dollId;
        }
        return flowMap.get(key);
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public boolean isAtLeast(@NonNull GameStatus type) {
        // True for the given phase and every phase declared after it in GameStatus.
        return status.compareTo(type) >= 0;
    }

    /**
     * 包含 start，不包含 end
     *
     * @param start - 起始状态
     * @param end   - 结束状态
     * @return - 当前状态是否在区间内
     */
    public boolean isBetween(@NonNull GameStatus start, @NonNull GameStatus end) {
        // With start PLAY and end RESULT, this matches PLAY and CATCHING only.
        return status.compareTo(start) >= 0 && status.compareTo(end) < 0;
    }

    public boolean isCatching() {
        return status == GameStatus.CATCHING;
    }

    public boolean isClickStarting() {
        // Matches START and PLAY, meaning a game that has started but has not yet reached
        // CATCHING.
        return isBetween(GameStatus.START, GameStatus.CATCHING);
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isJustClickStarting() {
        return status == GameStatus.START;
    }

    public boolean isJustPlaying() {
        return status == GameStatus.PLAY;
    }

    public boolean isPlaying() {
        return isBetween(GameStatus.PLAY, GameStatus.RESULT);
    }

    public boolean isResulting() {
        return status == GameStatus.RESULT;
    }

    public boolean isWaitingResult() {
        return status == GameStatus.CATCHING;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }

    /**
     * 从 PLAY 到 RESULT，不包含 BAJI 以及 BAJIRESULT
     *
     * @return isBetWeen
     */
    public boolean isWholePlaying() {
        // Matches PLAY, CATCHING and RESULT.
        return isBetween(GameStatus.PLAY, GameStatus.BAJI);
    }

    public void removeFlowKey(WaWaListInfo cop) {
        flowMap.remove(cop.roomId + "_" + cop.dollId);
    }

    public void resetClampStatus() {
        this.clampStatus = ClampStatus.IDLE;
    }

    /**
     * Leaves status, clampStatus and flowMap unchanged.
     */
    public void resetRoom() {
        this.roomId = "";
        this.dollId = "";
        this.hasReceiveChangeDollIq = false;
    }

    public void setFlowKey(WaWaListInfo cop, String value) {
        String key = cop.roomId + "_" + cop.dollId;
        flowMap.put(key, value);
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    /**
     * The declaration order is the phase order used by isAtLeast and isBetween. Reordering or
     * inserting values changes what every range check returns.
     */
    public enum GameStatus {
        IDLE, WATCH, START, PLAY, CATCHING, RESULT,
        BAJI, BAJIRESULT;
    }
}
