/*
 * Checks GameState's phase predicates and its per-game flow keys on bare instances, with no room
 * or server. The helper at makes a state set to one GameStatus, and each test reads the predicates
 * or the flow map from it. The phases are ordered, and isAtLeast and isBetween compare against
 * that order. Flow keys are stored per room and doll, and are read back either from a WaWaListInfo
 * or from a GameResultIq's hit.
 */
package com.dorsavik.mnshop.moudle.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.room.GameState.GameStatus;

import org.junit.Test;

/** The game-state rules the room relies on: the order of the phases and the flow of each game. */
public class GameStateTest {

    /**
     * Builds a state whose only change from the default is its status.
     */
    private static GameState at(GameStatus status) {
        GameState state = new GameState();
        state.setStatus(status);
        return state;
    }

    @Test
    public void playingCoversPlayAndCatchingOnly() {
        assertFalse(at(GameStatus.START).isPlaying());
        assertTrue(at(GameStatus.PLAY).isPlaying());
        assertTrue(at(GameStatus.CATCHING).isPlaying());
        assertFalse(at(GameStatus.RESULT).isPlaying());
    }

    @Test
    public void aWholeGameRunsFromPlayThroughTheResultButNotIntoTheHoldMachine() {
        assertFalse(at(GameStatus.START).isWholePlaying());
        assertTrue(at(GameStatus.PLAY).isWholePlaying());
        assertTrue(at(GameStatus.RESULT).isWholePlaying());
        assertFalse(at(GameStatus.BAJI).isWholePlaying());
        assertFalse(at(GameStatus.BAJIRESULT).isWholePlaying());
    }

    @Test
    public void startingCountsFromTheClickUntilTheClawGoesDown() {
        assertTrue(at(GameStatus.START).isJustClickStarting());
        assertTrue(at(GameStatus.START).isClickStarting());
        assertTrue(at(GameStatus.PLAY).isClickStarting());
        assertFalse(at(GameStatus.CATCHING).isClickStarting());
        assertFalse(at(GameStatus.WATCH).isClickStarting());
    }

    @Test
    public void atLeastAndBetweenFollowThePhaseOrder() {
        GameState state = at(GameStatus.CATCHING);
        assertTrue(state.isAtLeast(GameStatus.PLAY));
        assertTrue(state.isAtLeast(GameStatus.CATCHING));
        assertFalse(state.isAtLeast(GameStatus.RESULT));
        // Worked: CATCHING is inside [CATCHING, RESULT) but not inside [PLAY, CATCHING), so the
        // lower bound counts and the upper one does not.
        assertTrue(state.isBetween(GameStatus.CATCHING, GameStatus.RESULT));
        assertFalse(state.isBetween(GameStatus.PLAY, GameStatus.CATCHING));
        assertTrue(state.isWaitingResult());
        // A freshly built GameState starts idle.
        assertTrue(new GameState().isIdle());
    }

    @Test
    public void eachRoomAndDollKeepsItsOwnFlowUntilTheGameIsCleared() {
        GameState state = new GameState();
        WaWaListInfo game = new WaWaListInfo();
        game.roomId = "10101";
        game.dollId = "101";
        state.gameInfo = game;
        state.setFlowKey(game, "F1001");

        WaWaListInfo other = new WaWaListInfo();
        other.roomId = "10102";
        // Same doll in another room; flow keys are kept per room as well as per doll, so this
        // lookup finds nothing.
        other.dollId = "101";
        assertEquals("F1001", state.getFlowKey(game));
        assertNull(state.getFlowKey(other));

        GameResultIq result = new GameResultIq();
        result.hit = new GameResultIq.Hit();
        result.hit.roomid = "10101";
        result.hit.dollId = "101";
        // A result's hit carries the room and doll under roomid and dollId, and finds the flow
        // stored for the matching game.
        assertEquals("F1001", state.getFlowKey(result));

        // Clearing drops every stored flow and empties gameInfo's fields, yet gameInfo itself
        // stays non-null, so reading roomId afterwards does not throw.
        state.clearLocalGameInfo();
        assertNull(state.getFlowKey(result));
        assertNull(state.gameInfo.roomId);
    }

    @Test
    public void leavingTheRoomForgetsItButKeepsThePhase() {
        GameState state = at(GameStatus.WATCH);
        state.roomId = "10101";
        state.dollId = "101";
        state.hasReceiveChangeDollIq = true;
        // resetRoom sets the ids to empty strings, not null, and clears the change-doll flag,
        // while the status stays WATCH.
        state.resetRoom();
        assertEquals("", state.roomId);
        assertEquals("", state.dollId);
        assertFalse(state.hasReceiveChangeDollIq);
        assertTrue(state.isWatching());
    }
}
