// Stand-in for the native annotation file store (library abase, aqua AnnotationFile): a Robolectric
// shadow that saves a live annotation (its sub-pages with their strokes and pictures, from
// ShadowAnnotation) into a board file, or its current page as a PNG picture when asked for that
// format, and loads such a file back into a live annotation (a missing file or another file fails with
// the engine's file codes); the same to and from the cloud disk, a store in memory that takes files
// once ShadowNetDiskAccount is signed in, answers its page and shares a board as links per file type. Whiteboards closed with unsaved changes are kept in a cache
// folder, which lists, answers an annotation's file, loads one back, deletes one and clears.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.annotation_file.AnnotationFile;
import com.lanvilio.aqua.annotation_file.CacheFileInfo;
import com.lanvilio.aqua.annotation_file.NetDiskFileType;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrl;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.aqua.annotation_file.NetworkType;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(AnnotationFile.class)
public class ShadowAnnotationFile {
    private static final int OK = 900200;
    private static final int NOT_FOUND = 900404;
    private static final int FILE_ERROR = 900500;
    /** The cloud disk is not signed in. */
    private static final int NOT_SIGNED_IN = 900401;
    /** The file format of a picture of the current page (ModelConvert's FileTypeEntity.PNG). */
    private static final int PNG = 3;
    /** The cloud disk's page. */
    private static final String DISK = "http://127.0.0.1/netdisk/";
    /** The boards saved on the cloud disk, by their url. */
    private static final Map<String, String> sNetDisk = new ConcurrentHashMap<>();

    /** isCover false keeps a file that is already there and fails. */
    @Implementation
    protected static void saveToFile(int srcUId, String filePath, int format, boolean isCover, Callback<Void> callback) {
        int pages = ShadowAnnotation.pageCount(srcUId);
        File file = new File(filePath);
        if (pages < 0) {
            callback.onFailure(NOT_FOUND, "no such annotation");
        } else if (file.exists() && !isCover) {
            callback.onFailure(FILE_ERROR, "file exists");
        } else {
            try {
                if (format == PNG) {
                    ShadowAnnotation.writePage(srcUId, filePath);
                } else {
                    Files.write(file.toPath(), ShadowAnnotation.board(srcUId).getBytes(StandardCharsets.UTF_8));
                    ShadowAnnotation.saved(srcUId);
                }
                callback.onSuccess(null);
            } catch (IOException e) {
                callback.onFailure(FILE_ERROR, e.getMessage());
            }
        }
    }

    /** A file loaded in place of the annotation's pages: ShadowAnnotation's load, not to a new page. */
    @Implementation
    protected static void loadFromFile2(int srcUId, String filePath, long duration, Callback<Void> callback) {
        ShadowAnnotation.loadFromFileToNewPage(srcUId, filePath, false, callback);
    }

    /** A cached board loaded in place of the annotation's pages, as a board file is. */
    @Implementation
    protected static void loadFromCacheFile(int id, String text, Callback<Void> callback) {
        loadFromFile2(id, text, 0, callback);
    }

