/*
 * Arranges up to four circular avatar views inside one combined avatar widget, based on how many
 * avatars are to be shown. For a given count it shows or hides each child view and the two middle
 * divider lines. It then rebinds each visible child's constraints to the widget's start, middle
 * and end guide views, gives it a direction code, and sets its default text size and character
 * count. It returns the visible children in slot order. All state lives in the widget's views; the
 * class keeps nothing between calls.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.view.View;

import com.lanvilio.base.imageloader.IImageLayoutManager;
import com.lanvilio.base.utils.LayoutMarginHelper;
import com.lanvilio.base.view.CircleCombineImageView;
import com.lanvilio.base.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UcImageLayoutManager implements IImageLayoutManager {

    private static final String TAG = "UcImageLayoutManager";

    /**
     * Count selects one of four layouts. Any count outside 1 to 4 matches no case, changes no view
     * and returns the empty ArrayList created below. For counts 1 to 4 the result comes from
     * Arrays.asList, so it is fixed-size and rejects add or remove.
     */
    @Override
    public List<CircleImageView> combineImageView(CircleCombineImageView combineImageView, int count) {
        // All four children are read every time because each case must set visibility on every one
        // of them, using GONE on the unused ones so they take no space.
        CircleImageView oneImageView = combineImageView.getOneImageView();
        CircleImageView twoImageView = combineImageView.getTwoImageView();
        CircleImageView threeImageView = combineImageView.getThreeImageView();
        CircleImageView fourImageView = combineImageView.getFourImageView();

        // Only the middle vertical and horizontal lines are shown or hidden; the start and end
        // guides are never toggled and act as the outer bounds in every layout.
        View verticalStartLine = combineImageView.getVerticalStartLine();
        View verticalLine = combineImageView.getVerticalLine();
        View verticalEndLine = combineImageView.getVerticalEndLine();

        View horizontalStartLine = combineImageView.getHorizontalStartLine();
        View horizontalLine = combineImageView.getHorizontalLine();
        View horizontalEndLine = combineImageView.getHorizontalEndLine();

        // Starts as an empty mutable list so an unmatched count still returns a non-null result.
        List<CircleImageView> imageViewArrayList = new ArrayList<>();

        switch (count) {
            case 1://1个头像显示2个字符（最大）
                oneImageView.setVisibility(View.VISIBLE);
                twoImageView.setVisibility(View.GONE);
                threeImageView.setVisibility(View.GONE);
                fourImageView.setVisibility(View.GONE);

                // Hiding both middle lines leaves no divider over the lone avatar, which is bound
                // to the start and end guides on both axes.
                verticalLine.setVisibility(View.GONE);
                horizontalLine.setVisibility(View.GONE);

                LayoutMarginHelper.makeConstraints(oneImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalStartLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();

                // Direction codes differ between slots within each layout; code 0 is used only for
                // the lone avatar.
                oneImageView.setDirection(0);
                // The lone avatar uses the widget's big text size and allows two characters, while
                // every multi-avatar case uses the small size with one character each.
                setDefaultTextAttrs(oneImageView, combineImageView.getDefaultBigTextSize(), 2);
                imageViewArrayList = Arrays.asList(oneImageView);
                break;
            case 2://每个头像显示一个字符（最大）
                oneImageView.setVisibility(View.VISIBLE);
                twoImageView.setVisibility(View.VISIBLE);
                threeImageView.setVisibility(View.GONE);
                fourImageView.setVisibility(View.GONE);

                // With two avatars only the vertical middle line shows; the children split at
                // verticalLine and both span from horizontalStartLine to horizontalEndLine.
                verticalLine.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.GONE);

                LayoutMarginHelper.makeConstraints(oneImageView)
                        .ofLeft(verticalLine.getId())
                        .ofRight(verticalStartLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();
                LayoutMarginHelper.makeConstraints(twoImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();

                oneImageView.setDirection(1);
                twoImageView.setDirection(2);
                setDefaultTextAttrs(oneImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(twoImageView, combineImageView.getDefaultSmallTextSize(), 1);

                imageViewArrayList = Arrays.asList(oneImageView, twoImageView);
                break;
            case 3://每个头像显示一个字符（最大）
                oneImageView.setVisibility(View.VISIBLE);
                twoImageView.setVisibility(View.VISIBLE);
                threeImageView.setVisibility(View.VISIBLE);
                fourImageView.setVisibility(View.GONE);

                // With three avatars the first spans the full height on the verticalStartLine side
                // of verticalLine. The second and third share the other side, split at
                // horizontalLine.
                verticalLine.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.VISIBLE);

                LayoutMarginHelper.makeConstraints(oneImageView)
                        .ofLeft(verticalLine.getId())
                        .ofRight(verticalStartLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();
                LayoutMarginHelper.makeConstraints(twoImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalLine.getId())
                        .toAbove(horizontalLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();
                // The third avatar takes the band between horizontalLine and horizontalEndLine,
                // under the second, which ends at horizontalLine.
                LayoutMarginHelper.makeConstraints(threeImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalLine.getId())
                        .layout();

                // The full-height first avatar reuses code 1 from the two-avatar layout. The two
                // stacked avatars use 5 and 6, the same codes the matching quadrants get when
                // count is 4.
                oneImageView.setDirection(1);
                twoImageView.setDirection(5);
                threeImageView.setDirection(6);
                setDefaultTextAttrs(oneImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(twoImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(threeImageView, combineImageView.getDefaultSmallTextSize(), 1);

                imageViewArrayList = Arrays.asList(oneImageView, twoImageView, threeImageView);
                break;
            case 4://每个头像显示一个字符（最大）
                oneImageView.setVisibility(View.VISIBLE);
                twoImageView.setVisibility(View.VISIBLE);
                threeImageView.setVisibility(View.VISIBLE);
                fourImageView.setVisibility(View.VISIBLE);

                // Four avatars show both middle lines and fill four quadrants. The first and third
                // sit on the verticalStartLine side, and the second and fourth on the
                // verticalEndLine side. The first two lie between horizontalStartLine and
                // horizontalLine, and the last two between horizontalLine and horizontalEndLine.
                verticalLine.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.VISIBLE);

                LayoutMarginHelper.makeConstraints(oneImageView)
                        .ofLeft(verticalLine.getId())
                        .ofRight(verticalStartLine.getId())
                        .toAbove(horizontalLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();
                LayoutMarginHelper.makeConstraints(twoImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalLine.getId())
                        .toAbove(horizontalLine.getId())
                        .toBelow(horizontalStartLine.getId())
                        .layout();
                LayoutMarginHelper.makeConstraints(threeImageView)
                        .ofLeft(verticalLine.getId())
                        .ofRight(verticalStartLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalLine.getId())
                        .layout();
                LayoutMarginHelper.makeConstraints(fourImageView)
                        .ofLeft(verticalEndLine.getId())
                        .ofRight(verticalLine.getId())
                        .toAbove(horizontalEndLine.getId())
                        .toBelow(horizontalLine.getId())
                        .layout();

                // Codes 3 and 4 appear only in this layout, for the first and third avatars; the
                // second and fourth keep 5 and 6, as in the three-avatar layout.
                oneImageView.setDirection(3);
                twoImageView.setDirection(5);
                threeImageView.setDirection(4);
                fourImageView.setDirection(6);
                setDefaultTextAttrs(oneImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(twoImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(threeImageView, combineImageView.getDefaultSmallTextSize(), 1);
                setDefaultTextAttrs(fourImageView, combineImageView.getDefaultSmallTextSize(), 1);

                // Returned order follows the slots, so element i is the view placed in slot i+1
                // above.
                imageViewArrayList = Arrays.asList(oneImageView, twoImageView, threeImageView, fourImageView);
                break;
        }
        return imageViewArrayList;
    }

    /**
     * Every layout case routes its text settings through this method, and it is protected, so a
     * subclass can override how the default text size and character limit are applied.
     */
    protected void setDefaultTextAttrs(CircleImageView imageView, int textSize, int maxCount) {
        imageView.setDefaultTextSize(textSize);
        imageView.setDefaultTextCount(maxCount);
    }
}
