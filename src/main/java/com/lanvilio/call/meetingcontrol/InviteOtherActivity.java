/*
 * Shows InviteOtherFragment on a titled screen and provides launchers that start it for a result.
 * Each launch puts an optional prefilled InviteInfoModel under extra_arg1 and a conference-invite
 * flag under extra_arg2. The fragment reads both from this activity's intent, and its confirmed
 * model comes back through the activity result.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class InviteOtherActivity extends YlTitleBarActivity implements ICallActivity {


    /**
     * 邀请其他
     */
    public static void startAc(Activity context, int requestCode) {
        // Nothing is prefilled and the conference flag is true, so the fragment's confirm button
        // follows whether text has been entered.
        startAc(context, null, true, requestCode);
    }

    /**
     * 邀请其他
     */
    public static void startAc(Activity context, InviteInfoModel model, boolean isConferenceInvitation,
            int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("extra_arg1", model);
        intent.putExtra("extra_arg2", isConferenceInvitation);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, InviteOtherActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.bs_empty_layer);
        initView();
    }

    private void initView() {
        setTitle(R.string.tk_other_connections);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new InviteOtherFragment())
                .commitAllowingStateLoss();
    }
}
