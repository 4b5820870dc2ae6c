/*
 * Stores and reads rows of the SQLite table history, which DBManager creates, mapping each row to
 * a ContractEntity. The constructor opens one database handle that every method shares until
 * close() releases it, so close() must be called last. save() looks up a row by path and then
 * either updates that row or inserts a new one, stamping time with the current epoch milliseconds;
 * getCollect() sorts on that stamp. The two list readers catch errors, show a toast and return the
 * rows gathered so far, while the other methods let exceptions propagate to the caller.
 */
package com.yc.legalinformation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yc.basis.utils.Toaster;
import com.yc.legalinformation.entity.ContractEntity;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {
    /**
     * Set once in the constructor, used by every query and write, and released by close().
     */
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        db = new DBManager(context).getReadableDatabase();
    }

    /**
     * 获取历史记录
     */
    public List<ContractEntity> getDataEntities(String type) {
        // Returned even when the query fails, so callers get an empty or partial list rather than
        // null.
        List<ContractEntity> data = new ArrayList<>();
        try {
            String sql = "select * from history where type=?";
            // String.valueOf turns a null type into the text "null", so a null argument matches
            // only rows whose type is that literal text.
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(type)});
            // moveToFirst is false on an empty result, which skips the loop and leaves data empty.
            if (cursor.moveToFirst()) {
                do {
                    ContractEntity entity = new ContractEntity();
                    // Columns are looked up by name on each row, so the column order of the table
                    // does not matter.
                    entity.id = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.type = cursor.getString(cursor.getColumnIndex("type"));
                    entity.name = cursor.getString(cursor.getColumnIndex("name"));
                    entity.path = cursor.getString(cursor.getColumnIndex("path"));
                    entity.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                    entity.size = cursor.getInt(cursor.getColumnIndex("size"));
                    data.add(entity);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.toast("查询历史数据错误");
        }
        return data;
    }

    /**
     * 获取收藏记录
     */
    public List<ContractEntity> getCollect() {
        List<ContractEntity> data = new ArrayList<>();
        try {
            // time is stored as text, but save and update both write currentTimeMillis, and
            // current timestamps share a digit count, so descending text order is newest first.
            String sql = "select * from history where isCollect=1 order by time desc";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    ContractEntity entity = new ContractEntity();
                    entity.id = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.type = cursor.getString(cursor.getColumnIndex("type"));
                    entity.name = cursor.getString(cursor.getColumnIndex("name"));
                    entity.path = cursor.getString(cursor.getColumnIndex("path"));
                    entity.isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
                    entity.size = cursor.getInt(cursor.getColumnIndex("size"));
                    data.add(entity);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.toast("查询历史数据错误");
        }
        return data;
    }

    /**
     * 更新数据
     *
     * @param entity
     */
    public void update(ContractEntity entity) {
        // type, path and name go through bound parameters, while isCollect, size and id are ints
        // joined into the text. time is refreshed to now, and the row is matched by id, not by
        // path.
        String sql = "update  history set type = ?,time='" + System.currentTimeMillis()
                + "',path=?,name=?,isCollect=" + entity.isCollect
                + ",size=" + entity.size + " where id=" + entity.id;
        db.execSQL(sql, new Object[]{String.valueOf(entity.type), String.valueOf(entity.path), String.valueOf(entity.name)});
    }

    /**
     * 数据库是否存在数据
     *
     * @param id
     */
    public boolean query(int id) {
        // id is an int, so concatenation yields a plain numeric literal; moveToFirst reports
        // whether at least one row matched.
        String sql = "SELECT * FROM history where id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 数据库是否存在数据
     *
     * @param path
     */
    public boolean query(String path) {
        String sql = "SELECT * FROM history where path=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(path)});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 数据条数
     */
    public int getSize() {
        // count(1) returns exactly one row, so the fallback of 0 is reached only if the cursor
        // comes back empty.
        String sql = "select count(1) from history";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            int size = cursor.getInt(0);
            cursor.close();
            return size;
        }
        cursor.close();
        return 0;
    }

    /**
     * 保存记录，已存在则更新
     *
     * @param entity
     */
    public boolean save(ContractEntity entity) {
        // update() matches by id, so entity.id must hold the id of the stored row with this path;
        // otherwise no row is changed, yet true is still returned.
        if (query(entity.path)) {
            update(entity);
            return true;
        } else {
            ContentValues values = new ContentValues();
            values.put("name", entity.name);
            values.put("time", System.currentTimeMillis() + "");
            values.put("path", entity.path);
            values.put("type", entity.type);
            values.put("size", entity.size);
            values.put("isCollect", entity.isCollect);
            // insert returns the new row id, or -1 on failure; autoincrement ids start at 1, so r
            // > 0 means success.
            long r = db.insert("history", null, values);
            return r > 0;
        }

    }

    /**
     * 删除记录
     */
    public void delete(int id) {
        // Deleting an id that does not exist changes nothing and raises no error.
        String sql = "delete from history  where id=" + id;
        db.execSQL(sql);
    }

    /**
     * 关闭
     */
    public void close() {
        if (db != null) {
            db.close();
        }
    }
}
