package com.lanvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * J11: the join screen's number history names each entry; an owner's default meeting title is
 * shown through the localized title with the owner's name.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinHistoryListTest {

    @Test
    public void historyShowsNumbersAndOwnerTitles() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        JoinMeetingAdapter adapter = new JoinMeetingAdapter(app);
        adapter.setData(Arrays.asList(new HistoryRecord("10001", 1, "Ann's video conference", ""),
                new HistoryRecord("10002", 2, "A's video conference", "")));
        FrameLayout parent = new FrameLayout(app);

        View first = adapter.getView(0, null, parent);
        String title = ((TextView) first.findViewById(R.id.text)).getText().toString();
        assertTrue(title, title.contains("Ann") && !title.contains("video conference"));
        assertEquals("10001", ((TextView) first.findViewById(R.id.number)).getText().toString().replace(" ", ""));

        // A one-letter owner is not taken as an owner: the name stays as it is.
        View second = adapter.getView(1, null, parent);
        assertEquals("A's video conference", ((TextView) second.findViewById(R.id.text)).getText().toString());
    }
}
