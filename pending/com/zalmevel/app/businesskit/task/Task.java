/*
 * Holds one task's settings as plain properties: scheduling through TimeSetting and its TimeList
 * windows, location prompts through LocationInfo, integer enable switches, and reporting settings.
 * A nested TaskOperation carries the shown content, buttons, cookies, sound and its own report
 * URL. Two flags, for cookie and person-info reporting, are derived on demand by scanning the
 * taskReportType codes and caching a true result. getActualReportUrl chooses between the task's
 * and the operation's report URL by task type, and toString prints every stored field except the
 * two derived flags.
 */
package com.zalmevel.app.businesskit.task;

import com.zalmevel.app.businesskit.module.language.model.BaseLanguageBean;
import com.zalmevel.app.businesslib.module.theme.client.result.ThemeConfigData;
import com.zalmevel.app.util.bean.CookieBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each enable field is kept as an int, and this class never checks its value, so the meaning of
 * each number is decided by the code that reads it.
 */
public class Task {

    private String taskId;
    private int taskType;
    private LocationInfo locationInfo;
    private int enableTimimg;
    private TimeSetting timeSetting;
    private int enableLogin;
    private int enableRelogin;
    private int enableSendmsg;
    private int enableOpenlink;
    private int enableShake;
    private int enableImmediately;
    private String reportUrl;
    private int reportType;
    private int taskEnable;
    private String taskName;
    private int emTaskType;
    private long createTime;
    private TaskOperation taskOperation;
    /**
     * Report codes scanned by isReportCookie for 4 and by isReportPersonInfo for 11. It may be
     * null, in which case both scans fail quietly and return false.
     */
    private int[] taskReportType;
    private int errorCode;
    private String errorMsg;
    /**
     * These two caches only become true through their scans. Once true they stay true until a
     * setter resets them, even if taskReportType is replaced.
     */
    private boolean isReportCookie;
    private boolean isReportPersonInfo;

    /**
     * Returns the cached true at once. Otherwise it scans taskReportType each call: {1, 4} matches
     * 4 at the second element, sets the cache and returns true, while {1, 2} returns false and is
     * scanned again next time.
     */
    public boolean isReportCookie() {
        try {
            if (isReportCookie) {
                return true;
            }
            // A null array makes the enhanced for throw NullPointerException, which is printed in
            // the catch, and the method then returns false.
            for (int i : this.taskReportType) {
                if (i == 4) {
                    this.setReportCookie(true);
                    break;
                }
            }
        } catch (Exception e) {
            // Swallowing the exception makes a missing report-code array read as "not reported"
            // rather than a crash.
            e.printStackTrace();
        }
        return isReportCookie;
    }

    public void setReportCookie(boolean reportCookie) {
        isReportCookie = reportCookie;
    }

