/*
 * Base for list row renders. create inflates the subclass layout without attaching it to the
 * parent and then runs initViews. bindData stores the model before handing it to setData, so
 * onClick can forward the last bound model and the clicked view to the item callback. create must
 * run before findView, because findView searches the inflated view.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.memberlist.ItemEventCallback;

public abstract class BaseItemRender<M extends IItemModel> implements View.OnClickListener{

    protected M mModel;
    protected View mItemView;
    protected MeetingMemberAction mMeetingMemberAction;
    protected ItemEventCallback mItemEvent;
    protected String mSearchKey;

    public BaseItemRender(){
        // Each render gets its own MeetingMemberAction, which the loadable subclass uses for
        // member lookups.
        mMeetingMemberAction = new MeetingMemberAction();
    }

    public final View create(Context context, ViewGroup parent) {
        mItemView = LayoutInflater.from(context).inflate(getItemLayoutRes(), parent, false);
        initViews();
        return mItemView;
    }

    protected abstract int getItemLayoutRes();
    protected abstract void initViews();

    protected final <T extends View> T findView(int resId) {
        return mItemView.findViewById(resId);
    }

    public final void bindData(M model) {
        mModel = model;
        setData(model);
    }

    protected abstract void setData(M model);

    @Override
    public void onClick(View v) {
        if (mModel != null && null != mItemEvent) {
            mItemEvent.onItemClick(mModel, v);
        }
    }

    public void setItemEvent(ItemEventCallback itemEvent) {
        this.mItemEvent = itemEvent;
    }

    public void setSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

}
