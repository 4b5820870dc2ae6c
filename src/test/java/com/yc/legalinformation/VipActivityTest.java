/*
 * Checks the membership screen. It opens with a login dialog, loads three plans with their prices,
 * and marks only the last plan as recommended. A tap on a plan selects it. Paying without a login
 * opens a new login dialog. After a phone login the expiry line shows "未开通" ("not opened"), and a
 * LoginEventEntity with flag "0" changes that line.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VipActivityTest extends ServerTest {

    @Test
    public void plansSelectionLoginAndExpiry() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Nobody is logged in when the screen opens, so its first dialog must be the login dialog.
        Dialog atStart = ShadowDialog.getLatestDialog();
        assertTrue(atStart instanceof LoginDialog);
        GridView gv = activity.findViewById(R.id.gv_vip);
        // The test waits for both replies, the three plans and the Alipay option becoming visible,
        // because they arrive separately.
        waitFor(() -> gv.getAdapter().getCount() == 3 && activity.findViewById(R.id.fl_vip_zfb).getVisibility() == View.VISIBLE);

        View first = gv.getAdapter().getView(0, null, gv);
        View last = gv.getAdapter().getView(2, null, gv);
        assertEquals("永久会员", text(last, R.id.tv_vip_item_name));
        assertEquals("¥168", text(last, R.id.tv_vip_item_wx));
        assertEquals("¥158", text(last, R.id.tv_vip_item_zfb));
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_vip_item_zfb).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_vip_tj).getVisibility());
        // The first plan is selected by default but carries no recommended badge.
        assertEquals(View.GONE, first.findViewById(R.id.iv_vip_tj).getVisibility());
        assertTrue(first.findViewById(R.id.ll_vip_item).isSelected());

        // Position 2 and id 2 stand for the last plan, "永久会员" ("permanent member").
        gv.performItemClick(last, 2, 2);
        assertTrue(gv.getAdapter().getView(2, null, gv).findViewById(R.id.ll_vip_item).isSelected());

        // paying needs a login
        activity.findViewById(R.id.tv_vip_wx).performClick();
        // Tapping pay must show a different login dialog, not just leave the one from the start.
        assertNotSame(atStart, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        login("13800000004");
        // The suffix "未开通" matches the timeText the server returns for every user.
        assertEquals("到期时间:未开通", text(activity.getWindow().getDecorView(), R.id.tv_vip_time));
        EventBus.getDefault().post(new LoginEventEntity("0"));
        assertEquals("到期时间:", text(activity.getWindow().getDecorView(), R.id.tv_vip_time));
    }
}
