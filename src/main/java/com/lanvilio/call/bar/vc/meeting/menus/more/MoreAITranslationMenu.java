/*
 * A more-menu entry whose icon and label are fixed resources and whose click shows the AI
 * transcription pop window through the hosting activity's fragment manager.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.view.ai.AITranscribePopWindow;

/**
 * Fixed tag 18 for every role and state; a click opens the AI transcription panel.
 */
public class MoreAITranslationMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 18;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_fill_ai_transcribe;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_meeting_ai_service_title;
    }

    @Override
    public void onMenuClick() {
        // The base click handling runs first, then the window is shown, the same order the other
        // entries in this package use.
        super.onMenuClick();
        new AITranscribePopWindow().show(mUIProvider.getActivity().getSupportFragmentManager());
    }

}
