/*
 * Contract for a container holding annotation views. It matches an annotate type or
 * AnnotateInfoEntity, may supply an entity to add, updates sub-views from a video type, source id
 * and display text, and shows, intercepts or sizes annotations.
 */
package com.lanvilio.service.phone.layout.inf;

import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;

public interface IWhiteBoardContainerView {
    VideoSession.VideoType getVideoType();
    boolean isTheSameAnnotate(int annotateViewType);
    boolean isCorrectAnnotate(AnnotateInfoEntity entity);
    AnnotateInfoEntity ifAddAnnotateView();
    void updateSubViews(VideoSession.VideoType videoType, int sourceId, String displayText);
    void newWhiteboardAnnotateView();
    boolean interceptAnnotate();
    void showAnnotate(AnnotateInfoEntity entity, String dismissText);
    void notifyBigViewAnnotateChanged(AnnotateInfoEntity entity);
    void calculateShareAnnotateSize();
}
