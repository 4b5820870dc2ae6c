/*
 * Tests of LoginActivity against the local server: the phone, code and agreement checks with their
 * toasts, the agreement links, the SMS countdown, and that only the code the server issued signs
 * the user in. JUnit makes a new instance for each test, so every test gets a fresh activity and
 * fresh views from the field initializers.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.utils.SPUtils;
import com.yc.legalinformation.ui.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {
    private LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private EditText phone = activity.findViewById(R.id.et_login_phone);
    private EditText yzm = activity.findViewById(R.id.et_login_yzm);
    private TextView send = activity.findViewById(R.id.tv_login_send);
    private TextView xy = activity.findViewById(R.id.tv_login_xy);
    private TextView dl = activity.findViewById(R.id.tv_login_dl);

    private String toastAfter(TextView button) {
        button.performClick();
        // Runs what is queued on the main looper, such as a toast posted through a Handler, before
        // reading the latest toast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inputChecksAndAgreementLinks() {
        // Ten digits fail the phone check for both send and login; a five-digit code fails the
        // code check; with both valid, the agreement must still be accepted.
        phone.setText("1380000000");
        assertEquals("请输入正确的手机号", toastAfter(send));
        assertEquals("请输入正确的手机号", toastAfter(dl));
        phone.setText("13800000000");
        yzm.setText("12345");
        assertEquals("请输入正确的验证码", toastAfter(dl));
        yzm.setText("123456");
        assertEquals("请先阅读和同意协议", toastAfter(dl));
        xy.performClick();
        assertTrue(SPUtils.getAgree());
        xy.performClick();
        assertFalse(SPUtils.getAgree());

        // The agreement text carries two clickable spans, which open xy.html and zc.html in that
        // order.
        ClickableSpan[] links = ((Spanned) xy.getText()).getSpans(0, xy.length(), ClickableSpan.class);
        links[0].onClick(xy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/xy.html"));
        links[1].onClick(xy);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/zc.html"));
    }

    @Test
    public void smsCountdownThenOnlyTheRightCodeLogsIn() {
        phone.setText("13800000002");
        send.performClick();
        waitFor(() -> !send.isEnabled());
        // The first tick may already have passed, so either 60S or 59S is accepted; 61 idle
        // seconds then end the countdown.
        assertTrue(send.getText().toString().matches("(60|59)S"));
        String code = server.smsCodes.get("13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());

        xy.performClick();
        // Uses a code one above the issued one, wrapped to six digits; e.g. 999999 becomes 000000.
        yzm.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        dl.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(SPUtils.isLogin());

        yzm.setText(code);
        dl.performClick();
        waitFor(activity::isFinishing);
        assertTrue(SPUtils.isLogin());
        // The user name ends with the phone's last four digits.
        assertEquals("用户0002", SPUtils.getUser().name);
    }
}
