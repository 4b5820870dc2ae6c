/*
 * Supplies the app-specific parts of the base "me" page: the user header, the membership line, the
 * login prompt and navigation to collections and the VIP screen. Login state comes from the stored
 * token in setUser and from SPUtils flags in the other methods.
 */
package com.yc.legalinformation.ui.fragment;

import android.content.Intent;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.ui.MyCollectionActivity;
import com.yc.legalinformation.ui.VipActivity;

public class MeFragment extends MeBasisFragment {

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.tv_me_sc).setOnClickListener(view -> startActivity(new Intent(getContext(), MyCollectionActivity.class)));
        findViewById(R.id.tv_me_xx).setOnClickListener(view -> Toaster.toast("暂无消息哦~"));
    }

    @Override
    protected void setUser() {
        // An empty token means logged out: default avatar, a "not logged in" name and a "log in"
        // button; otherwise the stored user is shown with a "log out" button.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }
    }

    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            // For members the switch mirrors the stored ad setting; for non-members it is always
            // off.
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // Times above 1000 are formatted as a yyyy-MM-dd expiry after the title; smaller
            // values show the title alone.
            if (time > 1000) {
                vip.setText("会员中心   到期时间:" + DataUtils.timeToData(time, "yyyy-MM-dd"));
            } else {
                vip.setText("会员中心");
            }
        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
    }

    @Override
    protected void login() {
        // Opens the dialog only when logged out; a tap while logged in does nothing here.
        if (!SPUtils.isLogin()){
            new LoginDialog(getActivity()).myShow();
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }
}
