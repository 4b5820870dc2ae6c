/*
 * Membership and payment calls built on HttpCommon.post: the plan list, which pay channels are on,
 * and placing an order. For an order, the parser picks the reply shape by the requested payType,
 * and the listener then routes the result by its Java type: a WeChatPayEntity goes to weChat,
 * anything else to aliPay.
 */
package com.yc.basis.http.response;

import com.yc.basis.entity.PayTypeEntity;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpBody;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员套餐、支付方式与支付订单
 */
public class HttpVip {

    /**
     * error carries no message, as HttpCommon.post has already toasted it.
     */
    public interface PayTypeListener {
        void weChat(WeChatPayEntity entity);

        void aliPay(String orderStr);

        void error();
    }

    /**
     * payType "wechat" or "alipay": the order goes to weChat or aliPay.
     */
    public static void payAmount(String amount, String payType, PayTypeListener listener) {
        HttpBody body = new HttpBody().add("token", SPUtils.getToken()).add("amount", amount).add("payType", payType);
        HttpCommon.post("pay/order", body, new BaseHttpListener() {
            @Override
            public void success(Object data) {
                // The parser builds a WeChatPayEntity only when payType is exactly "wechat"; any
                // other payType yields the orderStr text, cast to String here.
                if (data instanceof WeChatPayEntity) {
                    listener.weChat((WeChatPayEntity) data);
                } else {
                    listener.aliPay((String) data);
                }
            }

            @Override
            public void error(String message) {
                listener.error();
            }
        }, data -> {
            JSONObject jo = new JSONObject(data);
            // Any value other than "wechat" takes the orderStr path; getString throws if orderStr
            // is missing, which ends in the failure path.
            if (!"wechat".equals(payType)) {
                return jo.getString("orderStr");
            }
            WeChatPayEntity entity = new WeChatPayEntity();
            // These optString-based reads leave a field empty when its key is absent, rather than
            // failing the order.
            entity.partnerId = DataUtils.getString(jo, "partnerId");
            entity.prepayId = DataUtils.getString(jo, "prepayId");
            entity.packageValue = DataUtils.getString(jo, "packageValue");
            entity.nonceStr = DataUtils.getString(jo, "nonceStr");
            entity.timeStamp = DataUtils.getString(jo, "timeStamp");
            entity.sign = DataUtils.getString(jo, "sign");
            return entity;
        });
    }

    /**
     * 会员套餐列表
     */
    public static void vipList(BaseHttpListener l) {
        HttpCommon.post("vip/list", new HttpBody(), l, data -> {
            JSONArray jsonArray = new JSONArray(data);
            List<VipEntity> list = new ArrayList<>();
            // getJSONObject throws if an element is not an object, failing the whole list; an
            // empty array gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                VipEntity entity = new VipEntity();
                entity.id = DataUtils.getString(jo, "id");
                entity.name = DataUtils.getString(jo, "name");
                entity.zfbMoney = DataUtils.getString(jo, "zfbMoney");
                entity.wxMoney = DataUtils.getString(jo, "wxMoney");
                list.add(entity);
            }
            return list;
        });
    }

    /**
     * 可用的支付方式
     */
    public static void payType(BaseHttpListener l) {
        HttpCommon.post("pay/type", new HttpBody(), l, data -> {
            JSONObject jo = new JSONObject(data);
            PayTypeEntity entity = new PayTypeEntity();
            // optBoolean gives false for a missing key, so that channel counts as off.
            entity.isWxPay = jo.optBoolean("wx");
            entity.isZfbPay = jo.optBoolean("zfb");
            return entity;
        });
    }
}
