/*
 * Fluent editor for one view's layout. Padding setters write straight to the view, while margin
 * and RelativeLayout rule setters change the LayoutParams object captured at creation. Those
 * changes only take effect once layout() hands the params back to the view. Margins do nothing
 * unless the params are MarginLayoutParams, and rules do nothing unless they are
 * RelativeLayout.LayoutParams. A typical chain is
 * makeConstraints(v).setMarginTop(8).alignParentBottom().layout().
 */
package com.lanvilio.base.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutMarginHelper {
    private static final String TAG = "LayoutMarginHelper";
    /**
     * The view's own params object, edited in place; it is read once in the constructor, so params
     * given to the view later are not seen.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private View mView;

    /**
     * If the view has no layout params yet, every margin and rule call becomes a no-op because the
     * type checks fail.
     */
    private LayoutMarginHelper(View view) {
        mLayoutParams = view.getLayoutParams();
        mView = view;
    }

    public static LayoutMarginHelper makeConstraints(View view) {
        return new LayoutMarginHelper(view);
    }

    public void layout() {
        // setLayoutParams reapplies the edited params and requests a new layout, which makes
        // pending margin and rule changes visible.
        mView.setLayoutParams(mLayoutParams);
    }

    public LayoutMarginHelper setPadding(int l, int t, int r, int b) {
        mView.setPadding(l, t, r, b);
        return this;
    }

    public LayoutMarginHelper setPaddingLeft(int value) {
        // Each single-side padding setter reads the view's other three current sides and passes
        // them through unchanged.
        return setPadding(value, mView.getPaddingTop(), mView.getPaddingRight(), mView.getPaddingBottom());
    }

    public LayoutMarginHelper setPaddingRight(int value) {
        return setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), value, mView.getPaddingBottom());
    }

    public LayoutMarginHelper setPaddingTop(int value) {
        return setPadding(mView.getPaddingLeft(), value, mView.getPaddingRight(), mView.getPaddingBottom());
    }

    public LayoutMarginHelper setPaddingBottom(int value) {
        return setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(), value);
    }

    public LayoutMarginHelper setMargins(int l, int t, int r, int b) {
        // For other params types the call is ignored and the chain continues.
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mLayoutParams).setMargins(l, t, r, b);
        }
        return this;
    }

    public LayoutMarginHelper setMarginLeft(int value) {
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Keeps the other three margins as they are in the params and replaces only the left
            // one; the other side setters work the same way.
            ViewGroup.MarginLayoutParams helper = (ViewGroup.MarginLayoutParams) mLayoutParams;
            return setMargins(value, helper.topMargin, helper.rightMargin, helper.bottomMargin);
        }
        return this;
    }

    public LayoutMarginHelper setMarginRight(int value) {
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams helper = (ViewGroup.MarginLayoutParams) mLayoutParams;
            return setMargins(helper.leftMargin, helper.topMargin, value, helper.bottomMargin);
        }
        return this;
    }

    public LayoutMarginHelper setMarginTop(int value) {
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams helper = (ViewGroup.MarginLayoutParams) mLayoutParams;
            return setMargins(helper.leftMargin, value, helper.rightMargin, helper.bottomMargin);
        }
        return this;
    }

    public LayoutMarginHelper setMarginBottom(int value) {
        if (mLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams helper = (ViewGroup.MarginLayoutParams) mLayoutParams;
            return setMargins(helper.leftMargin, helper.topMargin, helper.rightMargin, value);
        }
        return this;
    }


    // 以下为在RelativeLayout中的布局方法

    public LayoutMarginHelper alignParentTop() {
        return alignParent(RelativeLayout.ALIGN_PARENT_TOP);
    }

    public LayoutMarginHelper revokeAlignParentTop() {
        return revokeAlignParent(RelativeLayout.ALIGN_PARENT_TOP);
    }

    public LayoutMarginHelper alignParentBottom() {
        return alignParent(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public LayoutMarginHelper revokeAlignParentBottom() {
        return revokeAlignParent(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public LayoutMarginHelper alignParentLeft() {
        return alignParent(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public LayoutMarginHelper revokeAlignParentLeft() {
        return revokeAlignParent(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public LayoutMarginHelper alignParentRight() {
        return alignParent(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public LayoutMarginHelper revokeAlignParentRight() {
        return revokeAlignParent(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private LayoutMarginHelper alignParent(int verb) {
        if (mLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams helper = (RelativeLayout.LayoutParams) mLayoutParams;
            // A one-argument rule is switched on with the value RelativeLayout.TRUE.
            helper.addRule(verb);
        }
        return this;
    }

    private LayoutMarginHelper revokeAlignParent(int verb) {
        if (mLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams helper = (RelativeLayout.LayoutParams) mLayoutParams;
            // Passing 0 as the subject clears the rule, which undoes alignParent for that verb.
            helper.addRule(verb, 0);
        }
        return this;
    }

    public LayoutMarginHelper alignTopTo(int anchor) {
        return alignTo(RelativeLayout.ALIGN_TOP, anchor);
    }

    public LayoutMarginHelper alignBottomTo(int anchor) {
        return alignTo(RelativeLayout.ALIGN_BOTTOM, anchor);
    }

    public LayoutMarginHelper alignLeftTo(int anchor) {
        return alignTo(RelativeLayout.ALIGN_LEFT, anchor);
    }

    public LayoutMarginHelper alignRightTo(int anchor) {
        return alignTo(RelativeLayout.ALIGN_RIGHT, anchor);
    }


    /**
     * anchor is the id of a sibling view inside the same RelativeLayout.
     */
    private LayoutMarginHelper alignTo(int verb, int anchor) {
        if (mLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams helper = (RelativeLayout.LayoutParams) mLayoutParams;
            helper.addRule(verb, anchor);
        }
        return this;
    }

    public LayoutMarginHelper toAbove(int anchor) {
        return locationTo(RelativeLayout.ABOVE, anchor);
    }

    public LayoutMarginHelper toBelow(int anchor) {
        return locationTo(RelativeLayout.BELOW, anchor);
    }

    public LayoutMarginHelper ofLeft(int anchor) {
        return locationTo(RelativeLayout.LEFT_OF, anchor);
    }

    public LayoutMarginHelper ofRight(int anchor) {
        return locationTo(RelativeLayout.RIGHT_OF, anchor);
    }

    /**
     * Same body as alignTo; only the verbs differ, placing the view beside the anchor rather than
     * lining up an edge with it.
     */
    private LayoutMarginHelper locationTo(int verb, int anchor) {
        if (mLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams helper = (RelativeLayout.LayoutParams) mLayoutParams;
            helper.addRule(verb, anchor);
        }
        return this;
    }

}
