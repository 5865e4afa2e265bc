/*
 * Main-thread handler that receives per-category search results and copies them into the
 * fragment's matching data list. Each case clears the target list, adds every element of the
 * message's list, and tells the adapter to redraw. Codes 1 and 6 first pass the list through the
 * fragment's top/mute processing. Codes outside 1 to 7 are ignored.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class SearchMainFragment$27 extends Handler {
    final SearchMainFragment this$0;

    /**
     * Uses the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates it.
     */
    SearchMainFragment$27(SearchMainFragment this$) {
        this.this$0 = this$;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each code maps to one fragment list: 1 group, 2 content, 3 agent, 4 group tag, 5
        // message, 6 outside contacts, 7 group square.
        switch (msg.what) {
            case 1:
                List list = (List) msg.obj;
                // Top/mute processing runs on the incoming list before the copy, so the copied
                // entries carry its changes.
                this.this$0.dealTopAndMuteInfo(list);
                this.this$0.searchGroupData.clear();
                this.this$0.searchGroupData.addAll(list);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 2:
                List list2 = (List) msg.obj;
                this.this$0.searchContentData.clear();
                this.this$0.searchContentData.addAll(list2);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 3:
                List list3 = (List) msg.obj;
                this.this$0.AgentData.clear();
                this.this$0.AgentData.addAll(list3);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 4:
                List list4 = (List) msg.obj;
                this.this$0.searchGroupTagData.clear();
                this.this$0.searchGroupTagData.addAll(list4);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 5:
                List list5 = (List) msg.obj;
                this.this$0.msgData.clear();
                this.this$0.msgData.addAll(list5);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 6:
                List list6 = (List) msg.obj;
                // Same top/mute processing as case 1, here for the outside-contact results.
                this.this$0.dealTopAndMuteInfo(list6);
                this.this$0.outContactsData.clear();
                this.this$0.outContactsData.addAll(list6);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            case 7:
                List list7 = (List) msg.obj;
                this.this$0.groupSquareData.clear();
                this.this$0.groupSquareData.addAll(list7);
                this.this$0.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
