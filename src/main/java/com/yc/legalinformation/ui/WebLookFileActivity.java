/*
 * Displays a local document in a Tencent X5 TbsReaderView and lets the user share it or toggle its
 * favourite flag. initView starts the X5 environment, builds the reader view and reads the
 * ContractEntity extra. initData then opens the "path" extra by its extension, or falls back to
 * QbSdk.openFileReader when the reader cannot pre-open that type. Toggling the favourite writes
 * the entity through DBHelper and posts a HistoryEvent so other screens can reload. The DBHelper
 * is opened in initView and closed in onDestroy.
 */
package com.yc.legalinformation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.File10Util;
import com.yc.basis.utils.MyLog;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.event.HistoryEvent;
import com.yc.legalinformation.utils.ShareUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WebLookFileActivity extends BasisBaseActivity {
    private FrameLayout layout;
    private TbsReaderView mTbsReaderView;
    private TextView desc, sc;
    private DBHelper helper;
    private String path;
    private ContractEntity contractEntity;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_look_file);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                MyLog.i("onViewInitFinished  " + b);
                // If the X5 view core failed to start and a core download is needed, the SDK state
                // is reset and a fresh download started, so a later launch can use X5.
                if (!b) {
                    if (TbsDownloader.needDownload(getApplicationContext(), false)) {
                        QbSdk.reset(getApplicationContext());
                        TbsDownloader.startDownload(getApplicationContext());
                    }
                }
            }

            @Override
            public void onCoreInitFinished() {
                // Loader options applied once the core has loaded, passed to QbSdk as a key/value
                // map.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), callback);
        
        helper = new DBHelper(this);
        layout = findViewById(R.id.fl_web_look_file);
        desc = findViewById(R.id.tv_web_look_file_desc);
        sc = findViewById(R.id.tv_identify_ok_sc);
        // The reader's callback ignores every event it receives.
        mTbsReaderView = new TbsReaderView(this, (b, s, o) -> {
        });
        // The intent must carry this extra: setCollect and the favourite click both dereference
        // contractEntity without a null check.
        contractEntity = (ContractEntity) getIntent().getSerializableExtra("ContractEntity");
        setCollect();
    }

    private void setCollect() {
        // isCollect 1 selects the filled favourite icon; any other value shows the outline icon.
        if (contractEntity.isCollect == 1) {
            DrawableUtil.drawableTop(sc, R.drawable.shoucang_s2);
        } else {
            DrawableUtil.drawableTop(sc, R.drawable.shoucang2);
        }
    }

    @Override
    protected void initData() {
        setTitleText("表格识别");
        try {
            path = getIntent().getStringExtra("path");
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            // Besides the file path, the reader is given a temp directory built by File10Util.
            bundle.putString("tempPath", File10Util.getBasePath("temp"));
            // preOpen gets the extension from getFileType, e.g. "a/b.pdf" gives "pdf"; a path
            // without a dot yields an empty type.
            if (mTbsReaderView.preOpen(getFileType(path), false)) {
                mTbsReaderView.openFile(bundle);
                desc.setText("加载失败，可以尝试通过编辑用外部浏览器打开。\n也可以退出重试！");
                if (TbsDownloader.needDownload(getApplicationContext(), false)) {
                    QbSdk.reset(getApplicationContext());
                    TbsDownloader.startDownload(getApplicationContext());
                }
            } else {
                // Used when the reader cannot pre-open the type: the file is handed to the QbSdk
                // file reader instead.
                QbSdk.openFileReader(this, path, null, null);
            }
            // The reader view is added to the layout in both branches.
            layout.addView(mTbsReaderView);
        } catch (Exception e) {
            // Any exception from the open steps ends here as a "no app found to open this file"
            // toast.
            Toaster.toast("没有找到打开该文件的应用程序");
        }

    }

    @Override
    public void onDestroy() {
        if (mTbsReaderView != null) {
            // The reader is stopped before the database is closed and the base teardown runs.
            mTbsReaderView.onStop();
        }
        helper.close();
        super.onDestroy();
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String filePath) {
        String str = "";

        // A null or empty path gives "", and so does a name without a dot, since lastIndexOf then
        // returns -1.
        if (TextUtils.isEmpty(filePath)) {
            return str;
        }

        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        // Only the text after the last dot counts, so "x.tar.gz" gives "gz".
        str = filePath.substring(i + 1);
        return str;
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_identify_ok_fx:
                ShareUtils.share(this, path);
                break;
            case R.id.tv_identify_ok_sc:
                // Flips isCollect between 0 and 1; any value other than 1 becomes 1.
                if (contractEntity.isCollect == 1) {
                    contractEntity.isCollect = 0;
                } else {
                    contractEntity.isCollect = 1;
                }
                // The change is stored first, then other screens are notified, then the icon is
                // redrawn from the new value.
                helper.update(contractEntity);
                EventBus.getDefault().post(new HistoryEvent(HistoryEvent.upDateHistory));
                setCollect();
                break;
            default:
                break;
        }
    }
}
