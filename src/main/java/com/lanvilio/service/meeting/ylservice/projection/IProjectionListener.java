/*
 * Callbacks for screen projection: share key updates, waiting for the host, the state of the
 * projection and of the connection, requests to move the projection into a meeting and their
 * results, share streams being added, replaced or removed, and two boolean settings. Most events
 * carry an int projection, state or reason code.
 */
package com.lanvilio.service.meeting.ylservice.projection;

import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;

import org.lanvilio.projection.ProjectionStreamInfo;

public interface IProjectionListener {

  void onShareKeyChanged(String shareKey);

  void onLocalShareKeyChanged(String localShareKey);

  void onWaitForHost(int state);

  void onProjectionChanged(int projection);

  void onProjectionToMeeting(int state, int projection);

  void onFinished(int projection, int cause, String shareKey, ProjectionEntity projectionEntity);

  void onUpGradeProjectionToMeetingFailed(int code);

  void onShareStreamAdd(int reason, ProjectionStreamInfo projectionStreamInfo);

  /**
   * A replacement passes the stream being removed first and the stream being added second, in one
   * event.
   */
  void onShareStreamReplace(int reason, ProjectionStreamInfo removeStream,
      ProjectionStreamInfo addStream);

  void onShareStreamRemove(int reason, ProjectionStreamInfo projectionStreamInfo);

  void onProjectionRequestProjection(int projection);

  void onProjectionConnecting(int projection);

  void onProjectionEstablished(int projection);

  void onShareGuideInfoStateChanged(boolean dark);

  void onAutoShareConfigChanged(boolean auto);

  void onProjectionInfoChange(int projection);
}
