/*
 * Shows case-study categories in a horizontal, centre-scrolling list and the titles of the
 * selected category in a vertical list below. Categories are fetched by HttpData.HtClass on resume
 * while none are loaded, and setData copies the titles of types at typeAdapter.index into mData.
 * Tapping a category moves the index, reloads the titles and scrolls that category to the centre.
 * Tapping a title opens CaseStudyDetailsActivity with that entry. typeAdapter.index is the one
 * selection value, read by setData and changed only by the category click.
 */
package com.yc.legalinformation.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.widget.CenterLayoutManager;
import com.yc.legalinformation.R;
import com.yc.legalinformation.adapter.ThreeTitleAdapter;
import com.yc.legalinformation.adapter.ThreeTypeAdapter;
import com.yc.legalinformation.entity.CaseStudyEntity;
import com.yc.legalinformation.entity.CaseStudyTitleEntity;
import com.yc.legalinformation.http.response.HttpData;
import com.yc.legalinformation.ui.CaseStudyDetailsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThreeFragment extends BaseFragment {
    private RecyclerView rlv, type;
    private ThreeTypeAdapter typeAdapter;
    private ThreeTitleAdapter adapter;
    private List<CaseStudyEntity> types = new ArrayList<>();
    private List<CaseStudyTitleEntity> mData = new ArrayList<>();

    /**
     * Kept as a field so the category click can ask it to scroll the tapped item to the centre.
     */
    CenterLayoutManager centerLayoutManager;


    @Override
    protected int setLayout() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_three_title));

        type = findViewById(R.id.rlv_three);
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        type.setLayoutManager(centerLayoutManager);
        typeAdapter = new ThreeTypeAdapter(getContext(), types);
        type.setAdapter(typeAdapter);

        rlv = findViewById(R.id.rlv_three_data);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ThreeTitleAdapter(getContext(), mData);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        typeAdapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Tapping the category that is already selected does nothing, so its titles are not
            // reloaded.
            if (typeAdapter.index != position) {
                // The index is set before setData, so the titles come from the newly tapped
                // category.
                typeAdapter.index = position;
                typeAdapter.notifyDataSetChanged();
                setData();
                centerLayoutManager.smoothScrollToPosition(type, position);
            }
        });
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), CaseStudyDetailsActivity.class);
            // The tapped title object itself travels as the intent extra, so CaseStudyTitleEntity
            // must be Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("CaseStudyTitleEntity", mData.get(position));
            startActivity(intent);
        });
    }

    /**
     * Replaces mData's contents in place; typeAdapter.index must be within range of types, e.g.
     * index 0 with an empty types list throws.
     */
    private void setData() {
        mData.clear();
        mData.addAll(types.get(typeAdapter.index).titleEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while no categories are loaded; a failed fetch leaves types empty, so the
        // next resume tries again.
        if (types.size() == 0) {
            getData();
        }
    }

    protected void getData() {
        showLoadLayout();
        HttpData.HtClass(1, new BaseHttpListener() {
            @Override
            public void success(Object data) {
                types.clear();
                // Unchecked cast: the listener delivers data as Object, which is expected to be a
                // collection of CaseStudyEntity.
                types.addAll((Collection<? extends CaseStudyEntity>) data);
                typeAdapter.notifyDataSetChanged();
                // typeAdapter.index is not reset when types are reloaded. The titles shown are
                // those of whatever index was selected before; an empty list shows none.
                if (types.size() > 0) {
                    setData();
                }
                removeLoadLayout();
            }

            @Override
            public void error(String data) {
                removeLoadLayout();
            }
        });
    }
    @Override
    public void baseClick(View view) {

    }
}
