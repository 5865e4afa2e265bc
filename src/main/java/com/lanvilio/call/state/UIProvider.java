package com.lanvilio.call.state;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.view.AudioVideoLayer;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.service.phone.model.CallStyle;

/**
 * Supplies the call screen's activity and the layers that the states and bars draw into.
 */
public interface UIProvider {
    AppCompatActivity getActivity();

    ViewGroup getContentView();

    RelativeLayout getTopOfVideoLayer();

    AudioVideoLayer getVideoLayer();

    VideoPagerView getVideoPagerView();

    FrameLayout getOverlayerLayout();

    CallStyle getCallStyle();

    View getSharingView();

    CallBack.Releasable getReleasable();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
