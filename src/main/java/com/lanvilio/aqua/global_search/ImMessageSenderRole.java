/*
 * Seven sender roles, numbered 0 to 6 with 0 named None, as source-only IntDef ints. The Data
 * wrapper lets them be stored in the role list of an ImMessageSender.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ImMessageSenderRole.None, ImMessageSenderRole.ChatMember, ImMessageSenderRole.GroupMember, ImMessageSenderRole.GroupOwner,
        ImMessageSenderRole.GroupAdmin, ImMessageSenderRole.Receptionist, ImMessageSenderRole.Visitor})
public @interface ImMessageSenderRole {
    int None = 0;
    int ChatMember = 1;
    int GroupMember = 2;
    int GroupOwner = 3;
    int GroupAdmin = 4;
    int Receptionist = 5;
    int Visitor = 6;

    final class Data {
        final int mData;

        /**
         * Any int is accepted at run time, and only the lint check restricts the argument.
         */
        public Data(@ImMessageSenderRole int data) {
            mData = data;
        }

        public @ImMessageSenderRole int getData() {
            return mData;
        }
    }
}
