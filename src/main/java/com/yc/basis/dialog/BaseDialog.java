/*
 * Base for title-less dialogs, with helpers that widen the window to full width, set its gravity,
 * and show or dismiss only when that changes the state.
 */
package com.yc.basis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * initView() runs in the constructor, so what it sets is there before the first show.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // The no-title feature has to be requested before content is added, so it comes before
        // initView. Subclass field initializers run after this constructor, so a field given a
        // value in its declaration would overwrite what initView stored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    protected abstract void initView();

    /**
     * 宽度铺满屏幕
     */
    public void setWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void myShow() {
        if (!isShowing()) {
            show();
        }
    }

    public void myDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
