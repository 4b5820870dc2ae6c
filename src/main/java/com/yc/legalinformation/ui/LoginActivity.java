/*
 * Phone-number and SMS-code login screen. initView finds the views and builds the agreement
 * sentence. initData turns the two document names inside that sentence into clickable, coloured
 * links and resets the stored agreement flag to false. Taps go through baseClick. The send button
 * checks the number, requests a code through HttpCommon.sms and starts a 60-second resend
 * countdown on success. The agreement text toggles the SPUtils flag and its check icon. The login
 * button checks number length, code length and agreement, then calls HttpCommon.mobileLogin and
 * closes the screen on success.
 */
package com.yc.legalinformation.ui;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;

/*
登录界面
 */
public class LoginActivity extends BasisBaseActivity {
    private EditText phone;//电话
    private EditText yzm;//验证码
    private TextView send;//获取验证码

    private TextView xy;//协议

    /**
     * desc and desc2 are both the visible link words and the search keys that initData uses to
     * place the spans, so renaming one changes both.
     */
    private String desc = "用户协议";
    private String desc2 = "隐私政策";
    private String value;

    private CountDownTimer timer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phone = findViewById(R.id.et_login_phone);
        yzm = findViewById(R.id.et_login_yzm);

        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);

        // indexOf later finds the first occurrence, so an app name that contained either link word
        // would move that link's span onto the app name.
        value = "我已阅读并同意" + getString(R.string.app_name) + desc + "与" + desc2;

        send.setOnClickListener(this);
        xy.setOnClickListener(this);
        findViewById(R.id.tv_login_dl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With an app name "X", value is "我已阅读并同意X用户协议与隐私政策". desc then starts at 8 and ends at
        // 12, and desc2 starts at 13 and ends at 17.
        int start = value.indexOf(desc);
        int start2 = value.indexOf(desc2);
        SpannableString spannableString = new SpannableString(value);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A disabled TextView does not pass touches to its movement method, so taps inside
                // the 200 ms window before the posted re-enable are ignored and the document opens
                // only once.
                xy.setEnabled(false);
                BasisInfo.startXY();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the span draws neither the underline nor the default
                // link colour. The colour comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                xy.setEnabled(false);
                BasisInfo.startZC();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // Each link gets a click span and a colour span over the same range. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        spannableString.setSpan(clickableSpan, start, start + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, start2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start, start + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start2, start2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xy.setText(spannableString);
        // This colour replaces the default background that is drawn behind a pressed link.
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        xy.setMovementMethod(LinkMovementMethod.getInstance());
        // The flag is cleared on every entry, so the branch below always shows the unchecked icon,
        // and the user must tick the agreement again each time.
        SPUtils.setAgree(false);
        if (SPUtils.getAgree()) {
            DrawableUtil.drawableLeft(xy, R.drawable.login_y);
        } else {
            DrawableUtil.drawableLeft(xy, R.drawable.login_n);
        }
    }

    private void time() {
        // 60 000 ms in total, ticking each 1 000 ms. The label shows the remaining whole seconds,
        // so 42 500 ms left shows "42S".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                // The button stays disabled through the countdown. onFinish re-enables it and
                // restores its label.
                send.setEnabled(false);
                send.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the first successful SMS send, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_send: {
                // Only the length is checked, so any 11 characters pass.
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                showLoadLayout();
                HttpCommon.sms(phone.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object data) {
                        // The countdown starts only after the server reports success. On error
                        // only the loading layout is removed, and any message is left to
                        // HttpCommon.
                        time();
                        Toaster.toast("发送成功");
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String res) {
                        removeLoadLayout();
                    }
                });
                break;
            }
            case R.id.tv_login_xy: {
                if (SPUtils.getAgree()) {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_n);
                    SPUtils.setAgree(false);
                } else {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_y);
                    SPUtils.setAgree(true);
                }
                break;
            }
            // The checks run in a fixed order: number length, then a 6-character code, then
            // agreement. The first check that fails shows its toast and stops the login.
            case R.id.tv_login_dl: {
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                if (yzm.getText().toString().length() != 6) {
                    Toaster.toast("请输入正确的验证码");
                    return;
                }
                if (!SPUtils.getAgree()) {
                    Toaster.toast("请先阅读和同意协议");
                    return;
                }
                showLoadLayout();
                HttpCommon.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object data) {
                        Toaster.toast("登录成功");
                        // On success the screen closes. Any saved login state is handled inside
                        // HttpCommon.
                        finish();
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String res) {
                        removeLoadLayout();
                    }
                });
                break;
            }
        }
    }
}
