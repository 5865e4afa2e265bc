/*
 * Translates aqua video model objects into their ylrender entity counterparts so that frames and
 * cursors from the video layer can be posted to the renderer. Each convert overload builds a new
 * target object, and most copy fields across through getters and setters. The VideoFrame
 * conversion calls the other overloads and list helpers for its nested parts, such as planes,
 * color aspects, rects, masks, user data, face infos and residuals. Null inputs give a new default
 * object or an empty list instead of null. The int mappers translate enum-like codes, passing
 * known values through unchanged and mapping the rest to a fallback.
 */
package org.lanvilio.video;

import com.lanvilio.aqua.video.FaceInfo;
import com.lanvilio.aqua.video.PlaneData;
import com.lanvilio.aqua.video.ResidualsPlaneInfo;
import com.lanvilio.ylrender.entity.video.CursorData;
import com.lanvilio.ylrender.entity.video.CursorFrame;
import com.lanvilio.ylrender.entity.video.ImageResiduals;
import com.lanvilio.ylrender.entity.video.ImgAttrColorAspects;
import com.lanvilio.ylrender.entity.video.MaskInfo;
import com.lanvilio.ylrender.entity.video.NameplateInfo;
import com.lanvilio.ylrender.entity.video.UserDatas;
import com.lanvilio.ylrender.entity.video.VideoFrame;

import java.util.ArrayList;

public class ModelUtil {
    private static final String TAG = "ModeUtil";

    public ModelUtil() {
    }

    /**
     * A null input gives an empty MaskInfo rather than null, so convert(VideoFrame) can set the
     * mask without checking.
     */
    public static MaskInfo convert(com.lanvilio.aqua.video.MaskInfo maskInfo) {
        if (maskInfo == null) {
            return new MaskInfo();
        }
        MaskInfo mask = new MaskInfo();
        mask.setData(maskInfo.getData());
        mask.setHasValidInfo(maskInfo.getHasValidInfo());
        mask.setStride(maskInfo.getStride());
        mask.setHeight(maskInfo.getHeight());
        mask.setWidth(maskInfo.getWidth());
        mask.setDataLen(maskInfo.getDataLen());
        return mask;
    }

    /**
     * Copies the five nameplate fields one to one; convertFaceInfo calls it for each face.
     */
    public static NameplateInfo convert(com.lanvilio.aqua.video.NameplateInfo nnnameplateInfo) {
        if (nnnameplateInfo == null) {
            return new NameplateInfo();
        }
        NameplateInfo nameplateInfo1 = new NameplateInfo();
        nameplateInfo1.setSubjectId(nnnameplateInfo.getSubjectId());
        nameplateInfo1.setAccount(nnnameplateInfo.getAccount());
        nameplateInfo1.setIntroduction(nnnameplateInfo.getIntroduction());
        nameplateInfo1.setName(nnnameplateInfo.getName());
        nameplateInfo1.setGroupName(nnnameplateInfo.getGroupName());
        return nameplateInfo1;
    }

    /**
     * Copies the mask, ROI and user data fields without transforming them.
     */
    public static UserDatas convert(com.lanvilio.aqua.video.UserDatas userDatas) {
        if (userDatas == null) {
            return new UserDatas();
        }
        UserDatas r = new UserDatas();
        r.setMaskData(userDatas.getMaskData());
        r.setRoiDatas(userDatas.getRoiDatas());
        r.setUserDatas(userDatas.getUserDatas());
        return r;
    }

    /**
     * Each of the four color fields goes through its own int mapper, so unknown codes become 0
     * instead of being passed on; for example, a range code of 5 becomes 0.
     */
    public static ImgAttrColorAspects convert(com.lanvilio.aqua.video.ImgAttrColorAspects colorAspects) {
        if (colorAspects == null) {
            return new ImgAttrColorAspects();
        }

        ImgAttrColorAspects r = new ImgAttrColorAspects();
        r.setMatrixCoeffs(convertImgAttrMatrixCoeffs(colorAspects.getMatrixCoeffs()));
        r.setPrimaries(convertImgAttrPrimaries(colorAspects.getPrimaries()));
        r.setRange(convertImgAttrRange(colorAspects.getRange()));
        r.setTransfer(convertImgAttrTransfer(colorAspects.getTransfer()));
        return r;
    }

