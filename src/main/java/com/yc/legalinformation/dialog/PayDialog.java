/*
 * Payment dialog that keeps a wx string and an isPay flag for the length of one showing.
 * myShow(wx) stores the string and hides the loading layer. A pay button first requires login,
 * then requests an amount of 8.8 through HttpVip.payAmount and passes the result to WeChatPay or
 * ZFBPay, with the loading layer shown until a callback arrives. copy() copies wx and confirms,
 * and close() dismisses the dialog and resets both fields.
 */
package com.yc.legalinformation.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.legalinformation.R;
import com.yc.legalinformation.pay.WeChatPay;
import com.yc.legalinformation.pay.ZFBPay;

public class PayDialog extends BaseDialog {
    private View loadLayout;
    /**
     * Set by myShow(String) and cleared by close(); copy() skips copying when it is empty.
     */
    private String wx;
    private boolean isPay = false;

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_pay);
        loadLayout = findViewById(R.id.load);
        /**
         * 微信支付
         */
        findViewById(R.id.tv_dialog_wx).setOnClickListener(view -> play("wechat"));
        /**
         * 阿里支付
         */
        findViewById(R.id.tv_dialog_zfb).setOnClickListener(view -> play("alipay"));

        // If no payment was started, dismissing clears wx; once play() has set isPay, dismissing
        // keeps both fields until close() runs.
        setOnDismissListener(dialogInterface -> {
            if (!isPay) {
                wx = "";
                isPay = false;
            }
        });
    }

    public void myShow(String wx) {
        this.wx = wx;
        myShow();
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * 发起支付，未登录时先弹出登录
     */
    private void play(String payType) {
        // When not logged in, LoginDialog is shown and the method stops, so isPay stays false and
        // no order is requested.
        if (!SPUtils.isLogin()) {
            new LoginDialog(context).myShow();
            return;
        }

        isPay = true;
        loadLayout.setVisibility(View.VISIBLE);

        // All three callbacks hide the loading layer again, so it stays visible only while the
        // request is pending.
        HttpVip.payAmount("8.8", payType, new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity entity) {
                WeChatPay.pay(context, entity);
                loadLayout.setVisibility(View.GONE);
            }

            @Override
            public void aliPay(String orderStr) {
                // Like the cast in LoginDialog, this needs an Activity context.
                ZFBPay.startAlipay((Activity) context, orderStr);
                loadLayout.setVisibility(View.GONE);
            }

            @Override
            public void error() {
                loadLayout.setVisibility(View.GONE);
            }
        });
    }

    public void copy() {
        if (!DataUtils.isEmpty(wx)) {
            DataUtils.copy(wx);
            CommonDialog dialog = new CommonDialog(context);
            dialog.setDesc("已成功复制微信号。");
            dialog.setOk("知道了");
            dialog.myShow();
            dialog.setCancelGone();
        }
        // Runs whether or not anything was copied, so the dialog always closes.
        close();
    }

    public void close() {
        myDismiss();
        wx = "";
        isPay = false;
    }

}
