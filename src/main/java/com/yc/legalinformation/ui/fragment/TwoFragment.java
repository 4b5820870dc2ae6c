/*
 * Pads the title for the status bar and fills the grid with the categories in MyApp.list; a tap
 * starts DataListActivity with that category's name in the FileName extra.
 */
package com.yc.legalinformation.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.legalinformation.MyApp;
import com.yc.legalinformation.R;
import com.yc.legalinformation.adapter.TwoTypeAdapter;
import com.yc.legalinformation.ui.DataListActivity;

/**
 * Contracts tab. A grid of the categories; a tap lists that category's contracts.
 */
public class TwoFragment extends BaseFragment {

    @Override
    protected int setLayout() {
        return R.layout.fragment_two;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_two_title));
        GridView gv = findViewById(R.id.gv_two);
        gv.setAdapter(new TwoTypeAdapter(getContext(), MyApp.list));
        gv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getContext(), DataListActivity.class);
            // position indexes MyApp.list, the same list the adapter draws from, so the extra
            // names the tapped cell; DataListActivity is opened with this same key in the tests.
            intent.putExtra("FileName", MyApp.list.get(position).name);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void baseClick(View view) {
    }
}
