/*
 * Builds and drives an in-meeting annotation toolbar: a bottom panel of tool buttons, a brush
 * style window above it and a floating stop button, all added to the UI provider's content view by
 * init. Clicks and BarBroadcast events write four LiveData values (tool, pen type, size, color).
 * Observers mirror those values into selected states and the paint icon, while click handlers also
 * pass the same settings to AnnotateOperateHelper. The channel listener tracks the current
 * annotation in mAnnotateInfo and uses its id to filter undo, redo and stop events, and the render
 * listener hides the panel while a touch is down and shows it again after it lifts. init registers
 * the listeners that destroy later removes.
 */
package com.lanvilio.call.bar.vc.meeting;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.AnnotateClearDialog;
import com.lanvilio.call.view.DebouncedOnClickListener;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.ylannotate.AnnotateOperateHelper;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.InputModeEntity;
import com.lanvilio.ylannotate.entity.PenColorEntity;
import com.lanvilio.ylannotate.entity.PenSizeEntity;
import com.lanvilio.ylannotate.entity.PenTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateRenderAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.service.IAnnotateRenderListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.yltalk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A bar whose visible parts appear only while mAnnotating is true; only the bar broadcast listener
 * sets that flag, from enable or bar-open events.
 */
public class AnnotatePanelBar extends AbsBar {
    public static final String TAG = "AnnotatePanelBar";

    /**
     * Maps brush-type selector view ids to pen types. The shared click listener checks this map
     * first, then sThicknessMap, then sColorMap, so an id placed in two maps would only ever reach
     * the first one checked.
     */
    private static final Map<Integer, PenTypeEntity> sTypeMap = createTypeMap();

    private static Map<Integer, PenTypeEntity> createTypeMap() {
        Map<Integer, PenTypeEntity> map = new HashMap<>();
        map.put(R.id.brush_selector, PenTypeEntity.NORMAL_PEN);
        map.put(R.id.laser_selector, PenTypeEntity.LASER_PEN);
        return map;
    }

    /**
     * Maps thickness selector ids to pen sizes for the shared click listener.
     */
    private static final Map<Integer, PenSizeEntity> sThicknessMap = createThicknessMap();

    private static Map<Integer, PenSizeEntity> createThicknessMap() {
        Map<Integer, PenSizeEntity> map = new HashMap<>();
        map.put(R.id.thickness_1_selector, PenSizeEntity.SMALL);
        map.put(R.id.thickness_2_selector, PenSizeEntity.MIDDLE);
        map.put(R.id.thickness_3_selector, PenSizeEntity.BIG);
        return map;
    }

    /**
     * Maps color selector ids to pen colors. The click listener uses it to pick a color, and the
     * color observer uses it in reverse to find which child of colorSlot to mark selected.
     */
    private static final Map<Integer, PenColorEntity> sColorMap = createColorMap();

    private static Map<Integer, PenColorEntity> createColorMap() {
        Map<Integer, PenColorEntity> map = new HashMap<>();
        map.put(R.id.black_selector, PenColorEntity.BLACK);
        map.put(R.id.red_selector, PenColorEntity.RED);
        map.put(R.id.orange_selector, PenColorEntity.ORANGE);
        map.put(R.id.yellow_selector, PenColorEntity.YELLOW);
        map.put(R.id.green_selector, PenColorEntity.GREEN);
        map.put(R.id.cyan_selector, PenColorEntity.CYAN);
        map.put(R.id.blue_selector, PenColorEntity.BLUE);
        map.put(R.id.purple_selector, PenColorEntity.PURPLE);
        return map;
    }

    /**
     * Identifies the storage permission request, so onRequestPermissionsResult can ignore results
     * for other request codes.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    private static final String PNG_MIME_TYPE = "image/png";

    /**
     * Receives every drawing command. updateAnnotateInfo binds it to the current annotation id, so
     * undo, redo, erase and the pen settings apply to that annotation.
     */
    private final AnnotateOperateHelper mAnnotateHelper = new AnnotateOperateHelper();
    /**
     * The annotation currently being worked on. It is null until the channel reports one, and it
     * is cleared when a matching stop arrives; clear, save, resetTools and the id checks all
     * depend on it.
     */
    private AnnotateInfoEntity mAnnotateInfo;

    /**
     * Set only by onAnnotateEnable and onAnnotationBarOpen. While false, show leaves the panel
     * hidden and touch callbacks are ignored.
     */
    private boolean mAnnotating = false;

    private PanelViewHolder mPanelVH;
    private BrushWindowViewHolder mBrushWinVH;
    private TextView mStopButton;
    private ComConfirmDialog mConfirmAnnotateClearDialog;
    private AnnotateClearDialog mAnnotateClearDialog;
    private ComConfirmDialog mWritePermissionDialog;

