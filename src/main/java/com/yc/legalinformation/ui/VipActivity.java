/*
 * Shows the membership purchase screen: a grid of VipEntity plans drawn by a CommonAdapter, the
 * user's current plan name and expiry text, and the hand-off to WeChat or Alipay through a
 * pay-type listener. initView wires the listener, views and grid, and initData then either opens
 * the login dialog or shows the stored expiry and refreshes it after a server user-info call. A
 * later login event updates or clears the expiry text. The grid reads mData, index and payType
 * from the base class, and item taps change the selection through setIndex.
 */
package com.yc.legalinformation.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.pay.WeChatPay;
import com.yc.legalinformation.pay.ZFBPay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BasisVipActivity {
    private  TextView vipName,time;
    private GridView gv;

    /**
     * Cached copy of the stored user; it stays null until initData or a successful login event
     * loads it, which is why the adapter checks it for null before matching vipId.
     */
    private User user;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        setTextBlack(false);
        // Every branch hides the loading overlay once the payment request has resolved, whether it
        // opens WeChat, opens Alipay or fails.
        typeListener= new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity data) {
                WeChatPay.pay(VipActivity.this, data);
                removeLoadLayout();
            }

            @Override
            public void aliPay(String data) {
                ZFBPay.startAlipay(VipActivity.this, data);
                removeLoadLayout();
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };
        vipName=findViewById(R.id.tv_vip_name);
        time=findViewById(R.id.tv_vip_time);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        wxZfLayout = findViewById(R.id.fl_vip_wx);
        zfbZfLayout = findViewById(R.id.fl_vip_zfb);
        gv = findViewById(R.id.gv_vip);
        adapter = new CommonAdapter<VipEntity>(VipActivity.this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity entity, int position) {
                View zl = holder.getView(R.id.ll_vip_item);
                TextView name = holder.getView(R.id.tv_vip_item_name);
                TextView tvZfb = holder.getView(R.id.tv_vip_item_zfb);
                TextView tvWx = holder.getView(R.id.tv_vip_item_wx);
                ImageView tj = holder.getView(R.id.iv_vip_tj);
                // An item is drawn selected only when its position equals the base class's index,
                // which the grid click listener changes through setIndex.
                zl.setSelected(position == VipActivity.this.index);
                name.setText(entity.name);
                tvZfb.setText(DataUtils.getYuan() + entity.zfbMoney);
                tvWx.setText(DataUtils.getYuan() + entity.wxMoney);
                // Each price line appears only if payType enables that channel, so with only
                // Alipay enabled the WeChat price is GONE in every cell.
                tvWx.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                tvZfb.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                // The header plan name is set as a side effect of binding: it changes only when
                // the cell whose id matches the user's vipId is drawn.
                if (null!=user&&!DataUtils.isEmpty(user.vipId)&&user.vipId.equals(entity.id)){
                    vipName.setText(entity.name);
                }
                // Only the last plan in mData shows the tj badge; with three plans, position 2
                // shows it and positions 0 and 1 hide it.
                if (position == VipActivity.this.mData.size() - 1) {
                    tj.setVisibility(View.VISIBLE);
                } else {
                    tj.setVisibility(View.GONE);
                }
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener((parent, view, position, id) -> setIndex(position));

    }

    @Override
    public void baseClick(View view) {

    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("会员中心");
        // When logged out, only the login dialog opens and user stays null, so the expiry text is
        // filled in later by the login event.
        if (!SPUtils.isLogin()){
            new LoginDialog(this).myShow();
        }else {
            user = SPUtils.getUser();
            // The stored expiry is shown at once and replaced after getUserInfo succeeds; the
            // success handler rereads SPUtils rather than using data, and an error leaves the
            // first text.
            time.setText("到期时间:" + user.timeText);
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object data) {
                    user = SPUtils.getUser();
                    time.setText("到期时间:" + user.timeText);
                }

                @Override
                public void error(String data) {

                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(LoginEventEntity event) {
        // A flag of "1" means login succeeded; any other value, including null, counts as failure
        // and leaves only the label prefix.
        if ("1".equals(event.flag)){
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
            time.setText("到期时间:" + user.timeText);
        }else {
            Toaster.toast("登录失败");
            time.setText("到期时间:");
        }
    }

    @Override
    protected void login() {
        new LoginDialog(this).myShow();
    }


}
