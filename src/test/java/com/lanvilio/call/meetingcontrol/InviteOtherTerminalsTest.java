package com.lanvilio.call.meetingcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * J38: inviting other terminals; the typed list is split at ";" (empty pieces dropped), the chosen
 * protocol goes with it, and the confirm button waits for input.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteOtherTerminalsTest {

    @Test
    public void typedTerminalsReturnWithTheChosenProtocol() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteOtherActivity.class)
                .putExtra("extra_arg2", true);
        InviteOtherActivity activity = Robolectric.buildActivity(InviteOtherActivity.class, intent).setup().get();

        TextView sure = activity.findViewById(R.id.tv_sure);
        assertFalse(sure.isEnabled());
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(" 8001 ;;sip:room@example.org; ");
        assertTrue(sure.isEnabled());

        // H.323, SIP and other number are offered; SIP is picked instead of the default H.323.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        sure.performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        InviteInfoModel model = shadow.getResultIntent().getParcelableExtra("extra_arg1");
        assertEquals(Arrays.asList("8001", "sip:room@example.org"), model.getContacts());
        assertEquals(MeetingInviteType.SIP, model.getInviteType());
    }
}
