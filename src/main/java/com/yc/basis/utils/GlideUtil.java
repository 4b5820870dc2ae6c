/*
 * Image loading helper built on Glide, taking the request's context from the target view.
 */
package com.yc.basis.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yc.basis.R;

public class GlideUtil {

    /**
     * 用户头像，加载中与失败时显示默认头像
     */
    public static void userPhoto(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.user_default).error(R.drawable.user_default))
                .into(imageView);
    }
}
