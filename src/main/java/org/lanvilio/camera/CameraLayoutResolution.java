/*
 * Builds a FrameLayoutInfo that places one or more camera streams inside a composite frame of the
 * given width, height and frame rate. getFrameLayout picks the layout from the device count and
 * layout mode, then delegates to one of three builders. Each builder sets the frame size and rate
 * and appends one PositionInfo per stream to the layout's position list. A stream's position is
 * given by a top-left corner plus a width and height, all in pixels of the composite frame.
 */
package org.lanvilio.camera;

import com.lanvilio.aqua.video.FrameLayoutInfo;
import com.lanvilio.aqua.video.PositionInfo;
import com.lanvilio.base.debug.YLog;

import java.util.List;

/**
 * 摄像头合屏设置
 */
public class CameraLayoutResolution {
    private static final String TAG = "MixLayoutManager";

    /**
     * With exactly one device the whole frame goes to selectedDeviceId, not to the list entry,
     * whatever the mode. With two or more, mode 0 gives the big-plus-column layout, mode 2 the
     * grid, and every other mode full screen for the selected device.
     */
    public static FrameLayoutInfo getFrameLayout(int layoutMode, List<Integer> deviceList, Integer selectedDeviceId, int width, int height, int frameRate) {
        FrameLayoutInfo frameLayoutInfo = null;
        YLog.i(TAG, "getFrameLayout layoutMode " + layoutMode);
        if (deviceList.size() == 1) {
            frameLayoutInfo = getFullScreen(selectedDeviceId, width, height, frameRate);
        } else if (deviceList.size() > 1) {
            switch (layoutMode) {
                case 0:
                    frameLayoutInfo = getLStyle(deviceList, selectedDeviceId, width, height, frameRate);
                    break;
                case 2:
                    frameLayoutInfo = getGallery(deviceList, width, height, frameRate);
                    break;
                default:
                    frameLayoutInfo = getFullScreen(selectedDeviceId, width, height, frameRate);
                    break;
            }
        }

        // Stays null only when deviceList is empty, because neither branch above runs.
        if (frameLayoutInfo == null) {
            YLog.e(TAG, "getFrameLayout when device size is 0");
        } else {
            YLog.i(TAG, "getFrameLayout " + frameLayoutInfo);
        }
        return frameLayoutInfo;
    }

    /**
     * 1-4合屏 计算方式
     */
    public static FrameLayoutInfo getLStyle(List<Integer> deviceStreamIdList, Integer selectedDeviceStreamId, int width, int height, int frameRate) {
        // The selected stream fills a 75% by 75% tile on the left, offset down by 12.5% so that
        // 12.5 + 75 + 12.5 covers the full height. The other streams stack as 25% by 25% tiles in
        // the right-hand column, starting at that same offset. For 1920x1080 the offset is 135,
        // the big tile is 1440x810 at (0,135), and small tiles sit at x=1440 with y=135, 405 and
        // 675. Three small tiles exactly span the big tile's 810 rows.
        FrameLayoutInfo frameLayoutInfo = new FrameLayoutInfo();
        frameLayoutInfo.setWidth(width);
        frameLayoutInfo.setHeight(height);
        frameLayoutInfo.setFrameRate(frameRate);

        int scWidth = width;
        int scHeight = height;

        int scPaddingHeight = Math.toIntExact(Math.round(scHeight * (0.125)));

        int itemSmallWidth = Math.toIntExact(Math.round(scWidth * (0.25)));
        int itemSmallHeight = Math.toIntExact(Math.round(scHeight * (0.25)));

        int itemBigWidth = Math.toIntExact(Math.round(scWidth * (0.75)));
        int itemBigHeight = Math.toIntExact(Math.round(scHeight * (0.75)));

        // Counts only the non-selected streams, so the right column has no gap where the selected
        // stream would have been in list order.
        int index = 0;
        for (int i = 0; i < deviceStreamIdList.size(); i++) {
            Integer deviceStreamId = deviceStreamIdList.get(i);

            // A null id never matches and always goes to the small column. If the selected id is
            // absent, every stream is small. If the id appears twice, both entries get the big
            // tile at the same place.
            if (deviceStreamId != null && deviceStreamId.equals(selectedDeviceStreamId)) {
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setSourceId(deviceStreamId);
                positionInfo.setHeight(itemBigHeight);
                positionInfo.setWidth(itemBigWidth);
                positionInfo.setTopX(0);
                positionInfo.setTopY(scPaddingHeight);
                frameLayoutInfo.getPositionInfoList().add(positionInfo);
            } else {
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setWidth(itemSmallWidth);
                positionInfo.setHeight(itemSmallHeight);
                positionInfo.setTopX(itemBigWidth);
                positionInfo.setTopY(scPaddingHeight + itemSmallHeight * (index));
                positionInfo.setSourceId(deviceStreamId);
                frameLayoutInfo.getPositionInfoList().add(positionInfo);
                index++;
            }

        }
        return frameLayoutInfo;
    }

