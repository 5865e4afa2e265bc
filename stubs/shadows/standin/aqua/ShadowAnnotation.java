// Stand-in for the native annotation engine (library abase, aqua Annotation): a Robolectric shadow
// that keeps the live annotations in memory (mine sent as user 1, as ShadowMeetingUsers numbers me, in
// the meeting I am in); opening and closing one (a whiteboard through
// ShadowWhiteboard, or screen annotation here) is told to the annotation observers. Sub-pages are
// added at the end, inserted before or after a page, switched to and deleted; a saved file's pages
// (with their strokes and pictures) can be added as new pages or replace the pages, a picture file
// placed on the current page, and each annotation knows whether it changed since it was last saved or
// loaded from a file. Each annotation keeps its pen (colour, size, type), input
// mode and smart-shape switch; in hand-draw mode a touch draws a stroke of mine with the pen, in an
// eraser mode a touch takes off the strokes of mine that its path touches, and clear takes
// off mine, others' (othersDraw plays a member drawing) or all; a shape of mine is drawn as a stroke
// of its outline; undo takes back my last stroke, shape or erase and redo does it again (the
// observers hear whether each can be done); the current page saves as a PNG picture of its pictures
// and strokes on its background colour (the default the app set, white until then); following the sender's view is accepted (no view here to follow).
// A whiteboard closed with unsaved changes goes into ShadowAnnotationFile's cache. Other drawing is the renderer's
// and answers defaults. Also whether whiteboards may be shared and whether annotation is on (off until set), and each annotation's
// text recognition switch (nothing here recognises text).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.Annotation;
import com.lanvilio.aqua.annotation.AnnotationInfo;
import com.lanvilio.aqua.annotation.AnnotationObserver;
import com.lanvilio.aqua.annotation.AnnotationScenes;
import com.lanvilio.aqua.annotation.AMotionEvent;
import com.lanvilio.aqua.annotation.AnnotationType;
import com.lanvilio.aqua.annotation.InputMode;
import com.lanvilio.aqua.annotation.PageId;
import com.lanvilio.aqua.annotation.PointerInfo;
import com.lanvilio.aqua.annotation.RgbaColor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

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
    /** Annotation id -> the pictures placed on its pages. */
    private static final Map<Integer, List<Picture>> sPictures = new HashMap<>();
    /** Annotations changed since they were last saved or loaded from a file. */
    private static final Set<Integer> sUnsaved = ConcurrentHashMap.newKeySet();
    /** The engine's file codes: the file is not there, or is not an annotation file. */
    private static final int FILE_NOT_EXISTS = 902834;
    private static final int FILE_FORMAT_ERROR = 902835;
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
    protected static Response<PageId> getCurrentSubPageId(int annoId) {
        ArrayList<PageId> pages = sPages.get(annoId);
        return pages == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation")
                : new Response<>(pages.get(sCurrentPage.get(annoId)), ShadowImChat.SUCCESS, "");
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
        addPages(annoId, pages, pages.size(), new Board(1));
        return new Response<>(pages.get(pages.size() - 1), ShadowImChat.SUCCESS, "");
    }

    /** A new page right after the given one, which becomes the current one. */
    @Implementation
    protected static Response<PageId> insertNewSubPageBack(int annoId, PageId subPageId) {
        return insertPage(annoId, subPageId, 1);
    }

    /** A new page right before the given one, which becomes the current one. */
    @Implementation
    protected static Response<PageId> insertNewSubPageFront(int annoId, PageId subPageId) {
        return insertPage(annoId, subPageId, 0);
    }

    private static Response<PageId> insertPage(int annoId, PageId subPageId, int after) {
        int index = indexOf(annoId, subPageId);
        if (index < 0) {
            return new Response<>(null, ShadowImChat.NOT_FOUND, "no such page");
        }
        ArrayList<PageId> pages = sPages.get(annoId);
        addPages(annoId, pages, index + after, new Board(1));
        return new Response<>(pages.get(index + after), ShadowImChat.SUCCESS, "");
    }

    /** The page and what is drawn on it go; the page after it becomes the current one (the one before, at the end). The last page stays. */
    @Implementation
    protected static Response<Void> deleteSubPage(int annoId, PageId pageId) {
        int index = indexOf(annoId, pageId);
        ArrayList<PageId> pages = sPages.get(annoId);
        if (index < 0) {
            return new Response<>(null, ShadowImChat.NOT_FOUND, "no such page");
        } else if (pages.size() == 1) {
            return new Response<>(null, ShadowImChat.BAD_DATA, "the last page stays");
        }
        int handle = pages.remove(index).getObjectHandle();
        int current = sCurrentPage.get(annoId);
        sCurrentPage.put(annoId, current > index || current == pages.size() ? current - 1 : current);
        picturesOn(annoId).removeIf(picture -> picture.page == handle);
        for (Map<Integer, List<Action>> actions : List.of(sDone, sUndone)) {
            actions.getOrDefault(annoId, new ArrayList<>()).removeIf(action -> action.strokes.stream().anyMatch(stroke -> stroke.page == handle));
        }
        changed(annoId, () -> strokes(annoId).removeIf(stroke -> stroke.page == handle));
        for (AnnotationObserver observer : sObservers) {
            observer.onDeleteSubPage(annoId, pages.size());
            observer.onCurrentSubPageChanged(annoId, sCurrentPage.get(annoId));
        }
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void switchToSubPage(int annoId, PageId subPageId, Callback<Void> callback) {
        int index = indexOf(annoId, subPageId);
        if (index < 0) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such page");
            return;
        }
        sCurrentPage.put(annoId, index);
        for (AnnotationObserver observer : sObservers) {
            observer.onCurrentSubPageChanged(annoId, index);
        }
        callback.onSuccess(null);
    }

    /** The index of a live annotation's page, or -1. */
    private static int indexOf(int annoId, PageId pageId) {
        ArrayList<PageId> pages = sPages.getOrDefault(annoId, new ArrayList<>());
        for (int i = 0; pageId != null && i < pages.size(); i++) {
            if (pages.get(i).getObjectHandle() == pageId.getObjectHandle() && pages.get(i).getUserId() == pageId.getUserId()) {
                return i;
            }
        }
        return -1;
    }

    /** The handle of a live annotation's current page, or null when there is no such annotation. */
    private static Integer currentPage(int annoId) {
        Integer index = sCurrentPage.get(annoId);
        return index == null ? null : sPages.get(annoId).get(index).getObjectHandle();
    }

    /** Each annotation whose text recognition is on. */
    private static final Set<Integer> sRecoText = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void setRecoTextFunc(int annoId, boolean bRecoText, Callback<Void> callback) {
        Response<Void> result = set(annoId, () -> {
            if (bRecoText) {
                sRecoText.add(annoId);
            } else {
                sRecoText.remove(annoId);
            }
        });
        if (callback != null && result.getBizCode() == ShadowImChat.SUCCESS) {
            callback.onSuccess(null);
        } else if (callback != null) {
            callback.onFailure(result.getBizCode(), result.getMessage());
        }
    }

    @Implementation
    protected static void getRecoTextFunc(int annoId, Callback<Boolean> callback) {
        Response<Boolean> result = answer(annoId, sRecoText.contains(annoId));
        if (result.getBizCode() == ShadowImChat.SUCCESS) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure(result.getBizCode(), result.getMessage());
        }
    }

    /** A saved file's pages (ShadowAnnotationFile's format) added after the last page, or replacing the pages when not to a new page. */
    @Implementation
    protected static void loadFromFileToNewPage(int annoId, String fileName, boolean bLoadToNewPage, Callback<Void> callback) {
        ArrayList<PageId> pages = sPages.get(annoId);
        File file = new File(fileName);
        Board board = Board.parse(ShadowAnnotationFile.read(file));
        if (pages == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
        } else if (!file.isFile()) {
            callback.onFailure(FILE_NOT_EXISTS, "file not exists");
        } else if (board == null) {
            callback.onFailure(FILE_FORMAT_ERROR, "not an annotation file");
        } else {
            if (bLoadToNewPage) {
                addPages(annoId, pages, pages.size(), board);
            } else {
                loadPages(annoId, board);
            }
            callback.onSuccess(null);
        }
    }

    /** A picture file placed on the annotation's current page, in its middle: a change to save. */
    @Implementation
    protected static void addPicture(int annoId, String filePath, Callback<Void> callback) {
        Integer page = currentPage(annoId);
        if (page == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
        } else if (!new File(filePath).isFile()) {
            callback.onFailure(FILE_NOT_EXISTS, "file not exists");
        } else {
            picturesOn(annoId).add(new Picture(page, ShadowAnnotationFile.read(new File(filePath))));
            sUnsaved.add(annoId);
            callback.onSuccess(null);
        }
    }

    /** The page index of each picture placed on a live annotation, in the order they were placed. */
    public static List<Integer> pictures(int annoId) {
        List<Integer> indexes = new ArrayList<>();
        for (Picture picture : sPictures.getOrDefault(annoId, new ArrayList<>())) {
            indexes.add(indexOf(annoId, new PageId(0, picture.page)));
        }
        return indexes;
    }

    private static List<Picture> picturesOn(int annoId) {
        return sPictures.computeIfAbsent(annoId, id -> new ArrayList<>());
    }

    /** Each annotation's pen as the app last set it: red, green, blue, alpha, size (PenSize), custom size, type (PenType). */
    private static final Map<Integer, int[]> sPens = new HashMap<>();
    /** Each annotation's input mode (InputMode, none until set), smart-shape switch and window size. */
    private static final Map<Integer, Integer> sInputModes = new HashMap<>();
    private static final Set<Integer> sSmartDraw = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, int[]> sWindowSizes = new HashMap<>();
    /** Each annotation's strokes, oldest first; the one being drawn; my actions, and those that undo took back, the latest last. */
    private static final Map<Integer, List<Stroke>> sStrokes = new HashMap<>();
    private static final Map<Integer, Stroke> sDrawing = new HashMap<>();
    private static final Map<Integer, List<Action>> sDone = new HashMap<>();
    private static final Map<Integer, List<Action>> sUndone = new HashMap<>();
    /** The line width on a saved page of each PenSize (linear, small, middle, big). */
    private static final int[] PEN_WIDTHS = {1, 2, 4, 8};

    /** A line drawn on a page (its handle) with a pen, by me or by another member. */
    private static final class Stroke {
        final boolean mine;
        int page;
        final int[] pen;
        final List<float[]> points = new ArrayList<>();

        Stroke(boolean mine, int page, int[] pen) {
            this.mine = mine;
            this.page = page;
            this.pen = pen.clone();
        }
    }

    /** An action of mine: my strokes drawn (a stroke or a shape), or those that one touch of the eraser (its path) took off. */
    private static final class Action {
        final Stroke eraser;
        final List<Stroke> strokes = new ArrayList<>();

        Action(Stroke eraser) {
            this.eraser = eraser;
        }
    }

    private static Response<Void> set(int annoId, Runnable change) {
        if (!sPages.containsKey(annoId)) {
            return new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
        }
        change.run();
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    private static int[] pen(int annoId) {
        return sPens.computeIfAbsent(annoId, id -> new int[] {0, 0, 0, 255, 2, 0, 1});
    }

    @Implementation
    protected static Response<Void> setPenColor(int annoId, int red, int green, int blue, int alpha) {
        return set(annoId, () -> System.arraycopy(new int[] {red, green, blue, alpha}, 0, pen(annoId), 0, 4));
    }

    /** width takes a PenSize, height a custom size; a custom size above 0 wins. */
    @Implementation
    protected static Response<Void> setPenSize(int annoId, int width, int height) {
        return set(annoId, () -> {
            pen(annoId)[4] = width;
            pen(annoId)[5] = height;
        });
    }

    @Implementation
    protected static Response<Void> setPenType(int annoId, int penType) {
        return set(annoId, () -> pen(annoId)[6] = penType);
    }

    @Implementation
    protected static Response<Void> setInputMode(int annoId, int interactType) {
        return set(annoId, () -> {
            sInputModes.put(annoId, interactType);
            for (AnnotationObserver observer : sObservers) {
                observer.onInputModeChanged(annoId, interactType);
            }
        });
    }

    @Implementation
    protected static Response<Void> setSmartDraw(int annoId, boolean isOpen) {
        return set(annoId, () -> {
            if (isOpen) {
                sSmartDraw.add(annoId);
            } else {
                sSmartDraw.remove(annoId);
            }
        });
    }

    @Implementation
    protected static Response<Boolean> isSmartDraw(int annoId) {
        return answer(annoId, sSmartDraw.contains(annoId));
    }

    @Implementation
    protected static Response<Void> setWindowSize(int annoId, int width, int height) {
        return set(annoId, () -> sWindowSizes.put(annoId, new int[] {width, height}));
    }

    /** Each annotation's background colour (red, green, blue, alpha) as the app set its default, white until set. */
    private static final Map<Integer, int[]> sBackgrounds = new HashMap<>();
    private static final int[] WHITE = {255, 255, 255, 255};

    @Implementation
    protected static Response<Void> setDefaultBackgroundColor(int annoId, int red, int green, int blue, int alpha) {
        return set(annoId, () -> sBackgrounds.put(annoId, new int[] {red, green, blue, alpha}));
    }

    @Implementation
    protected static Response<RgbaColor> getBackgroundColor(int annoId) {
        int[] c = sBackgrounds.getOrDefault(annoId, WHITE);
        return sPages.containsKey(annoId) ? new Response<>(new RgbaColor(c[0], c[1], c[2], c[3]), ShadowImChat.SUCCESS, "")
                : new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
    }

    @Implementation
    protected static Response<Void> enableAlwaysFollowSenderView(int annoId, boolean bEnable) {
        return set(annoId, () -> {
        });
    }

    /**
     * In hand-draw mode a touch from down to up draws one stroke of mine with the pen on the current page; in an eraser
     * mode its path takes off each stroke of mine on the current page that it touches, as it goes.
     */
    @Implementation
    protected static Response<Boolean> onMotionEvent(int annoId, AMotionEvent event) {
        int mode = sInputModes.getOrDefault(annoId, InputMode.None);
        boolean erase = mode == InputMode.DeleteMode || mode == InputMode.DeleteRangeMode;
        if (!sPages.containsKey(annoId) || event.getPointers().isEmpty() || mode != InputMode.HandDraw && !erase) {
            return new Response<>(false, ShadowImChat.SUCCESS, "");
        }
        if (event.getAction() == 0) {
            sDrawing.put(annoId, new Stroke(true, currentPage(annoId), pen(annoId)));
        }
        Stroke stroke = sDrawing.get(annoId);
        if (stroke != null) {
            for (PointerInfo p : event.getHistoryPointers().isEmpty() ? List.<PointerInfo>of() : event.getHistoryPointers().get(0)) {
                stroke.points.add(new float[] {p.getX(), p.getY()});
            }
            PointerInfo point = event.getPointers().get(0);
            stroke.points.add(new float[] {point.getX(), point.getY()});
            List<Stroke> touched = erase ? strokes(annoId).stream().filter(s -> s.mine && s.page == stroke.page && touches(stroke, s))
                    .collect(Collectors.toList()) : List.of();
            if (!touched.isEmpty()) {
                act(annoId, stroke, touched);
            }
            if (event.getAction() == 1) {
                sDrawing.remove(annoId);
                if (!erase) {
                    act(annoId, null, List.of(stroke));
                }
            }
        }
        return new Response<>(true, ShadowImChat.SUCCESS, "");
    }

    /** How near (px) an eraser's path takes a stroke off. */
    private static final float ERASER_REACH = 10;

    /** Whether an eraser's path crosses a stroke or comes within the eraser's reach of it. */
    private static boolean touches(Stroke path, Stroke stroke) {
        for (int i = 0; i < path.points.size(); i++) {
            float[] from = path.points.get(Math.max(0, i - 1));
            float[] to = path.points.get(i);
            for (int j = 0; j < stroke.points.size(); j++) {
                float[] a = stroke.points.get(Math.max(0, j - 1));
                float[] b = stroke.points.get(j);
                Line2D line = new Line2D.Float(a[0], a[1], b[0], b[1]);
                boolean crosses = (from[0] != to[0] || from[1] != to[1]) && (a[0] != b[0] || a[1] != b[1])
                        && line.intersectsLine(from[0], from[1], to[0], to[1]);
                if (crosses || line.ptSegDist(to[0], to[1]) <= ERASER_REACH) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A stroke that another member draws on the current page of a live annotation, from one point to another. */
    public static void othersDraw(int annoId, float fromX, float fromY, float toX, float toY) {
        Stroke stroke = new Stroke(false, currentPage(annoId), new int[] {0, 0, 0, 255, 2, 0, 1});
        stroke.points.add(new float[] {fromX, fromY});
        stroke.points.add(new float[] {toX, toY});
        changed(annoId, () -> strokes(annoId).add(stroke));
    }

    private static List<Stroke> strokes(int annoId) {
        return sStrokes.computeIfAbsent(annoId, id -> new ArrayList<>());
    }

    /**
     * My action: strokes drawn, or taken off by an eraser's path (which adds to the action that the same touch began);
     * undo can take it back, and what undo took back can no longer be done again.
     */
    private static void act(int annoId, Stroke eraser, List<Stroke> strokes) {
        List<Action> done = sDone.computeIfAbsent(annoId, id -> new ArrayList<>());
        changed(annoId, () -> {
            if (eraser == null || done.isEmpty() || done.get(done.size() - 1).eraser != eraser) {
                done.add(new Action(eraser));
                sUndone.remove(annoId);
            }
            done.get(done.size() - 1).strokes.addAll(strokes);
            if (eraser == null) {
                strokes(annoId).addAll(strokes);
            } else {
                strokes(annoId).removeAll(strokes);
            }
        });
    }

    /** Makes a change to the strokes and tells the observers whether undo and redo can be done now. */
    private static void changed(int annoId, Runnable change) {
        change.run();
        sUnsaved.add(annoId);
        boolean canUndo = !sDone.getOrDefault(annoId, new ArrayList<>()).isEmpty();
        boolean canRedo = !sUndone.getOrDefault(annoId, new ArrayList<>()).isEmpty();
        for (AnnotationObserver observer : sObservers) {
            observer.onUndoStatusChanged(annoId, canUndo);
            observer.onRedoStatusChanged(annoId, canRedo);
        }
    }

    @Implementation
    protected static Response<Boolean> canUndo(int annoId) {
        return answer(annoId, !sDone.getOrDefault(annoId, new ArrayList<>()).isEmpty());
    }

    @Implementation
    protected static Response<Boolean> canRedo(int annoId) {
        return answer(annoId, !sUndone.getOrDefault(annoId, new ArrayList<>()).isEmpty());
    }

    /** Takes my latest action back: a stroke drawn goes, strokes erased come back; redo does it again. */
    @Implementation
    protected static Response<Void> undo(int annoId) {
        return step(annoId, sDone, sUndone, true);
    }

    @Implementation
    protected static Response<Void> redo(int annoId) {
        return step(annoId, sUndone, sDone, false);
    }

    /** Moves my latest action from one list to the other, taking it back or doing it again. */
    private static Response<Void> step(int annoId, Map<Integer, List<Action>> from, Map<Integer, List<Action>> to, boolean back) {
        List<Action> actions = from.getOrDefault(annoId, new ArrayList<>());
        return actions.isEmpty() ? set(annoId, () -> { }) : set(annoId, () -> changed(annoId, () -> {
            Action action = actions.remove(actions.size() - 1);
            if ((action.eraser == null) == back) {
                strokes(annoId).removeAll(action.strokes);
            } else {
                strokes(annoId).addAll(action.strokes);
            }
            to.computeIfAbsent(annoId, id -> new ArrayList<>()).add(action);
        }));
    }

    @Implementation
    protected static Response<Void> clearSelf(int annoId) {
        return clear(annoId, true, false);
    }

    @Implementation
    protected static Response<Void> clearOther(int annoId) {
        return clear(annoId, false, true);
    }

    @Implementation
    protected static Response<Void> clearAll(int annoId) {
        return clear(annoId, true, true);
    }

    private static Response<Void> clear(int annoId, boolean mine, boolean others) {
        return set(annoId, () -> changed(annoId, () -> {
            strokes(annoId).removeIf(stroke -> stroke.mine ? mine : others);
            if (mine) {
                sDone.remove(annoId);
                sUndone.remove(annoId);
            }
        }));
    }

    /** A shape of mine (ShapeType 1 to 26) in the middle of the current page. */
    @Implementation
    protected static void addGraphics(int annoId, int nGraphicsType, Callback<Void> callback) {
        int[] size = sWindowSizes.getOrDefault(annoId, new int[] {1920, 1080});
        addGraphicsAt(annoId, nGraphicsType, size[0] / 2, size[1] / 2, callback);
    }

    /**
     * A shape of mine with the pen, centred on (x, y) of the current page, half the window's height across: a line
     * (1, 15 to 17, 26) or a parabola (14, 18 to 20) from left to right, else the outline through its corners
     * (a triangle 10, 11, 24; a pentagon 13 or star 12; a circle, heart or cloud 2, 21, 22 round; the others four).
     */
    @Implementation
    protected static void addGraphicsAt(int annoId, int nGraphicsType, int x, int y, Callback<Void> callback) {
        Integer page = currentPage(annoId);
        if (page == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
            return;
        }
        if (nGraphicsType < 1 || nGraphicsType > 26) {
            callback.onFailure(ShadowImChat.BAD_DATA, "no such shape");
            return;
        }
        int[] size = sWindowSizes.getOrDefault(annoId, new int[] {1920, 1080});
        float r = Math.min(size[0], size[1]) / 4f;
        Stroke shape = new Stroke(true, page, pen(annoId));
        boolean parabola = nGraphicsType == 14 || nGraphicsType >= 18 && nGraphicsType <= 20;
        int corners = List.of(10, 11, 24).contains(nGraphicsType) ? 3 : nGraphicsType == 12 || nGraphicsType == 13 ? 5
                : List.of(2, 21, 22).contains(nGraphicsType) ? 36 : 4;
        if (parabola || List.of(1, 15, 16, 17, 26).contains(nGraphicsType)) {
            for (int i = -10; i <= 10; i++) {
                shape.points.add(new float[] {x + r * i / 10, parabola ? y + r * (i * i / 100f - 0.5f) : y});
            }
        } else {
            for (int i = 0; i <= corners; i++) {
                double angle = Math.PI / 2 + Math.PI / corners + 2 * Math.PI * i * (nGraphicsType == 12 ? 2 : 1) / corners;
                shape.points.add(new float[] {(float) (x + r * Math.cos(angle)), (float) (y + r * Math.sin(angle))});
            }
        }
        act(annoId, null, List.of(shape));
        callback.onSuccess(null);
    }

    @Implementation
    protected static void saveCurrentPageToFile(int annoId, String filePath, int format, Callback<Boolean> callback) {
        if (!sPages.containsKey(annoId)) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such annotation");
            return;
        }
        try {
            writePage(annoId, filePath);
            callback.onSuccess(true);
        } catch (IOException e) {
            callback.onFailure(FILE_NOT_EXISTS, e.getMessage());
        }
    }

    /**
     * The current page of a live annotation as a picture (PNG) of the window size, in its background colour, with its
     * pictures in the middle (shrunk to fit) and its strokes over them in their pens' colours and sizes.
     */
    static void writePage(int annoId, String filePath) throws IOException {
        int[] size = sWindowSizes.getOrDefault(annoId, new int[] {1920, 1080});
        BufferedImage page = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_ARGB);
        Graphics2D canvas = page.createGraphics();
        int[] background = sBackgrounds.getOrDefault(annoId, WHITE);
        canvas.setColor(new java.awt.Color(background[0], background[1], background[2], background[3]));
        canvas.fillRect(0, 0, size[0], size[1]);
        for (Picture picture : picturesOn(annoId)) {
            BufferedImage image = picture.page == currentPage(annoId) ? ImageIO.read(new ByteArrayInputStream(picture.data)) : null;
            if (image != null) {
                double scale = Math.min(1, Math.min((double) size[0] / image.getWidth(), (double) size[1] / image.getHeight()));
                int width = (int) (image.getWidth() * scale);
                int height = (int) (image.getHeight() * scale);
                canvas.drawImage(image, (size[0] - width) / 2, (size[1] - height) / 2, width, height, null);
            }
        }
        for (Stroke stroke : strokes(annoId)) {
            if (stroke.page == currentPage(annoId)) {
                int[] pen = stroke.pen;
                canvas.setColor(new java.awt.Color(pen[0], pen[1], pen[2], pen[3]));
                canvas.setStroke(new BasicStroke(pen[5] > 0 ? pen[5] : PEN_WIDTHS[Math.max(0, Math.min(3, pen[4]))]));
                for (int i = 1; i < stroke.points.size(); i++) {
                    float[] from = stroke.points.get(i - 1);
                    float[] to = stroke.points.get(i);
                    canvas.draw(new Line2D.Float(from[0], from[1], to[0], to[1]));
                }
            }
        }
        canvas.dispose();
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            ImageIO.write(page, "png", out);
        }
    }

    private static Response<Boolean> answer(int annoId, boolean value) {
        return sPages.containsKey(annoId) ? new Response<>(value, ShadowImChat.SUCCESS, "") : new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
    }

    @Implementation
    protected static Response<Boolean> hasUnsavedChanges(int annoId) {
        return sPages.containsKey(annoId) ? new Response<>(sUnsaved.contains(annoId), ShadowImChat.SUCCESS, "") : new Response<>(null, ShadowImChat.NOT_FOUND, "no such annotation");
    }

    /** A board's pages inserted at the index, with what is drawn on them; the first of them becomes the current one. */
    private static void addPages(int annoId, ArrayList<PageId> pages, int at, Board board) {
        putPages(annoId, pages, at, board);
        sCurrentPage.put(annoId, at);
        sUnsaved.add(annoId);
        for (AnnotationObserver observer : sObservers) {
            observer.onAddSubPage(annoId, pages.size());
            observer.onCurrentSubPageChanged(annoId, at);
        }
    }

    /** New pages for a board's pages at the index, its strokes and pictures put on them. */
    private static void putPages(int annoId, ArrayList<PageId> pages, int at, Board board) {
        int[] handles = new int[board.pages];
        for (int i = 0; i < board.pages; i++) {
            handles[i] = sNextPageHandle++;
            pages.add(at + i, new PageId(0, handles[i]));
        }
        for (Stroke stroke : board.strokes) {
            stroke.page = handles[stroke.page];
            strokes(annoId).add(stroke);
        }
        for (Picture picture : board.pictures) {
            picturesOn(annoId).add(new Picture(handles[picture.page], picture.data));
        }
    }

    /** A picture placed on a page (its handle): the picture file's bytes. */
    private static final class Picture {
        final int page;
        final byte[] data;

        Picture(int page, byte[] data) {
            this.page = page;
            this.data = data;
        }
    }

    /**
     * A board as its file holds it (ShadowAnnotationFile): "pages=<count>", then a line for each stroke,
     * "stroke=<page index>|<mine>|<pen>|<x>,<y> ...", and for each picture, "picture=<page index>|<its file in Base64>".
     */
    static String board(int annoId) {
        ArrayList<PageId> pages = sPages.get(annoId);
        StringBuilder board = new StringBuilder("pages=" + pages.size() + "\n");
        for (Stroke stroke : strokes(annoId)) {
            StringBuilder points = new StringBuilder();
            for (float[] point : stroke.points) {
                points.append(' ').append(point[0]).append(',').append(point[1]);
            }
            board.append("stroke=").append(indexOf(annoId, new PageId(0, stroke.page))).append('|').append(stroke.mine).append('|')
                    .append(Arrays.stream(stroke.pen).mapToObj(String::valueOf).collect(Collectors.joining(","))).append('|')
                    .append(points.toString().trim()).append('\n');
        }
        for (Picture picture : picturesOn(annoId)) {
            board.append("picture=").append(indexOf(annoId, new PageId(0, picture.page))).append('|')
                    .append(Base64.getEncoder().encodeToString(picture.data)).append('\n');
        }
        return board.toString();
    }

    /** A board read from its file: its page count, and its strokes and pictures with their page indexes. */
    static final class Board {
        final int pages;
        final List<Stroke> strokes = new ArrayList<>();
        final List<Picture> pictures = new ArrayList<>();

        Board(int pages) {
            this.pages = pages;
        }

        /** The board that a file's bytes hold, or null when they are no board. */
        static Board parse(byte[] file) {
            String[] lines = new String(file, StandardCharsets.UTF_8).split("\n");
            try {
                Board board = new Board(lines[0].startsWith("pages=") ? Integer.parseInt(lines[0].substring(6).trim()) : 0);
                for (int i = 1; i < lines.length; i++) {
                    String[] f = lines[i].substring(lines[i].indexOf('=') + 1).split("\\|", -1);
                    int page = Integer.parseInt(f[0]);
                    if (page < 0 || page >= board.pages) {
                        return null;
                    } else if (lines[i].startsWith("stroke=")) {
                        Stroke stroke = new Stroke(Boolean.parseBoolean(f[1]), page, Arrays.stream(f[2].split(",")).mapToInt(Integer::parseInt).toArray());
                        for (String point : f[3].split(" ")) {
                            String[] xy = point.split(",");
                            stroke.points.add(new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])});
                        }
                        board.strokes.add(stroke);
                    } else {
                        board.pictures.add(new Picture(page, Base64.getDecoder().decode(f[1])));
                    }
                }
                return board.pages > 0 ? board : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** A new annotation sent by this user in the meeting I am in (the last one to connect; 0 when none), told to the observers; returns its id. */
    static int start(int type) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        return start(type, in == null ? 0 : in.id);
    }

    /** A new annotation sent by this user in a meeting (talk id), told to the observers; returns its id. */
    static int start(int type, int talkId) {
        AnnotationInfo info = new AnnotationInfo().setTalkId(talkId).setAnnotationId(sNextId++).setType(type)
                .setScenes(AnnotationScenes.Local).setIsCreateFromLocal(true).setIsSender(true).setUserId(ShadowMeetingUsers.SELF);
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
        if (sUnsaved.contains(annotationId) && (info.getType() == AnnotationType.InteractedWhiteboard || info.getType() == AnnotationType.Whiteboard)) {
            ShadowAnnotationFile.cache(annotationId, board(annotationId));
        }
        sPages.remove(annotationId);
        sCurrentPage.remove(annotationId);
        sPictures.remove(annotationId);
        sUnsaved.remove(annotationId);
        for (Map<Integer, ?> state : List.of(sPens, sInputModes, sWindowSizes, sStrokes, sDrawing, sDone, sUndone, sBackgrounds)) {
            state.remove(annotationId);
        }
        sSmartDraw.remove(annotationId);
        sRecoText.remove(annotationId);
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

    /** A loaded board replaces a live annotation's sub-pages and what is drawn on them; the first becomes the current one. */
    static boolean loadPages(int annotationId, Board board) {
        ArrayList<PageId> pages = sPages.get(annotationId);
        if (pages == null || board == null) {
            return false;
        }
        pages.clear();
        sPictures.remove(annotationId);
        sStrokes.remove(annotationId);
        sDone.remove(annotationId);
        sUndone.remove(annotationId);
        putPages(annotationId, pages, 0, board);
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

    /** Whether annotation is on, as the app last set it (off until set). */
    private static boolean sAnnotationEnable;

    @Implementation
    protected static Response<Boolean> getAnnotationEnable() {
        return new Response<>(sAnnotationEnable, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Void> setAnnotationEnable(boolean annoEnable) {
        sAnnotationEnable = annoEnable;
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Resetter
    public static void reset() {
        sWhiteboardEnable = false;
        sAnnotationEnable = false;
        sObservers.clear();
        sAnnotations.clear();
        sNextId = 1;
        sOsdId = -1;
        sPages.clear();
        sCurrentPage.clear();
        sNextPageHandle = 1;
        sPictures.clear();
        sUnsaved.clear();
        for (Map<Integer, ?> state : List.of(sPens, sInputModes, sWindowSizes, sStrokes, sDrawing, sDone, sUndone, sBackgrounds)) {
            state.clear();
        }
        sSmartDraw.clear();
        sRecoText.clear();
    }
}
