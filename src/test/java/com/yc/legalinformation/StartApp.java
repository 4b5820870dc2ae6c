/*
 * Smoke run that opens MainActivity against the local server and prints what appears on each of
 * four tabs: the lawyer grid, the contract types, the case categories with their titles, and the
 * "me" page. Each tab is reached by clicking its header view. Where data arrives over HTTP, the
 * run waits for it first. It ends by stopping the shared server.
 */
package com.yc.legalinformation;

import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.legalinformation.entity.TwoTypeEntity;
import com.yc.legalinformation.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the stand-in server on a free port, then MyApp and MainActivity under
 * Robolectric; prints what each tab shows.
 */
public class StartApp extends ServerTest {

    @Test
    public void start() {
        // setup() drives the activity through create, start and resume, which starts the first
        // tab's requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView lawyers = activity.findViewById(R.id.gv_one_data);
        // The grid fills from a server reply on another thread, so the test waits before reading
        // it.
        waitFor(() -> lawyers.getCount() > 0);
        System.out.println("律师:");
        Adapter adapter = lawyers.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView builds a new row, so even rows that are off screen can be
            // read.
            View row = adapter.getView(i, null, lawyers);
            System.out.println("  " + text(row, R.id.tv_one_data_item_name) + "  " + text(row, R.id.tv_one_data_item_desc));
        }
        activity.findViewById(R.id.tv_main_two).performClick();
        GridView types = activity.findViewById(R.id.gv_two);
        System.out.print("合同:");
        // No wait here: the contract types are read right after the click, so they must already be
        // in the grid.
        for (int i = 0; i < types.getCount(); i++) {
            System.out.print(" " + ((TwoTypeEntity) types.getItemAtPosition(i)).name);
        }
        System.out.println();
        activity.findViewById(R.id.tv_main_three).performClick();
        RecyclerView titles = activity.findViewById(R.id.rlv_three_data);
        waitFor(() -> titles.getAdapter().getItemCount() > 0);
        System.out.println("案例: " + ((RecyclerView) activity.findViewById(R.id.rlv_three)).getAdapter().getItemCount() + " 类");
        // Only child views that are laid out are read below, so the test waits until every item
        // has one.
        waitFor(() -> titles.getChildCount() == titles.getAdapter().getItemCount());
        for (int i = 0; i < titles.getChildCount(); i++) {
            System.out.println("  " + text(titles.getChildAt(i), R.id.tv_three_item_title));
        }
        activity.findViewById(R.id.tv_main_me).performClick();
        View me = activity.getWindow().getDecorView();
        System.out.println("我的: " + text(me, R.id.tv_me_name) + "  [" + text(me, R.id.tv_me_login) + "]  " + text(me, R.id.tv_me_vip));
        // Stops the shared server once the output is printed.
        server.stop();
    }
}
