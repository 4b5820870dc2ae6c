/*
 * Base for the Me page. It finds the user, login, VIP and vipKg views, sends their clicks to
 * baseClick, and leaves the drawing, the login flow and the VIP screen to the subclass.
 */
package com.yc.basis.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BaseFragment;
import com.yc.basis.utils.SPUtils;

/**
 * Me page base: user, login button, VIP row and ad switch; refreshed each time it is shown.
 */
public abstract class MeBasisFragment extends BaseFragment {
    protected ImageView userPhoto;
    protected TextView userName, login, vip;
    protected View vipKg;

    @Override
    protected int setLayout() {
        return R.layout.basis_fragment_me;
    }

    @Override
    protected void initView() {
        userPhoto = findViewById(R.id.iv_me_photo);
        userName = findViewById(R.id.tv_me_name);
        login = findViewById(R.id.tv_me_login);
        vip = findViewById(R.id.tv_me_vip);
        vipKg = findViewById(R.id.tv_me_vip_kg);
    }

    @Override
    protected void initData() {
        login.setOnClickListener(this);
        vip.setOnClickListener(this);
        vipKg.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
        setVipText();
    }

    @Override
    public void baseClick(View view) {
        if (view == login) {
            // The login view doubles as logout: when logged in, a tap logs out and redraws at once
            // instead of waiting for the next onResume.
            if (SPUtils.isLogin()) {
                SPUtils.logout();
                setUser();
                setVipText();
            } else {
                login();
            }
        } else if (view == vip) {
            startVipActivity();
        } else if (view == vipKg && SPUtils.isVip()) {
            // 仅会员可关闭广告
            SPUtils.setAd(!SPUtils.getAd());
            // Redrawn after the ad setting flips; a tap on vipKg from a non-member matches no
            // branch and does nothing.
            setVipText();
        }
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();
}
