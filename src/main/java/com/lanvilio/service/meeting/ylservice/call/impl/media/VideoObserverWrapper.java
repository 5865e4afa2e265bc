/*
 * Bridges native VideoManager video events to overridable hook methods on this wrapper.
 * getNativeObserver builds the engine-side VideoEvent. Each of its callbacks gives mWrapperHelper
 * a notice name, a detail and a lambda that calls the matching hook. The frame callback goes
 * through the interval-based helper instead, and converts the frame type first. initialize
 * registers mNativeObserver with VideoManager once, guarded by isInitialize, and unInitialize
 * removes it and clears the flag. Numeric video events reach specific hooks through a switch.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;

import org.lanvilio.video.ModelUtil;
import org.lanvilio.video.VideoManager;

public class VideoObserverWrapper extends AbsMeetingObserverWrapper<VideoManager.VideoEvent> {
   /**
    * Guards initialize so the observer is added to VideoManager only once. unInitialize sets it
    * back to false, so a later initialize adds it again.
    */
   boolean isInitialize = false;

   //防止拉网图过于频繁导致日志量大
   private long videoFrameEventLogInterval = SettingsManager.getInstance().getVideoFrameEventLogInterval();

   @Override
   protected VideoManager.VideoEvent getNativeObserver() {
      return new VideoManager.VideoEvent() {

         @Override
         public void onVideoEvent(int connid, int reason, int action, int media) {
            // Only the event (the engine's VideoEvent, third) reaches the hook. Event and data go
            // into the notice detail, so event 14 with data 2 gives "14-2".
            mWrapperHelper.executeNoticeEvent(connid, "onVideoEvent", action + "-" + media, () -> {
               VideoObserverWrapper.this.onVideoEvent(action);
            });
         }

         @Override
         public void onSubscribeEnable(int streamID, boolean onOff) {
            // The stream id goes where onVideoEvent passes the connection id, and the boolean
            // itself becomes the notice detail.
            mWrapperHelper.executeNoticeEvent(streamID, "onSubscribeEnable", onOff, () -> {
               VideoObserverWrapper.this.onSubscribeEnable(streamID, onOff);
            });
         }

         @Override
         public void onFrameIncoming(String sessionID, final VideoFrame videoFrame) {
            // Built on every frame, before the interval helper is called. With an interval of
            // 1000, a 1280x720 frame and session "s1", it begins "interval:1000,1280x720->s1:" and
            // is followed by the frame's face infos.
            String video_frame_debug = "interval:" + videoFrameEventLogInterval + "," + videoFrame.getWidth() + "x" + videoFrame.getHeight() + "->" + sessionID + ":" + videoFrame.getFaceInfos();
            mWrapperHelper.executeNoticeByInterval("onFrameIncoming", video_frame_debug, videoFrameEventLogInterval, () -> {
               // ModelUtil.convert turns the aqua VideoFrame into the ylrender VideoFrame that the
               // hook's signature takes.
               VideoObserverWrapper.this.onFrameIncoming(sessionID, ModelUtil.convert(videoFrame));
            });
         }
      };
   }

   @Override
   public void initialize() {
      if (!isInitialize) {
         VideoManager.getInstance().addEvent(mNativeObserver);
         // Rereads the interval at registration, so a setting changed after construction applies
         // from the next initialize on. onFrameIncoming reads the field as each frame arrives.
         videoFrameEventLogInterval = SettingsManager.getInstance().getVideoFrameEventLogInterval();
         isInitialize = true;
      }
   }

   @Override
   public void unInitialize() {
      // Runs without checking isInitialize, so it also calls removeEvent when nothing was added.
      VideoManager.getInstance().removeEvent(mNativeObserver);
      isInitialize = false;
   }

   // Dispatches the native media event code
   private void onVideoEvent(int media) {
      // Only codes 0, 1, 3, 13, 14 and 15 reach a hook. Any other code, such as 2, falls to
      // default and is dropped. For example, action 13 calls onVideoLoadLimit.
      switch (media) {
         case 0:
            onVideoStart();
            break;
         case 1:
            onVideoStop();
            break;
         case 3:
            onVideoBroken();
            break;
         case 13:
            onVideoLoadLimit();
            break;
         case 14:
            onSendBadNetwork();
            break;
         case 15:
            onRecvBadNetwork();
            break;

         default:
            break;
      }
   }

   /**
    * Empty hooks for subclasses to override. The switch above reaches onVideoStart through
    * onRecvBadNetwork, and the native observer reaches onSubscribeEnable and onFrameIncoming.
    */
   public void onVideoStart() {}
   
   public void onVideoFrame(int width, int height, com.lanvilio.ylrender.entity.video.VideoFrame yuv) {}
   
   public void onVideoStop() {}
   public void onVideoBroken() {}
   public void onVideoLoadLimit() {}
   public void onSendBadNetwork() {}
   public void onRecvBadNetwork() {}
   public void onSubscribeEnable(int streamId, boolean subscribeVideo) {}
   public void onFrameIncoming(String userId, com.lanvilio.ylrender.entity.video.VideoFrame frame) {}
   public void onLocalVideoFrame2(int streamId, int rotation, int width, com.lanvilio.ylrender.entity.video.VideoFrame frame) {}
}
