/*
 * Receives WeChat Open SDK payment callbacks. It posts a PayEntity on EventBus when payment
 * succeeds and shows a toast when it fails or is cancelled, then closes without animation. Intents
 * from onCreate and onNewIntent go to the IWXAPI handle created in onCreate.
 */
package com.yc.legalinformation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, BasisInfo.getWxId(), true);
        api.registerApp(BasisInfo.getWxId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only code 0 is broadcast, so subscribers hear nothing for a failure or a cancel.
        switch (resp.errCode) {
            case 0: // 成功
                EventBus.getDefault().post(new PayEntity("支付成功"));
                break;
            case -1: // 错误

                Toaster.toast("支付失败");
                break;
            case -2: // 取消
                Toaster.toast("取消支付");
                break;
            // Any other code closes silently.
            default:
                break;
        }
        finish();
        // Zero resources suppress the close animation.
        overridePendingTransition(0, 0);
    }

}
