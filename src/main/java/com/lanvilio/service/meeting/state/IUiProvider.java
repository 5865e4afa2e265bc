/*
 * Supplies meeting UI code with the activity, the window content view and the layered views it
 * draws into (video layer root, screen-share view, overlay), plus a Releasable for checking
 * whether that UI has been destroyed.
 */
package com.lanvilio.service.meeting.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;

public interface IUiProvider {
    /**
     * 获取当前 AppCompatActivity
     *
     * @return Activity
     */
    AppCompatActivity getActivity();

    /**
     * 获取当前 WindowContentView
     */
    ViewGroup getContentView();

    /**
     * 返回视频渲染层最外层的view
     */
    RelativeLayout getTopOfVideoLayer();

    /**
     * 屏幕分享顶层view
     */
    View getSharingView();

    /**
     * overlayer
     */
    FrameLayout getOverlayerLayout();

    /**
     * 提供检测当前UI是否被销毁的能力
     */
    CallBack.Releasable getReleasable();

}
