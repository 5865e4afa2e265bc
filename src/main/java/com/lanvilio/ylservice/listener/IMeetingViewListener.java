/*
 * Its only callback has an empty default body, so implementers may ignore it.
 */
package com.lanvilio.ylservice.listener;

/**
 * 负责界面显示相关
 */
public interface IMeetingViewListener {

    default void onHideNonVideoParticipantsChanged2(boolean isHide, boolean maybeRestrictedByExternalFactors) {

    }
}
