/*
 * Wraps three backend calls in static helpers. Each helper builds an HttpBody and posts it through
 * the shared OkhttpManager. The listing helpers parse the JSON array reply into entity lists
 * inside the success callback, so the BaseHttpListener receives fully built lists. On failure they
 * toast the message and also forward it to listener.error, so callers need not show the error
 * themselves. The feedback call is sent with empty callbacks and reports nothing back.
 */
package com.yc.legalinformation.http.response;

import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.entity.CaseStudyEntity;
import com.yc.legalinformation.entity.CaseStudyTitleEntity;
import com.yc.legalinformation.entity.LawyerEntity;
import com.yc.legalinformation.http.Url;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpData {

    /**
     * 律师列表
     */
    public static void contractList(final BaseHttpListener listener) {
        // No fields are added, so the lawyer list request carries an empty body.
        HttpBody body = new HttpBody();
        OkhttpManager.getInstance().post(Url.contractList, body.build(), new BaseCallbackString() {
            @Override
            public void success(String response) throws JSONException {
                // The reply body must itself be a JSON array. A JSONException from here or from
                // getJSONObject is thrown out of success, and what happens next is up to
                // BaseCallbackString.
                JSONArray jsonArray = new JSONArray(response);
                List<LawyerEntity> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    LawyerEntity entity = new LawyerEntity();
                    // The server key "field" fills desc and "url" fills photo. DataUtils.getString
                    // reads each key by name.
                    entity.name = DataUtils.getString(jo, "name");
                    entity.desc = DataUtils.getString(jo, "field");
                    entity.wx = DataUtils.getString(jo, "wx");
                    entity.photo = DataUtils.getString(jo, "url");
                    // Inserting at index 0 reverses the server order: a reply of [A, B, C] yields
                    // [C, B, A]. An empty array still yields an empty list passed to success.
                    list.add(0, entity);
                }
                listener.success(list);
            }

            @Override
            public void failure(String code, String message) {
                Toaster.toast(message);
                listener.error(message);
            }
        });
    }

    /**
     * 案例分类列表
     */
    public static void HtClass(int page, final BaseHttpListener listener) {
        HttpBody body = new HttpBody();
        // The page number is the only form field sent. How pages are cut is decided by the server.
        body.add("page", page);
        OkhttpManager.getInstance().post(Url.htGetList, body.build(), new BaseCallbackString() {
            @Override
            public void success(String response) throws JSONException {
                JSONArray jsonArray = new JSONArray(response);
                List<CaseStudyEntity> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    CaseStudyEntity entity = new CaseStudyEntity();
                    entity.name = DataUtils.getString(jo, "name");
                    entity.photo = DataUtils.getString(jo, "image");
                    // Unlike the getString reads, getJSONArray throws if an item has no "list"
                    // array. That aborts the whole parse rather than skipping the item.
                    JSONArray jsonArray2 = jo.getJSONArray("list");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jo2 = jsonArray2.getJSONObject(j);
                        CaseStudyTitleEntity caseStudyTitleEntity = new CaseStudyTitleEntity();
                        caseStudyTitleEntity.name = DataUtils.getString(jo2, "title");
                        caseStudyTitleEntity.content = DataUtils.getString(jo2, "content");
                        caseStudyTitleEntity.id = DataUtils.getString(jo2, "id");
                        // Only a status of 1 marks the title as VIP; any other value counts as
                        // free.
                        caseStudyTitleEntity.isVip = DataUtils.getInt(jo2, "status") == 1;
                        // Titles keep server order within their category, and categories are
                        // appended in order too, unlike the reversed lawyer list.
                        entity.titleEntities.add(caseStudyTitleEntity);
                    }
                    list.add(entity);
                }
                listener.success(list);
            }

            @Override
            public void failure(String code, String message) {
                Toaster.toast(message);
                listener.error(message);
            }
        });
    }

    /**
     * 反馈留言
     *
     * @param content : 留言内容
     */
    public static void htFeedback(String content) {
        HttpBody body = new HttpBody();
        body.add("content", content);
        // Both callbacks are empty, so the caller learns nothing of success or failure and no
        // toast is shown.
        OkhttpManager.getInstance().post(Url.htFeedback, body.build(), false, new BaseCallbackString() {
            @Override
            public void success(String response) throws JSONException {
            }

            @Override
            public void failure(String code, String message) {
            }
        });
    }

}
