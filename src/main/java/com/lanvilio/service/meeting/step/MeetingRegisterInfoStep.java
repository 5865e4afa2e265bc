/*
 * Adds nothing to the base step except a fixed toString name.
 */
package com.lanvilio.service.meeting.step;

public class MeetingRegisterInfoStep extends BaseAbsStep<Void, Void> {

    @Override
    public String toString() {
        return "MeetingRegisterInfoStep";
    }
}
