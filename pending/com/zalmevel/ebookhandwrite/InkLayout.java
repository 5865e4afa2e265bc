/*
 * Wraps the InkView handwriting widget, exposing several of its methods under other names
 * (selection, eraser, side key, modified state, node data, append, image and text block insertion,
 * bitmap export) and passing other overrides straight to the superclass. It adds an enum for
 * selection modes and a broadcast receiver that keeps the stroke color and width in step with the
 * pen PenUtils reports for this app's package. That receiver is registered and unregistered only
 * through showPenIconOnTaskBar.
 */
package com.zalmevel.ebookhandwrite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ebensz.cache.Transform;
import com.ebensz.util.PenUtils;
import com.ebensz.widget.ExportData;
import com.ebensz.widget.InkView;

public class InkLayout extends InkView {
    public InkLayout(Context context) {
        super(context);
    }

    public InkLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public InkLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Selection mode.
     */
    public static enum SelectMode {

        /**
         * Selection by intersect mode
         */
        INTERSECT(0),

        /**
         * Selection by mostly-in mode
         */
        MOSTLY_IN(1),

        ;

        /**
         * The integer that select(RectF, SelectMode) hands to the inherited select(RectF, int):
         * INTERSECT gives 0 and MOSTLY_IN gives 1.
         */
        public final int mode;

        private SelectMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * These overrides add no behavior; each calls the superclass method with the same arguments.
     */
    @Override
    public int getStrokeColor() {
        return super.getStrokeColor();
    }

    @Override
    public void setStrokeColor(int color) {
        super.setStrokeColor(color);
    }

    @Override
    public float getStrokeWidth() {
        return super.getStrokeWidth();
    }

    @Override
    public void setStrokeWidth(float width) {
        super.setStrokeWidth(width);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public final boolean isSelectionMode() {
        return super.isSelectedMode();
    }

    public void setSelectionMode(boolean selectionMode) {
        super.setSelectedMode(selectionMode);
    }

    public final boolean isEraserMode() {
        return super.isEarseMode();
    }

    public void setEraserMode(boolean eraserMode) {
        super.setEarseMode(eraserMode);
    }

    @Override
    public void setSideKeyEnable(boolean enable) {
        super.setSideKeyEnable(enable);
    }

    public final boolean isSideKeyEnabled() {
        return super.isSideKeyEnable();
    }

    /**
     * Maps to the superclass's isDataModeifed; PaneErenEbenActivity checks it before writing
     * stroke data to disk.
     */
    public final boolean isDataModified() {
        return super.isDataModeifed();
    }

    public Object[] getData() {
        return super.getCanvasGraphicsNodeData();
    }

    public void add(Object data) {
        super.append(data);
    }

    public void insert(float x, float y, Bitmap bitmap) {
        super.insertImage(x, y, bitmap);
    }

    public void insertTextBox(RectF rect) {
        super.insertTextBlock(rect);
    }

    public void insertTextBox(RectF rect, String text) {
        super.insertTextBlock(rect, text);
    }

    @Override
    public Transform getTransform() {
        return super.getTransform();
    }

    @Override
    public void setTransform(Matrix m) {
        super.setTransform(m);
    }

    @Override
    public Rect computeBounds(Rect bounds) {
        return super.computeBounds(bounds);
    }

    public Bitmap export(int width, int height) {
        return super.exportBitmap(width, height);
    }

    public Bitmap export() {
        return super.exportBitmap();
    }

    public Bitmap export(Rect bounds, int width, int height) {
        return super.exportBitmap(bounds, width, height);
    }

    @Override
    public ExportData[] exportData(RectF bounds) {
        return super.exportData(bounds);
    }

    public Object[] select(RectF rect, InkLayout.SelectMode mode) {
        return select(rect, mode.mode);
    }

    public void showPenIconOnTaskBar(boolean isShow) {
        // The pen icon is requested first, and the same flag then controls the receiver: true
        // registers and false unregisters. Each false call needs an earlier true call, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        PenUtils.requestPen(getContext(), getPackageName(), isShow);
        if (isShow) {
            registerPenChangedReceiver();
        } else {
            unregisterPenChangedReceiver();
        }
    }

    private String getPackageName() {
        return getContext().getPackageName();
    }

    // ------------------------------------- receiver
    private static final String ACTION_PEN_SELECT = "com.ebensz.SWITCHPENFINISH";

    private final BroadcastReceiver mPenChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action. When it arrives, the stroke color and width are
            // read again from PenUtils for this package and applied through the setters above.
            if (intent.getAction().equals(ACTION_PEN_SELECT)) {
                setStrokeColor(PenUtils.getCurrentPenColor(getPackageName()));
                setStrokeWidth(PenUtils.getCurrentPenWidth(getPackageName()));
            }
        }
    };

    private void registerPenChangedReceiver() {
        IntentFilter intent = new IntentFilter(ACTION_PEN_SELECT);
        // Registers on the view's context, so that same context must be the one that unregisters
        // it.
        getContext().registerReceiver(mPenChangedReceiver, intent);
    }

    private void unregisterPenChangedReceiver(){
        getContext().unregisterReceiver(mPenChangedReceiver);
    }
}
