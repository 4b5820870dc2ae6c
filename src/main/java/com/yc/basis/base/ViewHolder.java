package com.yc.basis.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for CommonAdapter; found views are cached.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
