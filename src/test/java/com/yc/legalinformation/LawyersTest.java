/*
 * Tests of the lawyer grid on the first tab: three lawyers load, the banner opens VipActivity, and
 * a message typed into a lawyer's dialog reaches the server's feedback file.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.yc.legalinformation.ui.MainActivity;
import com.yc.legalinformation.ui.VipActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LawyersTest extends ServerTest {

    private View firstLawyer(MainActivity activity) {
        GridView gv = activity.findViewById(R.id.gv_one_data);
        // The grid fills asynchronously; the first row's view is then made straight from the
        // adapter, not read from the laid-out grid.
        waitFor(() -> gv.getAdapter().getCount() == 3);
        return gv.getAdapter().getView(0, null, gv);
    }

    @Test
    public void lawyersLoadAndBannerOpensVip() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = firstLawyer(activity);
        // the list arrives reversed
        assertEquals("赵律师", text(row, R.id.tv_one_data_item_name));
        assertEquals("专长领域：婚姻家事", text(row, R.id.tv_one_data_item_desc));
        // hidden only before BuildConfig.time, long past
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_one_data_item_fz).getVisibility());
        activity.findViewById(R.id.iv_banner).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageReachesServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first lawyer's tv_one_data_item_ly button opens the message dialog.
        firstLawyer(activity).findViewById(R.id.tv_one_data_item_ly).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message_msg)).setText("请尽快联系我");
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Polls the feedback file kept by ServerTest until its UTF-8 text holds the message; a
        // read error fails the test through AssertionError.
        waitFor(() -> {
            try {
                return new String(Files.readAllBytes(feedback), "UTF-8").contains("请尽快联系我");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
