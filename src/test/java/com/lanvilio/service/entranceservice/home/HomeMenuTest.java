package com.lanvilio.service.entranceservice.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvilio.aqua.dss_key.CustomizeButton;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.yllauncher.spi.HomeMenuTags;
import com.lanvilio.yllauncher.spi.IHomeMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowDssKey;

/**
 * J166: the launcher's tabs (its items, listed in META-INF/services as a launcher ships them) show as
 * the meeting server's entrance buttons say: in the buttons' order and under their names; a button sent
 * as not shown hides its tab, a tab with no button is left out, and with no buttons at all every tab is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @Test
    public void entranceButtonsPickAndNameTheTabs() throws Exception {
        AppStart.awaitSdk();
        List<String> changes = new ArrayList<>();
        HomeMenuManager menu = HomeMenuManager.getInstance();
        menu.addListener(new HomeMenuChangeListenerAdapter() {
            @Override
            public void onHomeMenuTabChanged(List<HomeMenuBean> tabs) {
                List<String> shown = new ArrayList<>();
                for (HomeMenuBean tab : tabs) {
                    shown.add(tab.getButtonType() + "@" + tab.getTabIndex() + (tab.isShow() ? " " + tab.getName() : " hidden"));
                }
                changes.add(String.join(", ", shown));
            }
        });

        menu.init(true, false);
        IdleMainLooper.until(() -> !changes.isEmpty());
        assertEquals("JoinMeeting@0 Join, Phone@1 Call", changes.get(0));

        // the server reorders the buttons and sends the join button as not shown
        ShadowDssKey.configure(new ArrayList<>(List.of(new CustomizeButton(0, "Dial", "", "", 3, true),
                new CustomizeButton(1, "Join", "", "", 0, false))));
        IdleMainLooper.until(() -> changes.size() == 2);
        assertEquals("Phone@0 Dial, JoinMeeting@1 hidden", changes.get(1));

        ShadowDssKey.configure(new ArrayList<CustomizeButton>());
        IdleMainLooper.until(() -> changes.size() == 3);
        assertEquals("JoinMeeting@0 hidden, Phone@1 hidden, SmartDial@2 hidden", changes.get(2));
    }

    /** A launcher tab. */
    public abstract static class Tab implements IHomeMenuItem {
        private final String mTag;
        private final int mIndex;

        Tab(String tag, int index) {
            mTag = tag;
            mIndex = index;
        }

        @Override
        public String getName() {
            return mTag;
        }

        @Override
        public void click(Context context, Bundle bundle) {
        }

        @Override
        public String getTag() {
            return mTag;
        }

        @Override
        public int getIndex() {
            return mIndex;
        }

        @Override
        public int getIconResId() {
            return 0;
        }

        @Override
        public String getIconfontResId() {
            return null;
        }

        @Override
        public View getContentView() {
            return null;
        }

        @Override
        public Fragment getContentFragment() {
            return null;
        }

        @Override
        public boolean isAddToTabList() {
            return true;
        }
    }

    public static class JoinTab extends Tab {
        public JoinTab() {
            super(HomeMenuTags.TAG_JOIN_MEETING, 1);
        }
    }

    public static class PhoneTab extends Tab {
        public PhoneTab() {
            super(HomeMenuTags.TAG_PHONE, 2);
        }
    }

    public static class DialTab extends Tab {
        public DialTab() {
            super(HomeMenuTags.TAG_DIAL, 3);
        }
    }
}
