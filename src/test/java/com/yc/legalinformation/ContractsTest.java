/*
 * Robolectric tests of the contracts side. They cover the catalogue of three contract files
 * imported from assets into History.db at start, the size text from SizeUtils, category lists with
 * collect toggles, the viewer gated by login and membership, sharing through FileProvider, and the
 * collection screen. setUp waits for the import before opening its own DBHelper, and closeDb
 * closes that helper after each test. Small helpers read rows, icons and the shared Uri, so each
 * test can check what is on screen against what is in the database.
 */
package com.yc.legalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.dialog.CommonDialog;
import com.yc.legalinformation.db.DBHelper;
import com.yc.legalinformation.dialog.LoginDialog;
import com.yc.legalinformation.entity.ContractEntity;
import com.yc.legalinformation.ui.DataListActivity;
import com.yc.legalinformation.ui.MainActivity;
import com.yc.legalinformation.ui.MyCollectionActivity;
import com.yc.legalinformation.ui.VipActivity;
import com.yc.legalinformation.ui.WebLookFileActivity;
import com.yc.legalinformation.utils.SizeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ContractsTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the first files folder it saw for the whole JVM; each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is static, hence get(null); the field is private, so it is reached by reflection.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // the import at start must create the table before another helper opens the file
        String path = app.getDatabasePath("History.db").getPath();
        // Polls with a fresh read-only connection each time; a missing file or table throws
        // SQLiteException and counts as not ready, and three rows mean the whole catalogue is in.
        waitFor(() -> {
            try (SQLiteDatabase readOnly = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = readOnly.rawQuery("select count(1) from history", null)) {
                return cursor.moveToFirst() && cursor.getInt(0) == 3;
            } catch (SQLiteException e) {
                return false;
            }
        });
        db = new DBHelper(app);
    }

    @After
    public void closeDb() {
        db.close();
    }

    /**
     * Opens the list the way the contracts grid does, with the category name in the FileName
     * extra.
     */
    private DataListActivity open(String category) {
        return Robolectric.buildActivity(DataListActivity.class, new Intent(app, DataListActivity.class).putExtra("FileName", category)).setup().get();
    }

    /**
     * Returns the resource id the icon's drawable was loaded from, so tests can compare it with
     * R.drawable ids.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The file in the chooser that the share started. */
    private Uri shared() {
        // Taking the intent consumes it, so a second share is read from the next chooser; the Uri
        // sits in EXTRA_STREAM of the wrapped intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    @Test
    public void catalogueImportedOnce() throws Exception {
        // The stored path is category/name, and size is the file length in bytes.
        ContractEntity entity = db.getDataEntities("买卖合同").get(0);
        assertEquals("商品买卖合同.txt", entity.name);
        assertEquals("买卖合同/商品买卖合同.txt", entity.path);
        assertEquals(646, entity.size);
        // Runs the private import a second time by reflection; the count stays at three, so a
        // repeat import adds no rows.
        Method second = MyApp.class.getDeclaredMethod("getFileFromAssets");
        second.setAccessible(true);
        second.invoke(app);
        assertEquals(3, db.getSize());
    }

    @Test
    public void sizeUnits() {
        // 0 prints as 0B with no decimal, while the other values keep their decimals: 1536 / 1024
        // = 1.5KB and 1.25 × 1024² = 1.25M, and the M and G units carry no B.
        assertEquals("0B", SizeUtils.getSiezGB(0));
        assertEquals("1023.0B", SizeUtils.getSiezGB(1023));
        assertEquals("1.5KB", SizeUtils.getSiezGB(1536));
        assertEquals("1.25M", SizeUtils.getSiezGB(1.25 * 1024 * 1024));
        assertEquals("3.0G", SizeUtils.getSiezGB(3.0 * 1024 * 1024 * 1024));
    }

    @Test
    public void categoryListsItsContractsAndCollects() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_two).performClick();
        GridView types = main.findViewById(R.id.gv_two);
        // The click goes straight to the grid's item listener with position 7; the started intent
        // is only checked, not launched, so open() builds the list itself.
        types.performItemClick(null, 7, 7);
        assertEquals("劳动合同", shadowOf(main).getNextStartedActivity().getStringExtra("FileName"));

        RecyclerView list = open("劳动合同").findViewById(R.id.rlv_data_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // Row order is not fixed, so the expected size depends on which file comes first: 762
        // bytes for 劳动合同范本.txt, 557 for the other.
        assertEquals(text(row, R.id.tv_two_item_name).equals("劳动合同范本.txt") ? "762.0B" : "557.0B", text(row, R.id.tv_two_item_size));
        assertEquals(R.drawable.shoucang2, icon(row, R.id.iv_two_item_collect));
        row.findViewById(R.id.iv_two_item_collect).performClick();
        assertEquals(R.drawable.shoucang_s2, icon(row(list, 0), R.id.iv_two_item_collect));
        assertEquals(text(row, R.id.tv_two_item_name), db.getCollect().get(0).name);

        assertEquals(0, ((RecyclerView) open("投资合同").findViewById(R.id.rlv_data_list)).getAdapter().getItemCount());
    }

    @Test
    public void openBehindTheGateThenCollectAndShare() {
        DataListActivity listActivity = open("买卖合同");
        RecyclerView list = listActivity.findViewById(R.id.rlv_data_list);
        row(list, 0).performClick();
        // The viewer's intent may be started after the tap returns, so the test waits for it and
        // builds the viewer from that intent.
        waitFor(() -> shadowOf(listActivity).peekNextStartedActivity() != null);
        WebLookFileActivity viewer = Robolectric.buildActivity(WebLookFileActivity.class, shadowOf(listActivity).getNextStartedActivity()).setup().get();
        ViewGroup layout = viewer.findViewById(R.id.fl_web_look_file);
        // The reader is the last child of fl_web_look_file, and the text sits two levels inside
        // it.
        ViewGroup reader = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        TextView shown = (TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0);
        assertTrue(shown.getText().toString().startsWith("商品买卖合同"));

        viewer.findViewById(R.id.tv_identify_ok_sc).performClick();
        assertEquals(1, db.getCollect().size());
        // The list row shows the collect done in the viewer without the list being reopened.
        assertEquals(R.drawable.shoucang_s2, icon(row(list, 0), R.id.iv_two_item_collect));
        viewer.findViewById(R.id.tv_identify_ok_fx).performClick();
        // The shared file is served under the app's fileprovider authority, which is why setUp
        // clears the FileProvider cache.
        assertTrue(shared().toString().startsWith("content://com.yc.legalinformation.fileprovider/"));

        // after the free first open: login first, then membership
        row(list, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        login("13800000005");
        row(list, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(listActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * While the file is copied for sharing, the loading overlay shows, and it hides once the
     * chooser starts; a second share hands out a Uri ending in the same file name.
     */
    @Test
    public void shareCopiesOnceOnTheWorkerThread() {
        DataListActivity activity = open("买卖合同");
        View share = row(activity.findViewById(R.id.rlv_data_list), 0).findViewById(R.id.iv_two_item_share);
        View load = activity.findViewById(R.id.fl_basis_load);
        share.performClick();
        assertEquals(View.VISIBLE, load.getVisibility());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(View.GONE, load.getVisibility());
        assertTrue(shared().getPath().endsWith("/商品买卖合同.txt"));
        share.performClick();
        assertTrue(shared().getPath().endsWith("/商品买卖合同.txt"));
    }

    @Test
    public void myCollectionNewestFirstAndDelete() {
        MyCollectionActivity empty = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_basis_no_message).getVisibility());

        RecyclerView list = open("劳动合同").findViewById(R.id.rlv_data_list);
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.iv_two_item_collect).performClick();
            // Idling one second between clicks gives the two collections different times, which
            // the newest-first order needs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_basis_no_message).getVisibility());
        RecyclerView collected = activity.findViewById(R.id.rlv_my_collection);
        // Newest first: the top collected row is the second list row that was collected.
        assertEquals(text(row(list, 1), R.id.tv_two_item_name), text(row(collected, 0), R.id.tv_two_item_name));

        // Deleting updates the screen, the database and the list's icon for that contract.
        row(collected, 0).findViewById(R.id.iv_two_item_delete).performClick();
        assertEquals(1, collected.getAdapter().getItemCount());
        assertEquals(1, db.getCollect().size());
        assertEquals(R.drawable.shoucang2, icon(row(list, 1), R.id.iv_two_item_collect));
    }
}
