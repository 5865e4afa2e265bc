/*
 * Shows a bottom sheet as a fragment that builds its own views in code and attaches them straight
 * to the activity's content view, over a dimmed full-screen background. The show methods add the
 * fragment with a back stack entry but no container, so onCreateView adds the returned view to
 * android.R.id.content itself. dismiss pops that entry and removes the fragment, then
 * onDestroyView slides the panel out, removes the view after the animation and tells the
 * SheetListener. mDismissed stops repeated show and dismiss calls, and isPopBackStack holds a
 * dismiss that could not be committed until onStart retries it. Subclasses fill the panel in
 * onCreateContentView and pass options through Builder.prepareArguments.
 */
package com.lanvilio.base.view.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.YLUtils;

public abstract class AbsSheet extends YlCompatFragment implements View.OnClickListener {

    private static final String TAG = "AbsActionSheet";
    /**
     * Id given to the background view so onClick can tell a tap outside the panel from other
     * clicks.
     */
    private static final int BG_VIEW_ID = R.id.bs_action_sheet_bg_view;
    /**
     * Both durations are in milliseconds; ALPHA_DURATION also sets how long onDestroyView waits
     * before removing the view.
     */
    private static final int TRANSLATE_DURATION = 256;
    private static final int ALPHA_DURATION = 256;
    /**
     * Argument keys written by Builder.prepareArguments and read by getAnimationEnable and
     * getCancelableOnTouchOutside.
     */
    private static final String ARG_ANIMATION_ENABLE = "arg_animation_enable";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";


    private View mBg;
    private LinearLayout mPanel;
    private View mView;
    private FragmentManager mFragmentManager;
    /**
     * Starts true so the first show call goes ahead; show and onCreateView set it false, and
     * dismiss sets it true again.
     */
    private boolean mDismissed = true;
    /**
     * The activity content view that mView is attached to; onDestroyView removes the view from it.
     */
    private ViewGroup mGroup;

    protected SheetListener mSheetListener;
    private boolean mIsNavigationTransparent = false;


    /**
     * Set when dismiss cannot commit, either because state is already saved or because the
     * transaction threw; onStart calls dismiss again and onDestroyView clears it.
     */
    private boolean isPopBackStack = false;


