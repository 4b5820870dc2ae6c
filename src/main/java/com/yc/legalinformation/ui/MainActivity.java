/*
 * Shows one of four tab fragments in fl_main and colors the labels to match; the fragment being
 * left is hidden, not removed, so it keeps its views. onCreate wires the labels and opens tab 0.
 */
package com.yc.legalinformation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.yc.legalinformation.R;
import com.yc.legalinformation.ui.fragment.MeFragment;
import com.yc.legalinformation.ui.fragment.OneFragment;
import com.yc.legalinformation.ui.fragment.ThreeFragment;
import com.yc.legalinformation.ui.fragment.TwoFragment;

/**
 * 首页：律师、合同、案例、我的四个标签。A tab's fragment is added the first time it is chosen.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private final Fragment[] fragments = {new OneFragment(), new TwoFragment(), new ThreeFragment(), new MeFragment()};
    private TextView[] tabs;
    /**
     * Index of the shown tab; it is -1 before the first setTab, so that call hides nothing and
     * recolors no old label.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_main_one), findViewById(R.id.tv_main_two),
                findViewById(R.id.tv_main_three), findViewById(R.id.tv_main_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        setTab(0);
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped label to its position in tabs, which matches the order of fragments.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                setTab(i);
            }
        }
    }

    private void setTab(int position) {
        // Tapping the tab already shown does nothing.
        if (position == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index >= 0) {
            transaction.hide(fragments[index]);
            tabs[index].setTextColor(getResources().getColor(R.color.color_999999));
        }
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_main, fragments[position]);
        }
        // commitNow runs the transaction at once, so isAdded is already true for this fragment at
        // the next switch and it is never added twice.
        transaction.commitNow();
        tabs[position].setTextColor(getResources().getColor(R.color.main_color));
        index = position;
    }
}
