/*
 * Tests the Me tab through MainActivity: the logged-out view, login through the dialog, the ad
 * switch refused for non-members and accepted for members, logout, and the collection and message
 * buttons. The controller is kept so a test can pause and resume the activity.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.yc.basis.utils.SPUtils;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.ui.MainActivity;
import com.yc.legalinformation.ui.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeFragmentTest extends ServerTest {
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();

    private View me() {
        activity.findViewById(R.id.tv_main_me).performClick();
        // Returns the decor view so the Me fragment's views can be found from it.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void loggedOutThenInThenOut() {
        View me = me();
        assertEquals("未登录", text(me, R.id.tv_me_name));
        assertEquals("登录", text(me, R.id.tv_me_login));
        me.findViewById(R.id.tv_me_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        login("13800000003");
        // The tab shows the new login only after the activity is paused and resumed.
        controller.pause().resume();
        assertEquals("用户0003", text(me, R.id.tv_me_name));
        assertEquals("退出登录", text(me, R.id.tv_me_login));
        assertEquals("会员中心", text(me, R.id.tv_me_vip));
        // a non-member cannot switch the ads off
        me.findViewById(R.id.tv_me_vip_kg).performClick();
        assertFalse(me.findViewById(R.id.tv_me_vip_kg).isSelected());
        assertFalse(SPUtils.getAd());

        me.findViewById(R.id.tv_me_login).performClick();
        assertFalse(SPUtils.isLogin());
        assertEquals("未登录", text(me, R.id.tv_me_name));
    }

    @Test
    public void memberAdSwitchCollectionAndMessages() {
        SPUtils.setToken("member");
        // Writes a member straight into preferences without logging in; time is in milliseconds,
        // and the label check stops before the last digit of the day, which can shift with the
        // time zone.
        SPUtils.setUser("{\"name\":\"会员\",\"isVip\":true,\"time\":4102444800000}");
        View me = me();
        assertTrue(text(me, R.id.tv_me_vip).startsWith("会员中心   到期时间:2100-01-0"));
        me.findViewById(R.id.tv_me_vip_kg).performClick();
        assertTrue(me.findViewById(R.id.tv_me_vip_kg).isSelected());
        assertTrue(SPUtils.getAd());

        me.findViewById(R.id.tv_me_sc).performClick();
        assertEquals(MyCollectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.tv_me_xx).performClick();
        // Idles the main looper so a posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无消息哦~", ShadowToast.getTextOfLatestToast());
    }
}
