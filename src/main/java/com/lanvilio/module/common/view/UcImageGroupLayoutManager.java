/*
 * Extends the base avatar layout. After the parent builds the circle image views, a squareWidth of
 * 1 also gets a filled rectangle background with rounded corners, an inset image view, and default
 * text attributes taken from getDefaultBigTextSize. Any other width returns the parent's list
 * unchanged.
 */
package com.lanvilio.module.common.view;

import android.graphics.drawable.GradientDrawable;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.LayoutMarginHelper;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.common.avatar.R;
import com.lanvilio.yltvcommon.abs.utils.UcImageLayoutManager;

import java.util.List;

public class UcImageGroupLayoutManager extends UcImageLayoutManager {
    @Override
    public List<CircleImageView> combineImageView(CircleCombineImageView combineImageView, int squareWidth) {
        List<CircleImageView> views = super.combineImageView(combineImageView, squareWidth);
        if (squareWidth == 1) {
            int margin = DensityUtils.dp2px(combineImageView.getContext(), 12.0F);
            GradientDrawable drawable;
            // An existing GradientDrawable background is changed in place rather than replaced, so
            // its other settings are kept.
            if (combineImageView.getBackground() instanceof GradientDrawable) {
                drawable = (GradientDrawable) combineImageView.getBackground();
            } else {
                drawable = new GradientDrawable();
            }
            drawable.setColor(combineImageView.getResources().getColor(R.color.bg_single_group));
            drawable.setCornerRadius(combineImageView.getRoundCorner());
            drawable.setShape(GradientDrawable.RECTANGLE);

            combineImageView.setBackground(drawable);
            // Insets the view from getOneImageView by 12dp on every side, so the rounded
            // background shows around it.
            LayoutMarginHelper.makeConstraints(combineImageView.getOneImageView())
                    .setMargins(margin, margin, margin, margin)
                    .layout();
            setDefaultTextAttrs(combineImageView.getOneImageView(), combineImageView.getDefaultBigTextSize(), 1);

        }
        return views;
    }
}
