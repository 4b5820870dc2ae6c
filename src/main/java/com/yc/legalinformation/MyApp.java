package com.yc.legalinformation;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.entity.TwoTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    public static Context context;



    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        MyApplication.init(this);
        MyLog.close();
        // Asset reading and database writes run on a plain background thread so they stay off the
        // main thread during startup.
        new Thread() {
            @Override
            public void run() {
                getFileFromAssets();
            }
        }.start();

    }

    private void getFileFromAssets() {
        DBHelper dbHelper = new DBHelper(context);
        // The import is skipped only when the table holds exactly 781 rows. Any other count,
        // including a partly finished import, runs the whole loop again.
        if (dbHelper.getSize() == 781) {
            return;
        }
        AssetManager asset = context.getAssets();//获得资产管理器
        List<TwoTypeEntity> list = new ArrayList<>();
        // Each category name is also the name of an asset folder. The order here sets the order in
        // which rows are saved.
        list.add(new TwoTypeEntity(0, "经营合同"));
        list.add(new TwoTypeEntity(0, "买卖合同"));
        list.add(new TwoTypeEntity(0, "投资合同"));
        list.add(new TwoTypeEntity(0, "承揽合同"));
        list.add(new TwoTypeEntity(0, "担保合同"));
        list.add(new TwoTypeEntity(0, "技术合同"));
        list.add(new TwoTypeEntity(0, "借款合同"));
        list.add(new TwoTypeEntity(0, "劳动合同"));
        list.add(new TwoTypeEntity(0, "运输合同"));
        list.add(new TwoTypeEntity(0, "保险合同"));
        list.add(new TwoTypeEntity(0, "证券合同"));
        list.add(new TwoTypeEntity(0, "增送合同"));
        list.add(new TwoTypeEntity(0, "房地产合同"));
        list.add(new TwoTypeEntity(0, "建设工程合同"));
        list.add(new TwoTypeEntity(0, "招投标合同"));
        list.add(new TwoTypeEntity(0, "融资租赁合同"));
        list.add(new TwoTypeEntity(0, "知识产权合同"));
        list.add(new TwoTypeEntity(0, "租赁合同"));
        list.add(new TwoTypeEntity(0, "其它合同"));
        try {
            for (int i = 0; i < list.size(); i++) {
                // A folder that is absent or empty gives no rows for that category. Each file name
                // becomes the entity name, and its path is "folder/name".
                String[] str = asset.list(list.get(i).name);//获得指定目录下的所有资源文件以String形式输出
                for (int j = 0; j < str.length; j++) {
                    ContractEntity entity = new ContractEntity();
                    entity.type=list.get(i).name;
                    entity.name = str[j];
                    entity.path = list.get(i).name + "/" + entity.name;
                    entity.isCollect = 0;
                    // The size comes from available() on the freshly opened asset stream.
                    entity.size = asset.open(entity.path).available();
                    dbHelper.save(entity);
                }
            }
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
