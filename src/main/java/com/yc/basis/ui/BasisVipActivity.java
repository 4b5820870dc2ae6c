/*
 * initData runs after the subclass's initView, wires the two pay buttons and sends the pay-channel
 * and plan-list requests side by side, each refreshing the adapter when it arrives. A pay button
 * orders the plan at index with that channel's price and leaves the outcome to typeListener.
 */
package com.yc.basis.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayTypeEntity;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Membership screen base: loads the plans and pay types, and pays for the plan at index. The
 * subclass sets the views, the adapter and typeListener in initView.
 */
public abstract class BasisVipActivity extends BasisBaseActivity {
    protected HttpVip.PayTypeListener typeListener;
    protected TextView zfbZf, wxZf;
    protected View wxZfLayout, zfbZfLayout;
    protected CommonAdapter<VipEntity> adapter;
    protected List<VipEntity> mData = new ArrayList<>();
    protected int index = 0;
    protected PayTypeEntity payType = new PayTypeEntity();

    @Override
    protected void initData() {
        wxZf.setOnClickListener(v -> pay("wechat"));
        zfbZf.setOnClickListener(v -> pay("alipay"));
        // These listeners run on the main thread through HttpCommon.post, so views are touched
        // directly; failures were already toasted there, which is why the error bodies are empty.
        HttpVip.payType(new BaseHttpListener() {
            @Override
            public void success(Object data) {
                payType = (PayTypeEntity) data;
                wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {
            }
        });
        HttpVip.vipList(new BaseHttpListener() {
            @Override
            public void success(Object data) {
                mData.clear();
                // mData is refilled in place rather than replaced, so anything holding this list
                // sees the new plans.
                mData.addAll((Collection<? extends VipEntity>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {
            }
        });
    }

    /**
     * 未登录先登录；否则按所选套餐下单
     */
    private void pay(String type) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        // Before the plans arrive mData is empty, so with the default index 0 a tap does nothing.
        if (index >= mData.size()) {
            return;
        }
        showLoadLayout();
        VipEntity entity = mData.get(index);
        HttpVip.payAmount("wechat".equals(type) ? entity.wxMoney : entity.zfbMoney, type, typeListener);
    }

    public void setIndex(int index) {
        this.index = index;
        adapter.notifyDataSetChanged();
    }

    protected abstract void login();
}
