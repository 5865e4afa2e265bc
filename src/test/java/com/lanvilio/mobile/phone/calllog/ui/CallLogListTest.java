package com.lanvilio.mobile.phone.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogAdapter;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.aqua.ShadowCall;

/** J96: the call-log list shows my missed calls under their callers' names; the row menu deletes one and calls the other back. */
@RunWith(RobolectricTestRunner.class)
public class CallLogListTest {
    private PhoneCalls calls;

    @After
    public void tearDown() throws Exception {
        calls.end();
    }

    private static void missCallFrom(String number) throws InterruptedException {
        ShadowCall.callMe(number, false);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_INCOMING);
        LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.IDLE);
    }

    private static int rows(CallLogAdapter adapter, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && adapter.getItemCount() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
        }
        return adapter.getItemCount();
    }

    @Test
    public void listDeleteAndCallBack() throws Exception {
        calls = PhoneCalls.signIn();
        missCallFrom("6002");
        missCallFrom("6004");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallLogAllListFragment list = new CallLogAllListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        CallLogAdapter adapter = (CallLogAdapter) ((RecyclerView) list.getView().findViewById(R.id_2.recycler_view)).getAdapter();
        assertEquals(2, rows(adapter, 2));
        assertEquals("newest first", "6004", adapter.getItem(0).getLastCalllog().getNumber());
        // each row is matched to its contact: a directory member by number, another caller keeps its own name
        IdleMainLooper.until(() -> adapter.getItem(0).getContact() != null && adapter.getItem(1).getContact() != null);
        assertEquals("Dan Xu", adapter.getItem(0).getName());
        assertEquals("Bob Li", adapter.getItem(1).getName());

        list.onMenuItemClick(adapter.getItem(0), R.string.delete);
        assertEquals(1, rows(adapter, 1));

        list.onMenuItemClick(adapter.getItem(0), R.string.calllog_recall);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_OUTGOING && calls.events.contains("connected"));
        int id = PhoneUIController.getInstance().getActiveCallId();
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());
    }
}
