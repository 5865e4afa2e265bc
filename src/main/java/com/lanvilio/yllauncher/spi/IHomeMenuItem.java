/*
 * Contract for a home screen menu entry. It supplies a name, click action, tag, tab order, icons
 * and content, and states whether it joins the tab list.
 */
package com.lanvilio.yllauncher.spi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface IHomeMenuItem {

    String getName();

    void click(Context context, Bundle bundle);

    @HomeMenuTags
    String getTag();

    /**
     * 底部Tab排列顺序
     * @return
     */
    int getIndex();

    /**
     * 图标
     * @return
     */
    int getIconResId();

    String getIconfontResId();

    View getContentView();

    Fragment getContentFragment();

    boolean isAddToTabList();

}
