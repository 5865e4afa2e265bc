/*
 * Shows the voting screen as a dialog whose window fills the screen. The constructor hands the
 * dialog's root view and the dialog itself to a VoteHelper. The helper then refreshes vote
 * statistics on each show() and handles the close button. release() tells the helper to release
 * and drops mDialog, which is the state isRelease() checks.
 */
package com.lanvilio.call.vote;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.yltalk.R;

public class VoteDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private static final String TAG = "VoteDialog";
    private Activity mActivity;
    private TextView mTvClose;
    private VoteHelper mVoteHelper;

    public Activity getActivity() {
        return mActivity;
    }

    public VoteDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mVoteHelper = new VoteHelper(activity, getRootView(), this);
        // -1 is MATCH_PARENT in both directions, so the dialog window takes the full width and
        // height.
        mDialog.getWindow().setLayout(-1, -1);
        mDialog.getWindow().setType(1003);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_vote_activity;
    }

    @Override
    protected void initView(View rootView) {

        mTvClose = rootView.findViewById(R.id.tv_vote_close);
        mTvClose.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        release();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_vote_close) {
            mVoteHelper.close();
        }
    }

    @Override
    public void show() {
        super.show();
        mVoteHelper.updateVoteStatistics();
    }

    public boolean isRelease() {
        // Becomes true only after release() has set mDialog to null.
        return mDialog == null;
    }

    public void release() {
        mVoteHelper.release();
        mDialog = null;
    }
}
