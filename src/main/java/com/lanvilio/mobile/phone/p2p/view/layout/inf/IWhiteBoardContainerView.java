/*
 * Contract for a view that hosts shared-screen or whiteboard annotations: it checks an annotation
 * id or AnnotateInfoEntity, shows an annotation with a URL and updates its child views for a new
 * video type, id and sub-conference id.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;

public interface IWhiteBoardContainerView {
    void calculateShareAnnotateSize();

    VideoSession.VideoType getVideoType();

    AnnotateInfoEntity ifAddAnnotateView();

    boolean isTheSameAnnotate(int annotateId);

    void newWhiteboardAnnotateView();

    void notifyBigViewAnnotateChanged(AnnotateInfoEntity annotateView);

    void showAnnotate(AnnotateInfoEntity annotateInfo, String annotateUrl);

    boolean isCorrectAnnotate(AnnotateInfoEntity annotateInfo);

    boolean interceptAnnotate();

    void updateSubViews(VideoSession.VideoType videoType, int vid, String subConfId);
}
