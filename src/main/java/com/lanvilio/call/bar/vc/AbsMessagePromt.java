/*
 * Manages a stack of top messages for call-screen bars. init inflates the top-message container
 * into the provider's content view, attaches a MessageAdapter whose item clicks come back to the
 * subclass's onItemBtnClick, and registers the container with the video layer as clickable.
 * alertTopMsg and removeTopMsg edit mTopData, re-sort it by message sort order and push it to the
 * adapter. destroy detaches the container from the root view.
 */
package com.lanvilio.call.bar.vc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.pop.MessageAdapter;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsMessagePromt extends AbsBar implements MessageAdapter.OnItemClick {

    protected ViewGroup mRootView;
    protected ListView mTopListView;
    protected MessageAdapter mTopMessageAdapter;
    /**
     * Copy-on-write, so the for-each loops below can remove entries while iterating; each loop
     * walks a snapshot taken when it started.
     */
    protected List<MessageModel> mTopData = new CopyOnWriteArrayList<>();
    protected View mTopContainer;
    private Comparator<MessageModel> mComparator;

    @Override
    public void init(UIProvider provider, AbsTalkingState talkingState, Bundle bundle) {
        super.init(provider, talkingState, bundle);
        mRootView = provider.getContentView();
        // Inflated with attachToRoot false so layout params come from mRootView, then added
        // explicitly on the next line.
        mTopContainer = LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.tk_top_message,
                this.mRootView, false);
        this.mRootView.addView(mTopContainer);
        mTopListView = (ListView) this.mTopContainer.findViewById(R.id.listView);
        mTopMessageAdapter = new MessageAdapter(mUIProvider.getActivity());
        mTopMessageAdapter.setOnItemClick(this);
        mTopListView.setAdapter(mTopMessageAdapter);
        mUIProvider.getVideoLayer().addClickableView(mTopContainer);

        // Orders by the ordinal of getMsgSort, lowest first; for ordinals 2 and 0 it returns 2, so
        // the second model sorts ahead. If either model or either sort value is null it returns
        // -1, placing the first argument first.
        mComparator = new Comparator<MessageModel>() {
            @Override
            public int compare(MessageModel msg1, MessageModel msg2) {
                if (msg1 != null && msg2 != null &&
                        msg1.getMsgSort() != null && msg2.getMsgSort() != null) {
                    return msg1.getMsgSort().ordinal() - msg2.getMsgSort().ordinal();
                }
                return -1;
            }
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mRootView != null) {
            mRootView.removeView(mTopContainer);
        }
    }

    public void alertToastMsg(String msg) {
        ToastUtil.toast(AppWrapper.getApp(), msg);
    }

    public void alertTopMsg(MessageModel msgModel) {
        // Every message with the same tag is dropped before the new one is added, so this replaces
        // rather than duplicates; tags are compared by reference.
        for (MessageModel msg : mTopData) {
            if (msg.getTag() == msgModel.getTag()) {
                mTopData.remove(msg);
            }
        }
        mTopData.add(msgModel);
        // Sorted in a plain ArrayList and copied back, because a copy-on-write list's iterator
        // does not support set, which older Collections.sort relies on.
        List<MessageModel> list = new ArrayList<>(mTopData);
        Collections.sort(list, mComparator);
        mTopData.clear();
        mTopData.addAll(list);
        mTopMessageAdapter.setData(mTopData);
    }

    public void removeTopMsg(MessageModel.TAG tag) {
        MessageModel existMsg = null;
        // Only the last matching message is kept in existMsg, so at most one entry is removed per
        // call.
        for (MessageModel msg : mTopData) {
            if (msg.getTag().equals(tag)) {
                existMsg = msg;
            }
        }
        if (existMsg != null) {
            mTopData.remove(existMsg);
            List<MessageModel> list = new ArrayList<>(mTopData);
            Collections.sort(list, mComparator);
            mTopData.clear();
            mTopData.addAll(list);
            mTopMessageAdapter.setData(mTopData);
        }
    }

    //subClass do different logic
    @Override
    abstract public void onItemBtnClick(MessageModel message, boolean allow);

}
