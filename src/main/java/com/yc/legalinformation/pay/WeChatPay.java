/*
 * Turns a server order into a PayReq and a sign-in into a SendAuth.Req, and sends each through an
 * IWXAPI that is built and registered with the app id from BasisInfo.
 */
package com.yc.legalinformation.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BasisInfo;

/**
 * WeChat pay and sign-in; the results come back to the wxapi activities.
 */
public class WeChatPay {

    /**
     * A new API object is created and registered on every call, with signature checking switched
     * on.
     */
    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BasisInfo.getWxId(), true);
        api.registerApp(BasisInfo.getWxId());
        return api;
    }

    public static void pay(Context context, WeChatPayEntity entity) {
        PayReq req = new PayReq();
        // The app id comes from BasisInfo, not from the order entity; the other fields are copied
        // unchanged.
        req.appId = BasisInfo.getWxId();
        req.partnerId = entity.partnerId;
        req.prepayId = entity.prepayId;
        req.packageValue = entity.packageValue;
        req.nonceStr = entity.nonceStr;
        req.timeStamp = entity.timeStamp;
        req.sign = entity.sign;
        api(context).sendReq(req);
    }

    public static void weChatLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api(context).sendReq(req);
    }
}
