/*
 * Placeholder home menu item. Its click does nothing, its tag is TAG_INVALID, its index and icon
 * resource are 0, and it returns null for the icon font, view and fragment. Because isAddToTabList
 * returns false, it does not ask to be placed in the tab list.
 */
package com.lanvilio.yllauncher.spi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class DefaultHomeMenuItem implements IHomeMenuItem {
    @Override
    public String getName() {
        return "default";
    }

    @Override
    public void click(Context context, Bundle bundle) {

    }

    @Override
    public String getTag() {
        // Uses the reserved invalid tag, so this item does not match any real menu tag.
        return HomeMenuTags.TAG_INVALID;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getIconResId() {
        // 0 is not a valid resource ID, so no icon resource is supplied.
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
        return false;
    }
}
