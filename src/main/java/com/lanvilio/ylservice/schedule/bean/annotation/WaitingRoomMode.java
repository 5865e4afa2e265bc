package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VmrInfoEntity stores this as a plain int that defaults to Invalid (0). Values above 4 pass
 * unchecked at run time.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    WaitingRoomMode.Invalid,
    WaitingRoomMode.All,
    WaitingRoomMode.Host,
    WaitingRoomMode.AllInvited,
    WaitingRoomMode.Invited
})
public @interface WaitingRoomMode {
    /**
     * Invalid value
     */
    int Invalid = 0;

    /**
     * All mode
     */
    int All = 1;

    /**
     * Host only mode
     */
    int Host = 2;

    /**
     * Invited all mode
     */
    int AllInvited = 3;

    /**
     * Invited Host only mode
     */
    int Invited = 4;
}
