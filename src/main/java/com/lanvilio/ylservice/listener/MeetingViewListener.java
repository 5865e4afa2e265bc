/*
 * Concrete empty override of the single IMeetingViewListener default, usable as an instantiable
 * base.
 */
package com.lanvilio.ylservice.listener;

/**
 * 负责界面显示相关
 */
public class MeetingViewListener implements IMeetingViewListener {

    @Override
    public void onHideNonVideoParticipantsChanged2(boolean isHide, boolean maybeRestrictedByExternalFactors) {

    }
}
