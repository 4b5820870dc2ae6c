package com.yc.legalinformation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.legalinformation.R;
import com.yc.legalinformation.entity.CaseStudyTitleEntity;

import java.util.List;

/**
 * Shows each case-study title's name as one text row.
 */
public class ThreeTitleAdapter extends CommonRecyclerAdapter<CaseStudyTitleEntity> {
    public ThreeTitleAdapter(Context context, List<CaseStudyTitleEntity> list) {
        super(context, list, R.layout.fragment_three_item_title);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CaseStudyTitleEntity entity, int pos) {
        TextView three_item_title = holder.getView(R.id.tv_three_item_title);
        three_item_title.setText(entity.name);
    }
}
