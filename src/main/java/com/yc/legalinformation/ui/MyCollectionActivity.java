/*
 * Shows the user's saved contract templates from DBHelper.getCollect, with the same open and share
 * actions as the data list. Opening extracts the asset through File10Util.saveFile and launches
 * WebLookFileActivity. Sharing reuses an existing copy or extracts one on a worker thread. The
 * list is reloaded in onResume, so changes made on other screens show when the user returns, and
 * an empty list switches to the no-message layout. The DBHelper is closed in onDestroy.
 */
package com.yc.legalinformation.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseDownloadCallBack;
import com.yc.basis.utils.File10Util;
import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.R;
import com.yc.legalinformation.adapter.CollectionAdapter;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.utils.ShareUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BasisBaseActivity {

    /**
     * The adapter gets this same instance, and onResume refills it in place.
     */
    List<ContractEntity> mData = new ArrayList<>();

    private RecyclerView rlv;
    private CollectionAdapter adapter;
    private DBHelper helper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_collection);
        // The helper must exist before the adapter, which receives it.
        helper = new DBHelper(this);
        rlv = findViewById(R.id.rlv_my_collection);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // No rows are loaded here. The list is filled only in onResume.
        adapter = new CollectionAdapter(this, mData, helper) {
            @Override
            protected void save(ContractEntity item) {
                // A copy already on disk is shared directly. Only a missing copy is extracted from
                // assets.
                File file = new File(File10Util.getFilePath(item.type, item.name));
                if (file.exists()) {
                    ShareUtils.share(mContext, file.getAbsolutePath());
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            // Here the loading layout is requested from inside the worker thread.
                            // The success, failure and IOException paths each remove it.
                            showLoadLayout();
                            try {
                                File10Util.saveFile(item.type, item.name, mContext.getAssets().open(item.path), new BaseDownloadCallBack() {
                                    @Override
                                    public void success(String path) {
                                        ShareUtils.share(mContext, path);
                                        removeLoadLayout();
                                    }

                                    @Override
                                    public void failed() {
                                        Toaster.toast("分享失败");
                                        removeLoadLayout();
                                    }

                                    @Override
                                    public void progress(int i) {

                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toaster.toast("分享失败");
                                removeLoadLayout();
                            }
                        }
                    }.start();
                }
            }
        };
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitleText("我的收藏");
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // When ShareUtils.isNext returns false the click does nothing.
            if (!ShareUtils.isNext(this)) {
                return;
            }
            try {
                // Extraction runs on the main thread and rewrites the file on every open. The
                // entity is passed to the viewer along with the path.
                File10Util.saveFile(mData.get(position).type, mData.get(position).name, getAssets().open(mData.get(position).path), new BaseDownloadCallBack() {
                    @Override
                    public void success(String path) {
                        Intent intent = new Intent(getApplicationContext(), WebLookFileActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("ContractEntity", mData.get(position));
                        startActivity(intent);
                    }

                    @Override
                    public void failed() {
                        Toaster.toast("打开文件失败");
                    }

                    @Override
                    public void progress(int i) {

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                Toaster.toast("打开文件失败");
            }
        });
    }

    /**
     * Runs on every return to the screen, so collections changed elsewhere are reflected without
     * an event.
     */
    @Override
    public void onResume() {
        super.onResume();
        mData.clear();
        mData.addAll(helper.getCollect());
        adapter.notifyDataSetChanged();
        // An empty result shows the no-message layout, and any rows hide it again.
        if (mData.size() == 0) {
            showNoMessage();
        } else {
            removeNoMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the database opened in initView, before the base class tears down.
        helper.close();
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {

    }
}
