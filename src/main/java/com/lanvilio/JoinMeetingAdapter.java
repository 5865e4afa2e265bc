/*
 * Renders the meeting-history list, each row showing a HistoryRecord's display name and its number
 * formatted by PhoneUtil. Recycled row views are reused rather than inflated again. A display name
 * containing one of two English meeting-title suffixes is rewritten through localized string
 * resources.
 */
package com.lanvilio;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.yltalk.R;

public class JoinMeetingAdapter extends CommonAdapter<HistoryRecord> {
    private View.OnClickListener mRemoveClickListener;

    public JoinMeetingAdapter(Context context) {
        super(context);
    }

    public void setRemoveClickListener(View.OnClickListener listener) {
        mRemoveClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tk_join_history_record_item, parent, false);
        }

        TextView textName = (TextView) view.findViewById(R.id.text);
        TextView textNumber = (TextView) view.findViewById(R.id.number);
        HistoryRecord m = getItem(position);

        String displayName = m.getMeetingDisplayName();
        // Empty names are set to '' explicitly, because a recycled row would otherwise keep the
        // previous record's text.
        if (!TextUtils.isEmpty(displayName)) {
            int indexVideo = displayName.indexOf("'s video conference");
            int indexVmr = displayName.indexOf("'s Cloud Meeting Room");
            // The suffix must start after index 1, so the owner prefix has at least two
            // characters. 'Ann's video conference' gives 3 and passes 'Ann' to the resource; 'A's
            // video conference' gives 1 and stays unchanged. The video suffix is checked first.
            if (indexVideo > 1) {
                displayName = AppWrapper.getString(R.string.calllog_default_video_meetting_title, displayName.substring(0, indexVideo));
            } else if (indexVmr > 1) {
                displayName = AppWrapper.getString(R.string.calllog_default_vmr_title, displayName.substring(0, indexVmr));
            }
            textName.setText(displayName);
        } else {
            textName.setText("");
        }
        String meetingNumber = PhoneUtil.getFormatNumber(m.getMeetingNumber());
        textNumber.setText(meetingNumber);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so any convertView can be reused at any position.
        return 0;
    }
}
