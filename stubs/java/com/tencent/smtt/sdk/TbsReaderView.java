package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for Tencent TBS's file reader view, whose renderer cannot be had here: it shows a
 * plain text file as it is.
 */
public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Only text files can be shown.
     */
    public boolean preOpen(String type, boolean isTemp) {
        return "txt".equalsIgnoreCase(type);
    }

    public void openFile(Bundle bundle) {
        try {
            TextView text = new TextView(getContext());
            text.setText(new String(Files.readAllBytes(Paths.get(bundle.getString("filePath"))), StandardCharsets.UTF_8));
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(text);
            addView(scroll);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        removeAllViews();
    }
}
