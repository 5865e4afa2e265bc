/*
 * ModelUtil turns data objects from the com.lanvilio.aqua packages into this module's own model
 * classes, and turns a few int and enum codes back and forth. Every object overload returns a new,
 * empty model when its input is null, so callers never get null back. The static-message
 * conversion works from the top down: convert(StaticMessageList) calls the text and banner
 * overloads for each entry, and those call the TextInfo and BannerInfo overloads for each
 * language. The int helpers map fixed numeric codes, either one-to-one or into a fallback value.
 * No method keeps any state, so they can be called in any order.
 */
package com.lanvilio.ytms;

import com.lanvilio.aqua.upgrade.PackageInfo;
import com.lanvilio.aqua.ytms.BannerInfo;
import com.lanvilio.aqua.ytms.BannerMessageList;
import com.lanvilio.aqua.ytms.StaticMessageList;
import com.lanvilio.aqua.ytms.TextInfo;
import com.lanvilio.aqua.ytms.TextMessageList;
import com.lanvilio.ytms.data.AlarmType;
import com.lanvilio.ytms.data.FeedbackTypeModel;
import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.PackageInfoModel;
import com.lanvilio.ytms.data.YtmsBannerInfoModel;
import com.lanvilio.ytms.data.YtmsBannerMessageModel;
import com.lanvilio.ytms.data.YtmsStaticMessageModel;
import com.lanvilio.ytms.data.YtmsTextInfoModel;
import com.lanvilio.ytms.data.YtmsTextMessageModel;

import java.util.ArrayList;

public class ModelUtil {

    /**
     * Copies the upgrade package fields one by one into a new PackageInfoModel; a null input gives
     * a model with no fields set.
     */
    public static PackageInfoModel convert(PackageInfo info) {
        if (null == info) {
            return new PackageInfoModel();
        }
        PackageInfoModel infoModel = new PackageInfoModel();
        infoModel.setFileUrl(info.getFileUrl());
        infoModel.setFileName(info.getFileName());
        infoModel.setFileSize(info.getFileSize());
        infoModel.setReleaseDate(info.getReleaseDate());
        infoModel.setReleaseNote(info.getReleaseNote());
        infoModel.setFileMd5(info.getFileMd5());
        infoModel.setForceUpdate(info.getForceUpdate());
        infoModel.setClientVersion(info.getClientVersion());
        infoModel.setPrompt(info.getPrompt());
        // The names differ on each side here: getDownloadedFilePath feeds setDownloadFilePath and,
        // on the next line, getVia feeds setViaMethod.
        infoModel.setDownloadFilePath(info.getDownloadedFilePath());
        infoModel.setViaMethod(info.getVia());
        infoModel.setSessionId(info.getSessionId());
        return infoModel;
    }

    /**
     * Builds both lists before creating the result, then attaches them with setters, so the
     * returned model holds the freshly converted lists rather than its default empty ones.
     */
    public static YtmsStaticMessageModel convert(StaticMessageList staticMessageList) {
        if (null == staticMessageList) {
            return new YtmsStaticMessageModel();
        }
        ArrayList<YtmsTextMessageModel> textMessageList = new ArrayList<>();
        // Each entry goes through convert(TextMessageList), so a null entry becomes an empty
        // YtmsTextMessageModel instead of a null element.
        for (TextMessageList message : staticMessageList.getTextMessageList()) {
            textMessageList.add(convert(message));
        }

        ArrayList<YtmsBannerMessageModel> bannerMessageList = new ArrayList<>();
        for (BannerMessageList message : staticMessageList.getBannerMessageList()) {
            bannerMessageList.add(convert(message));
        }
        YtmsStaticMessageModel list = new YtmsStaticMessageModel();
        list.setBannerMessageList(bannerMessageList);
        list.setTextMessageList(textMessageList);
        return list;
    }

    /**
     * Copies the id, display type and durations, and converts the en-US and zh-CN texts through
     * convert(TextInfo), so a missing language becomes an empty YtmsTextInfoModel.
     */
    public static YtmsTextMessageModel convert(TextMessageList textMessageList) {
        if (null == textMessageList) {
            return new YtmsTextMessageModel();
        }
        ArrayList<String> duration = new ArrayList<>();
        // The durations are added to a new list, so later changes to the source list do not reach
        // the model.
        duration.addAll(textMessageList.getDuration());

        YtmsTextInfoModel enUs = convert(textMessageList.getEnUs());
        YtmsTextInfoModel zhCn = convert(textMessageList.getZhCn());
        return new YtmsTextMessageModel(textMessageList.getMessageId(),
                textMessageList.getDisplayType(), duration, enUs, zhCn);
    }

    /**
     * Works like the text overload, except that each language holds a list of BannerInfo entries
     * and every entry is converted on its own.
     */
    public static YtmsBannerMessageModel convert(BannerMessageList bannerMessageList) {
        if (null == bannerMessageList) {
            return new YtmsBannerMessageModel();
        }
        ArrayList<String> duration = new ArrayList<>();
        ArrayList<YtmsBannerInfoModel> enUsList = new ArrayList<>();
        ArrayList<YtmsBannerInfoModel> zhCnList = new ArrayList<>();
        duration.addAll(bannerMessageList.getDuration());
        // The en-US and zh-CN lists are converted separately and keep their source order, so index
        // i in a result list matches index i in its source list.
        for (BannerInfo info : bannerMessageList.getEnUs()) {
            enUsList.add(convert(info));
        }

        for (BannerInfo info : bannerMessageList.getZhCn()) {
            zhCnList.add(convert(info));
        }
        return new YtmsBannerMessageModel(bannerMessageList.getMessageId(),
                bannerMessageList.getDisplayType(), duration, enUsList, zhCnList);
    }

