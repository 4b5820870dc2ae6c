/*
 * Lists the contract templates that DBHelper returns for the file name in the intent, and lets the
 * user open one in WebLookFileActivity or share it. Both actions first copy the template from app
 * assets to a file through File10Util.saveFile. The list is reloaded whenever a HistoryEvent with
 * the upDateHistory flag arrives, and the helper opened in initView is closed in onDestroy.
 * initView must run before initData, because initData installs the click listener on the adapter
 * built there.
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
import com.yc.legalinformation.adapter.DataListAdapter;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.event.HistoryEvent;
import com.yc.legalinformation.utils.ShareUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataListActivity extends BasisBaseActivity {

    /**
     * The adapter gets this same list. Reloads clear and refill it in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    List<ContractEntity> mData = new ArrayList<>();

    private RecyclerView rlv;
    private DataListAdapter adapter;
    private DBHelper helper;
    private String fileName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_data_list);
        fileName = getIntent().getStringExtra("FileName");
        helper = new DBHelper(this);
        // The first load happens before the adapter exists, so the adapter's first bind already
        // has data.
        mData.addAll(helper.getDataEntities(fileName));
        rlv = findViewById(R.id.rlv_data_list);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataListAdapter(this, mData, helper) {
            @Override
            protected void save(ContractEntity item) {
                // A copy already on disk at the File10Util path for this type and name is shared
                // directly. Only a missing copy is extracted from assets first.
                File file = new File(File10Util.getFilePath(item.type, item.name));
                if (file.exists()) {
                    ShareUtils.share(mContext, file.getAbsolutePath());
                } else {
                    // The loading layout is shown on the calling thread before the worker starts.
                    // The success, failure and IOException paths below each remove it.
                    showLoadLayout();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // item.path names an asset. Its stream goes to saveFile together
                                // with the type and name, which also decide the destination
                                // checked above.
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

    /**
     * Delivered on the main thread, so the list and adapter can be touched directly. HistoryEvents
     * with any other flag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryEvent event) {
        if (HistoryEvent.upDateHistory.equals(event.flag)) {
            mData.clear();
            mData.addAll(helper.getDataEntities(fileName));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        setTitleLayoutBackgroundColor(R.color.color_F3F3F3);
        setTitleText(fileName);
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // When ShareUtils.isNext returns false the click does nothing.
            if (!ShareUtils.isNext(this)) {
                return;
            }
            try {
                // Unlike the share path, opening extracts on the main thread inside the click, and
                // it writes the file again on every open instead of reusing an existing copy.
                File10Util.saveFile(mData.get(position).type, mData.get(position).name, getAssets().open(mData.get(position).path), new BaseDownloadCallBack() {
                    @Override
                    public void success(String path) {
                        Intent intent = new Intent(getApplicationContext(), WebLookFileActivity.class);
                        intent.putExtra("path", path);
                        // The entity travels with the file path so the viewer has the template's
                        // data as well as its file.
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
