/*
 * Renders one file row in three ways and manages its state. The picker bind and the
 * session-listing bind show a name, with any search match highlighted, plus a size and a checkbox
 * or a "more" icon. The upload bind swaps the text area for a progress area and drives it from the
 * file's transfer status. While a transfer is running, a Handler on this view polls the chat
 * service every 50 ms and updates the progress text and bar. Attach and temporary-reattach rebuild
 * that polling through innerBind, and detach stops it through destroy. permissionSessionType is
 * taken from the hosting context and is read again in later click handlers.
 */
package com.lanvilio.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.im.core.R;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.upload.analytic.UserEventParseUtil;
import com.lanvilio.utils.FileParseUtil;
import com.lanvilio.utils.permission.ChatPermissionManager;
import com.lanvilio.utils.permission.IPermissionController;
import com.lanvilio.ylservice.chat.UserActionEventInfo;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.FileNodeEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity;
import com.lanvilio.ylservice.chat.bean.SessionEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.schedule.utils.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class FileItemView extends FrameLayout implements View.OnClickListener, Handler.Callback {

    private View content;


    private ImageView imageView;

    private View expandContainer;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvUnableCheck;
    private TextView progress;

    private ProgressBar progressBar;
    private CheckBox checkBox;

    private View progressContainer;
    private YLIconFontView iconRefresh;
    private YLIconFontView iconClose;
    private YLIconFontView iconSuspend;
    private YLIconFontView iconLoading;
    private YLIconFontView iconMore;

    private View textContainer;
    private View flBottom;

    //传输监听
    private Handler mHandler;
    /**
     * Rotation animator for iconLoading; startLoading replaces it and hideLoading cancels it.
     */
    private ObjectAnimator animator;
    /**
     * Copied from mFile in innerBind so each poll in handleMessage queries the transfer for the
     * file bound at that time.
     */
    private long fileSeq;
    /**
     * Snapshot of the file's transfer status taken in innerBind; updateTransferStatus maps values
     * 0 to 5 to a display state.
     */
    private int transferStatus;
    /**
     * Polling re-posts only while this is false; it starts true so no progress loop runs until a
     * transferring status is bound.
     */
    private boolean transferringFinish = true;
    /**
     * Delay in milliseconds between one progress reply and the next query.
     */
    private final static long DELAY_TIME = 50;
    /**
     * The only message code posted to mHandler, so removeMessages with it drops every pending
     * poll.
     */
    private final static int MSG_PROGRESS = 6000;
    private FileEntity mFile;
    private OnFileChangeListener mFileChangeListener;
    /**
     * Handed to each progress callback; it is marked released on detach and unreleased on
     * reattach, in step with the handler being torn down and rebuilt.
     */
    private final CallBack.Releasable mReleasable = new CallBack.Releasable();

    public FileItemView(Context context) {
        super(context);
        init();
    }

    public FileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and caches its children, so every bind method depends on
     * this having run in the constructor.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.file_item_view, this, true);
        content = findViewById(R.id.rl_file_item);
        checkBox = findViewById(R.id.check_box);
        imageView = findViewById(R.id.image_view);
        tvTitle = findViewById(R.id.title);
        tvContent = findViewById(R.id.content);
        iconMore = findViewById(R.id.icon_more);
        tvUnableCheck = findViewById(R.id.file_unable_check);
        flBottom = findViewById(R.id.fl_bottom);

        expandContainer = findViewById(R.id.expand_container);
        tvName = findViewById(R.id.name);
        tvTime = findViewById(R.id.time);

        textContainer = findViewById(R.id.text_container);
        progressContainer = findViewById(R.id.progress_container);
        progress = findViewById(R.id.progress);
        iconRefresh = findViewById(R.id.icon_refresh);
        iconClose = findViewById(R.id.icon_close);
        iconSuspend = findViewById(R.id.icon_suspend);
        progressBar = findViewById(R.id.progress_bar);
        iconLoading = findViewById(R.id.icon_loading);

        iconSuspend.setOnClickListener(this);
        iconRefresh.setOnClickListener(this);
        iconClose.setOnClickListener(this);
        iconSuspend.setOnClickListener(this);
        // The checkbox is made inert so taps fall through to the row's own click listener, which
        // decides whether to flip it.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
    }

    /**
     * Defaults to 0 when the context is not an IPermissionController; the row and refresh click
     * handlers read it at tap time, not at bind time.
     */
    private int permissionSessionType = 0;

    /**
     * Picker-row bind: checks view permission first, then shows the icon, the initial checked
     * state, the highlighted name and the size. A row tap flips the checkbox only when the
     * listener returns true.
     */
    public void bind(FileEntity file, Boolean checked, OnCheckedChangeListener listener) {
        if (getContext() instanceof IPermissionController) {
            permissionSessionType = ((IPermissionController) getContext()).getPermissionSessionType();
        } else {
            permissionSessionType = 0;
            YLog.i("FileItemView", "local" + getContext().getClass().getSimpleName());
        }
        // Without view permission the row shows a generic icon and the unable-to-check text and
        // loses its click listener. Returning early leaves the file's name and size undisplayed.
        if (!ChatPermissionManager.isAllowCheck(5, permissionSessionType)) {
            content.setBackground(null);
            imageView.setImageResource(FileParseUtil.parseDrawable(""));
            checkBox.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
            flBottom.setVisibility(GONE);
            iconMore.setVisibility(GONE);
            tvUnableCheck.setVisibility(VISIBLE);
            setOnClickListener(null);
            return;
        } else {
            content.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.uc_selector_list_item));
            checkBox.setVisibility(VISIBLE);
            tvTitle.setVisibility(VISIBLE);
            flBottom.setVisibility(VISIBLE);
            tvUnableCheck.setVisibility(GONE);
        }

        // Picks the type icon from the file extension; the empty string used above gives the
        // generic icon.
        imageView.setImageResource(FileParseUtil.parseDrawable(file.getExt()));
        checkBox.setChecked(checked);

        String fileName = file.getName();
        String matchContent = file.getMatchContent();

        SpannableStringBuilder style = new SpannableStringBuilder(fileName);

        // Highlights the first case-insensitive occurrence. For example, "Report.PDF" with "pdf"
        // gives start 7 and the span 7 to 10, which fits the length of 10. The bounds check keeps
        // the span inside the original name, because the index comes from the lower-cased copy.
        if (!TextUtils.isEmpty(matchContent) && !TextUtils.isEmpty(fileName)) {
            int start = fileName.toLowerCase().indexOf(matchContent.toLowerCase());
            if (start >= 0 && (start + matchContent.length()) <= fileName.length()) {
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.com_blue_6)), start, start + matchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvTitle.setText(style);
        tvContent.setText(StringUtils.getFileSizeFormat(file.getSizeBytes()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send permission is checked again on every tap, so a row can be visible yet
                // refuse selection.
                if (!ChatPermissionManager.isAllowSend(5, permissionSessionType)) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.im_permission_not_allow_operate);
                    return;
                }
                boolean check = checkBox.isChecked();
                // The proposed new state is !check; if the listener declines or is null, the
                // checkbox keeps its current state.
                if (listener != null && listener.onChange(file, !check)) {
                    checkBox.setChecked(!check);
                }
            }
        });
    }

    /**
     * Selection state passed into the FileNodeEntity bind; NoSelect replaces the checkbox with the
     * "more" icon.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SelectType.UnSelect, SelectType.Select, SelectType.NoSelect})
    public @interface SelectType {
        int UnSelect = 0;
        int Select = 1;
        int NoSelect = 2;
    }

    /**
     * Session-listing bind: permission comes from the entity itself, and a null permission counts
     * as allowed. selectMode then decides between a checkbox and the "more" icon, and how a row
     * tap is handled.
     */
    public void bind(final FileNodeEntity entity, @SelectType final int selectMode, final OnFileItemViewClickListener listener) {
        boolean isAllowCheck = true;
        if (entity.getPermission() != null) {
            isAllowCheck = entity.getPermission().isAllowCheck();
        }

        if (!isAllowCheck) {
            content.setBackground(null);
            imageView.setImageResource(FileParseUtil.parseDrawable(""));
            checkBox.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
            flBottom.setVisibility(GONE);
            iconMore.setVisibility(GONE);
            tvUnableCheck.setVisibility(VISIBLE);
            setOnClickListener(null);
            return;
        } else {
            content.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.uc_selector_list_item));
            tvTitle.setVisibility(VISIBLE);
            flBottom.setVisibility(VISIBLE);
            tvUnableCheck.setVisibility(GONE);
        }

        expandContainer.setVisibility(VISIBLE);

        // Defaults used when the entity carries no FileEntity: the generic icon, an empty
        // unhighlighted title and a size of 0.
        String ext = "", fileName = "", matchContent = "";
        long sizeBytes = 0;

        FileEntity file = entity.getFileEntity();

        if (file != null) {
            ext = file.getExt();
            fileName = file.getName();
            sizeBytes = file.getSizeBytes();
            matchContent = file.getMatchContent();
        }


        imageView.setImageResource(FileParseUtil.parseDrawable(ext));

        // For example, Select shows a checked checkbox and hides "more". UnSelect shows it
        // unchecked. NoSelect, or any other value, hides the checkbox and shows "more".
        switch (selectMode) {
            case SelectType.UnSelect:
                checkBox.setVisibility(VISIBLE);
                iconMore.setVisibility(GONE);
                checkBox.setChecked(false);
                break;
            case SelectType.Select:
                checkBox.setVisibility(VISIBLE);
                iconMore.setVisibility(GONE);
                checkBox.setChecked(true);
                break;
            default:
                checkBox.setVisibility(GONE);
                iconMore.setVisibility(VISIBLE);
                break;
        }

        // Same case-insensitive first-match highlight as the picker bind, with the same bounds
        // guard.
        SpannableStringBuilder style = new SpannableStringBuilder(fileName);

        if (!TextUtils.isEmpty(matchContent) && !TextUtils.isEmpty(fileName)) {
            int start = fileName.toLowerCase().indexOf(matchContent.toLowerCase());
            if (start >= 0 && (start + matchContent.length()) <= fileName.length()) {
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.com_blue_6)), start, start + matchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        tvTitle.setText(style);
        tvContent.setText(StringUtils.getFileSizeFormat(sizeBytes));
        tvName.setText(" " + entity.getCreatorName());
        tvTime.setText(" " + TimeUtils.getFormatSessionTimeStr(entity.getCreateTime(), getResources()));

        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickMoreBtn(entity);
                }
            }
        });

        // In either select mode the checkbox flips on every tap whatever onCheckChange returns. In
        // NoSelect the tap opens the item instead. A null listener makes the tap do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectMode != SelectType.NoSelect) {
                        boolean isCheck = checkBox.isChecked();
                        listener.onCheckChange(entity, !isCheck);
                        checkBox.setChecked(!isCheck);
                    } else {
                        listener.onClickItem(entity);
                    }
                }
            }
        });
    }

    public interface OnFileItemViewClickListener {
        void onClickItem(FileNodeEntity entity);

        boolean onCheckChange(FileNodeEntity entity, Boolean check);

        void onClickMoreBtn(FileNodeEntity entity);
    }

    /**
     * The return value tells the picker bind whether to apply the requested checked state.
     */
    public interface OnCheckedChangeListener {
        boolean onChange(FileEntity file, Boolean check);
    }

    /**
     * Handles the suspend, close and refresh icons of the upload row. Each one acts on mFile,
     * which only the upload bind sets, so each returns early while it is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_suspend) { //暂停传输
            if (mFile == null) return;
            // Stops the transfer by its file sequence; the row's display changes only when a new
            // status is bound.
            ChatMessageService.getInstance().stopImFileTransfer(mFile.getFileSeq(), null);
        } else if (id == R.id.icon_close) {
            // Deletion is left to the listener, keyed by session id and message sequence.
            FileEntity file = mFile;
            if (file == null) return;
            if (mFileChangeListener != null) {
                mFileChangeListener.onDelete(file.getSessionId(), file.getMsgSeq());
            }
        } else if (id == R.id.icon_refresh) {
            if (mFile == null) {
                return;
            }
            // Retry requires send permission. It then logs an analytics event and asks the chat
            // service to resend the message.
            if (!ChatPermissionManager.isAllowSend(5, permissionSessionType)) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.im_permission_not_allow_operate);
                return;
            }
            FileEntity mFileEntity = mFile;
            reportResendFile(mFileEntity, mFileEntity.getSessionId());
            ChatMessageService.getInstance().resendMessage(mFile.getSessionId(), mFile.getMsgSeq(), null);
        }
    }

    /**
     * Sends a retransmission analytics event. It skips a session id of 0, then looks up the
     * session asynchronously through the router service and does nothing if that service is
     * unavailable.
     */
    private void reportResendFile(final FileEntity fileEntity, long sessionId) {
        if (sessionId == 0L) {
            YLog.i("FileItemView", "reportResendFile sessionId ==0L");
            return;
        }
        IIMServiceRouter imService = ModuleManager.getService("/im/service");
        if (imService == null) {
            return;
        }
        imService.getSessionById(sessionId, new CallBack<SessionEntity, String>() {
            @Override
            public void onSuccess(SessionEntity session) {
                super.onSuccess(session);
                HashMap<String, String> params = new HashMap<>();
                if (session == null) {
                    YLog.i("FileItemView", "reportResendFile sessionEntity == null");
                    return;
                }
                SessionBaseEntity baseInfo = session.getBaseInfo();
                if (baseInfo != null) {
                    params.put("sessionType", UserEventParseUtil.convertSessionType(baseInfo.getType()));
                    params.put("sessionName", baseInfo.getDisplayName());
                    params.put("sessionId", baseInfo.getSessionId() + "");
                }
                if (fileEntity != null) {
                    params.put("fileId", fileEntity.getFileId());
                    params.put("fileSize", fileEntity.getSizeBytes() + "");
                    params.put("fileName", fileEntity.getName());
                }
                params.put("fileType", "file");

                // The permission type is read again from the context here rather than from the
                // field. "0" means sending is allowed and "1" means it is controlled.
                if (ChatPermissionManager.isAllowSend(5, getContext() instanceof IPermissionController ?
                        ((IPermissionController) getContext()).getPermissionSessionType() : 0)) {
                    params.put("fileSecurityControlled", "0");
                } else {
                    params.put("fileSecurityControlled", "1");
                }
                AnalyticsManager.uploadUserEventInfo(new UserActionEventInfo("im", "Upload_Retransmission", params));
            }
        });
    }

    /**
     * Each MSG_PROGRESS makes one progress query. The callback schedules the next one, so at most
     * one query chain runs per handler. For example, 512000 of 1024000 bytes sets the bar to
     * 51200000 / 1024000 = 50. Multiplying before dividing keeps the percentage from truncating to
     * 0.
     */
    @Override
    public boolean handleMessage(Message msg) {
        ChatMessageService.getInstance().getFileTransferProgress(fileSeq, new CallBack<ProgressEntity, String>(mReleasable) {
            @Override
            public void onSuccess(ProgressEntity progressEntity) {
                super.onSuccess(progressEntity);
                long transferBytes = progressEntity.getTransferredBytes();
                long totalBytes = mFile.getSizeBytes();
                if (transferBytes > 0 && totalBytes > 0 && mFile != null) {
                    YLog.i("FileItemView", "handleMessage:file=" + mFile.getName() + ", transferBytes=" + transferBytes + ", totalBytes=" + totalBytes);
                    progress.setText(AppWrapper.getString(R.string.file_download_size_info, FileUtils.getFileSizeFormat(transferBytes), FileUtils.getFileSizeFormat(totalBytes)));
                    progressBar.setProgress((int) (transferBytes * 100 / totalBytes));
                }
                // Polling ends when the transferred bytes equal the total, when a status update
                // sets transferringFinish, or when destroy clears mHandler.
                if (transferBytes != totalBytes && !transferringFinish && mHandler != null)
                    mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, DELAY_TIME);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A failed query is retried at the same interval while the transfer is still
                // marked unfinished.
                if (!transferringFinish && mHandler != null)
                    mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, DELAY_TIME);
            }
        });
        // Returning true marks the message as handled by this callback.
        return true;
    }

    /**
     * Upload-row bind: stores the file and delete listener, hides the checkbox and applies the
     * permission gate. It then swaps the text area for the progress area and starts the status
     * display through innerBind. If the context is not an IPermissionController,
     * permissionSessionType keeps whatever value an earlier bind left.
     */
    public void bind(FileEntity file, OnFileChangeListener listener) {
        this.mFile = file;
        this.mFileChangeListener = listener;
        checkBox.setVisibility(GONE);
        if (getContext() instanceof IPermissionController) {
            permissionSessionType = ((IPermissionController) getContext()).getPermissionSessionType();
        } else {
            YLog.i("FileItemView", "upload" + getContext().getClass().getSimpleName());
        }
        if (!ChatPermissionManager.isAllowCheck(5, permissionSessionType)) {
            content.setBackground(null);
            imageView.setImageResource(FileParseUtil.parseDrawable(""));
            tvTitle.setVisibility(GONE);
            flBottom.setVisibility(GONE);
            iconMore.setVisibility(GONE);
            tvUnableCheck.setVisibility(VISIBLE);
            setOnClickListener(null);
            return;
        } else {
            content.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.uc_selector_list_item));
            tvTitle.setVisibility(VISIBLE);
            flBottom.setVisibility(VISIBLE);
            tvUnableCheck.setVisibility(GONE);
        }
        textContainer.setVisibility(GONE);
        progressContainer.setVisibility(VISIBLE);
        tvTitle.setText(mFile.getName());
        imageView.setImageResource(FileParseUtil.parseDrawable(mFile.getExt()));
        innerBind();
    }

    /**
     * Drops pending polls and replaces the handler before snapshotting the sequence and status, so
     * a loop started for an earlier file cannot keep posting into this binding. The new Handler
     * uses the calling thread's looper.
     */
    private void innerBind() {
        if (mFile == null) return;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler = null;
        }
        mHandler = new Handler(this);
        fileSeq = mFile.getFileSeq();
        transferStatus = mFile.getTransferStatus();
        updateTransferStatus();
    }

    /**
     * Stops the spinner and pending polls. Clearing mHandler also stops in-flight progress
     * callbacks from re-posting.
     */
    private void destroy() {
        hideLoading();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler = null;
        }
    }

    /**
     * Status 0 or 1 means waiting, 2 means transferring (polled), 3 means failed, 4 shows the
     * file-parse tip, and 5 means the transfer is done, split by whether the message send failed.
     * Any other value only resets the text colour.
     */
    private void updateTransferStatus() {
        progress.setTextColor(ContextCompat.getColor(getContext(), R.color.com_gray_8));
        switch (transferStatus) {
            // Waiting: polling is cancelled but the transfer is marked unfinished, and suspend
            // stays available.
            case 0:
            case 1:
                progress.setText(AppWrapper.getString(R.string.file_waitting));
                transferringFinish = false;
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_PROGRESS);
                }
                iconRefresh.setVisibility(GONE);
                iconClose.setVisibility(GONE);
                iconSuspend.setVisibility(VISIBLE);
                hideLoading();
                break;
            case 2:
                // polls the transfer progress
                transferringFinish = false;
                if (mHandler != null) {
                    // Posts the first poll at once; handleMessage keeps the chain going from
                    // there.
                    mHandler.sendEmptyMessage(MSG_PROGRESS);
                }
                iconRefresh.setVisibility(GONE);
                iconClose.setVisibility(GONE);
                iconSuspend.setVisibility(VISIBLE);
                hideLoading();
                break;
            // Failed: red retry text, the bar reset to 0, and refresh and close offered in place
            // of suspend.
            case 3:
                progress.setTextColor(ContextCompat.getColor(getContext(), R.color.com_red_5));
                progress.setText(AppWrapper.getString(R.string.upload_fail_please_retry));
                transferringFinish = true;
                if (mHandler != null) mHandler.removeMessages(MSG_PROGRESS);
                iconRefresh.setVisibility(VISIBLE);
                iconClose.setVisibility(VISIBLE);
                iconSuspend.setVisibility(GONE);
                progressBar.setProgress(0);
                hideLoading();
                break;
            // Marks the transfer finished and offers refresh and close, with the parse tip as
            // text.
            case 4:
                progress.setText(AppWrapper.getString(R.string.file_parse_tip));
                transferringFinish = true;
                if (mHandler != null) mHandler.removeMessages(MSG_PROGRESS);
                iconRefresh.setVisibility(VISIBLE);
                iconClose.setVisibility(VISIBLE);
                iconSuspend.setVisibility(GONE);
                hideLoading();
                break;
            case 5:
                // Done transferring: the message-send outcome decides between the failure state
                // and the full-progress spinner.
                if (mFile.isFileMsgIsSendFailed()) {
                    updateMsgSendFail();
                } else {
                    updateMsgTransfer();
                }
                break;
        }
    }

    /**
     * Shows the full size as transferred (size of size), sets the bar to 100, stops polling and
     * runs the spinner, with no action icons shown.
     */
    private void updateMsgTransfer() {
        progress.setTextColor(ContextCompat.getColor(getContext(), R.color.com_gray_8));
        progress.setText(AppWrapper.getString(R.string.file_download_size_info, FileUtils.getFileSizeFormat(mFile.getSizeBytes()), FileUtils.getFileSizeFormat(mFile.getSizeBytes())));
        transferringFinish = true;
        if (mHandler != null) mHandler.removeMessages(MSG_PROGRESS);
        iconRefresh.setVisibility(GONE);
        iconClose.setVisibility(GONE);
        iconSuspend.setVisibility(GONE);
        progressBar.setProgress(100);
        startLoading();
    }

    /**
     * The bar stays at 100, since the file data finished, while the red text and the refresh and
     * close icons report the failed message send.
     */
    private void updateMsgSendFail() {
        progress.setTextColor(ContextCompat.getColor(getContext(), R.color.com_red_5));
        progress.setText(AppWrapper.getString(R.string.upload_fail_please_retry));
        transferringFinish = true;
        if (mHandler != null) mHandler.removeMessages(MSG_PROGRESS);
        iconRefresh.setVisibility(VISIBLE);
        iconClose.setVisibility(VISIBLE);
        iconSuspend.setVisibility(GONE);
        progressBar.setProgress(100);
        hideLoading();
    }

    /**
     * Cancels any earlier animator first, so only one rotation runs; the one-second linear spin
     * repeats until hideLoading cancels it.
     */
    private void startLoading() {
        if (iconLoading != null) {
            iconLoading.setVisibility(View.VISIBLE);
            if (animator != null) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofFloat(iconLoading, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    private void hideLoading() {
        if (animator != null) {
            animator.cancel();
        }
        if (iconLoading != null) {
            iconLoading.clearAnimation();
            iconLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Re-attaching an upload row rebuilds the handler and status display, which resumes polling if
     * the status is still 2, and re-enables callbacks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFile != null) {
            innerBind();
            mReleasable.setRelease(false);
        }
    }

    /**
     * Detaching stops the spinner and polling and marks the callbacks released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
        mReleasable.setRelease(true);
    }

    /**
     * Temporary detach, as during list scrolling, tears down the same way as a full detach.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        destroy();
        mReleasable.setRelease(true);
    }

    /**
     * Mirrors onAttachedToWindow so a temporarily detached upload row resumes its status display.
     */
    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (mFile != null) {
            innerBind();
            mReleasable.setRelease(false);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
        mReleasable.setRelease(true);
    }

    public interface OnFileChangeListener {
        void onDelete(long sessionId, long msgSeq);
    }

}
