/*
 * Base class for a bottom-bar menu item that implements the menu, lifecycle and bar-event
 * interfaces with empty defaults, so subclasses override only what they need. setMenuView binds
 * the item's view: it finds the label and tip views, applies the default icon and text, and routes
 * clicks through an inner listener. onCreate stores the UIProvider, the talking state and the
 * activity that isDestroyed later checks. Because a null activity counts as destroyed, isDestroyed
 * reports true until onCreate has run.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom.impl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.view.textview.MsgView;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.yltalk.R;

public abstract class MeetingBottomMenuImpl implements IMeetingBottomMenu, IMeetingBottomMenuLifecycle, IMeetingBottomEvent {
    public interface OnMenuCallback {
        void onMenuClick();
    }

    protected AppCompatActivity activity;
    protected View mMenuContainer;
    protected Context context;
    protected View menuView;
    protected TextView menuTextView;
    protected UIProvider mUIProvider;
    protected AbsTalkingState mTalkingState;
    protected final String KEY_RESTORE = "KEY_RESTORE";
    private OnMenuCallback onMenuCallback;
    private boolean isDestroyed;
    protected MsgView msgView;
    private final MenuItemClick menuItemClick = new MenuItemClick();

    public void setMenuContainer(ViewGroup mMenuContainer) {
        this.mMenuContainer = mMenuContainer;
    }

    protected void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMenuView(View menuView) {
        this.menuView = menuView;
        // The view takes the menu's own id, so each menu's view is identified by getId().
        menuView.setId(getId());
        // The passed view must contain R.id.menu_text, since menuTextView is used below without a
        // check to set the icon and the text.
        menuTextView = menuView.findViewById(R.id.menu_text);
        msgView = menuView.findViewById(R.id.menu_tip);
        this.menuView.setOnClickListener(menuItemClick);
        this.context = menuView.getContext();
        // A value of 0 or less from getDefaultDrawable means no icon and leaves the text view's
        // drawables untouched. Otherwise the drawable is placed above the text at its intrinsic
        // size.
        int drawableIcon = getDefaultDrawable();
        if (drawableIcon > 0) {
            Drawable drawable = AppWrapper.getResources().getDrawable(drawableIcon);
            menuTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        // In the same way, a text id of 0 or less leaves the label the view already has.
        int textId = getDefaultText();
        if (textId > 0) {
            menuTextView.setText(textId);
        }
    }

    @Override
    public void onCreate(UIProvider chose, AbsTalkingState highDisplay, Bundle savedInstanceState) {
        this.mUIProvider = chose;
        this.mTalkingState = highDisplay;
        // The activity is taken from the provider here rather than passed in, and it is the only
        // activity isDestroyed consults.
        this.activity = chose.getActivity();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // This only sets the flag and keeps views and references. isDestroyed reads the flag on
        // later calls.
        isDestroyed = true;
    }

    /**
     * Returns true once onDestroy has run, while no activity has been set, or when the activity is
     * finishing or already destroyed.
     */
    protected boolean isDestroyed() {
        if (isDestroyed
                || activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public void setOnMenuCallback(OnMenuCallback onMenuCallback) {
        this.onMenuCallback = onMenuCallback;
    }

    /**
     * One listener is shared by every setMenuView call. It runs the subclass's onMenuClick first
     * and then the optional external callback, so the callback sees any state the menu has
     * changed.
     */
    class MenuItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onMenuClick();
            if (onMenuCallback != null) {
                onMenuCallback.onMenuClick();
            }
        }
    }

    @Override
    public void onMenuClick() {
    }

    @Override
    public void onShowBarAnimationEnd(Animator animator) {

    }

    @Override
    public void onHideBarAnimationEnd(Animator animator) {

    }

    @Override
    public void onBarShow() {

    }

    @Override
    public void onBarHide() {

    }

    @Override
    public void onScreenOrientationChanged(int orientation) {

    }

    @Override
    public void switchMediaType(int type) {

    }

}
