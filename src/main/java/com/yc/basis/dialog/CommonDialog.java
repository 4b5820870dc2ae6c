/*
 * The views are looked up in initView during construction, so the text setters and setCancelGone
 * work on a new instance before it is shown.
 */
package com.yc.basis.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;

/**
 * A text with OK and cancel. OK tells the listener, then both close the dialog.
 */
public class CommonDialog extends BaseDialog {
    private TextView desc, ok, cancel;
    private BaseDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog_common);
        desc = findViewById(R.id.tv_dialog_desc);
        ok = findViewById(R.id.tv_dialog_ok);
        cancel = findViewById(R.id.tv_dialog_cancel);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // The listener always gets null here, and the dialog closes whether or not a
                // listener is set.
                listener.ok(null);
            }
            myDismiss();
        });
        cancel.setOnClickListener(v -> myDismiss());
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public void setOk(String text) {
        ok.setText(text);
    }

    public void setCancelGone() {
        cancel.setVisibility(View.GONE);
    }

    public void setBaseDialogListener(BaseDialogListener listener) {
        this.listener = listener;
    }
}
