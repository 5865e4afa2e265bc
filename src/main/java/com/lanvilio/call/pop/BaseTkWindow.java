/*
 * PopWindow whose list view is sized by WidgetUtils.layoutEqualScreenWidth after the base view
 * setup.
 */
package com.lanvilio.call.pop;

import android.view.View;

import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.call.utils.WidgetUtils;

public class BaseTkWindow extends PopWindow {

    @Override
    protected void initView(View view) {
        super.initView(view);
        WidgetUtils.layoutEqualScreenWidth(mListView,getContext());
    }

}
