/*
 * Builds the top panel of a share window for a conference. It inflates a layout into the given
 * parent, bolds the subject text, and fills the subject and ID views from the inherited title and
 * content fields.
 */
package com.lanvilio.schedule.pop;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.share.ShareWindow;
import com.lanvilio.yltalk.R;

/**
 * Description: 显示会议信息
 */

public class ConferenceShareWindow extends ShareWindow {
    private ViewGroup mPanelView;
    private TextView mSubjectView;
    private TextView mIdView;

    @Override
    public void initTopPanel(ViewGroup parent) {
        mPanelView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.schedule_conference_info_layer, parent, false);
        parent.addView(mPanelView);
        mSubjectView = mPanelView.findViewById(R.id.subject);
        mIdView = mPanelView.findViewById(R.id.conference_id);

        // Fake bold is drawn by the paint, so it works whatever font the layout sets.
        mSubjectView.getPaint().setFakeBoldText(true);

        update();
    }

    private void update() {
        mSubjectView.setText(title);
        mIdView.setText(content);
    }
}