    /**
     * Passes the five strings in the order the YtmsBannerInfoModel constructor expects; because
     * they are all Strings, a swapped argument would still compile.
     */
    public static YtmsBannerInfoModel convert(BannerInfo bannerInfo) {
        if (null == bannerInfo) {
            return new YtmsBannerInfoModel();
        }
        return new YtmsBannerInfoModel(bannerInfo.getDetailId(), bannerInfo.getVcdMessageImageUrl(),
                bannerInfo.getVcdMessageLink(), bannerInfo.getVcmMessageImageUrl(),
                bannerInfo.getVcmMessageLink());
    }

    /**
     * Keeps only the text and the link; a null TextInfo gives an empty model.
     */
    public static YtmsTextInfoModel convert(TextInfo textInfo) {
        if (null == textInfo) {
            return new YtmsTextInfoModel();
        }
        return new YtmsTextInfoModel(textInfo.getText(), textInfo.getLink());
    }

    /**
     * Each of the six constants maps to its ordinal, so Bug gives 0 and Inner gives 5. Because a
     * switch on an enum dereferences it, a null argument throws NullPointerException.
     */
    public static int revert(FeedbackTypeModel feedbackType) {
        // The starting value 3 is the same as the Suggestion code and is kept only if the switch
        // matches no case.
        int type = 3;
        switch (feedbackType) {
            case Bug:
                type = 0;
                break;
            case Video:
                type = 1;
                break;
            case Audio:
                type = 2;
                break;
            case Suggestion:
                type = 3;
                break;
            case Other:
                type = 4;
                break;
            case Inner:
                type = 5;
                break;
        }
        return type;
    }

    /**
     * Maps the alarm constants to consecutive codes in declaration order, from MainProcessCrash at
     * 480000 to GuiStuck at 480009.
     */
    public static int revertAlarmType(AlarmType alarmType) {
        // Unknown has no case, so it keeps this 0.
        int type = 0;
        switch (alarmType) {
            case MainProcessCrash:
                type = 480000;
                break;
            case GpuCrash:
                type = 480001;
                break;
            case RenderCrash:
                type = 480002;
                break;
            case MeetingConnectFail:
                type = 480003;
                break;
            case MeetingAbnormalDisconnected:
                type = 480004;
                break;
            case MeetingApiError:
                type = 480005;
                break;
            case ContactApiError:
                type = 480006;
                break;
            case ScheduleApiError:
                type = 480007;
                break;
            case Echo:
                type = 480008;
                break;
            case GuiStuck:
                type = 480009;
                break;
        }
        return type;
    }

    /**
     * Copies only the identifier, version and install path, so the download path of the resulting
     * entity stays null.
     */
    public static PackageInfoEntity convert(com.lanvilio.aqua.plugin.PackageInfo packageInfo) {
        if (null == packageInfo) {
            return new PackageInfoEntity();
        }
        PackageInfoEntity entity = new PackageInfoEntity();
        entity.setIdentifier(packageInfo.getIdentifier());
        entity.setVersion(packageInfo.getVersion());
        entity.setInstallPath(packageInfo.getInstallPath());
        return entity;
    }

    /**
     * Only 0 and 1 have names; any other value, for example -1 or 2, gives "Invalid".
     */
    public static String ytmsStateToString(int state) {
        switch (state) {
            case 0:
                return "Registered";
            case 1:
                return "Unregistered";
            default:
                return "Invalid";
        }
    }

    /**
     * Passes 0 through 7 through unchanged and collapses every other value to 8; for example, 5
     * gives 5 and 12 gives 8.
     */
    public static int convert(int message) {
        int messageModel = 8;
        switch (message) {
            case 0:
                messageModel = 0;
                break;
            case 1:
                messageModel = 1;
                break;
            case 2:
                messageModel = 2;
                break;
            case 3:
                messageModel = 3;
                break;
            case 4:
                messageModel = 4;
                break;
            case 5:
                messageModel = 5;
                break;
            case 6:
                messageModel = 6;
                break;
            case 7:
                messageModel = 7;
                break;
        }
        return messageModel;
    }

    /**
     * Mirrors convert(int): 0 through 7 come back unchanged and anything else becomes 8, so a
     * value survives a round trip only if it is in that range.
     */
    public static int revert(int messageModel) {
        int message = 8;
        switch (messageModel) {
            case 0:
                message = 0;
                break;
            case 1:
                message = 1;
                break;
            case 2:
                message = 2;
                break;
            case 3:
                message = 3;
                break;
            case 4:
                message = 4;
                break;
            case 5:
                message = 5;
                break;
            case 6:
                message = 6;
                break;
            case 7:
                message = 7;
                break;
        }
        return message;
    }

    /**
     * Takes the codes produced by revertAlarmType: the three crash codes 480000 to 480002 share
     * one key, and GuiStuck's 480009 has its own.
     */
    public static String convertAlarmTypeToAbnormalKey(int alarmType) {
        // Any code without a case, including the meeting, API and echo codes, returns this
        // starting value unchanged.
        String tag = "";
        switch (alarmType) {
            case 480000:
            case 480001:
            case 480002:
                tag = "CrashAbnormal";
                break;
            case 480009:
                tag = "NoResponseAbnormal";
                break;
            default:
                break;
        }
        return tag;
    }
}
