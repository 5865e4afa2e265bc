/*
 * Gives a call state and its bars the hosting activity, the layouts they attach views to, and a
 * Releasable passed to async callbacks. CallingState and VideoContent both take the overlay layout
 * from it.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;

public interface AbsUIProvider{
    ViewGroup getContentView();

    AppCompatActivity getActivity();

    ViewGroup getOverlayerLayout();

    void setUiProviderListener(UiProviderListener listener);

    boolean assistDisplay();

    View getSharingView();

    RelativeLayout getTopOfVideoLayer();

    CallBack.Releasable getReleasable();

    public static interface UiProviderListener {
        void onClickListener();
    }
}
