/*
 * Receives WeChat Open SDK callbacks and turns a successful login authorization into a server
 * login. It reports the outcome on EventBus as a LoginEventEntity, then closes itself without
 * animation. Intents arriving in onCreate and in onNewIntent both go to the IWXAPI handle created
 * in onCreate, so that handle must exist before any later intent is handled.
 */
package com.yc.legalinformation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.WeChatHttp;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Compared against baseResp.getType() to pick which kind of response arrived.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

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
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        // Any non-OK errCode posts "0" whatever the response type, so subscribers waiting for
        // login are released on failure or cancel.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK){
            EventBus.getDefault().post(new LoginEventEntity("0"));
        }else if (type == RETURN_MSG_TYPE_LOGIN){
            //登录
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp != null){
                // The auth code is exchanged through WeChatHttp.login. Success posts "1"; an
                // error toasts and posts "0".
                WeChatHttp.login(resp.code, new BaseHttpListener() {
                    @Override
                    public void success(Object object) {
                        EventBus.getDefault().post(new LoginEventEntity("1"));
                    }

                    @Override
                    public void error(String message) {
                        Toaster.toast("登录失败");
                        EventBus.getDefault().post(new LoginEventEntity("0"));
                    }
                });
            }
        }
        // Runs for every response, even while WeChatHttp.login is still pending. The listener
        // reports through EventBus, not through this activity. A successful response of another
        // type closes without posting anything.
        finish();
        // Zero resources suppress the close animation, so the pass through this screen stays
        // invisible.
        overridePendingTransition(0, 0);
    }

}
