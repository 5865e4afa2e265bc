package com.lanvilio.mobile.phone.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.view.xrecyclerview.XRecyclerView;
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogAdapter;
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogDetailAdapter;
import com.lanvilio.mobile.phone.calllog.ui.adapter.CallLogPopMenuAdapter;
import com.lanvilio.mobile.phone.calllog.ui.view.CallLogMorePopMenu;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallScreenTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowCall;

/**
 * J96: the call-log list shows my missed calls under their callers' names; the row menu offers its actions, opens the
 * call's detail page and asks before clearing all; it deletes one call and calls the other back.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogListTest {
    private PhoneCalls calls;

    /** A screen of the host app that shows the call log (the SDK's bottom sheets sit on its own screens). */
    public static class HostScreen extends YlCompatActivity {
    }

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

    /** The texts that a list's rows show in the given text view, bound as the list binds them. */
    private static <T> List<String> rowTexts(RecyclerView.Adapter<YLBaseViewHolder<T>> adapter, RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            YLBaseViewHolder<T> row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void listDeleteAndCallBack() throws Exception {
        calls = PhoneCalls.signIn();
        missCallFrom("6002");
        missCallFrom("6004");
        ActivityController<HostScreen> host = Robolectric.buildActivity(HostScreen.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = host.setup().get();
        CallLogAllListFragment list = new CallLogAllListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        CallLogAdapter adapter = (CallLogAdapter) ((RecyclerView) list.getView().findViewById(R.id_2.recycler_view)).getAdapter();
        assertEquals(2, rows(adapter, 2));
        assertEquals("newest first", "6004", adapter.getItem(0).getLastCalllog().getNumber());
        // each row is matched to its contact: a directory member by number, another caller keeps its own name
        IdleMainLooper.until(() -> adapter.getItem(0).getContact() != null && adapter.getItem(1).getContact() != null);
        assertEquals("Dan Xu", adapter.getItem(0).getName());
        assertEquals("Bob Li", adapter.getItem(1).getName());

        list.onClickMore(adapter.getItem(0));
        IdleMainLooper.until(() -> list.getChildFragmentManager().findFragmentByTag("CallLogMorePopMenu") != null);
        CallLogMorePopMenu menu = (CallLogMorePopMenu) list.getChildFragmentManager().findFragmentByTag("CallLogMorePopMenu");
        RecyclerView menuRows = menu.getView().findViewById(R.id_2.recycler_more);
        assertEquals(List.of("Call back", "Copy number", "Add contact", "Call details", "Delete", "Clear all"),
                rowTexts((CallLogPopMenuAdapter) menuRows.getAdapter(), menuRows, R.id_2.name));
        menu.dismiss();

        list.onMenuItemClick(adapter.getItem(0), R.string.calllog_detail_title);
        Intent detailIntent = PhoneCalls.started(CallLogDetailActivity.class);
        CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, detailIntent).setup().get();
        XRecyclerView detailRows = detail.findViewById(R.id_2.recycler_view);
        CallLogDetailAdapter detailAdapter = (CallLogDetailAdapter) detailRows.getCustomAdapter();
        IdleMainLooper.until(() -> detailAdapter.getItemCount() > 1);
        assertEquals("Call details", detail.getTitleBarDelegate().getTitleTextView().getText().toString());
        assertEquals(List.of("Missed"), rowTexts(detailAdapter, detailRows, R.id_2.tv_call_type));

        list.onMenuItemClick(adapter.getItem(0), R.string.calllog_clean);
        AppStart.idle();
        assertTrue(PhoneCallScreenTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear all call records?"));
        assertTrue(PhoneCallScreenTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel"));
        assertTrue(PhoneCallScreenTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
        ShadowDialog.getLatestDialog().dismiss();

        list.onMenuItemClick(adapter.getItem(0), R.string.delete);
        assertEquals(1, rows(adapter, 1));

        list.onMenuItemClick(adapter.getItem(0), R.string.calllog_recall);
        IdleMainLooper.until(() -> PhoneCalls.state() == PhoneUiState.PHONE_OUTGOING && calls.events.contains("connected"));
        int id = PhoneUIController.getInstance().getActiveCallId();
        assertEquals("6002", PhoneServiceManager.getPhoneService().getHandler(id).getSession().getNumber());
    }
}
