// Stand-in for the native annotation engine (library abase, aqua Annotation): a Robolectric shadow
// that keeps the live annotations in memory; opening and closing one (a whiteboard through
// ShadowWhiteboard, or screen annotation here) is told to the annotation observers. A saved file's
// pages can be added as new pages, a picture file placed on the current page (each annotation keeps
// the page index of each picture placed on it), and each annotation knows whether it changed since
// it was last saved or loaded from a file. Drawing itself is the renderer's and answers defaults.
// Also whether whiteboards may be shared (off until set).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.Annotation;
import com.lanvilio.aqua.annotation.AnnotationInfo;
import com.lanvilio.aqua.annotation.AnnotationObserver;
import com.lanvilio.aqua.annotation.AnnotationScenes;
import com.lanvilio.aqua.annotation.AnnotationType;
import com.lanvilio.aqua.annotation.PageId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Annotation.class)
public class ShadowAnnotation {
    private static final List<AnnotationObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<Integer, AnnotationInfo> sAnnotations = new LinkedHashMap<>();
    private static int sNextId = 1;
    private static int sOsdId = -1;
    /** Annotation id -> its sub-pages, and the index of the current one. */
    private static final Map<Integer, ArrayList<PageId>> sPages = new HashMap<>();
    private static final Map<Integer, Integer> sCurrentPage = new HashMap<>();
    private static int sNextPageHandle = 1;
    /** Annotation id -> the page index of each picture placed on it. */
    private static final Map<Integer, List<Integer>> sPictures = new HashMap<>();
    /** Annotations changed since they were last saved or loaded from a file. */
    private static final Set<Integer> sUnsaved = ConcurrentHashMap.newKeySet();
    /** The engine's file codes: the file is not there, or is not an annotation file. */
    private static final int FILE_NOT_EXISTS = 902834;
    private static final int FILE_FORMAT_ERROR = 902835;
    /** The meeting (talk id) that new annotations belong to. */
    static int sTalkId = 0;

    public static void setTalkId(int talkId) {
        sTalkId = talkId;
    }

