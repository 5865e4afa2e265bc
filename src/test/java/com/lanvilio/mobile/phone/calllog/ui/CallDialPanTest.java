package com.lanvilio.mobile.phone.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.view.ActionSheet;
import com.lanvilio.call.AppStart;
import com.lanvilio.mobile.phone.PhoneUIRouterTest;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * J97: the dial pad shows my line as caller id, finds the contact keyed in with his avatar (another's initials on the row
 * that showed his picture) and calls him, and calls the number the way the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDialPanTest {
    private PhoneCalls calls;
    private ActivityController<CallDialPanActivity> pad;

    @After
    public void tearDown() throws Exception {
        calls.end();
        pad.pause().stop().destroy();
    }

    /** The shown text view that reads text, or null. */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture that the avatar of the row showing name holds, or null. */
    private static Object picture(RecyclerView list, String name) {
        return PhoneUIRouterTest.avatar(list.findContainingItemView(find(list, name)).findViewById(R.id_2.head_icon));
    }

    /** Keys number in and waits until the list shows the contact of the name. */
    private static void search(TextView input, RecyclerView list, String number, String name) throws InterruptedException {
        input.setText(number);
        IdleMainLooper.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Under Robolectric the list is left without a size here, so it gets the size a phone gives it.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1200);
            return find(list, name) != null;
        });
    }

    @Test
    public void keyedNumberListsItsContact() throws Exception {
        calls = PhoneCalls.signIn();
        ModuleManager.<IContactServieOf10WRouter>getService("/serviceContactOf10W/serviceOf10W").downloadContactOriginalAvatar("bob", null);
        pad = Robolectric.buildActivity(CallDialPanActivity.class).setup();
        CallDialPanActivity activity = pad.get();
        TextView input = activity.findViewById(R.id_2.et_dtmf_input);
        RecyclerView list = activity.findViewById(R.id_2.list);

        search(input, list, "802", "Bob Li");
        assertTrue("the search lists the contact of the extension", find(list, "Bob Li") != null);
        IdleMainLooper.until(() -> picture(list, "Bob Li") != null);
        // Carol, whose picture was never downloaded, gets the row that showed Bob's picture: her initials show there.
        search(input, list, "6003", "Carol Wu");
        assertNull("Carol's row shows her initials, not Bob's picture", picture(list, "Carol Wu"));
        search(input, list, "802", "Bob Li");
        IdleMainLooper.until(() -> picture(list, "Bob Li") != null);
        // An audio call from his row reaches him.
        list.findContainingItemView(find(list, "Bob Li")).performClick();
        AppStart.idle();
        ActionSheet sheet = (ActionSheet) activity.getSupportFragmentManager().findFragmentByTag("CallDialPanActivity&dial");
        find(sheet.requireView(), activity.getString(R.string.use_audio_call)).performClick();
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals("Bob Li", PhoneServiceManager.getPhoneService().getHandler(PhoneUIController.getInstance().getActiveCallId())
                .getSession().getDisplayName());
    }

    @Test
    public void keyInANumberAndCall() throws Exception {
        calls = PhoneCalls.signIn();
        pad = Robolectric.buildActivity(CallDialPanActivity.class).setup();
        CallDialPanActivity activity = pad.get();
        TextView callerId = activity.findViewById(R.id_2.tv_account);
        IdleMainLooper.until(() -> callerId.getText().toString().contains("6001"));
        assertTrue(callerId.getText().toString(), callerId.getText().toString().contains("6001"));

        TextView input = activity.findViewById(R.id_2.et_dtmf_input);
        // The number is keyed in on the pad, whose keys show their digits.
        for (char digit : "6002".toCharArray()) {
            find(activity.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        assertEquals("6002", input.getText().toString());
        activity.findViewById(R.id_2.btn_call).performClick();
        AppStart.idle();
        assertEquals("nothing is dialled before the call type is picked", PhoneUiState.IDLE, PhoneCalls.state());
        ActionSheet sheet = (ActionSheet) activity.getSupportFragmentManager().findFragmentByTag("CallDialPanActivity&dial");
        find(sheet.requireView(), activity.getString(R.string.use_video_call)).performClick();
        AppStart.idle();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_OUTGOING && calls.events.contains("connected"));
        CallSession session = PhoneServiceManager.getPhoneService().getHandler(PhoneUIController.getInstance().getActiveCallId()).getSession();
        assertEquals("6002", session.getNumber());
        assertTrue("a video call, as picked", session.isEnableVideo());
        assertEquals("the pad clears after the call", "", input.getText().toString());
    }
}
