/*
 * Binds one transcript record row: speaker avatar, name, elapsed time, recognized text, an
 * optional translation line, and a long-press copy popup. On each bind, updateView reads the
 * active meeting's ASR settings, which decide whether the translation replaces the text or appears
 * on a second line. It then highlights matched search terms in orange. Both text views share one
 * long-click listener, and the popup it builds is kept in a field so a long press while it is open
 * does nothing.
 */
package com.lanvilio.call.voiceai.recordlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class VoiceTransRecordViewHolder extends BaseViewHolder<ISubtitleEntity> {

    private static final String TAG = "VoiceTransRecordViewHolder";
    private static final int HEAD_TEXT_SIZE = 12;
    private IMeetingHandler mCallApi;
    private AvatarView mHeadIV;
    private TextView mNameTV;
    private TextView mTimeTV;
    private TextView mContentTV;
    private TextView mTranslateTV;
    private AsyncTask mAsyncTask = null;
    private final Context mContext;

    /**
     * The meeting handler is captured once, when the holder is created, and every later bind reads
     * settings through it.
     */
    public VoiceTransRecordViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        mContext = viewGroup.getContext();
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mHeadIV = itemView.findViewById(R.id.iv_head);
        mNameTV = itemView.findViewById(R.id.tv_name);
        mTimeTV = itemView.findViewById(R.id.tv_time);
        mContentTV = itemView.findViewById(R.id.tv_content);
        mTranslateTV = itemView.findViewById(R.id.tv_translate);
    }

    @Override
    public void updateView(ISubtitleEntity iSubtitleEntity, int position) {
        super.updateView(iSubtitleEntity, position);
        // Tag entities routed here are ignored, and the row's views keep whatever they showed
        // before.
        if (!(iSubtitleEntity instanceof SubtitleEntity)) {
            return;
        }
        SubtitleEntity subtitleEntity = (SubtitleEntity) iSubtitleEntity;

        // Settings are read on every bind, so a change to bilingual mode shows on rows as they are
        // rebound.
        AsrSettingInfo asrSettingInfo = mCallApi.getMeeting().getAsrSettingInfo();
        boolean isBilingualOpen = asrSettingInfo.isEnableBilingual();
        boolean isTranslateOpen = !TextUtils.isEmpty(asrSettingInfo.getExpectTranslate());

        // 设置头像
        if (subtitleEntity.getMemberInfo() == null && TextUtils.isEmpty(subtitleEntity.getSubjectId())) {
            // With neither member info nor a subject id, the avatar is drawn from the display name
            // alone with an INVALID endpoint type.
            HeaderHelper.setHeader(mHeadIV,"", subtitleEntity.getDisplayName(), MeetingEndpointType.INVALID);
        } else {
            HeaderHelper.setHeader(mHeadIV, subtitleEntity.getMemberInfo(), subtitleEntity.getSubjectId(), subtitleEntity.getDisplayName());
        }

        mNameTV.setText(subtitleEntity.getDisplayName());
        String timeStr = formatTime(subtitleEntity.getCreateSecond());
        mTimeTV.setText(timeStr);

        String content = subtitleEntity.getContent();
        String translate = subtitleEntity.getTranslateContent();

        // With bilingual mode off, a non-empty translation takes the place of the original. For
        // example, content "A" with translation "B" shows just "B" here. With bilingual on, "A"
        // stays here and "B" goes to the second line.
        if (!isBilingualOpen && !TextUtils.isEmpty(translate)) {
            content = translate;
        }
        mContentTV.setText(content);
        List<String> matchList = subtitleEntity.getMatchTextList();
        // Highlighting runs on the text actually displayed, so with bilingual off the match terms
        // are searched in the translation.
        if (matchList != null && !matchList.isEmpty()) {
            StringHighLightUtil.highLightAndEllipsisText(mContentTV, content, matchList, mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.com_orange_2),
                    true, true, false, true);
        }
        // The second line is hidden when bilingual is off or there is no translation, so a
        // recycled row never keeps an old translation visible.
        if (!TextUtils.isEmpty(translate) && isBilingualOpen) {
            mTranslateTV.setVisibility(View.VISIBLE);
            mTranslateTV.setText(translate);

            if (matchList != null && !matchList.isEmpty()) {
                StringHighLightUtil.highLightAndEllipsisText(mTranslateTV, translate, matchList, mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.com_orange_2),
                        true, true, false, true);
            }
        } else {
            mTranslateTV.setVisibility(View.GONE);
        }

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consume the press without opening a second popup while one is already on screen.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    return true;
                }
                mPopupWindow = new CommonPopupWindow.Builder(mContext)
                        .setView(R.layout.popup__copy_text)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                TextView copyTv = view.findViewById(R.id.tv_copy);
                                // The text is read when the popup view is built, and always from
                                // the content view, so a long press on the translation line copies
                                // the content line's text.
                                String content = mContentTV.getText().toString();
                                copyTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                                        ToastUtil.toast(mContext, com.lanvilio.basic.resource.R.string.bs_had_copy);
                                        mPopupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .create();

                // 设置弹窗位置
                int[] location = new int[2];
                mContentTV.getLocationOnScreen(location);
                // Centers the popup horizontally over the content view and puts its bottom at the
                // view's top. For example, a view at x=100 and 300 px wide with a 120 px popup
                // gives xOff = 100 + 150 - 60 = 190.
                int xOff = location[0] + mContentTV.getMeasuredWidth() / 2 - mPopupWindow.getWidth() / 2;
                int yOff = location[1] - mPopupWindow.getHeight();
                mPopupWindow.showAtLocation(mContentTV, Gravity.NO_GRAVITY, xOff, yOff);
                return true;
            }
        };
        mContentTV.setOnLongClickListener(longClickListener);
        mTranslateTV.setOnLongClickListener(longClickListener);
    }

    /**
     * Shared by all binds of this holder; it is reassigned each time a long press opens a new
     * popup.
     */
    private CommonPopupWindow mPopupWindow;

    /**
     * Splits a second count into parts. For example, 3725 gives hour 1, min 2, sec 5 and
     * "01:02:05", while 125 gives "02:05" because a zero hour is dropped. Hours are not wrapped,
     * so 90000 gives "25:00:00".
     */
    private static String formatTime(int second) {
        int sec = second % 60;
        int min = (second / 60) % 60;
        int hour = (second / 3600);
        if (hour <= 0) {
            return formatStr(min) + ":" + formatStr(sec);
        }
        return formatStr(hour) + ":" + formatStr(min) + ":" + formatStr(sec);
    }

    /**
     * Pads single digits to two characters: 7 becomes "07", and 42 stays "42".
     */
    private static String formatStr(int timePart) {
        return timePart < 10 ? ("0" + timePart) : (timePart + "");
    }
}
