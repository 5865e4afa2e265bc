/*
 * Concrete class that overrides all nine IMeetingProfileListener defaults with empty bodies, so it
 * behaves exactly like the inherited defaults while giving callers an instantiable base to
 * subclass.
 */
package com.lanvilio.ylservice.listener;

public class MeetingProfileListener implements IMeetingProfileListener {

    /**
     * The parameter is named newSyncPolicy here and mode in the interface; only the int type
     * matters for overriding, so callers see no difference.
     */
    @Override
    public void onMainStreamModeChanged(int newSyncPolicy) {

    }

    @Override
    public void onAutoShareEnableChanged(boolean newAutoShareState) {

    }

    @Override
    public void onCamEnabledByDefaultChanged(boolean openVideo, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onMicEnabledByDefaultChanged(boolean openAudio, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onDndConfigChanged(boolean isDnd, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onAutoAnswerChanged(boolean isAutoAnswered, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onHideSelfViewChanged(boolean isHideSelfView, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onJoinAndLeaveMeetingHintChanged(boolean isShowJoinAndLeaveMeetingHint, boolean maybeRestrictedByExternalFactors) {

    }

    @Override
    public void onShowVoiceIncentiveChanged(boolean isShowVoiceIncentive, boolean maybeRestrictedByExternalFactors) {

    }

}
