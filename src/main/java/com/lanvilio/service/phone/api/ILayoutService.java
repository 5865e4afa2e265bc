/*
 * Groups the layout operations that IPhoneService inherits. These cover reading the current Layout
 * and hide-thumbnail flag through CallBack results, and requesting, updating and notifying about
 * both values by passing a Layout or boolean. ILayoutListener objects can be added or removed.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.model.Layout;

public interface ILayoutService {
    void addLayoutListener(ILayoutListener listener);

    void notifyUpdateHideThumbnailRequest(boolean isHideThumbnail);

    void notifyUpdateLayoutWrapperRequest(Layout mLayoutWrapper);

    void removeLayoutListener(ILayoutListener listener);

    void requestGetHideThumbnailInfo(CallBack<Boolean, BizCodeModel> callBack);

    void requestGetLayoutWrapper(CallBack<Layout, BizCodeModel> callBack);

    void requestSetHideThumbnail(boolean isHide);

    void requestSetLayoutWrapper(Layout layoutSetWrapper);

    void updateCurrentHideThumbnail(boolean isHide);

    void updateCurrentLayoutWrapper(Layout layoutSetWrapper);
}
