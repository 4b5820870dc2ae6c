package com.yc.legalinformation.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.legalinformation.R;
import com.yc.legalinformation.entity.TwoTypeEntity;

import java.util.List;

/**
 * Shows each contract category as its icon only; this row does not set the name.
 */
public class TwoTypeAdapter extends CommonAdapter<TwoTypeEntity> {

    public TwoTypeAdapter(Context context, List<TwoTypeEntity> datas) {
        super(context, datas,R.layout.fragment_two_type);
    }

    @Override
    public void convert(ViewHolder holder, TwoTypeEntity entity, int position) {
        ImageView iv_one_type_item = holder.getView(R.id.iv_one_type_item);
        iv_one_type_item.setImageResource(entity.photo);
    }
}
