/*
 * Decides whether a nameplate view may be added, from the current meeting layout manager, its
 * layout mode and the page shown on display 0.
 */
package com.lanvilio.call.nameplate.utils;

import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;

import java.util.ArrayList;

public class NameplateShowUtil {
    private static final String CONFERENCE_1_0 = "C-1+0";
    private static final String SPEAKER_1_0 = "1+0";


    /**
     * Returns false when there is no layout manager. In CUSTOM or CUSTOM2 mode isBottom is
     * ignored, and the result is true only on page 0 when the first pager model's layout type
     * equals one of the two constants. In any other mode the result is true only when isBottom is
     * true and page 0 is shown.
     */
    public static boolean allowAddNameplateView(boolean isBottom) {
        boolean allow = false;
        MeetingLayoutManager currentLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (currentLayoutManager != null) {
            int currentPage = ViewPagerPageManager.INSTANCE.getCurrentPage(0);
            ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> mode = currentLayoutManager.getCurrentLayoutMode();
            // Only the first pager model is checked; a missing page style or an empty list leaves
            // allow false. For example, CUSTOM mode on page 1 with layout "1+0" returns false
            // because the page is not 0.
            if (mode == MeetingLayoutModeEnum.CUSTOM || mode == MeetingLayoutModeEnum.CUSTOM2) {
                AbsPageStyleWrapper<PagerModel> styleWrapper = currentLayoutManager.getCurrentPageOfDisplay(0);
                if (styleWrapper != null) {
                    ArrayList<PagerModel> pagerModels = styleWrapper.getPagerModels();
                    if (!pagerModels.isEmpty()) {
                        String currentLayout = pagerModels.get(0).getLayoutType();
                        if (currentPage == 0 && (currentLayout.equals(CONFERENCE_1_0) || currentLayout.equals(SPEAKER_1_0))) {
                            allow = true;
                        }
                    }
                }
            } else if (isBottom) {
                if (currentPage == 0) {
                    allow = true;
                }
            }
        }
        return allow;
    }
}
