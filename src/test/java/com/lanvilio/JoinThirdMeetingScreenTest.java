package com.lanvilio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J13: the SIP/H.323 join screen keeps its join button off until an address is typed, and offers
 * both protocols.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinThirdMeetingScreenTest {

    @Test
    public void joinWaitsForAnAddressAndOffersBothProtocols() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        JoinThirdMeetingActivity activity = Robolectric.buildActivity(JoinThirdMeetingActivity.class).setup().get();

        View join = activity.findViewById(R.id.btn_join);
        assertFalse(join.isEnabled());
        JoinMeetingDropEditText address = activity.findViewById(R.id.et_meeting_id);
        address.setText("room@example.org");
        assertTrue(join.isEnabled());

        RadioGroup type = activity.findViewById(R.id.rg_join_type);
        type.check(R.id.cb_join_type_h323);
        assertTrue(activity.findViewById(R.id.cb_join_type_h323).isShown());
        assertTrue(activity.findViewById(R.id.cb_join_type_sip).isShown());
        address.setText("");
        assertFalse(join.isEnabled());
    }
}