    /**
     * Does nothing while the sheet is showing. commitAllowingStateLoss lets a call made after the
     * activity saved its state go through instead of throwing.
     */
    public void show(FragmentManager manager, String tag) {
        if (!mDismissed) {
            return;
        }

        mFragmentManager = manager;
        mDismissed = false;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            YLog.e(TAG, "show", e);
        }

    }

    /**
     * Same as show(manager, tag), but uses the class's simple name as the tag, for example
     * "MoreActionSheet".
     */
    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mFragmentManager = manager;
        mDismissed = false;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, this.getClass().getSimpleName());
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            YLog.e(TAG, "show", e);
        }
    }

    /**
     * Switches to the fragment's current manager first, because the one stored by show may be
     * stale. A dismiss while state is saved is only marked and done later in onStart, and that
     * check comes before the mDismissed guard. If the transaction throws, both flags are reset so
     * a later onStart tries again.
     */
    public void dismiss() {
        if ((getFragmentManager() != null) && (getFragmentManager() != mFragmentManager)) {
            mFragmentManager = getFragmentManager();
        }
        if (isStateSaved()) {
            isPopBackStack = true;
            return;
        }
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        try {
            mFragmentManager.popBackStack();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            YLog.e(TAG, "show", e);
            isPopBackStack = true;
            mDismissed = false;
        }
    }

    /**
     * Completes a dismiss that was held back while state was saved or that failed.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (isPopBackStack) {
            dismiss();
        }

    }

    /**
     * Final so every subclass gets the same attach, animate and restore handling. A bundle holding
     * the key written by onSaveInstanceState means the fragment is being rebuilt from saved state,
     * so it closes and returns no view.
     */
    @CallSuper
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //从保存的状态重建时直接关闭，不再显示
        if (null != savedInstanceState
                && !TextUtils.isEmpty(savedInstanceState.getString(String.valueOf(hashCode())))) {
            dismiss();
            return null;
        }
        // Also covers a fragment restored by the system without show, so a later dismiss is not
        // ignored.
        mDismissed = false;

        // When the sheet was not added through show, the activity's support manager is used for
        // dismiss.
        if (null == mFragmentManager) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }

        // Hides any open soft keyboard so it does not cover the panel.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && imm.isActive()) {
            View view = mActivity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        }

        // The fragment was added without a container, so the view is attached here by hand.
        mGroup = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // createView must run before onCreateContentView, because it creates mPanel and mBg.
        mView = createView();
        onCreateContentView(mPanel);
        mGroup.addView(mView);
        if (getAnimationEnable()) {
            mBg.startAnimation(createAlphaInAnimation());
            mPanel.startAnimation(createTranslationInAnimation());
        }
        return mView;
    }

    /**
     * 不使用布局文件，视图由代码创建
     * */
    @Override
    protected final int getLayoutResID() {
        // Returns 0 because onCreateView builds the whole view in code.
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * Builds a full-screen FrameLayout with a dimming background (alpha 0x88, 136 of 255) and a
     * vertical panel pinned to the bottom. It then applies the stored navigation-bar flag now that
     * mPanel exists.
     */
    @NonNull
    private View createView() {
        FrameLayout frameLayout =  new FrameLayout(mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);

        //bg view
        mBg = new View(getActivity());
        ViewGroup.LayoutParams blp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBg.setLayoutParams(blp);
        mBg.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        mBg.setId(BG_VIEW_ID);
        mBg.setOnClickListener(this);

        //panel
        mPanel = new LinearLayout(getActivity());
        ViewGroup.LayoutParams plp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) plp).gravity = Gravity.BOTTOM;
        mPanel.setLayoutParams(plp);
        mPanel.setOrientation(LinearLayout.VERTICAL);

        frameLayout.addView(mBg);
        frameLayout.addView(mPanel);
        setNavigationTransparent(mIsNavigationTransparent);
        return frameLayout;
    }

    /**
     * Stores the flag, and applies it only if mPanel already exists; otherwise createView applies
     * it later. With true, the panel's bottom margin becomes the navigation bar height in portrait
     * with a bottom bar, and 0 otherwise. With false, the layout params stay as they are.
     */
    public AbsSheet setNavigationTransparent(boolean isNavigationTransparent) {
        mIsNavigationTransparent = isNavigationTransparent;
        if (mPanel != null) {
            if (isNavigationTransparent) {
                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                boolean hasNavBar = (isPortrait && YLUtils.hasBottomNavBar(mActivity));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPanel.getLayoutParams();
                if (hasNavBar) {
                    layoutParams.bottomMargin = DisplayUtils.getNavigationBarHeight(getContext(),true);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                mPanel.setLayoutParams(layoutParams);
            }
        }
        return this;
    }

    /**
     * Animations are on by default, both with no arguments and with no stored key.
     */
    private boolean getAnimationEnable() {
        if (getArguments() == null) {
            return true;
        }
        return getArguments().getBoolean(ARG_ANIMATION_ENABLE, true);
    }

    /**
     * With no arguments the result is true. With arguments that lack the key, getBoolean returns
     * false.
     */
    private boolean getCancelableOnTouchOutside() {
        if (getArguments() == null) {
            return true;
        }
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    /**
     * Subclasses add their content views to parent, the bottom panel.
     */
    protected abstract View onCreateContentView(LinearLayout parent);

    /**
     * Hook for subclasses, run when the panel's slide-in ends, which only happens when animation
     * is enabled.
     */
    protected void onEnterAnimationEnd() {

    }


    /**
     * Slides the panel up from one full panel height below its place (Y from 1 to 0, relative to
     * itself) to its resting position.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onEnterAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    /**
     * fillAfter keeps the panel off-screen and the background transparent until the delayed
     * removal in onDestroyView.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * onClick serves both the background and any subclass view that registers this fragment as its
     * listener.
     */
    @Override
    public void onClick(View v) {
        // A tap on the background is ignored when the sheet is not cancelable on outside touch.
        // Every other click dismisses it; onDestroyView tells the listener.
        if (v.getId() == BG_VIEW_ID && !getCancelableOnTouchOutside()) {
            return;
        }
        dismiss();
    }

    /**
     * Starts the exit animations on the views that are still attached. It then removes the view
     * after 256 ms with animation, or on the next message without it, and notifies the listener
     * right away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPopBackStack = false;
        boolean animationEnable = getAnimationEnable();
        if (animationEnable) {
            mPanel.startAnimation(createTranslationOutAnimation());
            mBg.startAnimation(createAlphaOutAnimation());
        }
        if (mView != null) {
            // Copies into locals so the delayed removal acts on this view, even if mView has
            // changed by then.
            final View view = mView;
            final ViewGroup group = mGroup;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (group != null) {
                        group.removeView(view);
                    }
                    // Clears the fields only when no newer view has replaced this one in the
                    // meantime.
                    if (mView == view) {
                        mView = null;
                        mGroup = null;
                    }
                }
            }, animationEnable ? ALPHA_DURATION : 0);
        }
        if (null != mSheetListener) {
            mSheetListener.onDismiss();
        }
    }

    public void setSheetListener(SheetListener sheetListener) {
        this.mSheetListener = sheetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, such as the listener and subclass data, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //此处需要hash 透传到 onCreateView 二次弹框新建时 作为校验依据
        outState.putString(String.valueOf(hashCode()), String.valueOf(hashCode()));
    }

    /**
     * Called from onDestroyView every time the sheet's view is torn down.
     */
    public interface SheetListener {
        void onDismiss();
    }

    /**
     * Collects the shared options. prepareArguments writes them into a fresh Bundle and then calls
     * processBundle, so subclasses can add their own keys.
     */
    protected static class Builder {

        private boolean mEnable = true;
        private boolean mCancelableOnTouchOutside = true;

        public Builder() {
        }

        public Builder setAnimationEnable(boolean animationEnable) {
            this.mEnable = animationEnable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.mCancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        final Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_ANIMATION_ENABLE, mEnable);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);

            processBundle(bundle);
            return bundle;
        }


        /**
         * Hook for subclass builders; the base version adds nothing.
         */
        void processBundle(Bundle bundle) {
        }

    }


}
