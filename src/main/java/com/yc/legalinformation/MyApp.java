/*
 * Runs once when the app process starts: it keeps the application context in a static field, sets
 * up the shared base library, and on a background thread copies a listing of the bundled contract
 * documents into the local database. The static category list drives that import, since each
 * category name is also an asset folder. The same list is public, so other screens can read the
 * categories. The import runs at the same time as the first screens, so the database may be partly
 * filled while they query it.
 */
package com.yc.legalinformation;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.entity.TwoTypeEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate, so it is null until the Application object has been created.
     */
    public static Context context;
    /**
     * 合同分类，也是资源目录名
     */
    public static List<TwoTypeEntity> list = new ArrayList<>();

    static {
        // Each category name is also the name of an asset folder. The order here sets the order in
        // which rows are saved and in which the contracts tab shows them.
        list.add(new TwoTypeEntity(R.drawable.ht_jingying, "经营合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_maimai, "买卖合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_touzi, "投资合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_chenglan, "承揽合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_danbao, "担保合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_jishu, "技术合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_jiekuan, "借款合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_laodong, "劳动合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_yunshu, "运输合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_baoxian, "保险合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_zhengquan, "证券合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_zengsong, "增送合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_fangdichan, "房地产合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_jianshegongcheng, "建设工程合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_zhaotoubiao, "招投标合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_rongzizulin, "融资租赁合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_zhishichanquan, "知识产权合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_zulin, "租赁合同"));
        list.add(new TwoTypeEntity(R.drawable.ht_qita, "其它合同"));
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Assigns the static field, so code with no Context of its own can later reach the
        // application context.
        this.context = this;
        MyApplication.init(this);
        MyLog.close();
        // The asset walk opens every bundled file, so it runs off the main thread to keep startup
        // from blocking.
        new Thread() {
            @Override
            public void run() {
                getFileFromAssets();
            }
        }.start();

    }

    /**
     * Saves one row per asset file in each category folder, with type set to the category name,
     * path set to "folder/file", and not collected.
     */
    private void getFileFromAssets() {
        DBHelper dbHelper = new DBHelper(context);
        // If the saved-row count equals 781, the import is skipped; any other count, including
        // zero on first launch, runs the full import again.
        if (dbHelper.getSize() == 781) {
            dbHelper.close();
            return;
        }
        AssetManager asset = context.getAssets();//获得资产管理器
        try {
            for (int i = 0; i < list.size(); i++) {
                String[] str = asset.list(list.get(i).name);//获得指定目录下的所有资源文件以String形式输出
                for (int j = 0; j < str.length; j++) {
                    ContractEntity entity = new ContractEntity();
                    entity.type=list.get(i).name;
                    entity.name = str[j];
                    entity.path = list.get(i).name + "/" + entity.name;
                    entity.isCollect = 0;
                    InputStream in = asset.open(entity.path);
                    // The size shown in the lists is the stream's available() count taken just
                    // after opening.
                    entity.size = in.available();
                    in.close();
                    dbHelper.save(entity);
                }
            }
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
