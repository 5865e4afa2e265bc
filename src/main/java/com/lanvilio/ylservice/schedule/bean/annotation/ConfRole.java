package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class: ConfRole
 * Meeting roles within the meeting<br>
 * Organizer: The organizer has all host permissions, and can set other participants<br>
 * as the host.<br>
 * Host: Host, host assistant. Has some administrator permissions in the meeting<br>
 * Attendee: Attendee<br>
 * Default value is -1
 * <p>
 * <br>
 * <p>
 * 会议成员的角色<br>
 * Organizer：组织者拥有所有主持人的权限，可设置其他参会者为主持人<br>
 * Host：主持人助手，在会议中拥有部分管理员权限<br>
 * Attendee：普通参会者<br>
 * 默认值为 -1
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    ConfRole.Invalid,
    ConfRole.Organizer,
    ConfRole.Host,
    ConfRole.Attendee
})
public @interface ConfRole {
    // Organizer is 0 here. In MemberRole Organizer is 1 and Attendee is 3, so convert between the
    // two by name, never by number.
    int Invalid = -1;
    int Organizer = 0;
    int Host = 1;
    int Attendee = 2;
}
