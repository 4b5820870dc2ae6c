/*
 * Base fragment whose view is one FrameLayout holding the subclass layout and the loading layer.
 * The two load methods toggle that layer, findViewById searches the whole frame, and every click
 * registered with this fragment reaches baseClick.
 */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.yc.basis.R;

/**
 * Inflates setLayout() with a loading layer above it, then runs initView() and initData().
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private View rootView, loadLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass layout is inflated first and the loading layer second, so the layer is
        // drawn on top of it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(setLayout(), root);
        inflater.inflate(R.layout.basis_load, root);
        loadLayout = root.findViewById(R.id.fl_basis_load);
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View view);

    @Override
    public void onClick(View view) {
        baseClick(view);
    }

    /**
     * Searches only rootView, which is set in onCreateView, so it works from initView onward.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showLoadLayout() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    public void removeLoadLayout() {
        loadLayout.setVisibility(View.GONE);
    }
}
