/*
 * Goes from LoginActivity to the phone login page through Host.follow, asks for a code for
 * 13800001111 and reads the code the server stored in LoginRoutes.codes. A code chosen to differ
 * from it must show the wrong-code toast and start nothing. The real code must start HomeActivity,
 * set App.myAccount to the server user's token and save that token in MMKV under
 * save_my_account_data.
 */
package com.dorsavik.mnshop.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.moudle.main.HomeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Host;
import standin.LoginRoutes;

/** Phone login: the code the server sent by SMS signs in (a wrong one is refused), the account is kept, home opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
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

    @Test
    public void theSmsCodeSignsInAndAWrongCodeIsRefused() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_phone_login).performClick();
        Activity phone = Host.follow(login);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800001111");
        phone.findViewById(R.id.tv_code).performClick();
        // Gives the code request time to reach the server before the stored code is read.
        Host.run(500);
        String code = LoginRoutes.codes.get("13800001111");
        assertNotNull(code);

        ((EditText) phone.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.tv_login).performClick();
        Host.run(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No started activity shows the refusal kept the user on the phone page.
        assertNull(shadowOf(phone).getNextStartedActivity());

        phone.findViewById(R.id.iv_check).performClick();
        ((EditText) phone.findViewById(R.id.et_code)).setText(code);
        phone.findViewById(R.id.tv_login).performClick();
        Host.run(1000);
        assertEquals(HomeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        LoginRoutes.User user = LoginRoutes.users.values().iterator().next();
        assertEquals(user.token, App.myAccount.data.token);
        // Only checks that the saved JSON string contains the token, not its exact shape.
        assertTrue(MMKV.defaultMMKV().decodeString("save_my_account_data").contains(user.token));
    }
}
