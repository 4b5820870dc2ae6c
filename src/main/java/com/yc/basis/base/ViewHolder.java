package com.yc.basis.base;

import android.view.View;

/**
 * Row holder for CommonAdapter, kept in the row's tag; found views are cached as in
 * RecyclerViewHolder.
 */
public class ViewHolder extends RecyclerViewHolder {

    ViewHolder(View convertView) {
        super(convertView);
        convertView.setTag(this);
    }
}