    /**
     * 宫格合屏，支持2至4路摄像头
     */
    public static FrameLayoutInfo getGallery(List<Integer> deviceStreamList, int width, int height, int frameRate) {
        FrameLayoutInfo frameLayoutInfo = new FrameLayoutInfo();
        frameLayoutInfo.setWidth(width);
        frameLayoutInfo.setHeight(height);
        frameLayoutInfo.setFrameRate(frameRate);
        int scWidth = width;
        int scHeight = height;
        // Two tiles sit side by side and are centred vertically. The centring value is computed
        // from the height and used as top Y. For 1920x1080 the tiles are 960x540 at (0,270) and
        // (960,270).
        if (deviceStreamList.size() == 2) {
            int itemWidth = (int) Math.toIntExact(Math.round(scWidth * (0.5)));
            int itemHeight = (int) Math.toIntExact(Math.round(scHeight * (0.5)));
            int itemTopX = (scHeight - itemHeight) / 2;
            for (int i = 0; i < deviceStreamList.size(); i++) {
                int xIndex = i % 2;
                Integer deviceStreamId = deviceStreamList.get(i);
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setSourceId(deviceStreamId);
                positionInfo.setHeight(itemHeight);
                positionInfo.setWidth(itemWidth);
                positionInfo.setTopX(itemWidth * xIndex);
                positionInfo.setTopY(itemTopX);
                frameLayoutInfo.getPositionInfoList().add(positionInfo);
            }
        }else if (deviceStreamList.size() == 3) {
            // The first two streams fill the top row, and the third is centred horizontally on the
            // bottom row. For 1920x1080 the third tile is at (480,540), since (1920-960)/2 = 480.
            int itemWidth = (int) Math.toIntExact(Math.round(scWidth * (0.5)));

            int itemHeight = (int) Math.toIntExact(Math.round(scHeight * (0.5)));

            int itemTopX = (scWidth - itemWidth) / 2;

            for (int i = 0; i < deviceStreamList.size(); i++) {
                int xIndex = i % 2;
                int yIndex = i / 2;
                Integer deviceStreamId = deviceStreamList.get(i);
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setSourceId(deviceStreamId);
                positionInfo.setHeight(itemHeight);
                positionInfo.setWidth(itemWidth);
                // Index 2 is the only index above 1 in this branch, and it gets the centred x
                // instead of its grid column.
                if (i > 1) {
                    positionInfo.setTopX(itemTopX);
                } else {
                    positionInfo.setTopX(itemWidth * xIndex);
                }
                positionInfo.setTopY(itemHeight * (yIndex));
                frameLayoutInfo.getPositionInfoList().add(positionInfo);
            }
        }else if (deviceStreamList.size() == 4) {
            // A 2x2 grid filled row by row. For 1920x1080, index 3 has xIndex 1 and yIndex 1, so
            // it lands at (960,540).
            int itemWidth = (int) Math.toIntExact(Math.round(scWidth * (0.5)));

            int itemHeight = (int) Math.toIntExact(Math.round(scHeight * (0.5)));

            for (int i = 0; i < deviceStreamList.size(); i++) {
                int xIndex = i % 2;
                int yIndex = i / 2;
                Integer deviceStreamId = deviceStreamList.get(i);
                PositionInfo positionInfo = new PositionInfo();
                positionInfo.setSourceId(deviceStreamId);
                positionInfo.setHeight(itemHeight);
                positionInfo.setWidth(itemWidth);
                positionInfo.setTopX(itemWidth * xIndex);
                positionInfo.setTopY(itemHeight * yIndex);
                frameLayoutInfo.getPositionInfoList().add(positionInfo);
            }
        }
        return frameLayoutInfo;
    }


    /**
     * 计算整块屏幕显示的摄像头
     ***/
    public static FrameLayoutInfo getFullScreen(Integer streamId, int width, int height, int frameRate) {
        FrameLayoutInfo frameLayoutInfo = new FrameLayoutInfo();
        frameLayoutInfo.setWidth(width);
        frameLayoutInfo.setHeight(height);
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setSourceId(streamId);
        positionInfo.setWidth(width);
        positionInfo.setHeight(height);
        positionInfo.setTopX(0);
        positionInfo.setTopY(0);
        frameLayoutInfo.setFrameRate(frameRate);
        frameLayoutInfo.getPositionInfoList().add(positionInfo);
        return frameLayoutInfo;
    }


}
