/*
 * Compares an old and a new snapshot of a meeting member property by property, and reports each
 * difference to a listener as an (old, new) pair.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

public class MemberHelper {

    public interface IChange {
        void onChange();
    }

    public interface IPropertyChange<Property> {
        void onChange(Property oldValue, Property newValue);
    }

    /**
     * Compares roles with equals, so a null role on oldMember throws NullPointerException; the
     * listener is called only when the roles differ.
     */
    public static void dispatchRoleChange(MeetingMemberInfo oldMember, MeetingMemberInfo newMember, IPropertyChange<MeetingMemberRole> listener) {
        if (!oldMember.getRole().equals(newMember.getRole())) {
            listener.onChange(oldMember.getRole(), newMember.getRole());
        }
    }

    public static void dispatchFocusChange(MeetingMemberInfo oldMember, MeetingMemberInfo newMember, IPropertyChange<Boolean> listener) {
        // Fires only when the spotlight flag differs between the snapshots, passing the old value
        // first.
        if (oldMember.getSpotLight() != newMember.getSpotLight()) {
            listener.onChange(oldMember.getSpotLight(), newMember.getSpotLight());
        }
    }

    public static void dispatchLocalRecordPermChange(MeetingMemberInfo oldMember, MeetingMemberInfo newMember, IPropertyChange<Boolean> listener) {
        // Same pattern for the local recording permission: no call when both snapshots agree.
        if (oldMember.getPermRecord() != newMember.getPermRecord()) {
            listener.onChange(oldMember.getPermRecord(), newMember.getPermRecord());
        }
    }
}
