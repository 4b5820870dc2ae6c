/*
 * Tests paid consulting from the first lawyer's tv_one_data_item_fz button. The pay dialog needs a
 * login and a WeChat order reaches the WeChat SDK. An unpaid Alipay result closes the dialog with
 * a failure toast, and a paid one copies the lawyer's WeChat id and shows a confirmation dialog.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.entity.PayEntity;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.dialog.PayDialog;
import com.yc.legalinformation.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PaidConsultingTest extends ServerTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the first lawyer's consult button and returns the pay dialog. */
    private Dialog consult() {
        GridView gv = activity.findViewById(R.id.gv_one_data);
        // Waits for the three lawyers before building the first row's view from the adapter.
        waitFor(() -> gv.getAdapter().getCount() == 3);
        gv.getAdapter().getView(0, null, gv).findViewById(R.id.tv_one_data_item_fz).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String clip() {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when the clipboard has no clip, so an untouched clipboard
        // compares equal to "".
        return manager.hasPrimaryClip() ? manager.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    @Test
    public void payNeedsLoginThenOrdersForWeChat() {
        Dialog pay = consult();
        pay.findViewById(R.id.tv_dialog_wx).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        login("13800000006");
        View load = pay.findViewById(R.id.load);
        pay.findViewById(R.id.tv_dialog_wx).performClick();
        // The loading overlay shows while the order is fetched and hides when it returns.
        assertEquals(View.VISIBLE, load.getVisibility());
        waitFor(() -> load.getVisibility() == View.GONE);
        // the order reached the WeChat SDK, which finds no WeChat here
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void alipayUnpaidClosesAndClearsPaidCopiesTheWeChatId() {
        login("13800000007");
        Dialog pay = consult();
        pay.findViewById(R.id.tv_dialog_zfb).performClick();
        waitFor(() -> !pay.isShowing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A success event posted after the dialog has closed copies nothing.
        EventBus.getDefault().post(new PayEntity("支付成功"));
        assertEquals("", clip());

        // Makes the next Alipay payment report 9000; finally sets it back to 4000 so other tests
        // see the unpaid result.
        PayTask.setResultStatus("9000");
        try {
            consult().findViewById(R.id.tv_dialog_zfb).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        } finally {
            PayTask.setResultStatus("4000");
        }
        assertEquals("zhao_lawyer", clip());
        // The first dialog stays closed; the copied id came from the second.
        assertFalse(pay.isShowing());
        assertEquals("已成功复制微信号。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_desc));
    }
}
