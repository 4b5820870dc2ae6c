/*
 * Clicks each tab and checks that exactly one fragment is visible and that it is of the expected
 * class. It also checks that the test application is MyApp and that the contracts grid has one
 * cell per MyApp.list entry.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.yc.legalinformation.ui.MainActivity;
import com.yc.legalinformation.ui.fragment.MeFragment;
import com.yc.legalinformation.ui.fragment.OneFragment;
import com.yc.legalinformation.ui.fragment.ThreeFragment;
import com.yc.legalinformation.ui.fragment.TwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ServerTest {

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        int[] tabs = {R.id.tv_main_one, R.id.tv_main_two, R.id.tv_main_three, R.id.tv_main_me};
        Class<?>[] shown = {OneFragment.class, TwoFragment.class, ThreeFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment visible = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    // Fails if a second visible fragment turns up, so the other tabs must really
                    // be hidden.
                    assertEquals(null, visible);
                    visible = fragment;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
        // The Two tab was opened above, so its grid is still in the view tree, though hidden, and
        // findViewById reaches it.
        GridView types = activity.findViewById(R.id.gv_two);
        assertEquals(MyApp.list.size(), types.getAdapter().getCount());
    }
}
