/*
 * Tiles count windows in rows of at most mPerSideMaxCount. Each cell is the surface divided by the
 * limit, or by count when there are fewer windows than the limit, minus a divider margin on every
 * side. calculateSize must run first, because calculatePos reads the cell size it leaves in the
 * shared mSubWindowSize. Positions fill each row left to right and wrap when the next cell would
 * pass maxRight. The rows are centred vertically, and a partial last row is centred horizontally.
 */
package com.lanvilio.ylrender.view.video.provider;

import android.util.Pair;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;

/**
 * description: 这个是具体使用的provider
 */

public class SplitWindowSizeProvider extends BaseWindowSizeProvider {
    private static final String TAG = "SplitWindowSizeProvider";
    private SubWindowSize mSubWindowSize = new SubWindowSize(0, 0);

    @Override
    protected void calculateSize(int count, ArrayList<SubWindowSize> sizeList) {
        //如果超过每行最大的显示数目，进行切割显示，否则全屏显示
        int width, height;
        // count / limit is non-zero once count reaches the limit. With limit 3 on a 1920x1080
        // surface, 3 or more windows get 640x360 cells, while 2 windows get 960x540.
        if ((count / mPerSideMaxCount) > 0) {
            width = mSurfaceWidth / mPerSideMaxCount;
            height = mSurfaceHeight / mPerSideMaxCount;
        } else {
            width = mSurfaceWidth / (count);
            height = mSurfaceHeight / (count);
        }
        Pair<Integer, Integer> dividerSize;
        // A lone window gets no divider margin.
        if (count > 1) {
            dividerSize = getDividerSize();
        } else {
            dividerSize = new Pair<>(0,0);
        }

        mSubWindowSize.setWidth(width - dividerSize.first * 2);
        mSubWindowSize.setHeight(height - dividerSize.second * 2);
        for (int i = 0; i < count; i++) {
            // Every entry is the same object, so all windows share one size.
            sizeList.add(mSubWindowSize);
        }
    }

    private Pair<Integer, Integer> getDividerSize() {

        // Adding 0.5 before the int cast rounds to nearest: width 1920 gives 2.804, so 2 pixels.
        // Height reuses the width value, so margins are equal on both axes.
        double widthDivider= (mSurfaceWidth * DIVIDER_WIDTH+ 0.5);
        double heightDivider=widthDivider;
        YLog.i(TAG, "widthDivider: " + widthDivider + " heightDivider: " + heightDivider+ " mSurfaceWidth: " + mSurfaceWidth);
        return new Pair<>((int) widthDivider, (int) heightDivider);
    }


    @Override
    protected void calculatePos(int count, int baseTop, int baseLeft, int maxRight, int rootWidth, int rootHeight, ArrayList<SubWindowPos> posList) {
        // Ceiling division: 7 windows with limit 3 give 3 rows.
        int rowCount = (count / mPerSideMaxCount) + (count % mPerSideMaxCount == 0 ? 0 : 1);
        int top = baseTop;
        // Centres the rows vertically using the inner cell height. For 2 windows on 1920x1080 with
        // limit 3 the cell is 956x536 and there is 1 row, so top is baseTop + (1080 - 536) / 2 =
        // baseTop + 272.
        if (count > 1 && rowCount != mPerSideMaxCount) {
            top = baseTop + (rootHeight - mSubWindowSize.getHeight()* rowCount) / 2;
        }
        int left = baseLeft;
        int leftLast = baseLeft;
        // Zero when count divides evenly; then the last row starts at baseLeft like the others.
        int lastRowWinCount = count % mPerSideMaxCount;
        if (lastRowWinCount > 0) {
            // leftLast is used only when a wrap reaches the final row; the first row always starts
            // at baseLeft.
            leftLast = baseLeft + (rootWidth - mSubWindowSize.getWidth() * lastRowWinCount) / 2;
        }

        Pair<Integer, Integer> dividerSize;
        if (count > 1) {
            dividerSize = getDividerSize();
        } else {
            dividerSize = new Pair<>(0,0);
        }
        int right = left;
        int row = 1;
        // height of the previously placed window, added to top on a row break
        int lastHeight = 0;
        for (int i = 0; i < count; i++) {
            SubWindowPos pos = new SubWindowPos();
            pos.setRootSize(rootWidth, rootHeight)
                    .setBaseTopAndLeft(baseTop, baseLeft);
            int divideWidth = mSubWindowSize.getWidth() + dividerSize.first * 2;
            int divideHeight = mSubWindowSize.getHeight() + dividerSize.second * 2;
            // right is the outer right edge of this cell, margins included.
            right += divideWidth;


            // The wrap depends only on maxRight, not directly on the per-side limit.
            if (right > maxRight) {
                //超出一行的宽度进行换行
                row++;
                if (row == rowCount) {
                    left = leftLast;
                } else {
                    left = baseLeft;
                }
                // Moves down by the previous cell's full height, margins included.
                top += lastHeight;
                right = left + divideWidth;
            }
            int bottom = top + divideHeight;

            // Shrinks the outer cell by the margin on each side to get the drawn rectangle.
            int leftOut = left + dividerSize.first;
            int rightOut = right - dividerSize.first;
            int topOut = top + dividerSize.second;
            int bottomOut = bottom - dividerSize.second;

            pos
                    .setLeft(leftOut)
                    .setTop(topOut)
                    .setRight(rightOut)
                    .setBottom(bottomOut);

            posList.add(pos);

            // The next cell starts at this cell's outer right edge.
            left = right;
            lastHeight = divideHeight;
        }
    }
}
