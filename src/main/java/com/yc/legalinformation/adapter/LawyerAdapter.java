package com.yc.legalinformation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.legalinformation.R;
import com.yc.legalinformation.dialog.MessageDialog;
import com.yc.legalinformation.dialog.PayDialog;
import com.yc.legalinformation.entity.LawyerEntity;
import com.yc.legalinformation.utils.BuildConfigUtils;

import java.util.List;

/**
 * Fills a list of lawyers with a photo loaded by Glide, a name, a specialty line and two action
 * buttons. One button opens a message dialog; the other opens a single shared payment dialog with
 * the lawyer's wx value. The owner reaches that shared dialog through copy and close.
 */
public class LawyerAdapter extends CommonAdapter<LawyerEntity> {
    /**
     * Shows the placeholder while loading and the default lawyer image if loading fails, with no
     * fade animation.
     */
    RequestOptions options = RequestOptions
            .errorOf(R.drawable.morenlvshi)
            .placeholder(R.drawable.zwt)
            .dontAnimate();
    private PayDialog dialog;

    public LawyerAdapter(Context context, List<LawyerEntity> list) {
        super(context, list, R.layout.fragment_one_item);
        // A single dialog for the whole adapter; every row's button reuses it and passes its own
        // lawyer's value.
        dialog = new PayDialog(context);
    }

    @Override
    public void convert(ViewHolder holder, LawyerEntity entity, int position) {
        ImageView iv_ond_data_item_icon = holder.getView(R.id.iv_ond_data_item_icon);
        TextView tv_one_data_item_name = holder.getView(R.id.tv_one_data_item_name);
        TextView tv_one_data_item_desc = holder.getView(R.id.tv_one_data_item_desc);
        TextView tv_one_data_item_ly = holder.getView(R.id.tv_one_data_item_ly);
        TextView tv_one_data_item_fz = holder.getView(R.id.tv_one_data_item_fz);
        Glide.with(iv_ond_data_item_icon.getContext())
                .load(entity.photo)
                .thumbnail(0.5f)
                .apply(options)
                .into(iv_ond_data_item_icon);
        tv_one_data_item_name.setText(entity.name);
        tv_one_data_item_desc.setText("专长领域：" + entity.desc);

        // This button is hidden when BuildConfigUtils.isTime() returns true.
        if (BuildConfigUtils.isTime()) {
            tv_one_data_item_fz.setVisibility(View.GONE);
        }
        tv_one_data_item_fz.setOnClickListener(v -> {
            dialog.myShow(entity.wx);
        });
        tv_one_data_item_ly.setOnClickListener(v -> {
            // Builds a new dialog on each click, unlike the shared payment dialog.
            new MessageDialog(context).myShow();
        });
    }

    public void copy() {
        dialog.copy();
    }

    public void close() {
        dialog.close();
    }
}
