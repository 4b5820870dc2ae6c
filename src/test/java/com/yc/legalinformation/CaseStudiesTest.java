/*
 * Robolectric tests of the case-study tab against the local server set up by ServerTest. They
 * check that case types load, that choosing a type filters the titles and that a title opens its
 * details; with the page file missing, the tab must stay empty once loading ends.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.legalinformation.ui.CaseStudyDetailsActivity;
import com.yc.legalinformation.ui.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CaseStudiesTest extends ServerTest {

    @Test
    public void typeBarTitlesAndDetails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_main_three).performClick();
        RecyclerView types = activity.findViewById(R.id.rlv_three);
        RecyclerView titles = activity.findViewById(R.id.rlv_three_data);
        // Types arrive from the server asynchronously, so the test polls until both are in the
        // adapter.
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        assertEquals("合同纠纷", text(row(types, 0), R.id.tv_three_item_type));
        // Before any tap, the titles list already holds the two titles of the first type.
        assertEquals(2, titles.getAdapter().getItemCount());

        row(types, 1).performClick();
        assertEquals(1, titles.getAdapter().getItemCount());
        waitFor(() -> "未签劳动合同的双倍工资".equals(text(row(titles, 0), R.id.tv_three_item_title)));

        row(titles, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The details activity is built from the intent the tap started, so it shows whatever that
        // intent's extras carry.
        CaseStudyDetailsActivity details = Robolectric.buildActivity(CaseStudyDetailsActivity.class, intent).setup().get();
        assertEquals("未签劳动合同的双倍工资", text(details.getWindow().getDecorView(), R.id.tv_case_study_details_title));
        assertEquals("案情：入职半年未签书面合同。\n法院认为：用人单位应支付第二个月起的双倍工资。",
                text(details.getWindow().getDecorView(), R.id.tv_case_study_details_desc));
    }

    @Test
    public void noCaseTypesLeaveTheTabEmpty() throws IOException {
        // without its page file the server answers an empty list
        Path cases = Paths.get("stubs/server/cases-1.json");
        Path aside = Files.createTempFile("cases", ".json");
        // Moves the page file aside and restores it in finally, so other tests still find it even
        // if this one fails.
        Files.move(cases, aside, StandardCopyOption.REPLACE_EXISTING);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.tv_main_three).performClick();
            RecyclerView types = activity.findViewById(R.id.rlv_three);
            // Two parents up from the types list is the view that holds the loading overlay
            // fl_basis_load.
            View three = (View) types.getParent().getParent();
            // The overlay going away marks the end of the request; only after that does an empty
            // adapter mean anything.
            waitFor(() -> three.findViewById(R.id.fl_basis_load).getVisibility() == View.GONE);
            assertEquals(0, types.getAdapter().getItemCount());
        } finally {
            Files.move(aside, cases, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
