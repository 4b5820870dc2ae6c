/*
 * Feedback dialog: tapping OK shows a confirmation toast, passes the typed text to
 * HttpData.htFeedback and dismisses.
 */
package com.yc.legalinformation.dialog;

import android.content.Context;
import android.widget.EditText;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;
import com.yc.legalinformation.http.response.HttpData;

public class MessageDialog extends BaseDialog{
    private EditText msg;
    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_message);
        msg = findViewById(R.id.et_message_msg);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(view -> {
            Toaster.toast("提交成功");
            // The text is sent exactly as typed, including an empty string, because nothing here
            // checks it.
            HttpData.htFeedback(msg.getText().toString());
            myDismiss();
        });
    }
}
