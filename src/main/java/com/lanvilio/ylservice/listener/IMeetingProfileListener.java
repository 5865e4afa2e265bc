/*
 * Every callback has an empty default body, so an implementer overrides only the profile changes
 * it handles.
 */
package com.lanvilio.ylservice.listener;

public interface IMeetingProfileListener {

    default void onMainStreamModeChanged(int mode) {

    }

    default void onAutoShareEnableChanged(boolean newAutoShareState) {

    }

    /**
     * From here on, each callback passes maybeRestrictedByExternalFactors alongside the new value;
     * the first two carry only the value.
     */
    default void onCamEnabledByDefaultChanged(boolean openVideo, boolean maybeRestrictedByExternalFactors) {

    }

    default void onMicEnabledByDefaultChanged(boolean openAudio, boolean maybeRestrictedByExternalFactors) {

    }

    default void onDndConfigChanged(boolean isDnd, boolean maybeRestrictedByExternalFactors) {

    }

    default void onAutoAnswerChanged(boolean isAutoAnswered, boolean maybeRestrictedByExternalFactors) {

    }

    default void onHideSelfViewChanged(boolean isHideSelfView, boolean maybeRestrictedByExternalFactors) {

    }

    default void onJoinAndLeaveMeetingHintChanged(boolean isShowJoinAndLeaveMeetingHint, boolean maybeRestrictedByExternalFactors) {

    }

    default void onShowVoiceIncentiveChanged(boolean isShowVoiceIncentive, boolean maybeRestrictedByExternalFactors) {

    }

}
