/*
 * Lists contracts with their name, formatted size, a share icon and a collect toggle. It uses the
 * same row layout as the collection list. Share is passed to the subclass through save, and the
 * toggle writes the new flag straight to the database.
 */
package com.yc.legalinformation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.legalinformation.utils.SizeUtils;
import com.yc.legalinformation.R;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;

import java.util.List;

public abstract  class DataListAdapter extends CommonRecyclerAdapter<ContractEntity> {

    private DBHelper helper;

    public DataListAdapter(Context context, List<ContractEntity> list, DBHelper helper) {
        super(context, list, R.layout.fragment_two_item);
        this.helper = helper;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ContractEntity entity, int pos) {
        TextView tv_two_item_name = holder.getView(R.id.tv_two_item_name);
        TextView tv_two_item_size = holder.getView(R.id.tv_two_item_size);
        ImageView iv_two_item_share = holder.getView(R.id.iv_two_item_share);
        ImageView iv_two_item_delete = holder.getView(R.id.iv_two_item_delete);
        ImageView iv_two_item_collect = holder.getView(R.id.iv_two_item_collect);
        // The shared layout has a delete icon, which this list hides and swaps for the collect
        // icon.
        iv_two_item_delete.setVisibility(View.GONE);
        iv_two_item_collect.setVisibility(View.VISIBLE);
        if (entity.isCollect == 1) {
            iv_two_item_collect.setImageResource(R.drawable.shoucang_s2);
        } else {
            iv_two_item_collect.setImageResource(R.drawable.shoucang2);
        }
        tv_two_item_name.setText(entity.name);
        tv_two_item_size.setText(SizeUtils.getSiezGB(entity.size));
        iv_two_item_share.setOnClickListener(v -> save(entity));
        // Flips the flag: 1 becomes 0, and any other value becomes 1. The row is redrawn from the
        // entity, then the change is saved through the helper.
        iv_two_item_collect.setOnClickListener(v -> {
            if (entity.isCollect == 1) {
                entity.isCollect = 0;
            } else {
                entity.isCollect = 1;
            }
            notifyItemChanged(pos);
            helper.update(entity);
        });
    }

    protected abstract void save(ContractEntity entity);
}
