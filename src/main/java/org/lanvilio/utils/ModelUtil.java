/*
 * Static converters from the webrtc face model types to the aqua.video types, copying each field
 * one to one. convertToFaceInfos walks a list through convertToFaceInfo, which builds the
 * rectangle and nameplate with the two nested converters. Two int mappers limit image attribute
 * codes to a fixed set, sending anything else to 0.
 */
package org.lanvilio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model转换工具
 */

public class ModelUtil {
    private static final String TAG = "ModelUtil";

    public static ArrayList<com.lanvilio.aqua.video.FaceInfo> convertToFaceInfos(List<org.lanvilio.webrtc.FaceInfo> faceInfoList) {
        // The new list keeps input order; an empty input gives an empty list, while a null list
        // throws NullPointerException from the for-each.
        ArrayList<com.lanvilio.aqua.video.FaceInfo> faceInfos = new ArrayList<>();
        for (org.lanvilio.webrtc.FaceInfo faceInfo : faceInfoList) {
            faceInfos.add(convertToFaceInfo(faceInfo));
        }
        return faceInfos;
    }

    public static com.lanvilio.aqua.video.FaceInfo convertToFaceInfo(org.lanvilio.webrtc.FaceInfo faceInfo) {
        com.lanvilio.aqua.video.FaceInfo avatarFaceInfo;
        // The face id is copied as is; the ROI and nameplate go through the converters below,
        // which call getters on them, so neither may be null.
        avatarFaceInfo = new com.lanvilio.aqua.video.FaceInfo(faceInfo.getFaceId(),
                convertToScreenRect(faceInfo.getFaceRoi()), convertToNameplateInfo(faceInfo.getNameplate()));
        return avatarFaceInfo;
    }

    public static com.lanvilio.aqua.video.ScreenRect convertToScreenRect(org.lanvilio.webrtc.ScreenRect screenRect) {
        return new com.lanvilio.aqua.video.ScreenRect(screenRect.getLeft(), screenRect.getTop(),
                screenRect.getRight(), screenRect.getBottom());
    }

    public static com.lanvilio.aqua.video.NameplateInfo convertToNameplateInfo(org.lanvilio.webrtc.NameplateInfo nameplateInfo) {
        return new com.lanvilio.aqua.video.NameplateInfo(nameplateInfo.getName(), nameplateInfo.getAccount(),
                nameplateInfo.getGroupName(), nameplateInfo.getIntroduction(), nameplateInfo.getSubjectId());
    }

    public static int convertToImgAttrPrimaries(int imgPrimaries) {
        // Codes 1 to 7 pass through unchanged and anything else, such as 0, 8 or -1, becomes 0.
        switch (imgPrimaries) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    public static int convertToImgAttrRange(int imgRange) {
        // Codes 1 to 3 pass through; any other value, for example 4, maps to 0.
        switch (imgRange) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
