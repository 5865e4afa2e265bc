/*
 * Draws a chat file message: file icon, name, size or a deleted marker, an upload progress overlay
 * that can pause, resume or retry, and a row of preview, save/open and
 * convert-to-collaborative-document buttons. init binds the views once and wires the icon tap.
 * refreshUI() fills the static content, then calls refreshUI("FILE_PROGRESS"), which draws
 * progress through renderProgress and rebuilds the button row through updatePreview. The isPause
 * and isFaile flags are shared by the tap handler and the render paths, so a render decides
 * whether the next tap retries or toggles pause. Upload state comes from message.status plus cache
 * entries keyed by the message's client id.
 */
package com.zalmevel.app.imkit.widget.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.adapter.MessageListAdapter;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.utils.Utility;
import com.zalmevel.app.imkit.widget.PopupMenuAdapter;
import com.zalmevel.app.imlib.FileStatusClient;
import com.zalmevel.app.imlib.MessageUploadTask;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.utils.FileUtils;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.LogUtils;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.dialog.DialogUtils;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.file.download.FileDownLoadConfig;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.widget.circleprogress.CircleProgressView;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class FileMessageView extends AbstractMessageView {
    public static final String TAG = "FileMessageView";

    private CircleProgressView mCycleProgressBar;

    private FrameLayout mIconLayout;

    private TextView mFileUploadStatusTv;

    private ImageView mUploadStatusIcon;

    private ImageView mUploadingIcon;

    /**
     * True while the view shows a paused upload. refreshUI() clears it, the icon tap toggles it,
     * and renderProgress sets it on finding the cached pause flag, so the paused widgets are drawn
     * only once per pause.
     */
    private boolean isPause = false;

    /**
     * Set when a failed status or a "FAILED_MSG" payload is rendered. While it is set, the next
     * icon tap resends or re-uploads instead of toggling pause, and the tap clears it.
     */
    private boolean isFaile = false;
    /**
     * Loaded in init; its switches and suffix lists decide whether the save and preview buttons
     * appear in updatePreview and isFileTypeMeet.
     */
    private IGetBusinessKitService mService;

    protected RoundRelativeLayout fileContent;

    protected View fileContentClick;

    protected ImageView fileIcon;

    protected TextView fileName;

    protected TextView fileLength;

    protected View viewLine;

    protected LinearLayout layoutFileOperate;

    protected TextView tevFilePreview;

    private View btnDividePreview;

    protected TextView tevFileSave;

    private View btnDivideSave;

    protected TextView tevToCooperateDoc;

    protected TextView fileDownloadStatus;

    protected ProgressBar progressBar;

    public FileMessageView(Context context, boolean isMine) {
        super(context, isMine);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The service is loaded before any render runs, because updatePreview and isFileTypeMeet
        // read it on the first refresh.
        mService = EmobileServiceLoader.load(IGetBusinessKitService.class);
        mFileUploadStatusTv = findViewById(R.id.et_tv_file_upload_status);
        mUploadStatusIcon = findViewById(R.id.upload_status_icon_file);
        mUploadingIcon = findViewById(R.id.et_file_icon_bg);
        mIconLayout = findViewById(R.id.icon_layout);
        fileContent = findViewById(R.id.et_file_content);
        fileContentClick = findViewById(R.id.file_content_click);
        fileName = findViewById(R.id.et_tv_file_name);
        fileLength = findViewById(R.id.et_tv_file_length);
        fileIcon = findViewById(R.id.et_file_icon);
        viewLine = findViewById(R.id.view_line);
        layoutFileOperate = findViewById(R.id.layout_file_operate);
        tevFilePreview = findViewById(R.id.tev_file_preview);
        tevFilePreview.setText(LanguageUtil.getTextFromId("52240", "预览"));
        btnDividePreview = findViewById(R.id.btn_divide);
        tevFileSave = findViewById(R.id.tev_save);
        tevFileSave.setText(LanguageUtil.getTextFromId("63661", "保存"));
        btnDivideSave = findViewById(R.id.btn_divide_save);
        tevToCooperateDoc = findViewById(R.id.tev_to_cooperate_doc);
        tevToCooperateDoc.setText(IMUtils.getToCooperateDocStr());
        fileDownloadStatus = findViewById(R.id.et_tv_file_downloaded);
        progressBar = findViewById(R.id.et_file_progress);
        mCycleProgressBar = findViewById(R.id.file_progressBar);
        // Must follow the lookup of progressBar, since renderProgressBar tints that view directly.
        renderProgressBar();
        fileContent.setVisibility(VISIBLE);
        // Tapping the icon toggles pause/resume of a chunked upload, or retries a failed one
        RxBindingUtils.setViewClicks(mIconLayout, new Consumer<Object>() {
            @Override
            public void accept(Object v) throws Exception {
                // Guard chain: the tap does nothing without a message, when isNotChunk() reports
                // true, once the upload succeeded, or when progress has reached 100.
                if (message == null) {
                    return;
                }
                if (isNotChunk()) {
                    return;
                }
                if (message.status.isSuccess()) {
                    return;
                }
                if (message.status.getProgress() >= 100) {
                    return;
                }
                // Failed branch: the labels switch back to uploading with the pause icon before
                // the listener is called, so the view shows a running upload at once. isResend
                // then picks a full resend or a continued upload.
                if (isFaile) {
                    mFileUploadStatusTv.setVisibility(VISIBLE);
                    mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175063", "上传中"));
                    mUploadStatusIcon.setImageResource(R.drawable.message_upload_pause);
                    isFaile = false;

                    if (isResend()) {
                        mListener.onMessageResend(mIconLayout, message);
                    } else {
                        mListener.onFileUploadAgain(message);
                    }
                } else {
                    // Pausing cancels the in-flight request through Utility.cancelRequest before
                    // the listener is told. Resuming only notifies the listener, which must
                    // restart the upload itself.
                    isPause = !isPause;
                    if (isPause) {
                        Utility.cancelRequest(message);
                        mFileUploadStatusTv.setVisibility(VISIBLE);
                        mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175064", "上传暂停"));
                        mUploadStatusIcon.setImageResource(R.drawable.message_upload_again);
                        if (mListener != null) {
                            mListener.onFileUploadPause(message);
                        }
                    } else {
                        mFileUploadStatusTv.setVisibility(VISIBLE);
                        mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175063", "上传中"));
                        mUploadStatusIcon.setImageResource(R.drawable.message_upload_pause);
                        if (mListener != null) {
                            mListener.onFileUploadAgain(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * A failed upload is resent from scratch when no upload progress has been cached for it.
     */
    private boolean isResend() {
        // Reads the cached upload fraction for this client id, defaulting to 0.0 when absent. For
        // example, a cached 0.35 returns false, so the upload continues; with nothing cached it
        // returns true and the message is resent in full.
        Double currentProgress = AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_FILE_UPLOAD_PROGRESS_KEY" + message.message.getCli_msgid(), 0.0d);
        return !(currentProgress > 0.0d);
    }

    public boolean isNotChunk() {
        // A missing message, inner message or client id yields false, so incomplete messages never
        // count. Otherwise the cached chunk flag is returned, defaulting to false; this lookup
        // uses the overload without a CacheType, unlike the other keys.
        if (message == null || message.message == null || TextUtils.isEmpty(message.message.getCli_msgid())) {
            return false;
        }
        return AppCacheUtils.get("KEY_UPLOAD_FILE_CHUNK" + message.message.getCli_msgid(), false);
    }

    private void renderProgressBar() {
        // Tints the linear bar with atLinkColor, taken from the base view, so it follows the
        // chat's link color.
        ColorStateList colorStateList = ColorStateList.valueOf(atLinkColor);
        progressBar.setProgressTintList(colorStateList);
    }

    @Override
    public void setPopupMenuAdapter(PopupMenuAdapter adapter) {
        // Long-pressing any action button opens the same context menu as the bubble. The save
        // button is null-checked because it is treated as optional elsewhere too.
        super.setPopupMenuAdapter(adapter);

        tevFilePreview.setOnLongClickListener(this::showCustomContextMenu);
        tevToCooperateDoc.setOnLongClickListener(this::showCustomContextMenu);
        if (tevFileSave != null) {
            tevFileSave.setOnLongClickListener(this::showCustomContextMenu);
        }
    }

    @Override
    protected View getContentView() {
        // Hands the base view the click overlay rather than the rounded container as the message
        // content.
        return fileContentClick;
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
        // Cleared on every full bind so a flag from an earlier message does not carry over;
        // renderProgress re-derives it from the cached pause key.
        isPause = false;
        // An attached message shows the overlay at 0 before any progress payload arrives.
        if (message.status.isAttached()) {
            mUploadingIcon.setVisibility(VISIBLE);
            mCycleProgressBar.setVisibility(VISIBLE);
            mCycleProgressBar.setProgress(0);
        }
        // The icon path holds the drawable resource id after its leading character
        fileIcon.setImageDrawable(ContextCompat.getDrawable(mContext, Integer.parseInt(message.entityIcon.getPath().substring(1))));
        fileName.setText(message.entityName);
        // A deleted file shows a red deleted label instead of its size; updatePreview uses the
        // same check to hide the preview button.
        if (FileStatusClient.getInstance().isFileDeleted(message.fileId)) {
            fileLength.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4D4F));
            fileLength.setText(LanguageUtil.getTextFromId("57281", "已删除"));
        } else {
            fileLength.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            fileLength.setText(FileUtils.byte2FitMemorySize(message.fileLength));
        }

        // A full refresh ends on the progress path, which also rebuilds the action row through
        // updatePreview.
        refreshUI("FILE_PROGRESS");
    }

    @Override
    public void refreshUI(String payload) {
        super.refreshUI(payload);
        // "FILE_PROGRESS" redraws progress, "FAILED_MSG" marks failure, and "FILE_DOWNLOAD_STATUS"
        // relabels save as open. Every payload, unknown ones included, ends in updatePreview.
        if ("FILE_PROGRESS".equals(payload)) {
            renderProgress();
        } else if ("FAILED_MSG".equals(payload)) {
            // Sets isFaile so the next icon tap retries. The linear bar is always hidden, but the
            // circular overlay is hidden only when isNotChunk() is true.
            isFaile = true;
            isPause = false;
            progressBar.setVisibility(GONE);
            if (isNotChunk()) {
                mCycleProgressBar.setVisibility(GONE);
            }
        } else if ("FILE_DOWNLOAD_STATUS".equals(payload) && tevFileSave != null) {
            tevFileSave.setText(LanguageUtil.getTextFromId("61550", "打开"));
        }

        updatePreview(payload);
    }

    protected void renderProgress() {
        if (message.status.isProgress()) {
            // When the cached pause flag for this client id is set, the paused state is drawn once
            // (guarded by isPause) and the method returns, skipping the failure handling below.
            // Progress only moves forward: a circle at 60 given status 40 stays at 60.
            if (!(message == null || message.message == null || TextUtils.isEmpty(message.message.getCli_msgid())) && AppCacheUtils.get(CacheType.DEFAULT,
                    "KEY_CURRENT_FILE_UPLOAD_PAUSE" + message.message.getCli_msgid(), false)) {
                if (!isPause) {
                    mUploadingIcon.setVisibility(VISIBLE);
                    mFileUploadStatusTv.setVisibility(VISIBLE);
                    mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175064", "上传暂停"));
                    mCycleProgressBar.setVisibility(VISIBLE);
                    if (message.status.getProgress() >= mCycleProgressBar.getProgress()) {
                        mCycleProgressBar.setProgress(message.status.getProgress());
                    }
                    mUploadStatusIcon.setVisibility(VISIBLE);
                    mUploadStatusIcon.setImageResource(R.drawable.message_upload_again);
                    isPause = true;
                }
                return;
            }
            // The status icon appears here only when isNotChunk() is false.
            if (!isNotChunk()) {
                mUploadStatusIcon.setVisibility(VISIBLE);
            }
            mUploadingIcon.setVisibility(VISIBLE);
            LogUtils.d(MessageUploadTask.TAG, "renderProgress: " + message.status.getProgress());
            // At 100 every overlay part is hidden. Below 100 both bars update only when the new
            // value is not lower, e.g. 30 then 25 keeps 30.
            if (message.status.getProgress() >= 100) {
                mFileUploadStatusTv.setVisibility(GONE);
                setProgressVisible(false);
                mUploadStatusIcon.setVisibility(GONE);
                mUploadingIcon.setVisibility(GONE);
            } else {
                mFileUploadStatusTv.setVisibility(VISIBLE);
                mUploadStatusIcon.setImageResource(R.drawable.message_upload_pause);
                mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175063", "上传中"));
                setProgressVisible(true);
                if (message.status.getProgress() >= progressBar.getProgress()) {
                    progressBar.setProgress(message.status.getProgress());
                }

                if (message.status.getProgress() >= mCycleProgressBar.getProgress()) {
                    mCycleProgressBar.setProgress(message.status.getProgress());
                }

            }
        }
        // Everything below needs the base view's failure marker; without it, failure and success
        // handling are skipped.
        if (ivFailedMsg == null) {
            return;
        }

        // Two failure looks. When isNotChunk() is true, only the failure marker shows. Otherwise
        // the overlay stays with the upload-error label, and the circle comes from the cached
        // fraction: a cached 0.42 gives (int)(0.42*100) = 42 with the retry icon, nothing cached
        // gives 0 with the exception icon. The same key drives isResend, so the retry icon matches
        // a continued upload.
        if (message.status.isFailed()) {
            isFaile = true;
            isPause = false;
            if (isNotChunk()) {
                ivFailedMsg.setVisibility(VISIBLE);
                mCycleProgressBar.setVisibility(GONE);
                mFileUploadStatusTv.setVisibility(GONE);
                mUploadStatusIcon.setVisibility(GONE);
                mUploadingIcon.setVisibility(GONE);
            } else {
                mFileUploadStatusTv.setVisibility(VISIBLE);
                mFileUploadStatusTv.setText(LanguageUtil.getTextFromId("175065", "上传异常"));
                mCycleProgressBar.setVisibility(VISIBLE);
                mCycleProgressBar.setProgress(0);
                mUploadStatusIcon.setVisibility(VISIBLE);
                if (!(message == null || message.message == null || TextUtils.isEmpty(message.message.getCli_msgid()))) {
                    double currentProgress = AppCacheUtils.get(CacheType.DEFAULT, "KEY_CURRENT_FILE_UPLOAD_PROGRESS_KEY" + message.message.getCli_msgid(), 0.0d);
                    if (currentProgress > 0.0d) {
                        mCycleProgressBar.setProgress((int) (currentProgress * 100));
                        mUploadStatusIcon.setImageResource(R.drawable.message_upload_again);
                    } else {
                        mCycleProgressBar.setProgress(0);
                        mUploadStatusIcon.setImageResource(R.drawable.message_upload_exception);
                    }
                }

                mUploadingIcon.setVisibility(VISIBLE);
                ivFailedMsg.setVisibility(GONE);
            }
        } else if (message.status.isSuccess()) {
            mFileUploadStatusTv.setVisibility(GONE);
        } else if (ivFailedMsg.getVisibility() == VISIBLE) {
            ivFailedMsg.setVisibility(GONE);
        }
    }

    protected void setProgressVisible(boolean isVisible) {
        mCycleProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void updatePreview(String payload) {
        // Action buttons are built only for successful messages; otherwise all three are hidden.
        // The global preview filter and the divider and row visibility below run in both cases.
        if (message.status.isSuccess()) {
            mFileUploadStatusTv.setVisibility(GONE);
            mUploadStatusIcon.setVisibility(GONE);
            mUploadingIcon.setVisibility(GONE);
            mCycleProgressBar.setVisibility(GONE);

            if (message.isCanPreview && !FileStatusClient.getInstance().isFileDeleted(message.fileId)) {
                viewLine.setVisibility(VISIBLE);
                tevFilePreview.setVisibility(VISIBLE);
                tevFilePreview.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
            } else {
                tevFilePreview.setVisibility(GONE);
            }

            // When the service's download switch is off, save appears only as an open button for a
            // file already downloaded in this chat. The check builds the download URL from the API
            // path, file id and message params, then asks hasLoadedInChat with the name and the
            // chat's local path. A hit also sets message.isCanOpenFile. A "FILE_DOWNLOAD_STATUS"
            // payload hides the button here.
            if (!mService.isFileInfoDownloadFile()) {
                tevFileSave.setVisibility(GONE);
                if (!"FILE_DOWNLOAD_STATUS".equals(payload)) {
                    String downLoadUrl = NewAPIConst.getDownloadUrl(Utils.formatUrl(NewAPIConst.downloadAPI), message.fileId);
                    Map<String, String> params = WeaverIMClient.getParamsFromMsg(message);
                    downLoadUrl = NewAPIConst.addParams(downLoadUrl, params);
                    if (FileDownLoadConfig.hasLoadedInChat(downLoadUrl, message.entityName, IMUtils.getLoadedImFilePathByChat(mChatTarget, message.fileId))) {
                        if (tevFileSave != null) {
                            tevFileSave.setVisibility(VISIBLE);
                            tevFileSave.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
                            tevFileSave.setText(LanguageUtil.getTextFromId("61550", "打开"));
                            message.isCanOpenFile = true;
                        } else {
                            tevFileSave.setVisibility(GONE);
                        }
                    } else {
                        tevFileSave.setVisibility(GONE);
                    }
                } else {
                    tevFileSave.setVisibility(GONE);
                }
            } else {
                // The type limit is a comma-separated suffix list: "pdf,docx" becomes
                // ["pdf","docx"], and a lone "pdf" becomes ["pdf"]. For a matching name, save is
                // visible and labelled save when the payload is null or empty. Other payloads
                // check the download first. "FILE_DOWNLOAD_STATUS" keeps the open label
                // refreshUI(payload) just set.
                String downLoadType = mService.getFileInfoDownloadTypeLimit();
                if (!TextUtils.isEmpty(downLoadType) && !TextUtils.isEmpty(message.entityName)) {
                    String[] types;
                    if (downLoadType.contains(",")) {
                        types = downLoadType.split(",");
                    } else {
                        types = new String[]{downLoadType};
                    }
                    if (FileUtils.checkSuffix(message.entityName, types)) {
                        tevFileSave.setVisibility(VISIBLE);
                        tevFileSave.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
                        if (TextUtils.isEmpty(payload)) {
                            if (tevFileSave != null) {
                                tevFileSave.setText(LanguageUtil.getTextFromId("63661", "保存"));
                            }
                        } else if (!"FILE_DOWNLOAD_STATUS".equals(payload)) {
                            String downLoadUrl = NewAPIConst.getDownloadUrl(Utils.formatUrl(NewAPIConst.downloadAPI), message.fileId);
                            Map<String, String> params = WeaverIMClient.getParamsFromMsg(message);
                            downLoadUrl = NewAPIConst.addParams(downLoadUrl, params);
                            if (FileDownLoadConfig.hasLoadedInChat(downLoadUrl, message.entityName, IMUtils.getLoadedImFilePathByChat(mChatTarget, message.fileId))) {
                                if (tevFileSave != null) {
                                    tevFileSave.setText(LanguageUtil.getTextFromId("61550", "打开"));
                                }
                            } else {
                                if (tevFileSave != null) {
                                    tevFileSave.setText(LanguageUtil.getTextFromId("63661", "保存"));
                                }
                            }
                        }
                    } else {
                        // A non-matching name follows the switch-off path: visible only as open
                        // when the file is already downloaded.
                        tevFileSave.setVisibility(GONE);
                        if (!"FILE_DOWNLOAD_STATUS".equals(payload)) {
                            String downLoadUrl = NewAPIConst.getDownloadUrl(Utils.formatUrl(NewAPIConst.downloadAPI), message.fileId);
                            Map<String, String> params = WeaverIMClient.getParamsFromMsg(message);
                            downLoadUrl = NewAPIConst.addParams(downLoadUrl, params);
                            if (FileDownLoadConfig.hasLoadedInChat(downLoadUrl, message.entityName, IMUtils.getLoadedImFilePathByChat(mChatTarget, message.fileId))) {
                                tevFileSave.setVisibility(VISIBLE);
                                tevFileSave.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
                                tevFileSave.setText(LanguageUtil.getTextFromId("61550", "打开"));
                                message.isCanOpenFile = true;
                            } else {
                                tevFileSave.setVisibility(GONE);
                            }
                        } else {
                            tevFileSave.setVisibility(GONE);
                        }
                    }
                } else {
                    // An empty limit or empty file name leaves save visible for every file,
                    // labelled as in the matching case.
                    tevFileSave.setVisibility(VISIBLE);
                    tevFileSave.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
                    if (TextUtils.isEmpty(payload)) {
                        if (tevFileSave != null) {
                            tevFileSave.setText(LanguageUtil.getTextFromId("63661", "保存"));
                        }
                    } else if (!"FILE_DOWNLOAD_STATUS".equals(payload)) {
                        String downLoadUrl = NewAPIConst.getDownloadUrl(Utils.formatUrl(NewAPIConst.downloadAPI), message.fileId);
                        Map<String, String> params = WeaverIMClient.getParamsFromMsg(message);
                        downLoadUrl = NewAPIConst.addParams(downLoadUrl, params);
                        if (FileDownLoadConfig.hasLoadedInChat(downLoadUrl, message.entityName, IMUtils.getLoadedImFilePathByChat(mChatTarget, message.fileId))) {
                            if (tevFileSave != null) {
                                tevFileSave.setText(LanguageUtil.getTextFromId("61550", "打开"));
                            }
                        } else {
                            if (tevFileSave != null) {
                                tevFileSave.setText(LanguageUtil.getTextFromId("63661", "保存"));
                            }
                        }
                    }
                }
            }

            // The convert button appears only when the listener accepts this message for
            // conversion.
            if (mListener != null && mListener.isSupportToCooperateDoc(message)) {
                tevToCooperateDoc.setTextColor(ImThemeUtils.getPrimaryColor2(mContext));
                tevToCooperateDoc.setText(IMUtils.getToCooperateDocStr());
                tevToCooperateDoc.setVisibility(VISIBLE);
            } else {
                tevToCooperateDoc.setVisibility(GONE);
            }

            // Click handlers are rebound on each successful refresh. When the view is not
            // touchable, taps are forwarded as whole-message clicks through the adapter listener
            // cast.
            RxBindingUtils.setViewClicks(tevFilePreview, new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    if (mListener != null) {
                        if (touchable) {
                            mListener.onFilePreviewClick(tevFilePreview, message);
                        } else {
                            ((MessageListAdapter.MessageAdapterListener) mListener).onWholeMessageViewClick(tevFilePreview, message);
                        }
                    }
                }
            });

            RxBindingUtils.setViewClicks(tevFileSave, new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    if (mListener != null) {
                        if (touchable) {
                            mListener.onFileSaveClick(tevFileSave, message);
                        } else {
                            ((MessageListAdapter.MessageAdapterListener) mListener).onWholeMessageViewClick(tevFileSave, message);
                        }
                    }
                }
            });

            RxBindingUtils.setViewClicks(tevToCooperateDoc, view -> {
                if (mListener != null) {
                    if (touchable) {
                        // The confirmation dialog needs a FragmentActivity: the view's context if
                        // it is one, else the current activity. With neither, the tap does
                        // nothing. Confirming calls toCooperateDoc(message, true), and cancelling
                        // does nothing.
                        FragmentActivity activity = null;
                        if (mContext instanceof FragmentActivity) {
                            activity = (FragmentActivity) mContext;
                        } else if (AppActivityManager.getInstance().getCurrentActivity() instanceof FragmentActivity) {
                            activity = (FragmentActivity) AppActivityManager.getInstance().getCurrentActivity();
                        }

                        if (activity != null) {
                            DialogUtils.showNomalDialog(activity, LanguageUtil.getTextFromId("40291",
                                    "提示"), LanguageUtil.getTextFromId("277693",
                                    "将文件转成协同文档，支持多人协同编辑"), LanguageUtil.getTextFromId("40060",
                                    "确定"), new EMobileDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(EMobileDialog mobileDialog) {
                                    mListener.toCooperateDoc(message, true);
                                }
                            }, new EMobileDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(EMobileDialog mobileDialog) {
                                }
                            });
                        }
                    } else {
                        ((MessageListAdapter.MessageAdapterListener) mListener).onWholeMessageViewClick(tevToCooperateDoc, message);
                    }
                }
            });
        } else {
            tevFilePreview.setVisibility(GONE);
            tevFileSave.setVisibility(GONE);
            tevToCooperateDoc.setVisibility(GONE);
        }

        // The preview is hidden afterwards when the service turns previews off or the name misses
        // the preview suffix list, whatever the branches above chose.
        if (mService != null && (!mService.isFileInfoPreviewFile() || !isFileTypeMeet())) {
            tevFilePreview.setVisibility(GONE);
        }

        // The first divider shows when preview sits beside either other button, the second when
        // save and convert are both visible. For example, preview plus convert shows only the
        // first, save plus convert only the second, and all three show both.
        if ((tevFilePreview.getVisibility() == View.VISIBLE && tevToCooperateDoc.getVisibility() == View.VISIBLE) ||
                (tevFilePreview.getVisibility() == View.VISIBLE && tevFileSave.getVisibility() == View.VISIBLE)) {
            btnDividePreview.setVisibility(View.VISIBLE);
        } else {
            btnDividePreview.setVisibility(View.GONE);
        }

        if (tevFileSave.getVisibility() == View.VISIBLE && tevToCooperateDoc.getVisibility() == View.VISIBLE) {
            btnDivideSave.setVisibility(View.VISIBLE);
        } else {
            btnDivideSave.setVisibility(View.GONE);
        }

        // The row and its top line hide when no button is visible, overriding the line shown
        // earlier for preview.
        if (tevFilePreview.getVisibility() == View.VISIBLE ||
                tevToCooperateDoc.getVisibility() == View.VISIBLE ||
                tevFileSave.getVisibility() == View.VISIBLE) {
            layoutFileOperate.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            layoutFileOperate.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }

    private boolean isFileTypeMeet() {
        // Without a service there is no restriction and it returns true. An empty preview limit
        // returns false, hiding preview, whereas an empty download limit shows save. Only a suffix
        // match against the split list returns true.
        if (mService != null) {
            String suffix = mService.getFileInfoPreviewTypeLimit();

            if (!TextUtils.isEmpty(suffix)) {
                String[] types;
                if (suffix.contains(",")) {
                    types = suffix.split(",");
                } else {
                    types = new String[]{suffix};
                }
                if (FileUtils.checkSuffix(message.entityName, types)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void setTouchable(boolean isTouchable) {
        // Button clickability follows the touchable flag, and the click handlers check touchable
        // again to forward taps.
        super.setTouchable(isTouchable);
        tevFilePreview.setClickable(isTouchable);
        tevToCooperateDoc.setClickable(isTouchable);
        if (tevFileSave != null) {
            tevFileSave.setClickable(isTouchable);
        }
    }

    @Override
    protected void refreshDingUI() {
        super.refreshDingUI();
        // Ding messages get no stroke and a square bottom edge on the file box; other messages get
        // a 0.5dp stroke and a 3dp bottom radius.
        if (isDingMsg()) {
            setRoundLayoutStrokeWidth(fileContent, 0);
            setRoundLayoutBottomRadius(fileContent, 0);
        } else {
            setRoundLayoutStrokeWidth(fileContent, SizeUtils.dp2px(0.5f));
            setRoundLayoutBottomRadius(fileContent, SizeUtils.dp2px(3f));
        }
    }
}
