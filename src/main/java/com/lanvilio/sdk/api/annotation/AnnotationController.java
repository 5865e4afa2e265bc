/*
 * Maps the public annotation API onto the annotate module and onto the meeting-layout bar
 * broadcast, always passing 0 as its first argument. Drawing changes (mode, pen size, pen colour,
 * erase, undo, redo) go to the helper, and mode, size and colour are also sent to BarBroadcast so
 * the toolbar shows the same choice. Two listeners added in the constructor keep shared state. The
 * channel listener stores the last annotation that started, which the save methods and the
 * helper's annotation id rely on. The bar listener tracks whether the bar is open, which
 * startAnnotation and stopAnnotation check; success results are reported as 200.
 */
package com.lanvilio.sdk.api.annotation;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.entity.annotation.AnnotationClearType;
import com.lanvilio.sdk.entity.annotation.InputMode;
import com.lanvilio.sdk.entity.annotation.PenColorEntity;
import com.lanvilio.sdk.entity.annotation.PenSizeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylannotate.AnnotateOperateHelper;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.FileTypeEntity;
import com.lanvilio.ylannotate.entity.InputModeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.utils.BizCodeCallback;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;

import java.io.File;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AnnotationController implements IAnnotationController {

    /**
     * Names saves that have no name: date and time to the second, then milliseconds, joined by
     * underscores.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
    private static final String PNG_MIME_TYPE = "image/png";

    private static final String TAG = "AnnotationController";

    private final AnnotateOperateHelper mAnnotateHelper = new AnnotateOperateHelper();
    /**
     * The annotation last announced by onAnnotateStart; it is null until then and stays set
     * afterwards, since nothing in this class clears it.
     */
    private AnnotateInfoEntity annotateInfoEntity = null;
    /**
     * The meeting handler, fetched anew on each startAnnotation; hasAnnotateCapable reads it, so
     * it holds a value only after startAnnotation has run.
     */
    IMeetingHandlerWrapper mCallApi;
    /**
     * Mirrors the bar's open state as reported by onAnnotationBarOpen; it starts false.
     */
    private boolean mIsAnnotateOpen = false;

    private final IAnnotateChannelListener mChannelLsn = new AnnotateChannelLsnrAdapter() {

        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfoEntity) {
            super.onAnnotateStart(annotateInfoEntity);
            // Stores the entity and points the helper at its id, so later drawing commands and
            // saves target this annotation.
            AnnotationController.this.annotateInfoEntity = annotateInfoEntity;
            mAnnotateHelper.setAnnotationId(annotateInfoEntity.getAnnotationId());
        }

    };

    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {

        @Override
        public void onAnnotationBarOpen(boolean isOpen) {
            mIsAnnotateOpen = isOpen;
        }

        // Leaving annotation on the screen (its exit) closes the bar that startAnnotation opened.
        @Override
        public void onAnnotateEnable(boolean isEnable) {
            // The close is sent only when the bar is known to be open, so an exit while the bar is
            // closed sends nothing.
            if (!isEnable && mIsAnnotateOpen) {
                BarBroadcast.INSTANCE.setAnnotateOpen(0, false, TAG);
            }
        }
    };

    public AnnotationController() {
        // Both listeners stay added for the controller's lifetime; this class never removes them.
        AnnotateService.INSTANCE.getChannel().addListener(mChannelLsn);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
    }

    @Override
    public int enableHideAnnotationBar(boolean isHide) {
        // The visibility flag is the inverse of isHide, and isHideAnnotationBar negates the bar's
        // open state to read it back.
        BarBroadcast.INSTANCE.setAnnotateBarVisible(0, !isHide);
        return 200;
    }

    @Override
    public boolean isHideAnnotationBar() {
        return !BarBroadcast.INSTANCE.isAnnotateBarOpen(0);
    }

    @Override
    public void clearAnnotation(AnnotationClearType type) {
        // A type with no case here erases nothing, and a null type throws NullPointerException
        // from the switch.
        switch (type) {
            case ANNOTATION_CLEAR_TYPE_ALL:
                mAnnotateHelper.eraseAll();
                break;
            case ANNOTATION_CLEAR_TYPE_SELF:
                mAnnotateHelper.eraseSelf();
                break;
        }
    }

    @Override
    public int setAnnotationMode(InputMode mode) {
        // Starts from NONE, so any mode without a case ends as NONE; the result goes to both the
        // helper and the bar, keeping them in step.
        InputModeEntity annotationInputMode = InputModeEntity.NONE;
        switch (mode) {
            case HAND_DRAW:
                annotationInputMode = InputModeEntity.HAND_DRAW;
                break;
            case DELETE:
                annotationInputMode = InputModeEntity.DELETE;
                break;
            case NONE:
                annotationInputMode = InputModeEntity.NONE;
                break;
        }
        mAnnotateHelper.setInputMode(annotationInputMode);
        BarBroadcast.INSTANCE.setInputMode(0, annotationInputMode);
        return 200;
    }

    @Override
    public int setPenSize(PenSizeEntity mode) {
        // Maps each SDK size to the annotate module's constant of the same name; a size with no
        // case leaves null, which is passed on to both calls.
        com.lanvilio.ylannotate.entity.PenSizeEntity penSize = null;
        switch (mode) {
            case SMALL:
                penSize = com.lanvilio.ylannotate.entity.PenSizeEntity.SMALL;
                break;
            case MIDDLE:
                penSize = com.lanvilio.ylannotate.entity.PenSizeEntity.MIDDLE;
                break;
            case BIG:
                penSize = com.lanvilio.ylannotate.entity.PenSizeEntity.BIG;
                break;
            case LINEAR:
                penSize = com.lanvilio.ylannotate.entity.PenSizeEntity.LINEAR;
                break;
        }

        mAnnotateHelper.setPenSize(penSize);
        BarBroadcast.INSTANCE.setPenSize(0, penSize);
        return 200;
    }

    @Override
    public int setPenColor(PenColorEntity mode) {
        // Maps each SDK colour to the annotate module's constant of the same name.
        com.lanvilio.ylannotate.entity.PenColorEntity penColor = null;
        switch (mode) {
            case BLACK:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.BLACK;
                break;
            case BLUE:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.BLUE;
                break;
            case RED:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.RED;
                break;
            case CYAN:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.CYAN;
                break;
            case GREEN:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.GREEN;
                break;
            case PURPLE:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.PURPLE;
                break;
            case YELLOW:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.YELLOW;
                break;
            case ORANGE:
                penColor = com.lanvilio.ylannotate.entity.PenColorEntity.ORANGE;
                break;
        }
        // The helper takes the colour's value, while the bar takes the enum itself.
        mAnnotateHelper.setPenColor(penColor.getValue());
        BarBroadcast.INSTANCE.setPenColor(0, penColor);
        return 200;
    }

    @Override
    public int unDo() {
        // Undo and redo act only through the helper; the bar is not told.
        mAnnotateHelper.undo();
        return 200;
    }

    @Override
    public int reDo() {
        mAnnotateHelper.redo();
        return 200;
    }


    @Override
    public int saveWhiteBoardAnnotationImage(File dir, String imageName, BizCodeCallback<Boolean> callback) {

        // A null or empty name gets a timestamp name ending in .png; a name the caller supplies is
        // used unchanged, with no extension added.
        if (imageName == null || imageName.isEmpty()) {
            imageName = DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".png";
        }
        File file = new File(dir, imageName);

        // With no started annotation, nothing is saved and 408204 is returned; otherwise 200 means
        // only that the save was requested, and the result arrives in callback.
        if (annotateInfoEntity != null) {
            // Writes only the current page of the whiteboard as PNG.
            AnnotateService.INSTANCE.getFile().saveCurrentPageToFile(annotateInfoEntity.getAnnotationId(),
                    file.getPath(), FileTypeEntity.PNG, callback);
        } else {
            return 408204;
        }
        return 200;
    }

    @Override
    public int saveAnnotationImage(File dir, String imageName, BizCodeCallback<Void> callback) {

        if (imageName == null || imageName.isEmpty()) {
            imageName = DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".png";
        }
        File file = new File(dir, imageName);

        if (annotateInfoEntity != null) {
            // Unlike the whiteboard save, this goes through saveToFile instead of the current-page
            // save, and its callback carries no value.
            AnnotateService.INSTANCE.getFile().saveToFile(annotateInfoEntity.getAnnotationId(), file.getPath(),
                    FileTypeEntity.PNG, false, callback);
        } else {
            return 408204;
        }
        return 200;
    }

    @Override
    public void enableAnnotationEntrance(boolean isEnable) {
        BarBroadcast.INSTANCE.setAnnotateButtonVisible(0, isEnable);
    }

    @Override
    public boolean isEnableAnnotationEntrance() {
        return BarBroadcast.INSTANCE.isAnnotateButtonOpen(0);
    }

    @Override
    public void openWhiteBoard() {
        ChannelHandler channelHandler = AnnotateService.INSTANCE.getChannel();
        // Opens only when the user has no whiteboard of their own, so repeated calls do not open a
        // second one; closeWhiteBoard likewise closes only an existing one.
        if (channelHandler.getSelfWhiteboardAnnotate() == null) {
            channelHandler.openWhiteboard(null);
        }
    }

    @Override
    public void closeWhiteBoard() {
        ChannelHandler channelHandler = AnnotateService.INSTANCE.getChannel();
        if (channelHandler.getSelfWhiteboardAnnotate() != null) {
            channelHandler.closeWhiteboard(null);
        }
    }

    @Override
    public int startAnnotation() {
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        // This local, not the field, picks the target: a share annotation first, then a whiteboard
        // annotation replaces it when both exist.
        AnnotateInfoEntity annotateInfoEntity = null;
        if (AnnotateService.INSTANCE.getChannel().getHasShareAnnotate()) {
            annotateInfoEntity = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        }
        if (AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {
            annotateInfoEntity = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        boolean hasShare = annotateInfoEntity != null;
        boolean hasAnnotateCapable = hasShare && hasAnnotateCapable(annotateInfoEntity, "startAnnotation");
        boolean interactCooperation = mCallApi.getInteractCooperationEnabled();
        boolean isInLobby = mCallApi.selfInLobby();
        boolean isAudience = mCallApi.selfGetRole() == MeetingMemberRole.AUDIENCE;
        boolean isShare = annotateInfoEntity != null && annotateInfoEntity.getAnnotateTypeEntity().isShare();
        YLog.i(TAG, "isInLobby = " + isInLobby + ", isShare = " + isShare + ", mHasAnnotateCapable = " + hasAnnotateCapable +
                ", interactCooperationEnabled = " + interactCooperation + ", isAudience = " + isAudience + ", mHasShare = " + hasShare
                + ", mIsAnnotateOpen = " + mIsAnnotateOpen);

        // Refuses with -200 in any of these cases: the user is in the lobby, a share annotation
        // lacks capability, interactive cooperation is off, the user is an audience member, or
        // there is nothing to annotate. Example: with a whiteboard present, cooperation on, the
        // user out of the lobby and not audience, the call passes, because whiteboards always
        // count as capable.
        if ((isInLobby) ||
                (isShare && !hasAnnotateCapable) ||
                (!interactCooperation) ||
                (isAudience) ||
                (!hasShare)) {
            return -200;
        }
        // A second start while the bar is already open also returns -200.
        if (!mIsAnnotateOpen) {
            BarBroadcast.INSTANCE.setAnnotateOpen(0, true, TAG);
            // A finger draws on the opened bar's annotation, as after the annotate button.
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.ANNOTATE);
            return 200;
        } else {
            return -200;
        }
    }

    @Override
    public int stopAnnotation() {
        YLog.i(TAG, "stopAnnotation: mIsAnnotateOpen = " + mIsAnnotateOpen);
        // Only an open bar is closed, and touch mode is reset to NONE at the same time; otherwise
        // -200 is returned.
        if (mIsAnnotateOpen) {
            BarBroadcast.INSTANCE.setAnnotateOpen(0, false, TAG);
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
            return 200;
        } else {
            return -200;
        }
    }


    /**
     * A whiteboard always counts as capable. For a share, the user must not be its sender, and the
     * sender's member entry must have share annotation enabled. Example: another member's share
     * with annotation enabled gives true, while the user's own share gives false.
     */
    private boolean hasAnnotateCapable(AnnotateInfoEntity annotateInfo, String fromMethod) {
        if (annotateInfo == null) {
            YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "], annotateInfo == null");
            return false;
        }
        if (annotateInfo.getAnnotateTypeEntity().isWhiteboard()) {
            YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "], annotateInfo isWhiteboard");
            return true;
        }
        int userId = annotateInfo.getSenderId();
        List<Integer> userIds = new ArrayList<>();
        userIds.add(userId);
        boolean isSelfSendShare = annotateInfo.isSender();
        boolean hasCapable = hasAnnotateCapable(userIds);
        YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "], isSelfSendShare = " + isSelfSendShare
                + ", hasAnnotateCapable = " + hasCapable);
        return !isSelfSendShare && hasCapable;
    }

    private boolean hasAnnotateCapable(List<Integer> userIds) {
        // Looks up only the sender's id; an empty result gives false, otherwise the first member's
        // flag decides.
        List<MeetingMemberInfo> memberInfoList = mCallApi.findMembers(userIds);
        return memberInfoList.size() > 0 ? memberInfoList.get(0).getShareAnnotationEnable() : false;
    }
}