    @Implementation
    protected static void addObserver(AnnotationObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(AnnotationObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<AnnotationInfo> getAnnotationInfo(int annoId) {
        AnnotationInfo info = sAnnotations.get(annoId);
        return info == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation") : new Response<>(info, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void openOsd(Callback<Void> callback) {
        if (sOsdId < 0) {
            sOsdId = start(AnnotationType.InteractedShare);
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static void closeOsd(Callback<Void> callback) {
        if (sOsdId < 0) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no screen annotation");
            return;
        }
        stop(sOsdId);
        sOsdId = -1;
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Integer> getSubPageNum(int annoId) {
        ArrayList<PageId> pages = sPages.get(annoId);
        return pages == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation") : new Response<>(pages.size(), ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Integer> getCurrentSubPageIndex(int annoId) {
        Integer index = sCurrentPage.get(annoId);
        return index == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation") : new Response<>(index, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<ArrayList<PageId>> getAllSubPageInfo(int annoId) {
        ArrayList<PageId> pages = sPages.get(annoId);
        return pages == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation") : new Response<>(new ArrayList<>(pages), ShadowImChat.SUCCESS, "");
    }

    /** A new page at the end, which becomes the current one. */
    @Implementation
    protected static Response<PageId> createNewSubPage(int annoId) {
        ArrayList<PageId> pages = sPages.get(annoId);
        if (pages == null) {
            return new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
        }
        addPages(annoId, pages, 1);
        return new Response<>(pages.get(pages.size() - 1), ShadowImChat.SUCCESS, "");
    }

    /** A saved file's pages (ShadowAnnotationFile's format) added after the last page, or replacing the pages when not to a new page. */
    @Implementation
    protected static void loadFromFileToNewPage(int annoId, String fileName, boolean bLoadToNewPage, Callback<Void> callback) {
        ArrayList<PageId> pages = sPages.get(annoId);
        File file = new File(fileName);
        int count = ShadowAnnotationFile.pagesIn(file);
        if (pages == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
        } else if (!file.isFile()) {
            callback.onFailure(FILE_NOT_EXISTS, "file not exists");
        } else if (count < 1) {
            callback.onFailure(FILE_FORMAT_ERROR, "not an annotation file");
        } else {
            if (bLoadToNewPage) {
                addPages(annoId, pages, count);
            } else {
                loadPages(annoId, count);
            }
            callback.onSuccess(null);
        }
    }

    /** A picture file placed on the annotation's current page: a change to save. */
    @Implementation
    protected static void addPicture(int annoId, String filePath, Callback<Void> callback) {
        Integer page = sCurrentPage.get(annoId);
        if (page == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
        } else if (!new File(filePath).isFile()) {
            callback.onFailure(FILE_NOT_EXISTS, "file not exists");
        } else {
            sPictures.computeIfAbsent(annoId, id -> new ArrayList<>()).add(page);
            sUnsaved.add(annoId);
            callback.onSuccess(null);
        }
    }

    /** The page index of each picture placed on a live annotation, in the order they were placed. */
    public static List<Integer> pictures(int annoId) {
        return new ArrayList<>(sPictures.getOrDefault(annoId, new ArrayList<>()));
    }

    @Implementation
    protected static Response<Boolean> hasUnsavedChanges(int annoId) {
        return sPages.containsKey(annoId) ? new Response<>(sUnsaved.contains(annoId), ShadowImChat.SUCCESS, "") : new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
    }

    /** count new pages at the end; the first of them becomes the current one. */
    private static void addPages(int annoId, ArrayList<PageId> pages, int count) {
        int first = pages.size();
        for (int i = 0; i < count; i++) {
            pages.add(new PageId(0, sNextPageHandle++));
        }
        sCurrentPage.put(annoId, first);
        sUnsaved.add(annoId);
        for (AnnotationObserver observer : sObservers) {
            observer.onAddSubPage(annoId, pages.size());
            observer.onCurrentSubPageChanged(annoId, first);
        }
    }

    /** A new annotation sent by this user, told to the observers; returns its id. */
    static int start(int type) {
        AnnotationInfo info = new AnnotationInfo().setTalkId(sTalkId).setAnnotationId(sNextId++).setType(type)
                .setScenes(AnnotationScenes.Local).setIsCreateFromLocal(true).setIsSender(true);
        sAnnotations.put(info.getAnnotationId(), info);
        ArrayList<PageId> pages = new ArrayList<>();
        pages.add(new PageId(0, sNextPageHandle++));
        sPages.put(info.getAnnotationId(), pages);
        sCurrentPage.put(info.getAnnotationId(), 0);
        for (AnnotationObserver observer : sObservers) {
            observer.onAnnotationStart(info, 0);
        }
        return info.getAnnotationId();
    }

    static boolean stop(int annotationId) {
        AnnotationInfo info = sAnnotations.remove(annotationId);
        if (info == null) {
            return false;
        }
        sPages.remove(annotationId);
        sCurrentPage.remove(annotationId);
        sPictures.remove(annotationId);
        sUnsaved.remove(annotationId);
        for (AnnotationObserver observer : sObservers) {
            observer.onAnnotationStop(info);
        }
        return true;
    }

    /** The number of sub-pages of a live annotation, or -1 when there is none. */
    static int pageCount(int annotationId) {
        ArrayList<PageId> pages = sPages.get(annotationId);
        return pages == null ? -1 : pages.size();
    }

    /** A loaded file replaces a live annotation's sub-pages; the first becomes the current one. */
    static boolean loadPages(int annotationId, int count) {
        ArrayList<PageId> pages = sPages.get(annotationId);
        if (pages == null) {
            return false;
        }
        pages.clear();
        sPictures.remove(annotationId);
        for (int i = 0; i < count; i++) {
            pages.add(new PageId(0, sNextPageHandle++));
        }
        sCurrentPage.put(annotationId, 0);
        sUnsaved.remove(annotationId);
        for (AnnotationObserver observer : sObservers) {
            observer.onCurrentSubPageChanged(annotationId, 0);
        }
        return true;
    }

    /** A live annotation saved into a file holds no unsaved changes. */
    static void saved(int annotationId) {
        sUnsaved.remove(annotationId);
    }

    /** Whether whiteboards may be shared, as the app last set it (off until set). */
    private static boolean sWhiteboardEnable;

    @Implementation
    protected static Response<Boolean> getWhiteboardEnable() {
        return new Response<>(sWhiteboardEnable, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Void> setWhiteboardEnable(boolean enable) {
        sWhiteboardEnable = enable;
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Resetter
    public static void reset() {
        sWhiteboardEnable = false;
        sObservers.clear();
        sAnnotations.clear();
        sNextId = 1;
        sOsdId = -1;
        sTalkId = 0;
        sPages.clear();
        sCurrentPage.clear();
        sNextPageHandle = 1;
        sPictures.clear();
        sUnsaved.clear();
    }
}
