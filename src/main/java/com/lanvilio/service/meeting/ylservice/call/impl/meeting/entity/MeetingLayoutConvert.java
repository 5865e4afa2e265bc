/*
 * Converts the meeting-view protocol objects from com.lanvilio.aqua.meeting_view into this
 * package's layout entities, and converts a few of them back. Integer codes become fixed name
 * strings, and the reverse methods turn those names back into codes for LayoutWrapper and
 * LocalPlayVideo. Composite conversions hand work down a chain: MeetingViewData goes to three role
 * layouts, each role layout to a custom layout, each custom layout to its pictures, and each
 * picture to its subscribed user ids. Every method is static and keeps no state. Only
 * convertChoose, convertChooseList and convert(RollcallLayout) check for a null input; the others
 * dereference it directly.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.aqua.meeting_view.AutoPollUsers;
import com.lanvilio.aqua.meeting_view.BackgroundFile;
import com.lanvilio.aqua.meeting_view.CustomLayout;
import com.lanvilio.aqua.meeting_view.CustomLayoutPicture;
import com.lanvilio.aqua.meeting_view.CustomPictureType;
import com.lanvilio.aqua.meeting_view.DesignatedUser;
import com.lanvilio.aqua.meeting_view.Layout;
import com.lanvilio.aqua.meeting_view.LayoutWrapper;
import com.lanvilio.aqua.meeting_view.LocalPlayVideo;
import com.lanvilio.aqua.meeting_view.MeetingViewData;
import com.lanvilio.aqua.meeting_view.PageInfo;
import com.lanvilio.aqua.meeting_view.PersonalLayout;
import com.lanvilio.aqua.meeting_view.PicturePriorSubscribeType;
import com.lanvilio.aqua.meeting_view.PictureSubscribeTarget;
import com.lanvilio.aqua.meeting_view.PollList;
import com.lanvilio.aqua.meeting_view.RollcallLayout;
import com.lanvilio.aqua.meeting_view.UserRoleLayout;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;

import java.util.ArrayList;
import java.util.List;

public class MeetingLayoutConvert {
    /**
     * Reverses convertLayoutMode: "MODE_FREE" gives 1 and "MODE_CUSTOM" gives 2, and any other
     * name gives 0. An unknown code such as 7 therefore goes 7 → "MODE_INVALID" → 0. A null name
     * throws NullPointerException, because a String switch calls hashCode.
     */
    public static int convertLayoutModeReverse(String mode) {
        switch (mode) {
            case "MODE_FREE":
                return 1;
            case "MODE_CUSTOM":
                return 2;
            case "MODE_INVALID":
            default:
                return 0;
        }
    }

    /**
     * Reverses convertLayout. Codes 1 to 4 come back unchanged, and every other name collapses to
     * 0.
     */
    public static int convertLayoutReverse(String basicLayout) {
        switch (basicLayout) {
            case "FREE_LAYOUT_MODE_SPEAKER":
                return 1;
            case "FREE_LAYOUT_MODE_GALLERY":
                return 2;
            case "FREE_LAYOUT_MODE_PIP":
                return 3;
            case "FREE_LAYOUT_MODE_SINGLE":
                return 4;
            case "FREE_LAYOUT_INVALID":
            default:
                return 0;
        }
    }

    /**
     * Reverses convertCustomLayout. Only the broadcast and share names give a nonzero code.
     */
    public static int convertCustomLayoutReverse(String customLayout) {
        switch (customLayout) {
            case "CUSTOM_LAYOUT_BROADCAST":
                return 1;
            case "CUSTOM_LAYOUT_SHARE":
                return 2;
            case "CUSTOM_LAYOUT_INVALID":
            default:
                return 0;

        }
    }

    /**
     * Reduces a subscribe target to its user id.
     */
    public static int convert(PictureSubscribeTarget target) {
        return target.getUserId();
    }

    /**
     * Keeps the input order. An empty list gives an empty list, and a null list throws.
     */
    public static List<Integer> convert(ArrayList<PictureSubscribeTarget> data) {
        List<Integer> rst = new ArrayList<>();
        for (PictureSubscribeTarget target : data) {
            rst.add(convert(target));
        }
        return rst;
    }

    /**
     * Builds one window entity. The two subscribe codes go through two different tables, and the
     * subscribed targets are reduced to a list of user ids.
     */
    public static MeetingLayoutCustomWindowEntity convert(CustomLayoutPicture picture) {
        MeetingLayoutCustomWindowEntity entity = new MeetingLayoutCustomWindowEntity();
        entity.setIndex(picture.getIndex());
        // The primary source uses the table where auto-fill is code 5.
        entity.setWindowSource(convertPictureSubscribeType(picture.getSubscribeType()));
        // The priority source uses the table where auto-fill is code 6. The same code can
        // therefore name different sources: 5 gives SOURCE_AUTO_FILL on the line above but
        // SOURCE_INVALID here.
        entity.setPriorityWindowSource(convertPicturePriorSubscribeType(picture.getPriorSubscribeType()));
        entity.setPriorityWindowSourceList(convertPriorList(picture.getPriorSubscribeTypeList()));
        entity.setUserIds(convert(picture.getSubscribeToUsers()));
        return entity;
    }

    /**
     * Unwraps each priority code in order and names it with the priority table, not the primary
     * one.
     */
    public static List<String> convertPriorList(ArrayList<PicturePriorSubscribeType.Data> customPictures) {
        List<String> rst = new ArrayList<>();
        for (PicturePriorSubscribeType.Data data : customPictures) {
            rst.add(convertPicturePriorSubscribeType(data.getData()));
        }
        return rst;
    }

    /**
     * Copies a custom layout field by field, and several fields change names on the way.
     * pollSeconds goes into pollPeriod, pollCount into pollSteps, pollShowSelf into selfPollEnable
     * and hideNoPictureEnabled into backgroundTransparent. For example, pollSeconds 10 and
     * pollCount 4 give pollPeriod 10 and pollSteps 4.
     */
    public static MeetingLayoutCustomEntity convert(CustomLayout layout) {
        MeetingLayoutCustomEntity entity = new MeetingLayoutCustomEntity();
        entity.setName(layout.getName());
        entity.setType(layout.getType());
        entity.setWindows(convert(layout.getPictures()));
        entity.setPollPeriod(layout.getPollSeconds());
        entity.setPollSteps(layout.getPollCount());
        entity.setDisallowShowSameVideo(layout.getDisallowShowSameVideo());
        entity.setHideNonVideo(layout.getHideNonVideo());
        entity.setSelfPollEnable(layout.getPollShowSelf());
        entity.setBackgroundTransparent(layout.getHideNoPictureEnabled());
        // The background file and the poll list go through the private covert helpers, and both
        // must be non-null.
        entity.setMeetingCustomBackgroundFileEntity(covert(layout.getBackgroundFile()));
        entity.setPollListOn(layout.getPollListOn());
        entity.setPollList(covert(layout.getPollList()));
        return entity;
    }

    /**
     * Produces one poll entity per PollList entry, in the same order.
     */
    private static List<MeetingLayoutCustomPollEntity> covert(List<PollList> pollList) {
        ArrayList<MeetingLayoutCustomPollEntity> list2 = new ArrayList<>();
        for (PollList item : pollList) {
            list2.add(convert(item));
        }
        return list2;
    }

    /**
     * Copies the subject id and the user ids of one poll entry.
     */
    private static MeetingLayoutCustomPollEntity convert(PollList it) {
        MeetingLayoutCustomPollEntity meetingLayoutCustomPollEntity = new MeetingLayoutCustomPollEntity();
        meetingLayoutCustomPollEntity.setSubjectId(it.getSubjectId());
        meetingLayoutCustomPollEntity.setUserIds(it.getUserId());
        return meetingLayoutCustomPollEntity;
    }

    /**
     * The filed* setters receive the file's id, URL and path.
     */
    private static MeetingCustomBackgroundFileEntity covert(BackgroundFile backgroundFile) {
        MeetingCustomBackgroundFileEntity meetingCustomBackgroundFileEntity = new MeetingCustomBackgroundFileEntity();
        meetingCustomBackgroundFileEntity.setFiledId(backgroundFile.getFileId());
        meetingCustomBackgroundFileEntity.setFiledUrl(backgroundFile.getFileUrl());
        meetingCustomBackgroundFileEntity.setFiledPath(backgroundFile.getFilePath());
        return meetingCustomBackgroundFileEntity;
    }

    /**
     * Window entities follow the picture order. Each window's own index is copied separately from
     * the picture.
     */
    public static List<MeetingLayoutCustomWindowEntity> convert(List<CustomLayoutPicture> data) {
        ArrayList<MeetingLayoutCustomWindowEntity> rst = new ArrayList<>();
        for (CustomLayoutPicture picture : data) {
            rst.add(convert(picture));
        }
        return rst;
    }

    /**
     * Converts the mode code to a name, the basic layout's type code to a free-layout name, and
     * the whole custom layout. getBasicLayout() is dereferenced, so it must not be null.
     */
    public static MeetingLayoutRoleEntity convert(UserRoleLayout layout) {
        MeetingLayoutRoleEntity entity = new MeetingLayoutRoleEntity();
        entity.setLayoutMode(convertLayoutMode(layout.getMode()));
        entity.setFreeLayout(convertLayout(layout.getBasicLayout().getType()));
        entity.setMeetingLayoutCustomEntity(convert(layout.getCustomLayout()));
        return entity;
    }

    /**
     * Converts the host, attendee and audience layouts independently. The attendee layout is
     * stored as the attender layout.
     */
    public static MeetingLayoutViewEntity convert(MeetingViewData data) {
        MeetingLayoutViewEntity entity = new MeetingLayoutViewEntity();
        entity.setHostLayout(convert(data.getHostLayout()));
        entity.setAttenderLayout(convert(data.getAttendeeLayout()));
        entity.setAudienceLayout(convert(data.getAudienceLayout()));
        return entity;
    }

    /**
     * Passes the host and attendee poll user lists through without converting their elements.
     */
    public static MeetingLayoutServerPollEntity convert(AutoPollUsers data) {
        MeetingLayoutServerPollEntity entity = new MeetingLayoutServerPollEntity();
        entity.setHostPollPollUsers(data.getHostPollUsers());
        entity.setAttenderPollUsers(data.getAttendeePollUsers());
        return entity;
    }

    /**
     * The poll user ids are stored as the pooled users, and each custom layout is converted in
     * order through convertCustomLayout.
     */
    public static MeetingLayoutPersonalEntity convert(PersonalLayout layout) {
        MeetingLayoutPersonalEntity entity = new MeetingLayoutPersonalEntity();
        entity.setLayoutMode(convertLayoutMode(layout.getMode()));
        entity.setCustomEntities(convertCustomLayout(layout.getLayouts()));
        entity.setPooledUsers(layout.getPollUserIds());
        entity.setIsServerPoll(layout.getServerAssignPoll());
        return entity;
    }

    /**
     * Forward half of a round trip with convert(LayoutModeWrapperEntity), turning every code into
     * a name. For example, currentMode 2 with basicLayouts [1,3] gives "MODE_CUSTOM" and
     * ["FREE_LAYOUT_MODE_SPEAKER","FREE_LAYOUT_MODE_PIP"].
     */
    public static LayoutModeWrapperEntity convert(LayoutWrapper layoutWrapper) {
        LayoutModeWrapperEntity entity = new LayoutModeWrapperEntity();
        entity.setCurrentMode(convertLayoutMode(layoutWrapper.getCurrentMode()));
        entity.setBasicLayouts(convertListLayout(layoutWrapper.getBasicLayouts()));
        entity.setCustomPictureTypes(convertCustomPictureTypes(layoutWrapper.getCustomPictureTypes()));
        entity.setCurrentBasicLayout(convertLayout(layoutWrapper.getCurrentBasicLayout()));
        entity.setCurrentCustomPicType(convertCustomLayout(layoutWrapper.getCurrentCustomPicType()));
        return entity;
    }

    /**
     * Unwraps each Layout.Data and names its code, keeping the order.
     */
    private static List<String> convertListLayout(ArrayList<Layout.Data> basicLayouts) {
        List<String> rst = new ArrayList<>();
        for (Layout.Data data : basicLayouts) {
            rst.add(convertLayout(data.getData()));
        }
        return rst;
    }

    /**
     * Unwraps each CustomPictureType.Data and names it with the custom-layout table.
     */
    private static List<String> convertCustomPictureTypes(ArrayList<CustomPictureType.Data> customPictureTypes) {
        List<String> rst = new ArrayList<>();
        for (CustomPictureType.Data data : customPictureTypes) {
            rst.add(convertCustomLayout(data.getData()));
        }
        return rst;
    }

    /**
     * Rebuilds the protocol wrapper from the names. Any code that was out of range on the way in
     * comes back as 0, because the forward pass mapped it to an INVALID name.
     */
    public static LayoutWrapper convert(LayoutModeWrapperEntity entity) {
        LayoutWrapper wrapper = new LayoutWrapper();
        wrapper.setCurrentMode(convertLayoutModeReverse(entity.getCurrentMode()));
        wrapper.setBasicLayouts(convertListLayoutReverse(entity.getBasicLayouts()));
        wrapper.setCustomPictureTypes(convertCustomPictureTypesReverse(entity.getCustomPictureTypes()));
        wrapper.setCurrentBasicLayout(convertLayoutReverse(entity.getCurrentBasicLayout()));
        wrapper.setCurrentCustomPicType(convertCustomLayoutReverse(entity.getCurrentCustomPicType()));
        return wrapper;
    }

    /**
     * Wraps each reversed code in a new Layout.Data, keeping the list order.
     */
    private static ArrayList<Layout.Data> convertListLayoutReverse(List<String> basicLayouts) {
        ArrayList<Layout.Data> rst = new ArrayList<>();
        for (String data : basicLayouts) {
            Layout.Data d = new Layout.Data(convertLayoutReverse(data));
            rst.add(d);
        }
        return rst;
    }

    /**
     * Works like convertListLayoutReverse, but wraps each code in CustomPictureType.Data.
     */
    private static ArrayList<CustomPictureType.Data> convertCustomPictureTypesReverse(List<String> customPictureTypes) {
        ArrayList<CustomPictureType.Data> rst = new ArrayList<>();
        for (String data : customPictureTypes) {
            CustomPictureType.Data d = new CustomPictureType.Data(convertCustomLayoutReverse(data));
            rst.add(d);
        }
        return rst;
    }

    /**
     * Copies the current and total page numbers unchanged.
     */
    public static PageInfoEntity convert(PageInfo data) {
        PageInfoEntity entity = new PageInfoEntity();
        entity.setCurrentPageNumber(data.getCurrentPageNumber());
        entity.setTotalPageNumber(data.getTotalPageNumber());
        return entity;
    }

    /**
     * Converts each custom layout in order, which preserves the layouts' positions.
     */
    private static List<MeetingLayoutCustomEntity> convertCustomLayout(ArrayList<CustomLayout> customLayouts) {
        ArrayList<MeetingLayoutCustomEntity> rst = new ArrayList<>();
        for (CustomLayout layout : customLayouts) {
            rst.add(convert(layout));
        }
        return rst;
    }

    /**
     * Maps the protocol video type: 0 is REMOTE, 1 is SHARE, and any other value stays INVALID.
     */
    public static BaseVideoSession.VideoType convertVideoType(int videoType) {
        BaseVideoSession.VideoType type = BaseVideoSession.VideoType.INVALID;
        switch (videoType) {
            case 0:
                type = BaseVideoSession.VideoType.REMOTE;
                break;
            case 1:
                type = BaseVideoSession.VideoType.SHARE;
                break;
        }
        return type;
    }

    /**
     * Only REMOTE gives 0. SHARE and every other constant, INVALID included, give 1, so INVALID
     * read back through convertVideoType(int) becomes SHARE. A null argument throws.
     */
    public static int convertVideoType(BaseVideoSession.VideoType videoType) {
        switch (videoType) {
            case REMOTE:
                return 0;
            default:
            case SHARE:
                return 1;
        }
    }

    /**
     * Builds the protocol video from the entity's video type and user id, using the enum-to-int
     * table.
     */
    public static LocalPlayVideo reverseConvert(ChooseVideoEntity entity) {
        LocalPlayVideo localPlayVideo = new LocalPlayVideo();
        localPlayVideo.setVideoType(MeetingLayoutConvert.convertVideoType(entity.getVideoType()));
        localPlayVideo.setUserId(entity.getUserId());
        return localPlayVideo;
    }

    public static ChooseVideoEntity convertChoose(LocalPlayVideo data) {
        ChooseVideoEntity entity = new ChooseVideoEntity();
        // A null input returns a default entity instead of throwing. convertChooseList passes list
        // elements straight through, so null elements rely on this.
        if (data == null) return entity;
        entity.setVideoType(MeetingLayoutConvert.convertVideoType(data.getVideoType()));
        entity.setUserId(data.getUserId());
        return entity;
    }

    /**
     * A null list gives an empty list, and null elements become default entities.
     */
    public static List<ChooseVideoEntity> convertChooseList(ArrayList<LocalPlayVideo> data) {
        List<ChooseVideoEntity> list = new ArrayList<>();
        if(null != data){
            for (LocalPlayVideo localPlayVideo : data) {
                list.add(convertChoose(localPlayVideo));
            }
        }
        return list;
    }

    /**
     * There is no null guard, so a null list or a null element throws.
     */
    public static ArrayList<LocalPlayVideo> reverseConvertChooseList(List<ChooseVideoEntity> data) {
        ArrayList<LocalPlayVideo> list = new ArrayList<>();
        for (ChooseVideoEntity entity : data) {
            list.add(reverseConvert(entity));
        }
        return list;
    }

    /**
     * A null roll-call layout leaves the entity at its defaults.
     */
    public static MeetingLayoutRollCallEntity convert(RollcallLayout data) {
        MeetingLayoutRollCallEntity entity = new MeetingLayoutRollCallEntity();
        if (null != data) {
            entity.setRollCallType(convertRollcallLayoutType(data.getRollcallLayoutType()));
            // When data is non-null, its designated user is dereferenced and must not be null.
            entity.setDesignateUserEntity(convert(data.getDesignatedUser()));
        }
        return entity;
    }

    public static MeetingRollCallDesignateUserEntity convert(DesignatedUser data) {
        MeetingRollCallDesignateUserEntity entity = new MeetingRollCallDesignateUserEntity();
        entity.setUserId(data.getUserId());
        entity.setSubjectId(data.getSubjectId());
        return entity;
    }

    /**
     * Overload on int with the same table as convertRollcallLayoutType. The argument's type
     * decides which convert is chosen.
     */
    public static String convert(int rollcallLayoutType) {
        switch (rollcallLayoutType) {
            case 1:
                return "CALLING_USER";
            case 2:
                return "DESIGNATED_USER";
            case 3:
                return "NONE";
            default:
                return "INVALID";
        }
    }

    /**
     * Code 1 is broadcast and code 2 is share; convertCustomLayoutReverse undoes this mapping.
     */
    public static String convertCustomLayout(int customLayout) {
        switch (customLayout) {
            case 1:
                return "CUSTOM_LAYOUT_BROADCAST";
            case 2:
                return "CUSTOM_LAYOUT_SHARE";
            default:
                return "CUSTOM_LAYOUT_INVALID";
        }
    }

    /**
     * Codes 1 to 4 name the free layouts; convertLayoutReverse undoes this mapping.
     */
    public static String convertLayout(int basicLayout) {
        switch (basicLayout) {
            case 1:
                return "FREE_LAYOUT_MODE_SPEAKER";
            case 2:
                return "FREE_LAYOUT_MODE_GALLERY";
            case 3:
                return "FREE_LAYOUT_MODE_PIP";
            case 4:
                return "FREE_LAYOUT_MODE_SINGLE";
            default:
                return "FREE_LAYOUT_INVALID";
        }
    }

    /**
     * Code 1 is free mode and code 2 is custom mode. convertLayoutModeReverse undoes this mapping.
     */
    public static String convertLayoutMode(int mode) {
        switch (mode) {
            case 1:
                return "MODE_FREE";
            case 2:
                return "MODE_CUSTOM";
            default:
                return "MODE_INVALID";
        }
    }

    /**
     * Priority-source table. Code 5 is not listed, so it gives SOURCE_INVALID, and auto-fill is
     * code 6.
     */
    public static String convertPicturePriorSubscribeType(int priorSubscribeType) {
        switch (priorSubscribeType) {
            case 1:
                return "SOURCE_SPEAKER";
            case 2:
                return "SOURCE_AUTO_POLL";
            case 3:
                return "SOURCE_USER";
            case 4:
                return "SOURCE_SHARE";
            case 6:
                return "SOURCE_AUTO_FILL";
            default:
                return "SOURCE_INVALID";
        }
    }

    /**
     * Primary-source table. Auto-fill is code 5, and code 6 gives SOURCE_INVALID.
     */
    public static String convertPictureSubscribeType(int subscribeType) {
        switch (subscribeType) {
            case 1:
                return "SOURCE_SPEAKER";
            case 2:
                return "SOURCE_AUTO_POLL";
            case 3:
                return "SOURCE_USER";
            case 4:
                return "SOURCE_SHARE";
            case 5:
                return "SOURCE_AUTO_FILL";
            default:
                return "SOURCE_INVALID";
        }
    }

    /**
     * Roll-call layout type table used by convert(RollcallLayout).
     */
    public static String convertRollcallLayoutType(int rollcallLayoutType) {
        switch (rollcallLayoutType) {
            case 1:
                return "CALLING_USER";
            case 2:
                return "DESIGNATED_USER";
            case 3:
                return "NONE";
            default:
                return "INVALID";
        }
    }
}