    /**
     * Shared by the frame's render rect and by each face's ROI in convertFaceInfo.
     */
    public static com.lanvilio.ylrender.entity.video.ScreenRect convert(com.lanvilio.aqua.video.ScreenRect sn) {
        if (sn == null) {
            return new com.lanvilio.ylrender.entity.video.ScreenRect();
        }

        com.lanvilio.ylrender.entity.video.ScreenRect screenRect1 = new com.lanvilio.ylrender.entity.video.ScreenRect();
        screenRect1.setBottom(sn.getBottom());
        screenRect1.setLeft(sn.getLeft());
        screenRect1.setRight(sn.getRight());
        screenRect1.setTop(sn.getTop());


        return screenRect1;
    }

    /**
     * Top-level conversion that MediaFrameDispatcher uses before posting. Format and focus mode go
     * through their int mappers, and nested objects go through the other overloads, so a null part
     * becomes an empty object or empty list.
     */
    public static VideoFrame convert(com.lanvilio.aqua.video.VideoFrame videoFrame) {
        if (videoFrame == null) {
            return new VideoFrame();
        }
        VideoFrame videoFrame1 = new VideoFrame();
        videoFrame1.setFrameId(videoFrame.getFrameId());
        // An unknown pixel format becomes -1 here; for example, 15 maps to -1.
        videoFrame1.setFormat(convertPixelFormat(videoFrame.getFormat()));
        videoFrame1.setPlanes(convertPlaneData(videoFrame.getPlanes()));
        videoFrame1.setHardwareBuffer(videoFrame.getHardwareBuffer());
        videoFrame1.setFrameType(videoFrame.getFrameType());
        videoFrame1.setHeight(videoFrame.getHeight());
        videoFrame1.setWidth(videoFrame.getWidth());
        videoFrame1.setMode(videoFrame.getMode());
        videoFrame1.setColorAspects(convert(videoFrame.getColorAspects()));
        videoFrame1.setRenderRect(convert(videoFrame.getRenderRect()));
        videoFrame1.setMask(convert(videoFrame.getMask()));
        videoFrame1.setGray(convert(videoFrame.getGray()));
        videoFrame1.setUserDatas(convert(videoFrame.getUserDatas()));
        videoFrame1.setFaceInfos(convertFaceInfo(videoFrame.getFaceInfos()));
        videoFrame1.setResiduals(convert(videoFrame.getResiduals()));
        videoFrame1.setProductId(videoFrame.getProductId());
        // Mirror is copied as read, so a caller that wants to clear it on the aqua frame must do
        // so before this call.
        videoFrame1.setMirror(videoFrame.getMirror());
        videoFrame1.setFocusMode(convertFocusMode(videoFrame.getFocusMode()));

        return videoFrame1;
    }

    public static com.lanvilio.aqua.video.VideoFrame convert(VideoFrame videoFrame) {
        if (videoFrame == null) {
            return new com.lanvilio.aqua.video.VideoFrame();
        }
        com.lanvilio.aqua.video.VideoFrame videoFrame1 = new com.lanvilio.aqua.video.VideoFrame();

        return videoFrame1;
    }

    /**
     * Copies cursor bounds, monitor size, visibility and shape-change flags; the cursor image goes
     * through convert(CursorData), so a null one becomes an empty CursorData.
     */
    public static CursorFrame convert(com.lanvilio.aqua.video.CursorFrame cursorFrame) {
        if (cursorFrame == null) {
            return new CursorFrame();
        }

        CursorFrame crorsorFrame1 = new CursorFrame();
        crorsorFrame1.setFrameId(cursorFrame.getFrameId());
        crorsorFrame1.setFormat(cursorFrame.getFormat());
        crorsorFrame1.setData(convert(cursorFrame.getData()));
        crorsorFrame1.setLeft(cursorFrame.getLeft());
        crorsorFrame1.setRight(cursorFrame.getRight());
        crorsorFrame1.setTop(cursorFrame.getTop());
        crorsorFrame1.setBottom(cursorFrame.getBottom());
        crorsorFrame1.setMonitorWidth(cursorFrame.getMonitorWidth());
        crorsorFrame1.setMonitorHeight(cursorFrame.getMonitorHeight());
        crorsorFrame1.setVisible(cursorFrame.getVisible());
        crorsorFrame1.setShapeChange(cursorFrame.getShapeChange());
        return crorsorFrame1;
    }

    /**
     * Copies the data and its size as two separate fields; neither is checked against the other.
     */
    public static CursorData convert(com.lanvilio.aqua.video.CursorData cursorData) {
        if (cursorData == null) {
            return new CursorData();
        }

        CursorData cursorData1 = new CursorData();
        cursorData1.setData(cursorData.getData());
        cursorData1.setSize(cursorData.getSize());
        return cursorData1;
    }

