package com.yc.legalinformation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.legalinformation.R;
import com.yc.legalinformation.entity.CaseStudyEntity;

import java.util.List;

/**
 * Shows case-study types as text rows and colours only the row at index with the main colour;
 * every other row is grey. The two colours are looked up once, in the constructor.
 */
public class ThreeTypeAdapter extends CommonRecyclerAdapter<CaseStudyEntity> {
    /**
     * Position of the highlighted row. Its default of 0 highlights the first row. Changing it
     * redraws nothing, so the caller must notify the adapter afterwards.
     */
    public int index =0;
    private int colorY;
    private int colorN;
    public ThreeTypeAdapter(Context context, List<CaseStudyEntity> list) {
        super(context, list, R.layout.fragment_three_item_type);
        colorN = context.getResources().getColor(R.color.color_999999);
        colorY = context.getResources().getColor(R.color.main_color);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CaseStudyEntity entity, int pos) {
        TextView tv_three_item_type = holder.getView(R.id.tv_three_item_type);
        tv_three_item_type.setText(entity.name);
        if(index==pos){
            tv_three_item_type.setTextColor(colorY);
        }else{
            tv_three_item_type.setTextColor(colorN);
        }
    }
}
