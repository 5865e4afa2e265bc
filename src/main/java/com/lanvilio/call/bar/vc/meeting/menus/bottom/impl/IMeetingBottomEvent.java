/*
 * Callbacks a bottom-bar menu receives on bar show or hide, animation end, orientation change and
 * media-type switch.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom.impl;

import android.animation.Animator;

public interface IMeetingBottomEvent {


    void onShowBarAnimationEnd(Animator animator);

    void onHideBarAnimationEnd(Animator animator);

    void onBarShow();

    void onBarHide();

    void onScreenOrientationChanged(int orientation);

    void switchMediaType(int mediaType);
}
