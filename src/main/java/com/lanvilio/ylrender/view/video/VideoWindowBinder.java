/*
 * Builds layout requests for one engine window, identified by mWindowId from the WindowBinder
 * base, and sends them to the engine. commitStreamLayout turns a RenderCommitInfo list into a
 * WindowLayout with a full-window background, optional grey backings and one stream for each valid
 * entry. commitPureColorLayout sends a single color, and clearStreamLayout sends a layout with
 * nothing in it, which onPause also does. Each request carries the engine's debug-info flag and
 * goes out through RenderingEngine.commitStreamLayout.
 */
package com.lanvilio.ylrender.view.video;

import com.lanvilio.naface.jni.FloatRect;
import com.lanvilio.naface.jni.LayoutRequest;
import com.lanvilio.naface.jni.WindowLayout;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.ColorEntity;
import com.lanvilio.ylrender.entity.DisplayOptionsEntity;
import com.lanvilio.ylrender.entity.FloatRectEntity;
import com.lanvilio.ylrender.entity.ModelConvert;
import com.lanvilio.ylrender.entity.RenderConfig;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.view.WindowBinder;

import java.util.List;

/**
 * 视图窗口的生命周期控制
 * 与surface绑定，订阅
 */
public class VideoWindowBinder extends WindowBinder {


    /**
     * 设置订阅的流
     *
     * @param subWindowInfoList
     */
    public void commitStreamLayout(List<RenderCommitInfo> subWindowInfoList, boolean isTransparent) {
        LayoutRequest command = new LayoutRequest();
        // One request holds one WindowLayout for this window; everything below is added to it
        // before it is committed.
        WindowLayout windowLayout = command.MakeWindowLayout(mWindowId);
        if (isTransparent) {
            // The rect (0,0,1,1) covers the whole window, and an all-zero RGBA gives a fully
            // transparent background.
            windowLayout.AddColor(new FloatRect(0, 0, 1, 1), 0, 0, 0, 0);
        } else {
            // Otherwise the configured default background color fills the window, read one channel
            // at a time.
            RenderConfig renderConfig = RenderingEngine.getRenderConfig();
            int red = renderConfig.getDefaultBgColor().getRed();
            int green = renderConfig.getDefaultBgColor().getGreen();
            int blue = renderConfig.getDefaultBgColor().getBlue();
            int alpha = renderConfig.getDefaultBgColor().getAlpha();
            windowLayout.AddColor(new FloatRect(0, 0, 1, 1), red, green, blue, alpha);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("\nisTransparent = ");
        builder.append(isTransparent);
        builder.append(", SubWindowInfoList:[ \n");
        for (RenderCommitInfo renderCommitInfo : subWindowInfoList) {
            builder.append("{");
            builder.append(renderCommitInfo.toString());
            // Each entry becomes stream, rect and display-option entities, which ModelConvert then
            // turns into the layout's own types.
            StreamInfoEntity streamInfoEntity = new StreamInfoEntity(renderCommitInfo.getStreamType(), renderCommitInfo.getUserId(), renderCommitInfo.getTalkId());
            streamInfoEntity.setStreamId(renderCommitInfo.getStreamId());
            FloatRectEntity floatRectEntity = new FloatRectEntity(renderCommitInfo.getLeft(), renderCommitInfo.getTop(),
                    renderCommitInfo.getRight(), renderCommitInfo.getBottom());
            DisplayOptionsEntity displayOptionsEntity = new DisplayOptionsEntity(renderCommitInfo.getPolicy(), renderCommitInfo.getRotation(),
                    renderCommitInfo.getInvert(), renderCommitInfo.getQuality(), renderCommitInfo.getMask(), renderCommitInfo.getCrop());

            // 子窗口区域铺底色
            if (renderCommitInfo.isNeedSetBackground()) {
                // Added before the stream, so the grey 36,36,36 lies under the video in the
                // entry's rect.
                windowLayout.AddColor(ModelConvert.convert(floatRectEntity), 36, 36, 36);
            }
            if (renderCommitInfo.isNeedAddStream()) {
                // -100 is RenderCommitInfo's default userId. Such an entry gets at most its grey
                // backing: with needAddStream true and userId -100, the code only logs "invalid
                // userId".
                if (renderCommitInfo.getUserId() == -100) {
                    builder.append(", invalid userId not need commit");
                } else {
                    builder.append(", AddStream");
                    windowLayout.AddStream(ModelConvert.convert(streamInfoEntity),
                            ModelConvert.convert(floatRectEntity),
                            ModelConvert.convert(displayOptionsEntity));
                }
            }
            builder.append("}\n");
        }
        builder.append(" ]");
        // The log shows every entry's toString and whether a stream was added for it.
        logI("commitStreamLayout", builder.toString());
        windowLayout.SetDebugInfo(RenderingEngine.getInstance().isShowDebugInfo());
        RenderingEngine.commitStreamLayout(command);
    }

    /**
     * 设置纯色
     *
     * @param colorEntity
     */
    public void commitPureColorLayout(ColorEntity colorEntity) {
        logI("commitPureColorLayout", colorEntity.toString());
        LayoutRequest command = new LayoutRequest();
        // Sends one full-window color, including its alpha, with no streams.
        WindowLayout windowLayout = command.MakeWindowLayout(mWindowId);
        int red = colorEntity.getRed();
        int green = colorEntity.getGreen();
        int blue = colorEntity.getBlue();
        int alpha = colorEntity.getAlpha();
        windowLayout.AddColor(new FloatRect(0, 0, 1, 1), red, green, blue, alpha);
        windowLayout.SetDebugInfo(RenderingEngine.getInstance().isShowDebugInfo());
        RenderingEngine.commitStreamLayout(command);
    }

    /**
     * 暂停时清空当前窗口的流布局.
     */
    @Override
    public void onPause() {
        super.onPause();
        // After the base pause runs, the engine gets an empty layout for this window.
        clearStreamLayout();
    }

    public void clearStreamLayout() {
        logI("clearStreamLayout", "");
        LayoutRequest command = new LayoutRequest();
        // An empty WindowLayout, with no colors and no streams, is how this window's layout is
        // cleared.
        WindowLayout windowLayout = command.MakeWindowLayout(mWindowId);
        windowLayout.SetDebugInfo(RenderingEngine.getInstance().isShowDebugInfo());
        RenderingEngine.commitStreamLayout(command);
    }

    @Override
    public String getTag() {
        return "VideoWindowBinder";
    }
}
