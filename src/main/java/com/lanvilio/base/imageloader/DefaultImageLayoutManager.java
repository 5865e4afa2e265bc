/*
 * Arranges the four circular image slots of a CircleCombineImageView for one to four avatars and
 * returns the slots in use, in order. combineImageView shows the needed slots and hides the rest,
 * and it toggles the vt and vhc divider lines. It pins each visible slot between frame or divider
 * lines through LayoutMarginHelper, then gives each slot a direction value plus a default text
 * size and count via setDefaultTextAttrs. Each call with a count of 1 to 4 resets the visibility
 * of every slot, so reusing the view with a different count leaves no stale slots showing.
 */
package com.lanvilio.base.imageloader;

import android.view.View;

import com.lanvilio.base.utils.LayoutMarginHelper;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultImageLayoutManager implements IImageLayoutManager {


    @Override
    public List<CircleImageView> combineImageView(CircleCombineImageView view, int count) {
        CircleImageView combineImage1 = view.getOneImageView();
        CircleImageView combineImage2 = view.getTwoImageView();
        CircleImageView combineImage3 = view.getThreeImageView();
        CircleImageView combineImage4 = view.getFourImageView();

        //外框
        View vtl = view.getVerticalStartLine();
        View vt = view.getVerticalLine();
        View vbl = view.getVerticalEndLine();
        View vhl = view.getHorizontalStartLine();
        View vhc = view.getHorizontalLine();
        View vhr = view.getHorizontalEndLine();

        List<CircleImageView> valiableImageViews = new ArrayList<>();

        switch (count) {

            // One avatar: both dividers are hidden and the single slot spans all four frame lines,
            // using the big text size and a text count of 2.
            case 1:
                combineImage1.setVisibility(View.VISIBLE);
                combineImage2.setVisibility(View.GONE);
                combineImage3.setVisibility(View.GONE);
                combineImage4.setVisibility(View.GONE);
                vt.setVisibility(View.GONE);
                vhc.setVisibility(View.GONE);
                LayoutMarginHelper.makeConstraints(combineImage1).
                        ofLeft(vbl.getId()).
                        ofRight(vtl.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhl.getId()).
                        layout();
                combineImage1.setDirection(0);
                setDefaultTextAttrs(combineImage1, view.getDefaultBigTextSize(), 2);
                valiableImageViews = Arrays.asList(combineImage1);
                break;
            // Two avatars: the vertical divider splits the frame into two full-height halves, with
            // slot 1 between vt and vtl and slot 2 between vbl and vt.
            case 2:
                combineImage1.setVisibility(View.VISIBLE);
                combineImage2.setVisibility(View.VISIBLE);
                combineImage3.setVisibility(View.GONE);
                combineImage4.setVisibility(View.GONE);
                vt.setVisibility(View.VISIBLE);
                vhc.setVisibility(View.GONE);
                LayoutMarginHelper.makeConstraints(combineImage1).
                        ofLeft(vt.getId()).
                        ofRight(vtl.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhl.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage2).
                        ofLeft(vbl.getId()).
                        ofRight(vt.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhl.getId()).
                        layout();
                // Each slot's direction is set to match its region. Slot 1 gets the same value
                // whenever it holds a full-height half, which happens with two or three avatars.
                combineImage1.setDirection(1);
                combineImage2.setDirection(2);
                setDefaultTextAttrs(combineImage1, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage2, view.getDefaultSmallTextSize(), 1);
                valiableImageViews = Arrays.asList(combineImage1, combineImage2);
                break;
            // Three avatars: slot 1 keeps the full-height half on the vtl side of vt. The vhc
            // divider cuts the vbl side into slot 2, between vhl and vhc, and slot 3, between vhc
            // and vhr.
            case 3:
                combineImage1.setVisibility(View.VISIBLE);
                combineImage2.setVisibility(View.VISIBLE);
                combineImage3.setVisibility(View.VISIBLE);
                combineImage4.setVisibility(View.GONE);
                vt.setVisibility(View.VISIBLE);
                vhc.setVisibility(View.VISIBLE);
                LayoutMarginHelper.makeConstraints(combineImage1).
                        ofLeft(vt.getId()).
                        ofRight(vtl.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhl.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage2).
                        ofLeft(vbl.getId()).
                        ofRight(vt.getId()).
                        toAbove(vhc.getId()).
                        toBelow(vhl.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage3).
                        ofLeft(vbl.getId()).
                        ofRight(vt.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhc.getId()).
                        layout();
                combineImage1.setDirection(1);
                combineImage2.setDirection(5);
                combineImage3.setDirection(6);
                setDefaultTextAttrs(combineImage1, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage2, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage3, view.getDefaultSmallTextSize(), 1);
                valiableImageViews = Arrays.asList(combineImage1, combineImage2, combineImage3);

                break;
            // Four avatars: both dividers are visible and each slot takes one quadrant. Slots 1
            // and 3 sit on the vtl side of vt and slots 2 and 4 on the vbl side. Slots 1 and 2 lie
            // between vhl and vhc, and slots 3 and 4 between vhc and vhr.
            case 4:
                combineImage1.setVisibility(View.VISIBLE);
                combineImage2.setVisibility(View.VISIBLE);
                combineImage3.setVisibility(View.VISIBLE);
                combineImage4.setVisibility(View.VISIBLE);
                vt.setVisibility(View.VISIBLE);
                vhc.setVisibility(View.VISIBLE);
                LayoutMarginHelper.makeConstraints(combineImage1).
                        ofLeft(vt.getId()).
                        ofRight(vtl.getId()).
                        toAbove(vhc.getId()).
                        toBelow(vhl.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage2).
                        ofLeft(vbl.getId()).
                        ofRight(vt.getId()).
                        toAbove(vhc.getId()).
                        toBelow(vhl.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage3).
                        ofLeft(vt.getId()).
                        ofRight(vtl.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhc.getId()).
                        layout();
                LayoutMarginHelper.makeConstraints(combineImage4).
                        ofLeft(vbl.getId()).
                        ofRight(vt.getId()).
                        toAbove(vhr.getId()).
                        toBelow(vhc.getId()).
                        layout();
                // Slots 2 and 4 reuse the values that slots 2 and 3 get in the three-avatar
                // layout, because each pair occupies the same region on the vbl side.
                combineImage1.setDirection(3);
                combineImage2.setDirection(5);
                combineImage3.setDirection(4);
                combineImage4.setDirection(6);
                setDefaultTextAttrs(combineImage1, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage2, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage3, view.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(combineImage4, view.getDefaultSmallTextSize(), 1);
                valiableImageViews = Arrays.asList(combineImage1, combineImage2, combineImage3, combineImage4);
                break;
        }
        return valiableImageViews;
    }

    /**
     * Writes the default text size and text count onto one slot. Every multi-avatar layout passes
     * the small size with a count of 1.
     */
    private void setDefaultTextAttrs(CircleImageView circleImageView, int size, int count) {
        circleImageView.setDefaultTextSize(size);
        circleImageView.setDefaultTextCount(count);
    }

}
