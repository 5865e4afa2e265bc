/*
 * Reads photos and videos from the device media store and hands them to callers, either grouped
 * into folder albums or as flat paged lists. Each public getLocal… and count method posts a Job to
 * ThreadPool whose run builds a selection (a MIME filter from Attrs.imageFormat or a media-type
 * filter, plus an optional bucket name), queries the ContentResolver newest-first with optional
 * limit and offset, and converts the cursor; finish passes the result on only while the callback's
 * releasable is not released. Images go through queryImage and handleCursor over the Images table,
 * while mixed media go through queryImageAndVideo and handleImageAndVideoCursor over the Files
 * table. Both of these paths produce an ALL album followed by one album per bucket. The two public
 * queryImageAndVideo… list methods run synchronously on the calling thread. The class is a lazily
 * created singleton with no instance fields, so calls share only the static format setting they
 * read.
 */
package com.lanvilio.lib.ylalbum;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.lib.ylalbum.model.Album;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.model.UriImageResult;
import com.lanvilio.lib.ylalbum.view.Attrs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AlbumManager {
    private static final String TAG = "AlbumManager";
    /**
     * Matched as a substring of each row's MIME type, so any type containing it, such as
     * video/mp4, is treated as a video and given type 1.
     */
    private static final String TYPE_VIDEO = "video";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AlbumManager sManager;
    /**
     * Page size constant exposed to callers; the query methods themselves take pageSize as a
     * parameter.
     */
    public static final int PAGE_SIZE = 100;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AlbumManager() {
    }

    /**
     * Lazy creation is synchronized on the class so two threads calling at the same moment cannot
     * each build their own instance.
     */
    public synchronized static AlbumManager getInstance() {
        if (sManager == null) {
            sManager = new AlbumManager();
        }
        return sManager;
    }

    /**
     * 获取选择类型
     *
     * @return 类型
     */
    private List<String> getSelectType() {
        // Null means no MIME filter. It is returned when the ALL flag is set, even alongside
        // specific flags, or when no format flag is set at all. Otherwise the list holds one MIME
        // string per set flag in the fixed order jpg, jpeg, png, bmp, gif; with JPG and PNG set it
        // is [image/jpg, image/png]. Attrs.imageFormat is read on every call, so a changed setting
        // applies to the next query.
        List<String> typeList = null;
        boolean isAll = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.ALL.getFlag());
        boolean isJpg = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.JPG.getFlag());
        boolean isJpeg = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.JPEG.getFlag());
        boolean isPng = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.PNG.getFlag());
        boolean isBmp = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.BMP.getFlag());
        boolean isGif = containsFlag(Attrs.imageFormat, Attrs.ImageFormat.GIF.getFlag());
        // The list is built only when ALL is absent and at least one specific format is present,
        // so callers treat null as matching every image.
        if (!isAll && (isJpg || isJpeg || isPng || isBmp || isGif)) {
            typeList = new ArrayList<>();
            if (isJpg) {
                typeList.add("image/jpg");
            }
            if (isJpeg) {
                typeList.add("image/jpeg");
            }
            if (isPng) {
                typeList.add("image/png");
            }
            if (isBmp) {
                typeList.add("image/bmp");
            }
            if (isGif) {
                typeList.add("image/gif");
            }
        }
        return typeList;
    }

    /**
     * Builds the WHERE clause. MIME types become placeholders that are bound later from the same
     * list, while the folder name is inlined through sqlEscapeString, which wraps it in single
     * quotes and doubles any quotes inside. An empty or ALL folder name adds no bucket condition.
     * For example, [image/jpeg, image/png] with folder Camera gives mime_type in (?,?) and
     * bucket_display_name = 'Camera'. A null list with folder ALL gives null, which selects every
     * row.
     */
    private String getSelection(List<String> typeList, String folderName) {
        String selection = null;
        if (typeList != null && !typeList.isEmpty()) {
            int size = typeList.size();
            StringBuilder sb = new StringBuilder(" in (");
            // One ? per type, so the number of placeholders matches the selectionArgs array that
            // callers build from the same list.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    sb.append("?");
                } else {
                    sb.append(",?");
                }
            }
            sb.append(")");
            if (!TextUtils.isEmpty(folderName) && !"ALL".equals(folderName)) {
                sb.append(" and bucket_display_name = ").append(DatabaseUtils.sqlEscapeString(folderName)).append(" ");
            }
            selection = MediaStore.Images.Media.MIME_TYPE + sb.toString();
        } else if (!TextUtils.isEmpty(folderName) && !"ALL".equals(folderName)) {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = " + DatabaseUtils.sqlEscapeString(folderName) + " ";
        }
        return selection;
    }

    /**
     * 获取相册数据
     */
    public AsyncTask getLocalImageFromAlbum(String folderName, int page, int pageSize, CallBack<ArrayList<Album>, Void> callBack) {
        // The query work is wrapped in the posted Job, and its AsyncTask handle is returned to the
        // caller.
        return ThreadPool.postFileJob(new Job<ArrayList<Album>>("getLocalImageFromAlbum") {
            @Override
            public ArrayList<Album> run() {
                // page is 1-based and pageSize 0 turns paging off; see queryImage.
                return queryImage(folderName, false, page, pageSize);
            }

            @Override
            public void finish(ArrayList<Album> albums) {
                // The albums are dropped without any callback when callBack is null, has no
                // releasable, or its releasable reports released. A caller that has gone away is
                // therefore never notified; the other getters below use the same guard.
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(albums);
                    }
                }
            }
        });
    }

    /**
     * 获取相册图片和视频
     */
    public AsyncTask getLocalImageAndVideoFromAlbum(String folderName, int page, int pageSize, CallBack<ArrayList<Album>, Void> callBack) {
        return ThreadPool.postFileJob(new Job<ArrayList<Album>>("getLocalImageAndVideoFromAlbum") {
            @Override
            public ArrayList<Album> run() {
                // Uses the Files table filtered by image and video media types, so the
                // Attrs.imageFormat setting does not narrow this query.
                return queryImageAndVideo(folderName, false, page, pageSize);
            }

            @Override
            public void finish(ArrayList<Album> albums) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(albums);
                    }
                }
            }
        });
    }

    /**
     * 查询图片
     *
     * @param folderName      相册文件夹名
     * @param queryFolderOnly true仅查询文件夹
     * @param page            页码
     * @param pageSize        每页数量
     */
    private ArrayList<Album> queryImage(String folderName, boolean queryFolderOnly, int page, int pageSize) {
        // typeList drives both the placeholders in selection and the values in selectionArgs; when
        // it is null or empty, no args are passed at all.
        List<String> typeList = getSelectType();
        String selection = getSelection(typeList, folderName);
        String[] selectionArgs = (typeList != null && !typeList.isEmpty()) ? typeList.toArray(new String[0]) : null;
        YLog.i(TAG, "getLocalImageFromAlbum sql:" + selection + " " + MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC " + page + " " + pageSize);
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE};
        // Only the Images table is queried, so videos never appear in these albums.
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = AppWrapper.getApp().getContentResolver();
        Cursor cursor;
        // From Android R the paging is passed as Bundle query arguments. On earlier versions the
        // limit and offset are appended to the sort order string, which the provider places at the
        // end of its SQL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            // pageSize 0, as the folder-listing calls pass, leaves out limit and offset, so every
            // matching row is returned.
            if (pageSize != 0) {
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                // The offset counts from page 1: page 3 with pageSize 100 skips 200 rows and
                // returns rows 201 to 300 of the newest-first order.
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * pageSize);
            }
            cursor = resolver.query(queryUri, projection, bundle, null);
        } else {
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            if (pageSize != 0) {
                sortOrder = sortOrder + " limit " + pageSize + " offset " + (page - 1) * pageSize;
            }
            cursor = resolver.query(queryUri, projection, selection, selectionArgs, sortOrder);
        }
        // handleCursor takes ownership of the cursor and closes it.
        return handleCursor(cursor, queryFolderOnly);
    }

    /**
     * 处理cursor
     */
    private ArrayList<Album> handleCursor(Cursor cursor, boolean queryFolderOnly) {
        // Groups rows into albums keyed by bucket name. The LinkedHashMap keeps insertion order,
        // so the list starts with ALL, which is created on the first usable row, followed by
        // folders in the order their newest item appears. A null cursor gives an empty list.
        ArrayList<Album> albums = new ArrayList<>();
        if (cursor != null) {
            LinkedHashMap<String, Album> albumMap = new LinkedHashMap<>();
            YLog.i(TAG, "getLocalImageFromAlbum size=" + cursor.getCount());
            PerformanceTrack.startTrack("getLocalImageFromAlbum-cursor");
            //外部存储被过滤时，使用uri 打开文件
            boolean externalStorageFiltered = YLUtils.isExternalStorageFiltered();
            while (cursor.moveToNext()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(dataColumn);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                long size = cursor.getLong(sizeColumn);
                int widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                int width = cursor.getInt(widthIndex);
                int heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                int height = cursor.getInt(heightIndex);
                int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                long id = cursor.getLong(idIndex);
                int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                int degrees = cursor.getInt(orientationIndex);
                int bucketIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME);
                String bucketName = cursor.getString(bucketIndex);
                int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                String mimeType = cursor.getString(mimeTypeIndex);

                // Rows without a path are skipped before any album is created. A cursor holding
                // only such rows therefore yields an empty list rather than an empty ALL album.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                Album primaryAlbum;
                // ALL collects every kept image across all folders.
                if (!albumMap.containsKey("ALL")) {
                    primaryAlbum = new Album();
                    primaryAlbum.setFolderName("ALL");
                    albumMap.put("ALL", primaryAlbum);
                } else {
                    primaryAlbum = albumMap.get("ALL");
                }

                Album secondaryAlbum;
                if (!albumMap.containsKey(bucketName)) {
                    secondaryAlbum = new Album();
                    secondaryAlbum.setFolderName(bucketName);
                    albumMap.put(bucketName, secondaryAlbum);
                } else {
                    secondaryAlbum = albumMap.get(bucketName);
                    // In folder-only mode only the first row seen for a bucket is kept; with
                    // newest-first order, that is its most recent image, and ALL then holds one
                    // image per folder. Rows A/Camera, B/Camera, C/Screens give Camera=[A],
                    // Screens=[C], ALL=[A, C].
                    if (queryFolderOnly) {
                        continue;
                    }
                }
                UriImage uriImage = new UriImage();
                File file = new File(path);
                Uri fileUri;
                // When direct file access is filtered, a content URI built from the row id is
                // used; otherwise a file URI is built from the data path. Its string form becomes
                // the image path.
                if (externalStorageFiltered) {
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    fileUri = Uri.withAppendedPath(contentUri, String.valueOf(id));
                } else {
                    fileUri = Uri.fromFile(file);
                }
                String filePath = fileUri.toString();
                // A zero width or height from the media store is replaced by bounds read from the
                // image itself. If that read returns null, the zeros are kept.
                if (width == 0 || height == 0) {
                    Point size1 = PhotoUtils.getImageBounds(AppWrapper.getApp(), fileUri);
                    if (size1 != null) {
                        width = size1.x;
                        height = size1.y;
                    }
                }
                uriImage.setPath(filePath);
                uriImage.setSize(size);
                uriImage.setId(id);
                uriImage.setWidth(width);
                uriImage.setHeight(height);
                uriImage.setDegrees(degrees);
                uriImage.setMimeType(mimeType);
                // 0: 图片
                uriImage.setType(0);

                // The same UriImage object sits in both ALL and its folder album, so a change to
                // it shows in both.
                primaryAlbum.getFileList().add(uriImage);
                secondaryAlbum.getFileList().add(uriImage);
            }
            PerformanceTrack.endTrack("getLocalImageFromAlbum-cursor");
            for (String key : albumMap.keySet()) {
                albums.add(albumMap.get(key));
            }
            // Closed only after every row has been read and the map copied into the result.
            cursor.close();
        }
        return albums;
    }

    /**
     * 获取系统相册中的相册文件夹
     */
    public AsyncTask getLocalImageAlbumFolder(CallBack<ArrayList<Album>, Void> callBack) {
        return ThreadPool.postFileJob(new Job<ArrayList<Album>>("getLocalImageAlbumFolder") {
            @Override
            public ArrayList<Album> run() {
                // The empty folder name means no bucket filter and pageSize 0 means no paging, so
                // every image is scanned but only one per folder is kept.
                return queryImage("", true, 1, 0);
            }

            @Override
            public void finish(ArrayList<Album> albums) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(albums);
                    }
                }
            }
        });
    }

    /**
     * 获取包含图片和视频的相册文件夹
     */
    public AsyncTask getLocalImageAndVideoAlbumFolder(CallBack<ArrayList<Album>, Void> callBack) {
        return ThreadPool.postFileJob(new Job<ArrayList<Album>>("getLocalImageAndVideoAlbumFolder") {
            @Override
            public ArrayList<Album> run() {
                // Same folder-only scan as getLocalImageAlbumFolder, but over image and video rows
                // of the Files table.
                return queryImageAndVideo("", true, 1, 0);
            }

            @Override
            public void finish(ArrayList<Album> albums) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(albums);
                    }
                }
            }
        });
    }

    /**
     * Counts images matching the same format and folder filter as queryImage but without paging,
     * so the number covers the whole folder rather than one page. Only the row count is read, so
     * the projection stays small.
     */
    public AsyncTask getCountOfAlbumFolder(String folderName, CallBack<Integer, Void> callBack) {
        return ThreadPool.postFileJob(new Job<Integer>("getCountOfAlbumFiles") {
            @Override
            public Integer run() {
                int count = 0;
                List<String> typeList = getSelectType();
                String selection = getSelection(typeList, folderName);
                String[] selectionArgs = (typeList != null && !typeList.isEmpty()) ? typeList.toArray(new String[0]) : null;
                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = AppWrapper.getApp().getContentResolver();
                String[] projection = {MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
                Cursor cursor = resolver.query(queryUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    // The resolver may return a null cursor, and that case counts as zero.
                    count = cursor.getCount();
                    cursor.close();
                }
                return count;
            }

            @Override
            public void finish(Integer count) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(count);
                    }
                }
            }
        });
    }

    /**
     * 获取文件夹图片和视频数量
     */
    public AsyncTask getImageAndVideoCountOfAlbumFolder(String folderName, CallBack<Integer, Void> callBack) {
        // Counts image and video rows in the Files table for one folder; an empty or ALL folder
        // name counts across every folder.
        return ThreadPool.postFileJob(new Job<Integer>("getImageAndVideoCountOfAlbumFolder") {
            @Override
            public Integer run() {
                int count = 0;
                List<String> typeList = getSelectMediaType();
                // getSelectMediaType always returns a two-element list, so the selection always
                // has two media type placeholders to go with the args below.
                String selection = getSelection(typeList.size(), folderName);
                String[] selectionArgs = (typeList != null && !typeList.isEmpty()) ? typeList.toArray(new String[0]) : null;
                Uri queryUri = MediaStore.Files.getContentUri("external");
                ContentResolver resolver = AppWrapper.getApp().getContentResolver();
                String[] projection = {MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
                Cursor cursor = resolver.query(queryUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                }
                return count;
            }

            @Override
            public void finish(Integer count) {
                if (callBack != null && callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                    callBack.onSuccess(count);
                }
            }
        });
    }

    /**
     * The media type constants are turned into strings because selection arguments are bound as
     * strings. Their order matches the placeholders built by the getSelection(int) overloads.
     */
    private List<String> getSelectMediaType() {
        List<String> mediaTypeList = new ArrayList<>();
        mediaTypeList.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        mediaTypeList.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        return mediaTypeList;
    }

    /**
     * Columns read by queryImageAndVideo(int, int); the width-and-height query and the folder
     * query build their own arrays with extra columns.
     */
    private String[] getMediaProjection() {
        return new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION
        };
    }

    /**
     * Joins one media_type=? per type with or, inside parentheses; size 2 gives (media_type=? or
     * media_type=?).
     */
    private String getSelection(int size) {
        StringBuilder select = new StringBuilder("(");
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                select.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?").append(")");
            } else {
                select.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? or ");
            }
        }
        return select.toString();
    }

    /**
     * Builds the same parenthesised media type condition, then adds an and on the quoted bucket
     * name unless the folder is empty or ALL. The parentheses keep the or from binding with the
     * folder condition. For example, size 2 and folder Camera give (media_type=? or media_type=?)
     * and bucket_display_name = 'Camera'.
     */
    private String getSelection(int size, String folderName) {
        StringBuilder select = new StringBuilder("(");
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                select.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?").append(")");
            } else {
                select.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? or ");
            }
        }
        if (!TextUtils.isEmpty(folderName) && !"ALL".equals(folderName)) {
            select.append(" and bucket_display_name = ").append(DatabaseUtils.sqlEscapeString(folderName)).append(" ");
        }
        return select.toString();
    }

    /**
     * 获取设备上的所有图片和视频,在调用线程中查询
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @return 图片视频列表
     */
    public ArrayList<UriImage> queryImageAndVideoWithWidthAndHeight(int page, int pageSize) {
        // Blocks the calling thread both for the query and for each video's metadata read, and
        // returns one flat page with no folder grouping.
        ArrayList<UriImage> uriImageList = new ArrayList<>();
        List<String> mediaTypes = getSelectMediaType();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT
        };
        // No folder condition here, so the query covers every image and video in the external
        // volume, newest first.
        String selection = getSelection(mediaTypes.size());
        String[] selectionArgs = mediaTypes.toArray(new String[0]);

        Uri queryUri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = AppWrapper.getApp().getContentResolver();
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (pageSize != 0) {
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * pageSize);
            }
            cursor = resolver.query(queryUri, projection, bundle, null);
        } else {
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            if (pageSize != 0) {
                sortOrder = sortOrder + " limit " + pageSize + " offset " + (page - 1) * pageSize;
            }
            cursor = resolver.query(queryUri, projection, selection, selectionArgs, sortOrder);
        }

        // On an empty cursor moveToFirst returns false and the loop is skipped; a non-null cursor
        // is still closed below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                UriImage uriImage = new UriImage();
                int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int id = cursor.getInt(idColumn);
                int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(dataColumn);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                long size = cursor.getLong(sizeColumn);
                int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                String mineType = cursor.getString(mimeTypeColumn);
                int durationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                long duration = cursor.getLong(durationColumn);
                int widthColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH);
                int width = cursor.getInt(widthColumn);
                int heightColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT);
                int height = cursor.getInt(heightColumn);
                // A continue inside do-while jumps to the moveToNext condition. Rows with no path,
                // zero size or no MIME type are therefore skipped while the cursor still advances.
                if (TextUtils.isEmpty(path) || size == 0 || mineType == null) {
                    continue;
                }

                // For videos, the media store width and height are replaced by values read from
                // the file.
                if (mineType.contains(TYPE_VIDEO)) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(path);
                        width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                        // A rotation of 90 or 270 swaps the two dimensions so they describe the
                        // picture as displayed. A 1920x1080 recording with rotation 90 is reported
                        // as 1080 wide and 1920 tall.
                        if (rotation == 90 || rotation == 270) {
                            int value = width;
                            width = height;
                            height = value;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // release runs in finally so the retriever is freed even after a
                            // failure. Its own catch keeps a release error from aborting the row.
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 1: 视频
                    uriImage.setType(1);
                } else {
                    // 0: 图片
                    uriImage.setType(0);
                }
                // Built from the Files content URI and the row id. It replaces path when the file
                // cannot be read directly, and it is the source for the bounds fallback below.
                Uri fileUri = Uri.withAppendedPath(queryUri, String.valueOf(id));
                if (!FileUtils.fileCanRead(path)) {
                    path = fileUri.toString();
                }
                // Covers images, and also videos whose metadata read left a zero.
                if (width == 0 || height == 0) {
                    Point size1 = PhotoUtils.getImageBounds(AppWrapper.getApp(), fileUri);
                    if (size1 != null) {
                        width = size1.x;
                        height = size1.y;
                    }
                }
                uriImage.setId(id);
                uriImage.setSize(size);
                uriImage.setPath(path);
                uriImage.setDuration(duration);
                uriImage.setMimeType(mineType);
                uriImage.setWidth(width);
                uriImage.setHeight(height);
                uriImageList.add(uriImage);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return uriImageList;
    }

    /**
     * 获取设备上的所有图片和视频,在调用线程中查询
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @return 图片视频列表
     */
    public ArrayList<UriImage> queryImageAndVideo(int page, int pageSize) {
        // Same query and filtering as the width-and-height variant, but it never opens files for
        // dimensions, so each row costs only the readability check.
        ArrayList<UriImage> uriImageList = new ArrayList<>();
        List<String> mediaTypes = getSelectMediaType();
        String[] projection = getMediaProjection();
        String selection = getSelection(mediaTypes.size());
        String[] selectionArgs = mediaTypes.toArray(new String[0]);
        Uri queryUri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = AppWrapper.getApp().getContentResolver();
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (pageSize != 0) {
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * pageSize);
            }
            cursor = resolver.query(queryUri, projection, bundle, null);
        } else {
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            if (pageSize != 0) {
                sortOrder = sortOrder + " limit " + pageSize + " offset " + (page - 1) * pageSize;
            }
            cursor = resolver.query(queryUri, projection, selection, selectionArgs, sortOrder);
        }
        if (cursor != null && cursor.moveToFirst()) {
            do {
                UriImage uriImage = new UriImage();
                int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int id = cursor.getInt(idColumn);
                int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(dataColumn);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                long size = cursor.getLong(sizeColumn);
                int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                String mineType = cursor.getString(mimeTypeColumn);
                int durationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                long duration = cursor.getLong(durationColumn);

                if (TextUtils.isEmpty(path) || size == 0 || mineType == null) {
                    continue;
                }
                if (mineType.contains(TYPE_VIDEO)) {
                    // 1: 视频
                    uriImage.setType(1);
                } else {
                    // 0: 图片
                    uriImage.setType(0);
                }
                // An unreadable path is swapped for the content URI string, so consumers can still
                // open the item through the resolver.
                if (!FileUtils.fileCanRead(path)) {
                    path = Uri.withAppendedPath(queryUri, String.valueOf(id)).toString();
                }
                uriImage.setId(id);
                uriImage.setSize(size);
                uriImage.setPath(path);
                uriImage.setDuration(duration);
                uriImage.setMimeType(mineType);
                uriImageList.add(uriImage);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return uriImageList;
    }

    /**
     * 查询指定目录下图片和视频
     *
     * @param folderName      指定目录
     * @param queryFolderOnly 仅查询文件夹
     * @param page            页码
     * @param pageSize        每页数量
     * @return 图片视频列表
     */
    private ArrayList<Album> queryImageAndVideo(String folderName, boolean queryFolderOnly, int page, int pageSize) {
        List<String> mediaTypes = getSelectMediaType();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        };
        // Unlike the unfiltered list queries, this one adds the bucket condition unless folderName
        // is empty or ALL.
        String selection = getSelection(mediaTypes.size(), folderName);
        // getSelectMediaType never returns an empty list, so the args always hold the two media
        // types.
        String[] selectionArgs = mediaTypes.isEmpty() ? null : mediaTypes.toArray(new String[0]);
        Uri queryUri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = AppWrapper.getApp().getContentResolver();
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            if (pageSize != 0) {
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * pageSize);
            }
            cursor = resolver.query(queryUri, projection, bundle, null);
        } else {
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            if (pageSize != 0) {
                sortOrder = sortOrder + " limit " + pageSize + " offset " + (page - 1) * pageSize;
            }
            cursor = resolver.query(queryUri, projection, selection, selectionArgs, sortOrder);
        }
        // handleImageAndVideoCursor groups the rows and closes the cursor.
        return handleImageAndVideoCursor(cursor, queryFolderOnly);
    }

    /**
     * Mirrors handleCursor for the Files table. Rows lacking a path, size or MIME type are
     * dropped, and unreadable paths become content URI strings. Items are grouped into ALL plus
     * one album per bucket in first-seen order; videos get type 1 and carry a duration, and no
     * width or height is set.
     */
    private ArrayList<Album> handleImageAndVideoCursor(Cursor cursor, boolean queryFolderOnly) {
        // A null cursor is logged as size 0 instead of being dereferenced.
        YLog.i(TAG, "queryImageAndVideo size=" + (cursor != null ? cursor.getCount() : 0));
        ArrayList<Album> imageList = new ArrayList<>();
        LinkedHashMap<String, Album> albumMap = new LinkedHashMap<>();
        Uri queryUri = MediaStore.Files.getContentUri("external");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                UriImage uriImage = new UriImage();
                int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int id = cursor.getInt(idColumn);
                int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(dataColumn);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                long size = cursor.getLong(sizeColumn);
                int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                String mineType = cursor.getString(mimeTypeColumn);
                int durationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                long duration = cursor.getLong(durationColumn);
                int folderNameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME);
                String folderName = cursor.getString(folderNameColumn);

                if (TextUtils.isEmpty(path) || size == 0 || mineType == null) {
                    continue;
                }
                if (!FileUtils.fileCanRead(path)) {
                    path = Uri.withAppendedPath(queryUri, String.valueOf(id)).toString();
                }

                Album primaryAlbum;
                if (!albumMap.containsKey("ALL")) {
                    primaryAlbum = new Album();
                    primaryAlbum.setFolderName("ALL");
                    albumMap.put("ALL", primaryAlbum);
                } else {
                    primaryAlbum = albumMap.get("ALL");
                }

                Album secondaryAlbum;
                if (!albumMap.containsKey(folderName)) {
                    secondaryAlbum = new Album();
                    secondaryAlbum.setFolderName(folderName);
                    albumMap.put(folderName, secondaryAlbum);
                } else {
                    secondaryAlbum = albumMap.get(folderName);
                    // Same rule as handleCursor: in folder-only mode just the first, newest row of
                    // each bucket is kept.
                    if (queryFolderOnly) {
                        continue;
                    }
                }

                if (mineType.contains(TYPE_VIDEO)) {
                    // 1: 视频
                    uriImage.setType(1);
                } else {
                    // 0: 图片
                    uriImage.setType(0);
                }
                uriImage.setId(id);
                uriImage.setSize(size);
                uriImage.setPath(path);
                uriImage.setDuration(duration);
                uriImage.setMimeType(mineType);
                primaryAlbum.getFileList().add(uriImage);
                secondaryAlbum.getFileList().add(uriImage);
            } while (cursor.moveToNext());
            // The map is copied only when the cursor had a first row, so a null or empty cursor
            // returns an empty list.
            for (String key : albumMap.keySet()) {
                imageList.add(albumMap.get(key));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return imageList;
    }

    public AsyncTask getLocalImageAndVideo(int page, int pageSize, CallBack<UriImageResult, Void> callBack) {
        return ThreadPool.postFileJob(new Job<UriImageResult>("getLocalImageAndVideo") {
            @Override
            public UriImageResult run() {
                UriImageResult uriImageResult = new UriImageResult();
                ArrayList<UriImage> uriImages = queryImageAndVideo(page, pageSize);
                // count is the size of this page only, at most pageSize when paging is on, not the
                // total number of media on the device.
                uriImageResult.setCount(uriImages.size());
                uriImageResult.setUriImages(uriImages);
                return uriImageResult;
            }

            @Override
            public void finish(UriImageResult uriImageResult) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(uriImageResult);
                    }
                }
            }
        });
    }

    /**
     * 获取图片和视频，带宽和高
     */
    public AsyncTask getLocalImageAndVideoWithWidthAndHeight(int page, int pageSize, CallBack<UriImageResult, Void> callBack) {
        return ThreadPool.postFileJob(new Job<UriImageResult>("getLocalImageAndVideo") {
            @Override
            public UriImageResult run() {
                UriImageResult uriImageResult = new UriImageResult();
                // Slower than getLocalImageAndVideo because every video is opened to read its
                // dimensions and rotation before the page is returned.
                ArrayList<UriImage> uriImages = queryImageAndVideoWithWidthAndHeight(page, pageSize);
                uriImageResult.setCount(uriImages.size());
                uriImageResult.setUriImages(uriImages);
                return uriImageResult;
            }

            @Override
            public void finish(UriImageResult uriImageResult) {
                if (callBack != null) {
                    if (callBack.getReleasable() != null && !callBack.getReleasable().isRelease()) {
                        callBack.onSuccess(uriImageResult);
                    }
                }
            }
        });
    }

    private boolean containsFlag(int value, int flag) {
        // True when every bit of flag is also set in value. With value 0b0110, flag 0b0010 gives
        // 0b0110, which equals value, so true; flag 0b1000 gives 0b1110, so false. A flag of 0
        // always matches.
        return (value | flag) == value;
    }
}
