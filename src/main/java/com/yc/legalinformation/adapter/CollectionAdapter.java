/*
 * Lists the contracts the user has collected, showing each one's name and formatted size with
 * share and delete icons. Share is passed to the subclass through save. Delete un-collects the row
 * in the database, removes it from the list and announces a history update on the event bus.
 */
package com.yc.legalinformation.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.legalinformation.utils.SizeUtils;
import com.yc.legalinformation.R;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.event.HistoryEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract  class CollectionAdapter extends CommonRecyclerAdapter<ContractEntity> {

    private DBHelper helper;
    public CollectionAdapter(Context context, List<ContractEntity> list, DBHelper helper) {
        super(context, list, R.layout.fragment_two_item);
        this.helper=helper;
    }
    @Override
    public void convert(RecyclerViewHolder holder, ContractEntity entity, int pos) {
        TextView tv_two_item_name=holder.getView(R.id.tv_two_item_name);
        TextView tv_two_item_size=holder.getView(R.id.tv_two_item_size);
        ImageView iv_two_item_share=holder.getView(R.id.iv_two_item_share);
        ImageView iv_two_item_delete=holder.getView(R.id.iv_two_item_delete);

        tv_two_item_name.setText(entity.name);
        tv_two_item_size.setText(SizeUtils.getSiezGB(entity.size));
        iv_two_item_delete.setImageResource(R.drawable.shanchu);
        iv_two_item_share.setOnClickListener(v -> save(entity));
        // Clears the flag and writes it before the row leaves the list, then posts the event so
        // any subscriber can reload.
        iv_two_item_delete.setOnClickListener(v -> {
            entity.isCollect=0;
            helper.update(entity);
            mDatas.remove(pos);
            EventBus.getDefault().post(new HistoryEvent(HistoryEvent.upDateHistory));
            // A full refresh rebinds every row, so each click handler's captured pos matches the
            // list again after the removal.
            notifyDataSetChanged();
        });
    }
    protected abstract  void save(ContractEntity entity);
}
