/*
 * Lists meeting speakers and tracks which ones the user has ticked, in a selection list kept apart
 * from the displayed items. Rows call select and cancelSelect as they toggle, and each of these,
 * like clearSelected, fires the optional OnSelectedChangeListener. Only clearSelected also redraws
 * every row, because rows update their own checkbox on a tap.
 */
package com.lanvilio.call.voiceai.speakerlist;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingSpeakerAdapter extends BaseRecyclerAdapter<SubtitleSpeakerEntity, MeetingSpeakerViewHolder> {

    private List<SubtitleSpeakerEntity> mSelectedSpeakers = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers that change it alter the selection without any
     * listener callback.
     */
    public List<SubtitleSpeakerEntity> getSelectedSpeakers() {
        return mSelectedSpeakers;
    }

    /**
     * Replaces the selection without firing the listener or redrawing rows, so call it before rows
     * are bound or refresh afterwards. A null argument makes addAll throw.
     */
    public void initSelectedSpeakers(List<SubtitleSpeakerEntity> selectedSpeakers) {
        mSelectedSpeakers.clear();
        mSelectedSpeakers.addAll(selectedSpeakers);
    }

    public void clearSelected() {
        mSelectedSpeakers.clear();
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelectedChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Duplicates are skipped through contains, which relies on the entity's equals, and the
     * listener fires only when something was actually added.
     */
    public void select(SubtitleSpeakerEntity subtitleSpeaker) {
        if (!mSelectedSpeakers.contains(subtitleSpeaker)) {
            mSelectedSpeakers.add(subtitleSpeaker);
            if (mOnSelectedChangeListener != null) {
                mOnSelectedChangeListener.onSelectedChanged();
            }
        }
    }

    /**
     * The listener fires even when the speaker was not in the selection.
     */
    public void cancelSelect(SubtitleSpeakerEntity subtitleSpeaker) {
        mSelectedSpeakers.remove(subtitleSpeaker);
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelectedChanged();
        }
    }

    public boolean isSelected(SubtitleSpeakerEntity subtitleSpeaker) {
        return mSelectedSpeakers.contains(subtitleSpeaker);
    }

    public boolean haveSelected() {
        return mSelectedSpeakers.size() > 0;
    }

    private OnSelectedChangeListener mOnSelectedChangeListener;

    public void setOnSelectedChangeListener(OnSelectedChangeListener onClickListener) {
        mOnSelectedChangeListener = onClickListener;
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged();
    }

    @Override
    protected MeetingSpeakerViewHolder createBaseViewHolder(ViewGroup viewGroup, int type) {
        return new MeetingSpeakerViewHolder(this, viewGroup, R.layout.tk_meeting_speaker_item);
    }
}
