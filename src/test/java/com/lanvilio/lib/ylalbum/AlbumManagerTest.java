package com.lanvilio.lib.ylalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Files.FileColumns;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.view.xrecyclerview.XRecyclerView;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.AppStart;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.model.UriImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * J113: the album reads the device's pictures and videos from MediaStore and groups them into the
 * "ALL" album and one album per folder; the album screen shows them in its grid, where a row's check box picks one,
 * "Original" tells its size and Preview shows it, and pages through two picked pictures,
 * where a tap on the title bar's box unpicks or picks the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumManagerTest {

    /** The device's media store: a picture that can be read, a video, a picture that can't, an empty entry. */
    public static class MediaStoreRows extends ContentProvider {
        public static String readablePath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{FileColumns._ID, FileColumns.DATA, FileColumns.SIZE,
                    FileColumns.MIME_TYPE, FileColumns.DURATION, FileColumns.BUCKET_DISPLAY_NAME, FileColumns.WIDTH,
                    FileColumns.HEIGHT, FileColumns.ORIENTATION});
            cursor.addRow(new Object[]{1, readablePath, 2048, "image/jpeg", 0, "Camera", 640, 480, 0});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/Camera/clip.mp4", 4096, "video/mp4", 3000, "Camera", 640, 480, 0});
            cursor.addRow(new Object[]{3, "/sdcard/Pictures/Screenshots/s.png", 1024, "image/png", 0, "Screenshots", 640, 480, 0});
            cursor.addRow(new Object[]{4, "/sdcard/Pictures/empty.png", 0, "image/png", 0, "Pictures", 640, 480, 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void picturesAndVideosAreGroupedByFolder() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        photo.createNewFile();
        MediaStoreRows.readablePath = photo.getPath();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");

        List<ArrayList<Album>> results = new ArrayList<>();
        AlbumManager.getInstance().getLocalImageAndVideoFromAlbum(null, 1, AlbumManager.PAGE_SIZE,
                new CallBack<ArrayList<Album>, Void>(new CallBack.Releasable()) {
                    @Override
                    public void onSuccess(ArrayList<Album> albums) {
                        results.add(albums);
                    }
                });
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ArrayList<Album> albums = results.get(0);
        assertEquals(List.of("ALL", "Camera", "Screenshots"), List.of(albums.get(0).getFolderName(),
                albums.get(1).getFolderName(), albums.get(2).getFolderName()));
        assertEquals(3, albums.size());
        Album all = albums.get(0);
        assertEquals(3, all.getFileList().size());
        assertEquals(2, albums.get(1).getFileList().size());
        assertSame(all.getFileList().get(1), albums.get(1).getFileList().get(1));
        // A file the app can read keeps its path; the others are opened through the media store.
        assertEquals(photo.getPath(), all.getFileList().get(0).getPath());
        assertEquals("content://media/external/file/2", all.getFileList().get(1).getPath());
        assertEquals(0, all.getFileList().get(0).getType());
        assertEquals(1, all.getFileList().get(1).getType());
        assertEquals(3000, all.getFileList().get(1).getDuration());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Albums.launcher(host);
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        XRecyclerView grid = screen.findViewById(com.lanvilio.yltalk.R.id.pic_gridview);
        AlbumAdapter adapter = (AlbumAdapter) grid.getCustomAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the grid has room below the title bar", grid.getHeight() > 0);
        YLBaseViewHolder<UriImage> row = adapter.createViewHolder(grid, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(com.lanvilio.yltalk.R.id.iv_check).performClick();
        assertEquals(List.of(adapter.getData().get(0)), adapter.getCheckList());
        // Ticking "Original" shows the picked size; Preview opens the picked picture under its count.
        TextView original = screen.findViewById(com.lanvilio.yltalk.R.id.btn_original);
        original.performClick();
        assertEquals("Original(2.00 KB)", original.getText().toString());
        screen.findViewById(com.lanvilio.yltalk.R.id.btn_preview).performClick();
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Original(2.00 KB)", ((TextView) preview.findViewById(com.lanvilio.yltalk.R.id.cb_original)).getText().toString());
        assertEquals("1/1", ((TextView) preview.findViewById(com.lanvilio.yltalk.R.id.title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the picture has room", preview.findViewById(com.lanvilio.yltalk.R.id.view_page).getHeight() > 0);
        // With a second picture picked, Preview pages through both: swiping to the second shows "2/2".
        YLBaseViewHolder<UriImage> third = adapter.createViewHolder(grid, adapter.getItemViewType(2));
        adapter.bindViewHolder(third, 2);
        third.itemView.findViewById(com.lanvilio.yltalk.R.id.iv_check).performClick();
        screen.findViewById(com.lanvilio.yltalk.R.id.btn_preview).performClick();
        AlbumPreviewActivity both = Robolectric.buildActivity(AlbumPreviewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((ViewPager) both.findViewById(com.lanvilio.yltalk.R.id.view_page)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) both.findViewById(com.lanvilio.yltalk.R.id.title)).getText().toString());
        // A tap on the title bar's box unpicks the picture shown, and the box draws unlike a picked one's; another tap picks it again.
        CheckBox box = (CheckBox) ((ViewGroup) both.findViewById(com.lanvilio.yltalk.R.id.title_rl_right)).getChildAt(0);
        int picked = drawn(box);
        AppStart.tap(both.getWindow().getDecorView(), box);
        assertEquals("Send(1)", ((TextView) both.findViewById(com.lanvilio.yltalk.R.id.btn_send)).getText().toString());
        assertNotEquals(picked, drawn(box));
        AppStart.tap(both.getWindow().getDecorView(), box);
        assertEquals(picked, drawn(box));

        // With no pictures, the grid says so.
        AlbumAdapter none = new AlbumAdapter(screen, AlbumAdapter.TYPE_NORMAL);
        YLBaseViewHolder<UriImage> empty = none.createViewHolder(grid, none.getItemViewType(0));
        none.bindViewHolder(empty, 0);
        assertEquals("No picture", ((TextView) empty.itemView.findViewById(com.lanvilio.yltalk.R.id.tv_none)).getText().toString());
    }

    /** A folder row rebound to a folder whose count is known keeps that count, though the previous folder's query was still running. */
    @Test
    public void aRecycledFolderRowKeepsItsOwnCount() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Album camera = new Album();
        camera.setFolderName("Camera");
        Album screenshots = new Album();
        screenshots.setFolderName("Screenshots");
        screenshots.setCounts(7);
        AlbumFileAdapter adapter = new AlbumFileAdapter(host);
        adapter.updateData(List.of(camera, screenshots));
        YLBaseViewHolder<Album> row = adapter.createViewHolder(new android.widget.FrameLayout(host), adapter.getItemViewType(0));

        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        TextView count = row.itemView.findViewById(com.lanvilio.yltalk.R.id.tv_count);
        android.os.AsyncTask<?, ?, ?> cameraCount = (android.os.AsyncTask<?, ?, ?>) count.getTag();
        for (int i = 0; i < 200 && cameraCount.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Count: 7", count.getText().toString());
    }

    /** The colour that the box's background draws in its current state. */
    private static int drawn(CheckBox box) {
        return ((GradientDrawable) box.getBackground().getCurrent()).getColor().getColorForState(box.getDrawableState(), 0);
    }

    /** J113: the album opened with a picture limit hands its picks back, also after an album opened under another request code. */
    @Test
    public void picksComeBackToTheOpener() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        android.app.Activity opener = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Albums.launcher(opener, 3, 0, 7);
        shadowOf(opener).getNextStartedActivityForResult();

        Albums.launcher(opener, 3);
        int requestCode = shadowOf(opener).getNextStartedActivityForResult().requestCode;
        android.content.Intent picked = new android.content.Intent()
                .putStringArrayListExtra("check_list", new ArrayList<>(List.of("/sdcard/DCIM/Camera/a.jpg")));

        assertTrue(Albums.onActivityResult(requestCode, android.app.Activity.RESULT_OK, picked));
        assertEquals(List.of("/sdcard/DCIM/Camera/a.jpg"), Albums.getData());
    }
}
