/*
 * Drives SearchActivity through its search box. The search helper sets the text, fires the
 * keyboard's search action, then lets 1.5 seconds pass for the request and list. One test runs
 * three searches in order against the local server and checks both the calls sent and what the
 * list and the empty-state view show.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorsavik.mnshop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Host;

/** Search (show/home/dollSearch): a name the server holds lists its machine; a name it lacks shows the empty state; an empty query is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(SearchActivity activity, String text) {
        EditText et = activity.findViewById(R.id.et_search);
        et.setText(text);
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so the activity's
        // editor-action handling runs as it would for a user.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(1500);
    }

    @Test
    public void findsAMachineByNameAndShowsTheEmptyStateForANameItLacks() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.run(800);

        // an empty query is refused on the screen and never reaches the server
        search(activity, "  ");
        // A query of two spaces counts as empty: no dollSearch call at all may be recorded.
        for (GameServer.Call c : server.calls) assertFalse(c.path.equals("show/home/dollSearch"));

        search(activity, "机甲");
        // The last recorded call is this search, sent with the typed text as its condition.
        assertEquals("机甲", server.calls.get(server.calls.size() - 1).params.get("condition"));
        assertTrue(Host.texts().toString(), Host.texts().contains("机甲战士"));
        assertFalse(Host.texts().contains("小熊抱枕"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_search).getVisibility());

        search(activity, "不存在的娃娃");
        // A name the server lacks shows tv_not_search and clears the earlier result.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_search).getVisibility());
        assertFalse(Host.texts().contains("机甲战士"));
    }
}
