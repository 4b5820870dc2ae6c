/*
 * Shows a grid of LawyerEntity items fetched by HttpData.contractList and opens the VIP screen
 * from the banner. The list is fetched on resume only while it is empty, so it loads once unless a
 * fetch fails. Payment results arrive as PayEntity events on the main thread and are passed to the
 * adapter. The EventBus registration made in initView is removed in onDestroy.
 */
package com.yc.legalinformation.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.legalinformation.R;
import com.yc.legalinformation.adapter.LawyerAdapter;
import com.yc.legalinformation.entity.LawyerEntity;
import com.yc.legalinformation.http.response.HttpData;
import com.yc.legalinformation.ui.VipActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneFragment extends BaseFragment {
    private GridView gv;
    private LawyerAdapter lawyerAdapter;
    /**
     * Passed to the adapter once in initView and afterwards only cleared and refilled in place
     * before notifyDataSetChanged.
     */
    private List<LawyerEntity> entities = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_one_title));
        EventBus.getDefault().register(this);
        gv = findViewById(R.id.gv_one_data);
        lawyerAdapter = new LawyerAdapter(getActivity(), entities);
        gv.setAdapter(lawyerAdapter);
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_banner).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list triggers a fetch; a failed fetch leaves it empty, so the next resume tries
        // again.
        if (entities.size() == 0) {
            showLoadLayout();
            HttpData.contractList(new BaseHttpListener() {
                @Override
                public void success(Object data) {
                    entities.clear();
                    // Unchecked cast: the listener delivers data as Object, which is expected to
                    // be a collection of LawyerEntity.
                    entities.addAll((Collection<? extends LawyerEntity>) data);
                    lawyerAdapter.notifyDataSetChanged();
                    removeLoadLayout();
                }

                @Override
                public void error(String data) {
                    removeLoadLayout();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(PayEntity event) {
        // Only the exact flag "支付成功" (payment success) calls copy; any other flag, including null,
        // calls close.
        if ("支付成功".equals(event.flag)) {
            lawyerAdapter.copy();
        } else {
            lawyerAdapter.close();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {
        if (view.getId() == R.id.iv_banner) {
            startActivity(new Intent(getContext(), VipActivity.class));
        }
    }
}
