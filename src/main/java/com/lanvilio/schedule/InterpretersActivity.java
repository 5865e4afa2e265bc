/*
 * Lists the interpreters of one scheduled meeting. start() puts the schedule in ValueManager and
 * passes only its key. onCreateCustom reads the schedule back, closes the page if it is missing,
 * and otherwise fetches the meeting detail and hands its interpreter list to the adapter.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.schedule.adapter.InterpretersAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;

/**
 * 显示会议译员列表
 */
public class InterpretersActivity extends YlTitleBarActivity {

    private static final String TAG = "InterpretersActivity";
    private ListView mListView;
    private InterpretersAdapter mMemberAdapter;

    private SimpleEntity mScheduleItem;

    private static final String KEY_SCHEDULEITEM = "KEY_SCHEDULEITEM";

    public static void start(Activity activity, SimpleEntity schedule){
        Intent intent = new Intent();
        String key = ValueManager.getInstance().putTempValue(schedule);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, InterpretersActivity.class);
        intent.putExtra(KEY_SCHEDULEITEM, key);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.schedule_conference_interpreters);
        mListView = (ListView) findViewById(R.id.list_view);
        // A ListView shows its empty view while it has no adapter or the adapter is empty. This
        // covers both the wait for the request and a meeting with no interpreters.
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mMemberAdapter = new InterpretersAdapter(getActivity());
        Intent intent = getIntent();
        String key = intent.getStringExtra(KEY_SCHEDULEITEM);
        mScheduleItem = (SimpleEntity) ValueManager.getInstance().getTempValue(key);
        // Finishing here skips the title and the request entirely.
        if (mScheduleItem == null) {
            YLog.e(TAG, "Finish by ScheduleItem is null!");
            finish();
            return;
        }
        setTitle(AppWrapper.getString(R.string.tk_translation_item_text));

        // Unlike ConfMemberActivity, this callback is built without a releasable argument.
        ServiceManager.getScheduleService().getScheduleDetailInfo(mScheduleItem.getPlanId(), mScheduleItem.getSequence(), new CallBack<DetailInfoEntity, Void>() {
            @Override
            public void onSuccess(DetailInfoEntity entity) {
                super.onSuccess(entity);
                // A null entity leaves the list without an adapter, so the empty view stays
                // visible.
                if (entity != null) {
                    ArrayList<InterpreterInfoEntity> interpreters = entity.getInterpreters();
                    YLog.i(TAG, "getInterpreters:" +
                            (interpreters != null ? interpreters.size() : 0));
                    // The interpreter list goes to the adapter as received, even if null; the log
                    // above then reports 0. The adapter is attached only after its data is set.
                    mMemberAdapter.setData(interpreters);
                    mListView.setAdapter(mMemberAdapter);
                }
            }
        });
    }

}