    /**
     * Works like isReportCookie but looks for code 11. For example, {11} returns true and caches
     * it, while an empty array returns false.
     */
    public boolean isReportPersonInfo() {
        try {
            if (isReportPersonInfo) {
                return true;
            }
            // The break stops at the first match, because further matches would not change the
            // cached true.
            for (int i : this.taskReportType) {
                if (i == 11) {
                    this.setReportPersonInfo(true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cached field is returned whether the scan matched, found nothing or threw.
        return isReportPersonInfo;
    }

    public void setReportPersonInfo(boolean reportPersonInfo) {
        isReportPersonInfo = reportPersonInfo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getEnableTimimg() {
        return enableTimimg;
    }

    public void setEnableTimimg(int enableTimimg) {
        this.enableTimimg = enableTimimg;
    }

    public TimeSetting getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(TimeSetting timeSetting) {
        this.timeSetting = timeSetting;
    }

    public int getEnableLogin() {
        return enableLogin;
    }

    public void setEnableLogin(int enableLogin) {
        this.enableLogin = enableLogin;
    }

    public int getEnableRelogin() {
        return enableRelogin;
    }

    public void setEnableRelogin(int enableRelogin) {
        this.enableRelogin = enableRelogin;
    }

    public int getEnableSendmsg() {
        return enableSendmsg;
    }

    public void setEnableSendmsg(int enableSendmsg) {
        this.enableSendmsg = enableSendmsg;
    }

    public int getEnableOpenlink() {
        return enableOpenlink;
    }

    public void setEnableOpenlink(int enableOpenlink) {
        this.enableOpenlink = enableOpenlink;
    }

    public int getEnableShake() {
        return enableShake;
    }

    public void setEnableShake(int enableShake) {
        this.enableShake = enableShake;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getEnableImmediately() {
        return enableImmediately;
    }

    public void setEnableImmediately(int enableImmediately) {
        this.enableImmediately = enableImmediately;
    }

    public int getTaskEnable() {
        return taskEnable;
    }

    public void setTaskEnable(int taskEnable) {
        this.taskEnable = taskEnable;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getEmTaskType() {
        return emTaskType;
    }

    public void setEmTaskType(int emTaskType) {
        this.emTaskType = emTaskType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public TaskOperation getTaskOperation() {
        return taskOperation;
    }

    public void setTaskOperation(TaskOperation taskOperation) {
        this.taskOperation = taskOperation;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements are seen by the next
     * uncached scan.
     */
    public int[] getTaskReportType() {
        return taskReportType;
    }

    /**
     * Setting a new array does not clear a cached true from either derived flag.
     */
    public void setTaskReportType(int[] taskReportType) {
        this.taskReportType = taskReportType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 实际的上报URL，任务类型为10时优先取taskOperation中的URL
     *
     * @return url
     */
    public String getActualReportUrl() {
        // The operation's URL is returned for task type 10 even when it is null or empty. For
        // example, with type 10, an operation whose reportUrl is null and a task reportUrl "u",
        // the result is null.
        if (this.taskType == 10) {
            if (this.taskOperation != null) {
                return taskOperation.getReportUrl();
            } else {
                // Type 10 without an operation falls back to the task's own report URL.
                return this.reportUrl;
            }
        } else {
            // Every other task type ignores the operation and uses the task's report URL.
            return this.reportUrl;
        }
    }


    /**
     * Schedule settings: a cycle and a type kept as ints, plus a list of start and end windows.
     * This class does not interpret any of them.
     */
    public static class TimeSetting {
        private int timeCycle;
        private int timeType;
        /**
         * No default is set, so the list stays null unless a setter fills it.
         */
        private List<TimeList> timeList;

        public int getTimeCycle() {
            return timeCycle;
        }

        public void setTimeCycle(int timeCycle) {
            this.timeCycle = timeCycle;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public List<TimeList> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeList> timeList) {
            this.timeList = timeList;
        }
    }

    /**
     * Location prompt settings: tip text, a force switch, a map type and a type string, stored as
     * given.
     */
    public static class LocationInfo {
        private String tips;
        private int isforce;
        private int mapType;
        private String type;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * The only field here with an explicit default, so showTips reads 0 until it is set.
         */
        private int showTips = 0;

        /**
         * Returns the int flag under the name isforce, with no "get" prefix and no conversion to
         * boolean.
         */
        public int isforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public int getMapType() {
            return mapType;
        }

        public void setMapType(int mapType) {
            this.mapType = mapType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getShowTips() {
            return showTips;
        }

        public void setShowTips(int showTips) {
            this.showTips = showTips;
        }
    }

    /**
     * One schedule window whose start and end are kept as strings. Nothing here parses them or
     * checks their order.
     */
    public static class TimeList {
        private String endTime;
        private String startTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * What the task shows or does when it runs: content text, a duration, sound, title and close
     * switches, a window type, image and open URLs, buttons, cookies, language data and its own
     * report URL. Only fontSize and silent have explicit defaults.
     */
    public static class TaskOperation {
        private String content;
        private int duration;
        private boolean isSoundPlay;
        private boolean isShowTitle;
        private boolean isTimedClose;
        private boolean isShowTitleInfo;
        private String windowType;
        private String imgUrl;
        private String openUrl;
        /**
         * Font size is kept as a string and defaults to "1" when no value is set.
         */
        private String fontSize = "1";
        private List<CookieBean> cookies;
        /**
         * Defaults to false, so the operation is not silent unless it is set.
         */
        private boolean silent = false;
        /**
         * Holds string-to-string pairs and is returned and stored as the same map object, with no
         * copying.
         */
        private Map<String, String> contentId18nMap;
        private String triggerCode;
        /**
         * Kept as a string array. No code in this class checks or filters by it.
         */
        private String[] client;
        private String soundUrl;
        private ThemeConfigData appTopic;
        /**
         * Read by Task.getActualReportUrl when the task type is 10.
         */
        private String reportUrl; // 任务类型为10时使用的上报URL
        private String reportUrlType;
        /**
         * Buttons are kept in the order they were set, since nothing here sorts them by their
         * order field.
         */
        private List<Button> buttons;
        private List<BaseLanguageBean.LanguageListBean> activeLang;
        private List<ReportEsbInfo> reportEsbInfo;

        public List<ReportEsbInfo> getReportEsbInfo() {
            return reportEsbInfo;
        }

        public void setReportEsbInfo(List<ReportEsbInfo> reportEsbInfo) {
            this.reportEsbInfo = reportEsbInfo;
        }

        public Map<String, String> getContentId18nMap() {
            return contentId18nMap;
        }

        public void setContentId18nMap(Map<String, String> contentId18nMap) {
            this.contentId18nMap = contentId18nMap;
        }

        public String getTriggerCode() {
            return triggerCode;
        }

        public void setTriggerCode(String triggerCode) {
            this.triggerCode = triggerCode;
        }

        public ThemeConfigData getAppTopic() {
            return appTopic;
        }

        public void setAppTopic(ThemeConfigData appTopic) {
            this.appTopic = appTopic;
        }

        public boolean isSilent() {
            return silent;
        }

        public void setSilent(boolean silent) {
            this.silent = silent;
        }

        public List<CookieBean> getCookies() {
            return cookies;
        }

        public void setCookies(List<CookieBean> cookies) {
            this.cookies = cookies;
        }

        public List<BaseLanguageBean.LanguageListBean> getActiveLang() {
            return activeLang;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setActiveLang(List<BaseLanguageBean.LanguageListBean> activeLang) {
            this.activeLang = activeLang;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isSoundPlay() {
            return isSoundPlay;
        }

        public void setSoundPlay(boolean soundPlay) {
            isSoundPlay = soundPlay;
        }

        public String getWindowType() {
            return windowType;
        }

        public void setWindowType(String windowType) {
            this.windowType = windowType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }


        public List<Button> getButtons() {
            return buttons;
        }

        public void setButtons(List<Button> buttons) {
            this.buttons = buttons;
        }

        public boolean isShowTitle() {
            return isShowTitle;
        }

        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public boolean isShowTitleInfo() {
            return isShowTitleInfo;
        }

        public void setShowTitleInfo(boolean showTitleInfo) {
            isShowTitleInfo = showTitleInfo;
        }

        public boolean isTimedClose() {
            return isTimedClose;
        }

        public void setTimedClose(boolean timedClose) {
            isTimedClose = timedClose;
        }

        public String[] getClient() {
            return client;
        }

        public void setClient(String[] client) {
            this.client = client;
        }

        public String getSoundUrl() {
            return soundUrl;
        }

        public void setSoundUrl(String soundUrl) {
            this.soundUrl = soundUrl;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public String getReportUrlType() {
            return reportUrlType;
        }

        public void setReportUrlType(String reportUrlType) {
            this.reportUrlType = reportUrlType;
        }

        /**
         * One operation button with display content, an operation type, target URLs, a key, a
         * value and a method. All of them are stored as given, and order is kept only as a number.
         */
        public static class Button {
            private String id;
            private String content;
            private String operationType;
            private String openUrl;
            /**
             * Declared as a HashMap, unlike the Map used for the operation's own content map.
             */
            private HashMap<String, String> id18nMap;
            /**
             * Stored only, and nothing in this class sorts or compares buttons by it.
             */
            private int order;
            private String taskId;
            private String url;
            private String value;
            private String key;
            private String method;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public HashMap<String, String> getId18nMap() {
                return id18nMap;
            }

            public void setId18nMap(HashMap<String, String> id18nMap) {
                this.id18nMap = id18nMap;
            }

            public String getOpenUrl() {
                return openUrl;
            }

            public void setOpenUrl(String openUrl) {
                this.openUrl = openUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }
        }

        /**
         * Three plain string fields, id, name and type, which this class does not check.
         */
        public static class ReportEsbInfo {
            private String id;
            private String name;
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Nested objects are printed with their default Object representation, because LocationInfo,
     * TimeSetting and TaskOperation do not override toString here.
     */
    @Override
    public String toString() {
        // Arrays.toString lists the report codes, or prints "null" for a null array, and string
        // fields are shown in single quotes.
        return "Task{" +
                "taskId='" + taskId + '\'' +
                ", taskType=" + taskType +
                ", locationInfo=" + locationInfo +
                ", enableTimimg=" + enableTimimg +
                ", timeSetting=" + timeSetting +
                ", enableLogin=" + enableLogin +
                ", enableRelogin=" + enableRelogin +
                ", enableSendmsg=" + enableSendmsg +
                ", enableOpenlink=" + enableOpenlink +
                ", enableShake=" + enableShake +
                ", enableImmediately=" + enableImmediately +
                ", reportUrl='" + reportUrl + '\'' +
                ", reportType=" + reportType +
                ", taskEnable=" + taskEnable +
                ", taskName='" + taskName + '\'' +
                ", emTaskType=" + emTaskType +
                ", createTime=" + createTime +
                ", taskOperation=" + taskOperation +
                ", taskReportType=" + Arrays.toString(taskReportType) +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
