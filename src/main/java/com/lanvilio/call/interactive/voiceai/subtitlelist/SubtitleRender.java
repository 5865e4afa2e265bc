/*
 * Holds the views of one subtitle row and fills them from an entity: speaker name, original text
 * and translation, with each text in its own scroll box that is kept scrolled to its end. Which
 * texts appear depends on the meeting's bilingual ASR setting and on which texts the entry has.
 */
package com.lanvilio.call.interactive.voiceai.subtitlelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

public class SubtitleRender {

   private static final String TAG = "SubtitleRender";

   private ScrollView mTranslateSv;
   private TextView mTranslateTv;
   private ScrollView mContentSv;
   private TextView mContentTV;

   private TextView mNameTV;
   private View mItemView;

   private static final int MAX_LENGTH = 2;
   private static final int HEAD_TEXT_SIZE = 12;

   /**
    * Read from the active call when the render is created, so an active call must exist whenever
    * the adapter builds a new row.
    */
   private final AsrSettingInfo mAsrSettingInfo = ServiceManager.getActiveCall().getMeeting().getAsrSettingInfo();

   public View onViewCreate(Context context, ViewGroup viewGroup) {
      mItemView =
            LayoutInflater.from(context).inflate(R.layout.tk_meeting_subtitle_item, viewGroup, false);
      mNameTV = mItemView.findViewById(R.id.tv_name);
      mContentTV = mItemView.findViewById(R.id.tv_content);
      mContentSv = mItemView.findViewById(R.id.sv_subtitle_content_scroll);

      mTranslateTv = mItemView.findViewById(R.id.tv_translate);
      mTranslateSv = mItemView.findViewById(R.id.sv_subtitle_translate_scroll);
      mItemView.setTag(this);
      return mItemView;
   }

   /**
    * With bilingual mode on and a target language set, both texts show even if one of them is
    * empty. Otherwise an empty original shows only the translation, an empty translation shows
    * only the original, and two non-empty texts both show. For example, content "" with
    * translation "Hi" leaves only the translation visible.
    */
   public void setData(int position, SubtitleAdapter adapter) {
      SubtitleEntity item = adapter.getItem(position);
      if (item == null) {
         return;
      }
      mNameTV.setText(item.getDisplayName());
      if (mAsrSettingInfo.isEnableBilingual() && !TextUtils.isEmpty(mAsrSettingInfo.getExpectTranslate())) {
         // 开启双语且有语言就显示
         mTranslateTv.setVisibility(View.VISIBLE);
         mContentTV.setVisibility(View.VISIBLE);
         mContentTV.setText(item.getContent());
         mTranslateTv.setText(item.getTranslateContent());
         subtitleTranslateScrollToBottom();
      } else {
         if (TextUtils.isEmpty(item.getContent())) {
            mTranslateTv.setText(item.getTranslateContent());
            mTranslateTv.setVisibility(View.VISIBLE);
            mContentTV.setVisibility(View.GONE);
         } else if (TextUtils.isEmpty(item.getTranslateContent())) {
            mContentTV.setText(item.getContent());
            mContentTV.setVisibility(View.VISIBLE);
            mTranslateTv.setVisibility(View.GONE);
         } else {
            mTranslateTv.setVisibility(View.VISIBLE);
            mContentTV.setVisibility(View.VISIBLE);
            mContentTV.setText(item.getContent());
            mTranslateTv.setText(item.getTranslateContent());
            subtitleTranslateScrollToBottom();
         }
      }
      // Runs in every case, even when the original text view is hidden.
      subtitleContentScrollToBottom();
   }

   /**
    * Posted so the scroll happens after the new text is laid out and the scroll box knows its full
    * height.
    */
   private void subtitleContentScrollToBottom() {
      mContentTV.post(new Runnable() {
         @Override
         public void run() {
            mContentSv.fullScroll(ScrollView.FOCUS_DOWN);
         }
      });
   }

   private void subtitleTranslateScrollToBottom() {
      // No scroll is posted while the translation view is not visible.
      if (mTranslateTv.getVisibility() != View.VISIBLE) {
         return;
      }
      mTranslateTv.post(new Runnable() {
         @Override
         public void run() {
            mTranslateSv.fullScroll(ScrollView.FOCUS_DOWN);
         }
      });
   }

}