    /**
     * The plane count is copied as given and is not recomputed from the size of the converted
     * list.
     */
    public static ImageResiduals convert(com.lanvilio.aqua.video.ImageResiduals residuals) {
        if (residuals == null) {
            return new ImageResiduals();
        }
        ImageResiduals imageResiduals = new ImageResiduals();
        imageResiduals.setResidualsInfoArry(convertResidualsPlaneInfo(residuals.getResidualsInfoArry()));
        imageResiduals.setResidualsType(residuals.getResidualsType());
        imageResiduals.setResidualsPlaneArryNum(residuals.getResidualsPlaneArryNum());
        return imageResiduals;
    }

    /**
     * Builds one output plane for each input, in the same order, copying only data, length and
     * stride. Elements must be non-null, because each one is dereferenced.
     */
    public static ArrayList<com.lanvilio.ylrender.entity.video.PlaneData> convertPlaneData(ArrayList<PlaneData> planeDatas) {
        if (planeDatas == null) {
            return new ArrayList<>();
        }
        ArrayList<com.lanvilio.ylrender.entity.video.PlaneData> arrayList = new ArrayList<>();
        for (PlaneData item : planeDatas) {
            com.lanvilio.ylrender.entity.video.PlaneData planeData = new com.lanvilio.ylrender.entity.video.PlaneData();
            planeData.setData(item.getData());
            planeData.setLen(item.getLen());
            planeData.setStride(item.getStride());
            arrayList.add(planeData);
        }
        return arrayList;
    }

    /**
     * Same pattern as convertPlaneData for residual planes: order and count are kept, and elements
     * must be non-null.
     */
    public static ArrayList<com.lanvilio.ylrender.entity.video.ResidualsPlaneInfo> convertResidualsPlaneInfo(ArrayList<ResidualsPlaneInfo> residualsPlaneInfos) {
        if (residualsPlaneInfos == null) {
            return new ArrayList<>();
        }
        ArrayList<com.lanvilio.ylrender.entity.video.ResidualsPlaneInfo> array = new ArrayList<>();
        for (ResidualsPlaneInfo item : residualsPlaneInfos) {
            com.lanvilio.ylrender.entity.video.ResidualsPlaneInfo info = new com.lanvilio.ylrender.entity.video.ResidualsPlaneInfo();
            info.setBuffer(item.getBuffer());
            info.setStride(item.getStride());
            info.setBufferLen(item.getBufferLen());
            array.add(info);
        }
        return array;
    }

    /**
     * Each face's nameplate and ROI go through their converters, so missing ones become empty
     * objects rather than null.
     */
    public static ArrayList<com.lanvilio.ylrender.entity.video.FaceInfo> convertFaceInfo(ArrayList<FaceInfo> faceInfos) {

        if (faceInfos == null) {
            return new ArrayList<>();
        }
        ArrayList<com.lanvilio.ylrender.entity.video.FaceInfo> array = new ArrayList<>();
        for (FaceInfo item : faceInfos) {
            com.lanvilio.ylrender.entity.video.FaceInfo faceInfo = new com.lanvilio.ylrender.entity.video.FaceInfo();
            faceInfo.setFaceId(item.getFaceId());
            faceInfo.setNameplate(convert(item.getNameplate()));
            faceInfo.setFaceRoi(convert(item.getFaceRoi()));
            array.add(faceInfo);
        }
        return array;
    }


    /**
     * Codes 0 through 14 pass through unchanged, and anything else, including negatives, becomes
     * -1; for example, 14 stays 14 and 15 becomes -1.
     */
    public static int convertPixelFormat(int in) {
        switch (in) {
            case 0:
                return 0;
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
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            default:
                return -1;
        }

    }

    /**
     * Codes 1 to 3 are kept, and 0 and every other value map to 0.
     */
    public static int convertImgAttrRange(int in) {
        switch (in) {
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

    /**
     * Codes 1 to 7 are kept, and anything else maps to 0; for example, 8 becomes 0.
     */
    public static int convertImgAttrPrimaries(int in) {
        switch (in) {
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

    /**
     * Codes 1 to 12 are kept, and anything else maps to 0; for example, 13 becomes 0.
     */
    public static int convertImgAttrTransfer(int in) {
        switch (in) {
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
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Codes 1 to 7 are kept, and anything else maps to 0.
     */
    public static int convertImgAttrMatrixCoeffs(int in) {
        switch (in) {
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

    /**
     * Every input comes back unchanged: 1 to 3 through their cases and any other value through the
     * default branch.
     */
    public static int convertFocusMode(int in) {
        switch (in) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return in;
        }
    }

    /**
     * Codes 1 to 4 are kept, and anything else, including negatives, maps to 0.
     */
    public static int  convertUserSource(int in) {
        switch (in)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }


}