    /** What a file holds; nothing when it cannot be read. */
    static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** The engine's cache folder of whiteboards closed with unsaved changes. */
    private static File cacheDir() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "annotation_cache");
    }

    private static File[] cached() {
        File[] files = cacheDir().listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /** A whiteboard closed with unsaved changes: its board kept in the cache folder, in saveToFile's format. */
    static void cache(int annotationId, String board) {
        try {
            Files.createDirectories(cacheDir().toPath());
            Files.write(cached(annotationId).toPath(), board.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void getAnnotationCacheFiles(Callback<ArrayList<CacheFileInfo>> callback) {
        ArrayList<CacheFileInfo> files = new ArrayList<>();
        for (File file : cached()) {
            files.add(new CacheFileInfo(file.getName(), file.getPath()));
        }
        callback.onSuccess(files);
    }

    private static File cached(int annotationId) {
        return new File(cacheDir(), "whiteboard-" + annotationId + ".ywb");
    }

    /** The cache file of a whiteboard closed with unsaved changes, by its annotation id. */
    @Implementation
    protected static void getAnnotationCacheFile(int annotationId, Callback<CacheFileInfo> callback) {
        File file = cached(annotationId);
        if (file.isFile()) {
            callback.onSuccess(new CacheFileInfo(file.getName(), file.getPath()));
        } else {
            callback.onFailure(NOT_FOUND, "no cache file");
        }
    }

    /** One file of the cache folder deleted; a path outside it is none of its files. */
    @Implementation
    protected static void deleteAnnotationCacheFile(String cachePath, Callback<Void> callback) {
        File file = new File(String.valueOf(cachePath));
        if (cacheDir().equals(file.getParentFile()) && file.delete()) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(NOT_FOUND, "no cache file");
        }
    }

    @Implementation
    protected static void clearAnnotationCacheFiles(Callback<Void> callback) {
        for (File file : cached()) {
            file.delete();
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static void saveToNetDisk(int id, Callback<NetDiskUrls> callback) {
        int pages = ShadowAnnotation.pageCount(id);
        if (!ShadowNetDiskAccount.signedIn()) {
            callback.onFailure(NOT_SIGNED_IN, "net disk not signed in");
        } else if (pages < 0) {
            callback.onFailure(NOT_FOUND, "no such annotation");
        } else {
            String url = DISK + "annotation/" + (sNetDisk.size() + 1) + ".ywb";
            sNetDisk.put(url, ShadowAnnotation.board(id));
            ShadowAnnotation.saved(id);
            callback.onSuccess(new NetDiskUrls(url, new ArrayList<>(Collections.singletonList(new NetDiskUrl(url, NetworkType.Intranet)))));
        }
    }

    /** The board put on the disk as saveToNetDisk does, shared as a link per file type asked for (board, PDF, PNG, JPG). */
    @Implementation
    protected static void getShareUrl(int id, ArrayList<NetDiskFileType.Data> fileTypes, Callback<ArrayList<NetDiskFileUrls>> callback) {
        saveToNetDisk(id, new Callback<NetDiskUrls>() {
            @Override
            public void onSuccess(NetDiskUrls saved) {
                ArrayList<NetDiskFileUrls> shared = new ArrayList<>();
                for (NetDiskFileType.Data type : fileTypes) {
                    String url = saved.getUrl().replace(".ywb", new String[]{".ywb", ".pdf", ".png", ".jpg"}[type.getData()]);
                    shared.add(new NetDiskFileUrls(type.getData(), new ArrayList<>(Collections.singletonList(new NetDiskUrl(url, NetworkType.Intranet)))));
                }
                callback.onSuccess(shared);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                callback.onFailure(bizCode, message);
            }
        });
    }

    /** The cloud disk's page, once signed in. */
    @Implementation
    protected static void getNetDiskFileUrl(CallbackEx<NetDiskUrls> callback) {
        if (!ShadowNetDiskAccount.signedIn()) {
            callback.onFailure(NOT_SIGNED_IN, "net disk not signed in", "net disk not signed in");
        } else {
            callback.onSuccess(new NetDiskUrls(DISK, new ArrayList<>(Collections.singletonList(new NetDiskUrl(DISK, NetworkType.Intranet)))));
        }
    }

    @Implementation
    protected static void loadFromNetDiskFile(int id, String url, Callback<Void> callback) {
        String board = url == null ? null : sNetDisk.get(url);
        if (!ShadowNetDiskAccount.signedIn()) {
            callback.onFailure(NOT_SIGNED_IN, "net disk not signed in");
        } else if (board == null || !ShadowAnnotation.loadPages(id, ShadowAnnotation.Board.parse(board.getBytes(StandardCharsets.UTF_8)))) {
            callback.onFailure(NOT_FOUND, "no such file or annotation");
        } else {
            callback.onSuccess(null);
        }
    }
}
