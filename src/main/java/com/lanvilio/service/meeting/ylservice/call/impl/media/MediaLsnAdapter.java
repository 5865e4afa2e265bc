/*
 * Implements IMediaListener with an empty body for every callback, so a subclass overrides only
 * the events it needs and inherits silent no-ops for the rest. It keeps no state, so these
 * defaults do not depend on the order in which the callbacks are called.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.ylrender.entity.video.VideoFrame;

import java.util.List;

public class MediaLsnAdapter implements IMediaListener{
   @Override
   public void onFrameIncoming(String userId, VideoFrame frame) {

   }

   /**
    * Takes a stream id, rotation and width but no height, unlike onVideoFrame, which takes both
    * width and height.
    */
   @Override
   public void onLocalVideoFrame2(int streamId, int rotation, int width, VideoFrame frame) {

   }

   @Override
   public void onSetRecvChannelFailed(int failReason) {

   }

   @Override
   public void onVideoLackOfBandwidth() {

   }

   @Override
   public void onVideoFrame(int width, int height, VideoFrame frame) {

   }

   @Override
   public void onDecoderVolumeChange(int key, int volume) {

   }

   @Override
   public void onMuteDetection() {

   }

   @Override
   public void onVideoBroken(int reason) {

   }

   @Override
   public void onShareBroken(int reason) {

   }

   @Override
   public void onAudioBroken(int reason) {

   }

   @Override
   public void onVideoStart(int reason) {

   }

   @Override
   public void onAudioStart(int reason) {

   }

   @Override
   public void onVideoLoadLimit(int reason) {

   }

   @Override
   public void onSendBadNetwork(int quality) {

   }

   @Override
   public void onRecvBadNetwork(int quality) {

   }

   @Override
   public void onMediaTypeChange(int mediaType) {

   }

   @Override
   public void onGetNewestIncentiveId(int incentiveId) {

   }

   @Override
   public void onGetAvailableIncentiveId(int incentiveId) {

   }

   /**
    * The only callback here that carries a collection. The default never reads it, so a null or
    * empty list does no harm unless an override reads it.
    */
   @Override
   public void onAudioSpeakerId(int type, List<Integer> ids) {

   }

   @Override
   public void onMicAvailableChange(boolean micAvailable) {

   }

   @Override
   public void onSubscribeEnable(int streamId, boolean isShare) {

   }

}
