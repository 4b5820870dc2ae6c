/*
 * Tests the WeChat pay and sign-in callback activities and the login dialog, recording the
 * PayEntity and LoginEventEntity events posted on the EventBus. Pay results either post an event
 * or show a toast, and the activity always finishes. A refused WeChat sign-in posts flag "0"; one
 * with a code is exchanged with the server and posts "1". Each dialog choice closes the dialog.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.utils.SPUtils;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.ui.LoginActivity;
import com.yc.legalinformation.wxapi.WXEntryActivity;
import com.yc.legalinformation.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WeChatAndQqTest extends ServerTest {
    /**
     * Filled in posting order; one list per test instance, because JUnit makes a new instance for
     * each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // JUnit runs the superclass @Before first, so this registers on the new bus created in
        // ServerTest.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering keeps this instance from receiving events posted during later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPay(PayEntity event) {
        events.add("pay " + event.flag);
    }

    @Subscribe
    public void onLogin(LoginEventEntity event) {
        events.add("login " + event.flag);
    }

    @Test
    public void payCallbackPostsOrToastsAndCloses() {
        // Indexed by i, which becomes errCode 0, -1 and -2. For example, i = 1 sends errCode -1
        // and expects the toast "支付失败" ("payment failed"). For i = 0 the expected null means no
        // toast has been shown yet.
        String[] toasts = {null, "支付失败", "取消支付"};
        for (int i = 0; i < 3; i++) {
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = -i;
            activity.onResp(resp);
            // Runs the work that onResp queued, such as the toast and the finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Of the three results, only success posts an event.
        assertEquals(List.of("pay 支付成功"), events);
    }

    @Test
    public void signInCallbackTradesTheCode() {
        SendAuth.Resp refused = new SendAuth.Resp();
        // errCode -4 is the refusal; "login 0" is checked without waiting, so it must be posted
        // synchronously.
        refused.errCode = -4;
        WXEntryActivity first = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        first.onResp(refused);
        assertTrue(first.isFinishing());
        assertEquals(List.of("login 0"), events);

        SendAuth.Resp resp = new SendAuth.Resp();
        // The server accepts any code that is not empty and signs in as "微信用户" ("WeChat user").
        resp.code = "wechat-code";
        WXEntryActivity second = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        second.onResp(resp);
        assertTrue(second.isFinishing());
        // The code goes to the server over HTTP, so the second event arrives later, from a
        // background thread.
        waitFor(() -> events.size() == 2);
        assertEquals("login 1", events.get(1));
        assertEquals("微信用户", SPUtils.getUser().name);
    }

    @Test
    public void loginDialogChoicesEachClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Covers four choices: QQ, WeChat, phone and cancel.
        int[] choices = {R.id.iv_login_qq, R.id.iv_login_wx, R.id.iv_login_sj, R.id.iv_dialog_cancel};
        for (int choice : choices) {
            // Every click closes the dialog, so each choice needs a new one.
            LoginDialog dialog = new LoginDialog(activity);
            dialog.myShow();
            dialog.findViewById(choice).performClick();
            assertFalse(dialog.isShowing());
        }
        // Runs the queued toasts and the activity start before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // QQ signs nobody in and says so; WeChat's request reaches the SDK; phone opens the login page
        assertEquals("QQ登录暂不可用", ShadowToast.getTextOfLatestToast());
        // Only the QQ choice posts an event; WeChat and phone post nothing of their own here.
        assertEquals(List.of("login 0"), events);
        // The test expects the WeChat SDK to log a failed sendReq under this tag.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // None of the four choices leaves a user signed in.
        assertFalse(SPUtils.isLogin());
    }
}
