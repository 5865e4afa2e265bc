/*
 * Login query reached through YLIPC under the @ClassId name of its implementation.
 */
package com.lanvilio.ymr.meeting.services

import com.lanvilio.ipc.ClassId

@ClassId("com.lanvilio.ymr.meeting.services.WhiteBoardServerDataManager")
interface IWhiteBoardServerDataManager {
    fun isLogined(): Boolean
}