    /**
     * These four LiveData values hold the selection shown in the UI. Setting one does not reach
     * the drawing helper, so click paths call the helper first and then set the value;
     * broadcast-driven changes set only the LiveData.
     */
    private final MutableLiveData<InputModeEntity> mToolLD = new MutableLiveData<>();
    private final MutableLiveData<PenTypeEntity> mPenTypeLD = new MutableLiveData<>();
    private final MutableLiveData<PenSizeEntity> mPenSizeLD = new MutableLiveData<>();
    private final MutableLiveData<PenColorEntity> mPenColorLD = new MutableLiveData<>();

    @Override
    public void init(UIProvider provider, AbsTalkingState talkingState, Bundle configs) {
        super.init(provider, talkingState, configs);

        ViewGroup container = provider.getContentView();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // The panel is inflated without attaching so it can start GONE before addView.
        // updatePanelLayout then replaces its layout params for the current orientation.
        ViewGroup panelRoot = (ViewGroup) inflater.inflate(R.layout.tk_annotate_bar, container, false);
        panelRoot.setVisibility(View.GONE);
        mPanelVH = new PanelViewHolder(panelRoot);
        container.addView(panelRoot);
        updatePanelLayout();
        updatePanelAppearance();
        // All buttonSlot children get the shared id-dispatching listener. A view holds only one
        // click listener, so any of paint, eraser, undo or redo that sit in this slot have theirs
        // replaced by the dedicated listeners set next.
        setOnclickListenerForChildren(mPanelVH.buttonSlot);
        // Undo and redo are debounced at 100 ms so that a fast double tap does not send two
        // commands.
        mPanelVH.undoButton.setOnClickListener(new DebouncedOnClickListener(v -> {
            mAnnotateHelper.undo();
        }, 100));
        mPanelVH.redoButton.setOnClickListener(new DebouncedOnClickListener(v -> {
            mAnnotateHelper.redo();
        }, 100));
        // When hand drawing is already active, a tap toggles the brush window between VISIBLE and
        // GONE, and an INVISIBLE window is left unchanged. Otherwise the tap switches to hand draw
        // without opening the window, so opening it takes a second tap.
        mPanelVH.paintButton.setOnClickListener(v -> {
            InputModeEntity tool = mToolLD.getValue();
            if (tool == InputModeEntity.HAND_DRAW) {
                int visibility = mBrushWinVH.windowRoot.getVisibility();
                switch (visibility) {
                    case View.VISIBLE:
                        mBrushWinVH.windowRoot.setVisibility(View.GONE);
                        break;
                    case View.GONE:
                        mBrushWinVH.windowRoot.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                mAnnotateHelper.setInputMode(InputModeEntity.HAND_DRAW);
                mToolLD.setValue(InputModeEntity.HAND_DRAW);
            }
        });
        // Selects delete mode. The tool observer then marks the eraser selected and unmarks paint.
        mPanelVH.eraserButton.setOnClickListener(v -> {
            mAnnotateHelper.setInputMode(InputModeEntity.DELETE);
            mToolLD.setValue(InputModeEntity.DELETE);
        });

        // The brush style window sits in the same container as the panel.
        // createBrushWindowLayoutParams places it above panel_scroller.
        ViewGroup windowRoot = (ViewGroup) inflater.inflate(R.layout.tk_annotate_brush_style_picker, container, false);
        windowRoot.setVisibility(View.GONE);
        mBrushWinVH = new BrushWindowViewHolder(windowRoot);
        container.addView(windowRoot, createBrushWindowLayoutParams(container));

        // Every selector in the three slots routes to mClickListener, which tells type, thickness
        // and color apart by looking up the view id in the static maps.
        setOnclickListenerForChildren(mBrushWinVH.typeSlot);
        setOnclickListenerForChildren(mBrushWinVH.thicknessSlot);
        setOnclickListenerForChildren(mBrushWinVH.colorSlot);

        // Built in code rather than inflated. Its id stop_annotate_button is what mClickListener
        // matches to leave touch mode.
        mStopButton = createStopAnnotateButton(container.getContext());
        container.addView(mStopButton);
        mStopButton.setVisibility(View.GONE);
        mStopButton.setOnClickListener(mClickListener);

        // A second confirmation step for wiping everyone's annotations; its confirm erases all.
        mConfirmAnnotateClearDialog = new ComConfirmDialog(provider.getActivity());
        mConfirmAnnotateClearDialog.setTitle(R.string.tk_meeting_annotate_reassure_clear_all);
        mConfirmAnnotateClearDialog.getTvTitle().setTypeface(null, Typeface.NORMAL);
        mConfirmAnnotateClearDialog.getTvSubTitle().setVisibility(View.GONE);
        mConfirmAnnotateClearDialog.setConfirmListener(v -> {
            mAnnotateHelper.eraseAll();
            return true;
        });
        mAnnotateClearDialog = new AnnotateClearDialog(provider.getActivity());
        // 0: clear own annotations, 1: clear all annotations after confirmation
        mAnnotateClearDialog.setAnnotateClearListener((v, clearType) -> {
            // Any clearType other than 0 or 1 does nothing.
            switch (clearType) {
                case 0:
                    mAnnotateHelper.eraseSelf();
                    break;
                case 1:
                    if (mConfirmAnnotateClearDialog != null) {
                        mConfirmAnnotateClearDialog.show();
                    }
                    break;
            }
        });

        // Shown when storage permission is denied; confirming opens this app's system settings
        // page so the user can grant it there.
        mWritePermissionDialog = new ComConfirmDialog(provider.getActivity());
        mWritePermissionDialog.setTitle(R.string.tk_annotate_can_not_access_photos);
        mWritePermissionDialog.setSubTitle(R.string.tk_annotate_grant_write_external_storage_permission);
        mWritePermissionDialog.setConfirmListener((v) -> {
            // 跳转应用详情页（系统设置）
            AppCompatActivity activity = provider.getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + activity.getPackageName())));
            }
            return true;
        });

        // All observers use the activity as lifecycle owner, so they stop receiving updates once
        // that activity is destroyed. A null tool is skipped so the button states are kept.
        mToolLD.observe(provider.getActivity(), tool -> {
            if (tool == null) {
                return;
            }
            mPanelVH.paintButton.setSelected(tool == InputModeEntity.HAND_DRAW);
            mPanelVH.eraserButton.setSelected(tool == InputModeEntity.DELETE);
        });
        // The laser pen hides both color and thickness rows; any other value, null included, also
        // hides them, because only NORMAL_PEN yields VISIBLE. Spacing is recomputed after the
        // visibility change because the margins depend on which rows are visible.
        mPenTypeLD.observe(provider.getActivity(), pType -> {
            int visibility = (pType == PenTypeEntity.NORMAL_PEN) ? View.VISIBLE : View.GONE;
            mBrushWinVH.colorScroller.setVisibility(visibility);
            mBrushWinVH.thicknessScroller.setVisibility(visibility);
            updateBrushWindowScrollerSpacing();

            mBrushWinVH.brushSelector.setSelected(pType == PenTypeEntity.NORMAL_PEN);
            mBrushWinVH.laserSelector.setSelected(pType == PenTypeEntity.LASER_PEN);
            // Uses the color already stored. Before any color is set this gives 0, which clears
            // the paint icon.
            int iconRes = computePaintIconRes(pType, mPenColorLD.getValue());
            mPanelVH.paintIcon.setImageResource(iconRes);
        });
        mPenSizeLD.observe(provider.getActivity(), pSize -> {
            mBrushWinVH.thickness1Selector.setSelected(pSize == PenSizeEntity.SMALL);
            mBrushWinVH.thickness2Selector.setSelected(pSize == PenSizeEntity.MIDDLE);
            mBrushWinVH.thickness3Selector.setSelected(pSize == PenSizeEntity.BIG);
        });
        // Marks only the child whose mapped color equals the new value. The paint icon is
        // refreshed only when such a child exists, using whatever pen type is stored at that
        // moment.
        mPenColorLD.observe(provider.getActivity(), pColor -> {
            int childCount = mBrushWinVH.colorSlot.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mBrushWinVH.colorSlot.getChildAt(i);
                int id = child.getId();
                boolean isSelected = sColorMap.get(id) == pColor;
                child.setSelected(isSelected);
                if (isSelected) {
                    PenTypeEntity type = mPenTypeLD.getValue();
                    mPanelVH.paintIcon.setImageResource(computePaintIconRes(type, pColor));
                }
            }
        });

        // Picks up an annotation that was already running before this bar was created. If there is
        // none, this only logs and the tools stay unset until onAnnotateStart.
        updateAnnotateInfo(AnnotateService.INSTANCE.getChannel().getRecentAnnotate());

        AnnotateService.INSTANCE.getChannel().addListener(mChannelLsn);
        AnnotateService.INSTANCE.getRender().addListener(mRenderLsn);

        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        // destroy removes this listener with the same two arguments.
        BarBroadcast.INSTANCE.addListener(mBarLsn, 0);
    }

    /**
     * Chooses the paint button icon. For example, NORMAL_PEN with RED gives the red brush;
     * LASER_PEN gives the spotlight icon whatever the color; a null type or null color gives 0,
     * meaning no image.
     */
    private int computePaintIconRes(PenTypeEntity type, PenColorEntity color) {
        if (type == null || color == null) {
            return 0;
        }
        switch (type) {
            case NORMAL_PEN:
                switch (color) {
                    case BLACK:
                        return R.drawable.ic_line_paint_brush_black;
                    case RED:
                        return R.drawable.ic_line_paint_brush_red;
                    case ORANGE:
                        return R.drawable.ic_line_paint_brush_orange;
                    case YELLOW:
                        return R.drawable.ic_line_paint_brush_yellow;
                    case GREEN:
                        return R.drawable.ic_line_paint_brush_green;
                    case CYAN:
                        return R.drawable.ic_line_paint_brush_cyan;
                    case BLUE:
                        return R.drawable.ic_line_paint_brush_blue;
                    case PURPLE:
                        return R.drawable.ic_line_paint_brush_purple;
                    default:
                        return R.drawable.ic_fill_spotlight;
                }
            case LASER_PEN:
                return R.drawable.ic_fill_spotlight;
            default:
                return 0;
        }
    }

    /**
     * Styled as a red text button with 13dip text, aligned to the right of the parent and below
     * prepare_webinar_bar with an 8-unit margin on the top and right.
     */
    private TextView createStopAnnotateButton(Context context) {
        TextView textView = new TextView(context);
        textView.setId(R.id.stop_annotate_button);
        textView.setBackgroundResource(R.drawable.tk_bg_stop_annotate_button);
        textView.setText(R.string.tk_annotate_exit);
        textView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.light_red_5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        Resources res = context.getResources();
        int paddingHorizontal = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_10);
        int paddingVertical = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_5);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.prepare_webinar_bar);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_8);
        lp.topMargin = margin;
        lp.rightMargin = margin;
        textView.setLayoutParams(lp);

        return textView;
    }

    /**
     * The annotation id is given to the helper before resetTools and before the canUndo and
     * canRedo queries, so the tool settings and the undo and redo states all refer to the new
     * annotation.
     */
    private void updateAnnotateInfo(AnnotateInfoEntity annotateInfo) {
        if (annotateInfo == null) {
            YLog.w(TAG, "updateAnnotateInfo annotateInfo null");
            return;
        }
        mAnnotateInfo = annotateInfo;
        mAnnotateHelper.setAnnotationId(mAnnotateInfo.getAnnotationId());
        resetTools();
        updateUndoRedoAbility(mPanelVH.undoButton, mAnnotateHelper.canUndo());
        updateUndoRedoAbility(mPanelVH.redoButton, mAnnotateHelper.canRedo());
    }

    /**
     * super.show runs even when not annotating; only the panel and the stop button are gated by
     * mAnnotating. The stop button appears 200 ms later through a posted runnable that
     * hideStopButton can cancel.
     */
    @Override
    public void show() {
        super.show();
        if (!mAnnotating) {
            return;
        }
        if (mPanelVH != null) {
            mPanelVH.panelRoot.setVisibility(View.VISIBLE);
        }
        // 派发触点的时候隐藏停止标注按钮，因此需要额外处理恢复显示
        if (mStopButton != null) {
            final int delay = 200;
            mStopButton.postDelayed(mShowStopButtonRunnable, delay);
        }
    }

    /**
     * Posted by show and removed by hideStopButton and mShowRunnable, so a hide within the delay
     * keeps the button from reappearing.
     */
    private final Runnable mShowStopButtonRunnable = () -> {
        if (mStopButton != null) {
            mStopButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * When the user is moved into the lobby, all three dialogs are dismissed so none stays open
     * over the lobby screen.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int result, boolean isInLobby) {
            if (isInLobby) {
                mAnnotateClearDialog.dismiss();
                mWritePermissionDialog.dismiss();
                mConfirmAnnotateClearDialog.dismiss();
            }
        }
    };

    /**
     * Keeps mAnnotateInfo in step with the annotation channel. A start event always adopts the new
     * annotation; every other event is acted on only when its id matches the current one.
     */
    private final IAnnotateChannelListener mChannelLsn = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotate) {
            super.onAnnotateStart(annotate);
            updateAnnotateInfo(annotate);
        }

        @Override
        public void onUndoStatusChanged(AnnotateInfoEntity annotate, boolean canUndo) {
            // Undo availability from another annotation is ignored, so the button only shows the
            // state of the active annotation.
            if (checkAnnotateId(annotate.getAnnotationId())) {
                updateUndoRedoAbility(mPanelVH.undoButton, canUndo);
            }
        }

        @Override
        public void onRedoStatusChanged(AnnotateInfoEntity annotate, boolean canRedo) {
            if (checkAnnotateId(annotate.getAnnotationId())) {
                updateUndoRedoAbility(mPanelVH.redoButton, canRedo);
            }
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotate) {
            // Only the stored reference is dropped; the views stay as they are, but clear, save
            // and resetTools now return early.
            if (checkAnnotateId(annotate.getAnnotationId())) {
                mAnnotateInfo = null;
            }
        }

        @Override
        public void onDeniedChangeViewOnFollow(AnnotateInfoEntity annotateInfo) {
            if (checkAnnotateId(annotateInfo.getAnnotationId())) {
                // Takes the current speaker's name and shows a toast that the user cannot change
                // the view while following that speaker.
                String authorName = ServiceManager.getActiveCall().getMeeting().getCurrentSpeakerInfo().getName();
                String toastText = AppWrapper.getApp().getString(R.string.tk_annotate_speaker_following_tips, authorName);
                ToastUtil.toast(AppWrapper.getApp(), toastText);
            }
        }

        // Returns false while no annotation is active, so events that arrive before a start, or
        // after a stop, are ignored.
        private boolean checkAnnotateId(int annotateId) {
            if (mAnnotateInfo == null) {
                return false;
            }
            return mAnnotateInfo.getAnnotationId() == annotateId;
        }
    };

    /**
     * Hides the toolbar while a finger is down on the drawing surface and restores it once the
     * touch has ended for MIN_SHOW_INTERVAL. Any other action code is ignored.
     */
    private final IAnnotateRenderListener mRenderLsn = new AnnotateRenderAdapter() {
        private static final long MIN_SHOW_INTERVAL = 500L;

        @Override
        public void onTouchAction(int action) {
            PanelViewHolder vh = mPanelVH;
            if (vh == null || !mAnnotating) {
                return;
            }
            // Example: a down at time t hides the panel; an up at t+100 schedules the show for
            // t+600; a new down before then cancels it. Removing pending callbacks first means
            // only one show is ever queued.
            switch (action) {
                case MotionEvent.ACTION_UP:
                    vh.panelRoot.removeCallbacks(mShowRunnable);
                    vh.panelRoot.postDelayed(mShowRunnable, MIN_SHOW_INTERVAL);
                    break;
                case MotionEvent.ACTION_DOWN:
                    vh.panelRoot.removeCallbacks(mShowRunnable);
                    hide();
                    hideStopButton();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * show alone would show the stop button 200 ms late; this cancels that delayed post and shows
     * the button at once, since the touch already waited 500 ms.
     */
    private final Runnable mShowRunnable = () -> {
        show();
        // 派发触点的时候隐藏停止标注按钮，因此需要额外处理恢复显示
        if (mStopButton != null) {
            mStopButton.removeCallbacks(mShowStopButtonRunnable);
            mStopButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Receives toolbar commands from other bars. The pen color, size and input mode handlers
     * update only the LiveData and do not call the helper.
     */
    private final BarListener mBarLsn = new BarListenerDefaultImpl() {
        @Override
        public void onRequestClearAllAnnotation() {
            mAnnotateHelper.eraseAll();
        }

        @Override
        public void onPenColorChange(PenColorEntity color) {
            mPenColorLD.setValue(color);
        }

        @Override
        public void onPenSizeChange(PenSizeEntity size) {
            mPenSizeLD.setValue(size);
        }

        @Override
        public void onInputModeChange(InputModeEntity inputMode) {
            mToolLD.setValue(inputMode);
        }

        @Override
        public void onAnnotateEnable(boolean enable) {
            // Enabling resets the tools to their defaults before showing. Disabling hides the
            // panel, the brush window and the stop button.
            mAnnotating = enable;
            if (enable) {
                resetTools();
                show();
            } else {
                hide();
                hideStopButton();
            }
        }

        @Override
        public void onAnnotationBarOpen(boolean open) {
            // Same as onAnnotateEnable, except that closing does not call hideStopButton directly;
            // hide still hides the stop button.
            mAnnotating = open;
            if (open) {
                resetTools();
                show();
            } else {
                hide();
            }
        }
    };

    /**
     * Applies default tools for the annotation. A sender gets BLACK on whiteboards and RED on
     * shares; a non-sender gets BLUE. A sender with any other annotate type returns without
     * changing anything. Pen type is set last so its observer builds the paint icon with the new
     * color, because the color observer ran earlier with the old type.
     */
    private void resetTools() {
        if (mAnnotateInfo == null) {
            YLog.w(TAG, "resetTools annotateInfo null");
            return;
        }
        PenColorEntity colorTobeSelect;
        if (mAnnotateInfo.isSender()) {
            switch (mAnnotateInfo.getAnnotateTypeEntity()) {
                case WHITEBOARD:
                case INTERACTED_WHITEBOARD:
                    colorTobeSelect = PenColorEntity.BLACK;
                    mBrushWinVH.typeScroller.setVisibility(View.GONE);
                    updateBrushWindowScrollerSpacing();
                    break;
                case SHARE:
                case INTERACTED_SHARE:
                    colorTobeSelect = PenColorEntity.RED;
                    mBrushWinVH.typeScroller.setVisibility(View.GONE);
                    updateBrushWindowScrollerSpacing();
                    break;
                default:
                    return;
            }
        } else {
            colorTobeSelect = PenColorEntity.BLUE;
            mBrushWinVH.typeScroller.setVisibility(View.GONE);
            updateBrushWindowScrollerSpacing();
        }
        mAnnotateHelper.setInputMode(InputModeEntity.HAND_DRAW);
        mToolLD.setValue(InputModeEntity.HAND_DRAW);
        mAnnotateHelper.setPenColor(colorTobeSelect.getValue());
        mPenColorLD.setValue(colorTobeSelect);
        mAnnotateHelper.setPenSize(PenSizeEntity.MIDDLE);
        mPenSizeLD.setValue(PenSizeEntity.MIDDLE);
        mAnnotateHelper.setPenType(PenTypeEntity.NORMAL_PEN);
        mPenTypeLD.setValue(PenTypeEntity.NORMAL_PEN);
    }

    /**
     * Also closes the brush window and cancels any pending stop-button show, so nothing is left
     * floating over the content.
     */
    @Override
    public void hide() {
        super.hide();
        if (mPanelVH != null) {
            mPanelVH.panelRoot.setVisibility(View.GONE);
        }
        if (mBrushWinVH != null) {
            mBrushWinVH.windowRoot.setVisibility(View.GONE);
        }
        hideStopButton();
    }

    private void hideStopButton() {
        if (mStopButton != null) {
            mStopButton.removeCallbacks(mShowStopButtonRunnable);
            mStopButton.setVisibility(View.GONE);
        }
    }

    /**
     * The brush window is closed and given new layout params, because its start margin differs
     * between landscape and portrait. The panel's size and background are recomputed for the new
     * orientation.
     */
    @Override
    public void onScreenOrientationChanged(int orientation) {
        super.onScreenOrientationChanged(orientation);
        updatePanelLayout();
        updatePanelAppearance();
        if (mBrushWinVH != null) {
            mBrushWinVH.windowRoot.setVisibility(View.GONE);
            mBrushWinVH.windowRoot.setLayoutParams(createBrushWindowLayoutParams(mBrushWinVH.windowRoot));
        }
        if (mAnnotateClearDialog != null) {
            mAnnotateClearDialog.requestLayoutParams();
        }
    }

    /**
     * Handles clicks for every panel slot button, every brush selector and the stop button,
     * dispatching on view id. Clicks that YLUtils.isInvalidClick rejects are dropped before
     * logging.
     */
    private final View.OnClickListener mClickListener = v -> {
        if (YLUtils.isInvalidClick()) {
            return;
        }
        YLog.i(TAG, v.toString() + " clicked");

        int id = v.getId();
        if (id == R.id.clear_button) {
            // Hosts, co-hosts and the annotation's sender get a choice between clearing their own
            // marks and clearing everything; other participants can only erase their own.
            boolean isHosterOrCohoster = ServiceManager.getActiveCall().getMeeting().selfIsHoster();
            boolean isSender = mAnnotateInfo != null && mAnnotateInfo.isSender();
            if (isHosterOrCohoster || isSender) {
                mAnnotateClearDialog.show();
            } else {
                mAnnotateHelper.eraseSelf();
            }
        } else if (id == R.id.save_button) {
            if (mAnnotateInfo == null || mUIProvider == null) {
                return;
            }
            AppCompatActivity activity = mUIProvider.getActivity();
            if (activity == null) {
                return;
            }
            // Only when both the app's target SDK and the device are API 33 or higher is the image
            // saved through MediaStore, without a permission. Otherwise WRITE_EXTERNAL_STORAGE is
            // needed: if granted, it saves to a file; if the rationale should be shown, the
            // settings dialog opens; otherwise the permission is requested.
            if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AnnotateSaver.INSTANCE.saveByMediaStore(activity, mAnnotateInfo);
            } else {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    AnnotateSaver.INSTANCE.saveByWritingFile(activity, mAnnotateInfo);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mWritePermissionDialog.show();
                } else {
                    PermissionHelper.PermissionModel permissionModel = PermissionHelper.PermissionModelFactory.WRITE_STORAGE;
                    permissionModel.requestCode = WRITE_EXTERNAL_STORAGE_REQUEST_CODE;
                    PermissionHelper.requestPermissions(activity, permissionModel);
                }
            }
        } else if (id == R.id.stop_annotate_button) {
            // Leaves annotation touch mode through the broadcast rather than changing this bar's
            // own views.
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
        } else {
            // The null check guards against a map that holds an id with a null value.
            if (sTypeMap.containsKey(id)) {
                PenTypeEntity penType = sTypeMap.get(id);
                if (penType != null) {
                    mAnnotateHelper.setPenType(penType);
                    mPenTypeLD.setValue(penType);
                }
            } else if (sThicknessMap.containsKey(id)) {
                PenSizeEntity thickness = sThicknessMap.get(id);
                if (thickness != null) {
                    mAnnotateHelper.setPenSize(thickness);
                    mPenSizeLD.setValue(thickness);
                }
            } else if (sColorMap.containsKey(id)) {
                PenColorEntity penColor = sColorMap.get(id);
                if (penColor != null) {
                    mAnnotateHelper.setPenColor(penColor.getValue());
                    mPenColorLD.setValue(penColor);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (mUIProvider == null) {
                return;
            }
            AppCompatActivity activity = mUIProvider.getActivity();
            if (activity == null) {
                return;
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (mAnnotateInfo == null) {
                    return;
                }
                AnnotateSaver.INSTANCE.saveByWritingFile(activity, mAnnotateInfo);
            } else {
                if (mWritePermissionDialog != null) {
                    mWritePermissionDialog.show();
                }
            }
        }
    }

    /**
     * Null children are skipped; each remaining child gets the shared dispatching listener.
     */
    private void setOnclickListenerForChildren(ViewGroup vg) {
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vg.getChildAt(i);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(mClickListener);
        }
    }

    /**
     * In landscape the panel wraps its content with a bottom margin and each button gets a minimum
     * width. In portrait it spans the width with no margin, and a minimum width of 0 undoes the
     * landscape value. For any other orientation it returns early and keeps the previous params.
     */
    private void updatePanelLayout() {
        if (mPanelVH == null) {
            return;
        }
        ViewGroup panelRoot = mPanelVH.panelRoot;
        Resources res = panelRoot.getResources();
        Configuration configuration = res.getConfiguration();

        int width = MATCH_PARENT;
        int height = WRAP_CONTENT;
        int bottomMargin = 0;
        int minimumWidthForButtons = 0;
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                width = WRAP_CONTENT;
                bottomMargin = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_8);
                minimumWidthForButtons = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_58);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
                return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = bottomMargin;
        for (int i = 0; i < mPanelVH.buttonSlot.getChildCount(); i++) {
            View child = mPanelVH.buttonSlot.getChildAt(i);
            child.setMinimumWidth(minimumWidthForButtons);
        }
        panelRoot.setLayoutParams(lp);
    }

    /**
     * Landscape uses a floating-window background and portrait uses the bar background, to match
     * the layout that updatePanelLayout chose.
     */
    private void updatePanelAppearance() {
        if (mPanelVH == null) {
            return;
        }
        Configuration configuration = mPanelVH.panelRoot.getResources().getConfiguration();
        boolean isLandscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        int bgResId = isLandscape ? R.drawable.tk_bg_annotate_floating_window : R.drawable.tk_bg_annotate_bar;
        Drawable background = mPanelVH.panelRoot.getContext().getDrawable(bgResId);
        mPanelVH.panelRoot.setBackground(background);
    }

    /**
     * Places the window start-aligned with panel_scroller and directly above it, with a bottom
     * margin. A start margin is added only in portrait, where the panel spans the full width.
     */
    private ViewGroup.LayoutParams createBrushWindowLayoutParams(ViewGroup windowRoot) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_START, R.id.panel_scroller);
        lp.addRule(RelativeLayout.ABOVE, R.id.panel_scroller);
        Resources res = windowRoot.getResources();
        Configuration configuration = res.getConfiguration();
        boolean isLandscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        int margin = res.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_8);
        lp.bottomMargin = margin;
        lp.setMarginStart(isLandscape ? 0 : margin);
        return lp;
    }

    /**
     * Spaces the thickness row from its neighbors only when both are visible. Example: with the
     * laser pen, the color and thickness rows are GONE, so both margins become 0; after resetTools
     * hides the type row, only the top margin can be non-zero.
     */
    private void updateBrushWindowScrollerSpacing() {
        if (mBrushWinVH == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mBrushWinVH.thicknessScroller.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
        int margin = mBrushWinVH.windowRoot.getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_dimen_12);
        boolean isColorPanelVisible = (mBrushWinVH.colorScroller.getVisibility() == View.VISIBLE);
        boolean isThicknessPanelVisible = (mBrushWinVH.thicknessScroller.getVisibility() == View.VISIBLE);
        boolean isTypePanelVisible = (mBrushWinVH.typeScroller.getVisibility() == View.VISIBLE);
        marginLp.topMargin = (isColorPanelVisible && isThicknessPanelVisible) ? margin : 0;
        marginLp.bottomMargin = (isTypePanelVisible && isThicknessPanelVisible) ? margin : 0;
        mBrushWinVH.thicknessScroller.setLayoutParams(marginLp);
    }

    /**
     * The enabled state is also copied to each direct child, so that icons and labels inside the
     * button show the disabled look.
     */
    private void updateUndoRedoAbility(ViewGroup button, boolean enabled) {
        button.setEnabled(enabled);
        int childCount = button.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = button.getChildAt(i);
            if (child == null) {
                continue;
            }
            child.setEnabled(enabled);
        }
    }

    /**
     * Unregisters the four listeners that init added before the base class tears down.
     */
    @Override
    public void destroy() {
        BarBroadcast.INSTANCE.removeListener(mBarLsn, 0);
        AnnotateService.INSTANCE.getRender().removeListener(mRenderLsn);
        AnnotateService.INSTANCE.getChannel().removeListener(mChannelLsn);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.destroy();
    }

    /**
     * Holds the panel views found once by id, so later code avoids repeated lookups.
     */
    private static class PanelViewHolder {
        final ViewGroup panelRoot;
        final LinearLayout buttonSlot;
        final View paintButton;
        final ImageView paintIcon;
        final View eraserButton;
        final ViewGroup undoButton;
        final ViewGroup redoButton;
        final View clearButton;
        final View saveButton;

        PanelViewHolder(ViewGroup panelRoot) {
            this.panelRoot = panelRoot;
            this.buttonSlot = panelRoot.findViewById(R.id.operate_button_slot);
            this.paintButton = panelRoot.findViewById(R.id.paint_button);
            this.paintIcon = panelRoot.findViewById(R.id.paint_icon);
            this.eraserButton = panelRoot.findViewById(R.id.eraser_button);
            this.undoButton = panelRoot.findViewById(R.id.undo_button);
            this.redoButton = panelRoot.findViewById(R.id.redo_button);
            this.clearButton = panelRoot.findViewById(R.id.clear_button);
            this.saveButton = panelRoot.findViewById(R.id.save_button);
        }
    }

    /**
     * Holds the brush window views. colorScroller, thicknessScroller and typeScroller are the rows
     * whose visibility controls the spacing, and the slots hold the selectors that receive clicks.
     */
    private static class BrushWindowViewHolder {
        final ViewGroup windowRoot;
        final HorizontalScrollView colorScroller;
        final LinearLayout colorSlot;
        final ImageView redSelector;
        final ImageView orangeSelector;
        final ImageView yellowSelector;
        final ImageView greenSelector;
        final ImageView cyanSelector;
        final ImageView blueSelector;
        final ImageView purpleSelector;
        final HorizontalScrollView thicknessScroller;
        final LinearLayout thicknessSlot;
        final ImageView thickness1Selector;
        final ImageView thickness2Selector;
        final ImageView thickness3Selector;
        final HorizontalScrollView typeScroller;
        final LinearLayout typeSlot;
        final LinearLayout brushSelector;
        final LinearLayout laserSelector;

        BrushWindowViewHolder(ViewGroup windowRoot) {
            this.windowRoot = windowRoot;
            this.colorScroller = windowRoot.findViewById(R.id.color_scroller);
            this.colorSlot = windowRoot.findViewById(R.id.color_slot);
            this.redSelector = windowRoot.findViewById(R.id.red_selector);
            this.orangeSelector = windowRoot.findViewById(R.id.orange_selector);
            this.yellowSelector = windowRoot.findViewById(R.id.yellow_selector);
            this.greenSelector = windowRoot.findViewById(R.id.green_selector);
            this.cyanSelector = windowRoot.findViewById(R.id.cyan_selector);
            this.blueSelector = windowRoot.findViewById(R.id.blue_selector);
            this.purpleSelector = windowRoot.findViewById(R.id.purple_selector);
            this.thicknessScroller = windowRoot.findViewById(R.id.thickness_scroller);
            this.thicknessSlot = windowRoot.findViewById(R.id.thickness_slot);
            this.thickness1Selector = windowRoot.findViewById(R.id.thickness_1_selector);
            this.thickness2Selector = windowRoot.findViewById(R.id.thickness_2_selector);
            this.thickness3Selector = windowRoot.findViewById(R.id.thickness_3_selector);
            this.typeScroller = windowRoot.findViewById(R.id.type_scroller);
            this.typeSlot = windowRoot.findViewById(R.id.type_slot);
            this.brushSelector = windowRoot.findViewById(R.id.brush_selector);
            this.laserSelector = windowRoot.findViewById(R.id.laser_selector);
        }
    }
}
