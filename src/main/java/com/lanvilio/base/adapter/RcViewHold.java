package com.lanvilio.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic ViewHolder that caches child views by id and offers chainable setters; each setter
 * returns this so calls can be chained.
 */
public class RcViewHold extends RecyclerView.ViewHolder {
    protected final Context mContext;
    private final View mConvertView;
    private final SparseArray<View> mViews;

    /**
     * context is kept for resource lookups such as the colour in setTextColorRes.
     */
    public RcViewHold(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static RcViewHold createRcViewHold(Context context, View itemView) {
        return new RcViewHold(context, itemView);
    }

    public static RcViewHold createRcViewHold(Context context, ViewGroup viewGroup, int layoutId) {
        // attachToRoot is false: the RecyclerView attaches the item itself, while the parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new RcViewHold(context, itemView);
    }

    /**
     * 获取View
     *
     * @param viewId viewId
     * @param <T>view的类型
     * @return 对应的View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Cache lookup first, so findViewById runs once per id. A missing id stores null, which
        // counts as a miss and is searched again next time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 控件设置文本
     *
     * @param viewId viewId
     * @param text 文本
     * @return 填充数据
     */
    public RcViewHold setText(int viewId, String text) {
        TextView tv = getView(viewId);
        // Every setter throws NullPointerException if the id is not in this item's layout.
        tv.setText(text);
        return this;
    }

    /**
     * 控件设置文本
     *
     * @param viewId viewId
     * @param resId textView设置的资源id
     * @return 填充数据
     */
    public RcViewHold setText(int viewId, int resId) {
        TextView tv = getView(viewId);
        // resId is taken as a string resource id, not as a number to display.
        tv.setText(resId);
        return this;
    }

    /**
     * ImageView设置图片
     * @param viewId viewId
     * @param drawableId 图片资源ID
     * @return 填充数据
     */
    public RcViewHold setImageResource(int viewId, int drawableId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(drawableId);
        return this;
    }

    /**
     * ImageView设置Bitmap
     * @param viewId       id
     * @param bm     bitmap对象
     * @return 填充数据
     */
    public RcViewHold setImageBitmap(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }

    /**
     * ImageView设置Drawable
     * @param viewId            id
     * @param drawable    drawable
     * @return 填充数据
     */
    public RcViewHold setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置背景色
     * @param viewId        id
     * @param color                 color
     * @return 填充数据
     */
    public RcViewHold setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景资源
     * @param viewId           id
     * @param backgroundRes                背景资源
     * @return 填充数据
     */
    public RcViewHold setBackgroundRes(int viewId, int backgroundRes) {
        View v = getView(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 设置文字颜色
     * @param viewId       id
     * @param color                color
     * @return 填充数据
     */
    public RcViewHold setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public RcViewHold setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resources.getColor is called without a theme, so theme-dependent colours are not
        // resolved against the activity theme.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }
    /**
     * 设置透明度
     * @param viewId            id
     * @param alpha               alpha
     * @return 填充数据
     */
    public RcViewHold setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
        return this;
    }

    /**
     * 设置是否显示
     * @param viewId            id
     * @param visible               visible
     * @return 填充数据
     */
    public RcViewHold setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, not INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 为TextView字体添加Link
     * @param viewId   id
     * @return 填充数据
     */
    public RcViewHold linkify(int viewId) {
        TextView view = getView(viewId);
        // Only the text present now is scanned; text set later is not linkified.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * 设置字体
     * @param typeface font
     * @return 填充数据
     */
    public RcViewHold setTypeface(Typeface typeface, int... viewIds) {
        // An empty viewIds array changes nothing.
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // Adds subpixel positioning to the existing paint flags without clearing the others.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        return this;
    }

    /**
     * 设置进度条
     * @param viewId    id
     * @param progress      progress
     * @return 填充数据
     */
    public RcViewHold setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置进度条
     * @param viewId       id
     * @param progress         progress
     * @param max              max
     * @return 填充数据
     */
    public RcViewHold setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress so a value above the old max is not clamped to it, e.g.
        // progress 150 with old max 100 and new max 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置进度条的最大值
     * @param viewId     id
     * @param max        max
     * @return 填充数据
     */
    public RcViewHold setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * 设置评分条
     * @param viewId     id
     * @param rating        rating
     * @return 填充数据
     */
    public RcViewHold setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * 设置评分条
     * @param viewId  id
     * @param rating   rating
     * @param max      max
     * @return 填充数据
     */
    public RcViewHold setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Same order as setProgress: max first so the rating is not clamped to the old maximum.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 给控件添加tag
     * @param viewId         id
     * @param obj                obj
     * @return 填充数据
     */
    public RcViewHold setTag(int viewId, Object obj) {
        View view = getView(viewId);
        view.setTag(obj);
        return this;
    }

    /**
     * 给控件添加tag
     * @param viewId        id
     * @param key               key
     * @param tag               tag
     * @return 填充数据
     */
    public RcViewHold setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // View.setTag(int, Object) throws IllegalArgumentException unless key is a resource id.
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置选中状态
     * @param viewId          id
     * @param checked             checked
     * @return 填充数据
     */
    public RcViewHold setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox; otherwise the cast throws
        // ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 为控件添加click事件
     * @param viewId           id
     * @param listener             listener
     * @return 填充数据
     */
    public RcViewHold setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 为控件添加touch事件
     * @param viewId        id
     * @param listener           listener
     * @return 填充数据
     */
    public RcViewHold setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 为控件添加longclick事件
     * @param viewId           id
     * @param listener             listener
     * @return 填充数据
     */
    public RcViewHold setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

}
