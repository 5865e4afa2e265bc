/*
 * Turns the data URI of an incoming Intent into one object that holds launch parameters, then
 * answers through its getters and predicates which action the caller may trigger. parse(Intent,
 * ...) tries the SSO, meeting, UC and scheme parsers in that order and returns the first non-null
 * result, so a URI matched by an earlier parser never reaches a later one. Each parser builds a
 * fresh instance and fills only the fields of its own case, leaving the rest null or zero. The
 * object is Parcelable so it can pass between components, and parseKoom is a separate entry that
 * reads only the isOn flag.
 */
package com.lanvilio.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.UrlParseUtils;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 跳转参数解析类；
 * 外部跳转到应用的参数/链接在这个类中解析,然后判断是否可以自动触发功能;
 * 请不要在此类中做任何实际功能的操作,只做解析和属性返回;
 */
public class LaunchSkipParser implements Parcelable {
    private static final String TAG = "LaunchSkipParser";
    public final static String KEY = "launchSkipParser_key";

    /**
     * Matched against the URI's last path segment in parseMeeting, so any prefix before it is
     * ignored; joinmeeting, main, login and ssoLogin are the only segments parseMeeting accepts.
     */
    public final static String JOIN_MEETING = "joinmeeting";
    public final static String SSO_LOGIN = "ssoLogin";
    public final static String MAIN = "main";
    public final static String LOGIN = "login";
    /**
     * String forms of booleans. The predicates compare with equals, so only the exact lower-case
     * text counts, and any other value, including empty or null, reads as not set or false.
     */
    public final static String TRUE = "true";
    public final static String FALSE = "false";
    public final static String SCHEDULE_NOTICE = "schedulenotice";

    /**
     * Values that parseIm stores in camera and microphone; isOpenCameraExist and isOpenMicExist
     * treat anything else as unset.
     */
    public final static String OPEN = "open";
    public final static String CLOSE = "close";

    /**
     * Compared with the whole encoded path in parseIm, so a URI matches only when its path equals
     * one of these exactly, with no trailing slash or extra segment.
     */
    public final static String OPEN_SESSION = "/ume/client/session/open";
    public final static String CALL_DIAL = "/ume/client/call/dial";
    public final static String MEETING_JOIN = "/ume/client/meeting/join";
    public final static String INNER_WEB = "/ume/client/innerweb/open";
    public final static String ACCESS_SERVICE = "/ume/client/session/helpdesk";
    public final static String GROUP_ANNOUNCEMENT_DETAIL = "/ume/client/session/announcement";
    public final static String APP_OPEN = "/ume/client/main/open";
    public final static String WEBP_APP_OPEN = "/ume/client/webapp/open";
    /**
     * Compared with the decoded path in parseMeeting, not in parseIm; a match returns early with
     * only userId and appLinkPath filled.
     */
    public final static String SCHEDULE_HOME = "/cloud/client/schedule/home";
    /**
     * 日程创建
     **/
    public final static String SCHEDULE_CREATE = "/ume/client/schedule/create";
    //日程详情
    public final static String SCHEDULE_DETAIL = "/ume/client/schedule/detail";
    /**
     * 日程列表
     **/
    public final static String SCHEDULE_LIST = "/ume/client/schedule/list";
    //免登陆链接
    public final static String SSO_LOGIN_UC = "/ume/client/account/sso";
    //链接路径类型
    private String pathType;

    //会议号码
    private String meetingNum;
    //会议密码
    private String meetingPassword;
    //会议票据
    private String meetingTk;
    //昵称
    private String name;

    /**
     * Filled only when parseMeeting sees the ssoLogin segment, from UrlParseUtils.urlParse of the
     * whole URI string.
     */
    private Map<String, String> urlMap;
    /**
     * Host with port from StringUtils.getServerWithPort, set by the joinmeeting, call dial,
     * meeting join and schedule notice cases.
     */
    private String server;
    //代理
    private String proxy;
    /**
     * Set only to video, by the meeting join case of parseIm.
     */
    private String media;
    /**
     * Holds open or close when parseIm sets it, but the raw camera query value, or an empty
     * string, when parseMeeting sets it; isOpenCameraExist reports whether it holds one of the two
     * known values.
     */
    private String camera;
    /**
     * Same convention as camera, read from the mic key in parseMeeting and from openMicrophone in
     * parseIm.
     */
    private String microphone;
    private String username;
    private String event;
    private String action;
    private String meetingCredential;
    private String state;
    private String code;
    private String domain;
    private String serviceOwnership;
    private String id;
    private String userId;
    private String sessionId;

    /**
     * Attached by callers through setSchemeAuthInfo; no parser in this class sets it.
     */
    private LoginAuthInfoModel mSchemeAuthInfo;
    private BizCodeModel mSchemeBizCode;
    /**
     * Set only through setCanJoinMeeting; parsing leaves it false.
     */
    private boolean canJoinMeeting;

    /**
     * Decoded URI path stored by parseMeeting; scheduleHomeEnable compares it because the schedule
     * home branch leaves pathType null.
     */
    private String appLinkPath;
    //入会的Nonce
    private String nonceId;

    //is need login 
    private String isNeedLogin;
    /**
     * Read from the authcode key, and an empty string when the key is missing, which makes the
     * auto-join and login-before-join predicates false.
     */
    private String authCode;
    //auto join preview
    private String isSkipPreview;

    /**
     * Number to dial, from the call dial case; meeting joins use meetingNum instead.
     */
    private String number;
    private String mode;
    /**
     * Together with clientType, filled by parseSsoLogin and checked by autoUcSsoLoginAvailable.
     */
    private String ucCode;
    private String clientType;

    //根据云调度id查询信息
    private String planId;
    /**
     * Parsed from the sequence key in the schedule notice case; stays 0 when the key is missing or
     * is not a valid long.
     */
    private long sequence;
    /**
     * Filled from the extra query key, in the help desk case only.
     */
    public String extra;

    /**
     * Set only by parseScheme, to the scheme of a schedulenotice URI.
     */
    private String scheme;

    // KooM 配置参数
    private int isOn = 0;
    private int limit;
    private int cycleTime;
    private int cacheLevel;

    /**
     * Parses with the camera, microphone and preview defaults all false. A meeting join link
     * without those keys gets camera close, microphone close and isSkipPreview false, because
     * skipPreview false means the preview is shown.
     */
    public static LaunchSkipParser parseWithoutMeetingJoin(Intent intent) {
        return parse(intent, false, false, false);
    }

    /**
     * Returns null only when the Intent or its data URI is null; any other URI yields a bean.
     */
    public static LaunchSkipParser parseKoom(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            YLog.i(TAG, "parseKoom uri=" + uri);
            LaunchSkipParser launchSkipParser = parseKoom(uri);
            if (launchSkipParser != null) {
                return launchSkipParser;
            }
        }
        return null;
    }

    // 解析 KooM 配置参数
    private static LaunchSkipParser parseKoom(Uri uri) {
        LaunchSkipParser parseBean = null;
        if (uri != null) {
            parseBean = new LaunchSkipParser();
            try {
                // A missing or empty isOn gives 0. A non-numeric value such as isOn=yes throws
                // NumberFormatException, which is caught and also gives 0, while isOn=1 gives 1.
                parseBean.isOn = TextUtils.isEmpty(uri.getQueryParameter("isOn")) ? 0 : Integer.parseInt(uri.getQueryParameter("isOn"));
            } catch (NumberFormatException e) {
                parseBean.isOn = 0;
            }
        }
        return parseBean;
    }

    /**
     * The openCam, openMic and skipPreview defaults reach only parseIm, and they apply only to a
     * meeting join link that lacks the matching query key.
     */
    public static LaunchSkipParser parse(Intent intent, boolean openCam, boolean openMic, boolean skipPreview) {
        if (intent != null) {
            Uri uri = intent.getData();
            YLog.i(TAG, "parse uri=" + uri);
            //免登陆解析
            LaunchSkipParser launchSkipParser = parseSsoLogin(uri);
            if (launchSkipParser != null) {
                return launchSkipParser;
            }
            //会议解析
            launchSkipParser = parseMeeting(uri);
            if (launchSkipParser != null) {
                return launchSkipParser;
            }
            //uc解析
            launchSkipParser = parseIm(uri, openCam, openMic, skipPreview);
            if (launchSkipParser != null) {
                return launchSkipParser;
            }
            //其他跳转解析
            launchSkipParser = parseScheme(uri);
            if (launchSkipParser != null) {
                return launchSkipParser;
            }
        }
        return null;
    }


    /**
     * Reads only ucCode, clientType and serviceOwnership. pathType stays null, so
     * autoSsoLoginAvailable is false for this bean and autoUcSsoLoginAvailable is the predicate
     * that applies.
     */
    private static LaunchSkipParser parseSsoLogin(Uri uri) {
        if (uri != null && uri.toString().contains(SSO_LOGIN_UC)) {
            LaunchSkipParser parseBean = new LaunchSkipParser();
            Map<String, String> urlMap = UrlParseUtils.urlParse(uri.toString());
            parseBean.ucCode = urlMap.get("ucCode");
            parseBean.clientType = urlMap.get("clientType");
            parseBean.serviceOwnership = urlMap.get("serviceOwnership");
            YLog.i("PROCESS_SSO_LOGIN", "LaunchSkipParser:parseSsoLogin parse=" + parseBean);
            return parseBean;
        }
        return null;
    }

    /**
     * Public and usable without an Intent. The URI may lack a scheme, as with a pasted link, and
     * the query map is built once and shared by the branches below.
     */
    public static LaunchSkipParser parseMeeting(Uri uri) {
        if (uri != null) {
            YLog.i(TAG, "parse: uri=" + uri);
            //这个parse有可能没有scheme
            LaunchSkipParser parseBean = new LaunchSkipParser();
            Map<String, String> queryParameter = getQueryParameter(uri);
            //粘贴链接地址
            String appLinkPath = uri.getPath();
            parseBean.appLinkPath = appLinkPath;
            // A null path, as from an opaque URI, is switched on as an empty string, because
            // switching on null would throw. It then reaches the segment check, finds no segment
            // and returns null.
            switch (appLinkPath == null ? "" : appLinkPath) {
                case SCHEDULE_HOME:
                    parseBean.userId = queryParameter.containsKey("userId") ? queryParameter.get("userId") : "";
                    return parseBean;
                default:
                    // Only the last segment is matched: a path /any/prefix/joinmeeting with
                    // number=123 takes the join branch and stores meetingNum 123.
                    String pathType = uri.getLastPathSegment();
                    if (!TextUtils.isEmpty(pathType)) {
                        parseBean.pathType = pathType;
                        switch (pathType) {
                            case JOIN_MEETING:
                                YLog.i(TAG, "parse: host=" + uri.getHost() + " port=" + uri.getPort());
                                //会议地址可能有端口号
                                String server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                                parseBean.server = server;
                                // number, password and name use Uri.getQueryParameter, which gives
                                // null for a missing key and the first value for a repeated one.
                                // The keys below use the map, which gives an empty string and the
                                // last value.
                                parseBean.meetingNum = uri.getQueryParameter("number");
                                parseBean.meetingPassword = uri.getQueryParameter("password");
                                parseBean.name = uri.getQueryParameter("name");
                                parseBean.meetingTk = queryParameter.containsKey("tk") ? queryParameter.get("tk") : "";
                                parseBean.meetingCredential = queryParameter.containsKey("credential") ? queryParameter.get("credential") : "";

                                parseBean.isNeedLogin = queryParameter.containsKey("isneedlogin") ? queryParameter.get("isneedlogin") : "";
                                parseBean.authCode = queryParameter.containsKey("authcode") ? queryParameter.get("authcode") : "";
                                parseBean.isSkipPreview = queryParameter.containsKey("isskippreview") ? queryParameter.get("isskippreview") : "";
                                parseBean.camera = queryParameter.containsKey("camera") ? queryParameter.get("camera") : "";
                                parseBean.microphone = queryParameter.containsKey("mic") ? queryParameter.get("mic") : "";
                                parseBean.userId = queryParameter.containsKey("userId") ? queryParameter.get("userId") : "";
                                parseBean.nonceId = queryParameter.containsKey("nonceId") ? queryParameter.get("nonceId") : "";
                                YLog.i(TAG, "server:" + parseBean.server + "meetingNum:" + parseBean.meetingNum
                                        + "nonceId:" + parseBean.nonceId);
                                break;
                            // main and login read no parameters; the bean records only pathType
                            // and appLinkPath.
                            case MAIN:
                                break;
                            case LOGIN:
                                break;
                            case SSO_LOGIN:
                                parseBean.urlMap = UrlParseUtils.urlParse(uri.toString());
                                break;
                            // An unknown segment returns null so that the next parser can try the
                            // URI.
                            default:
                                return null;
                        }
                        return parseBean;
                    }
                    // Reached when the path has no last segment, for example an empty path, and
                    // ends with null.
                    break;
            }
        }
        return null;
    }


    /***
     * uc解析
     */
    private static LaunchSkipParser parseIm(Uri uri, boolean openCam, boolean openMic, boolean skipPreview) {
        if (uri != null) {
            Map<String, String> queryParameter = getQueryParameter(uri);
            //UC链接粘贴地址
            String pathType = uri.getEncodedPath();
            if (!TextUtils.isEmpty(pathType)) {
                LaunchSkipParser parseBean = new LaunchSkipParser();
                parseBean.pathType = pathType;
                switch (pathType) {
                    case CALL_DIAL:
                        YLog.i(TAG, "parse: host=" + uri.getHost() + " port=" + uri.getPort());
                        //会议地址可能有端口号
                        String server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                        parseBean.server = server;
                        parseBean.userId = queryParameter.containsKey("userId") ? queryParameter.get("userId") : "";
                        parseBean.number = queryParameter.containsKey("number") ? queryParameter.get("number") : "";
                        parseBean.mode = queryParameter.containsKey("mode") ? queryParameter.get("mode") : "";
                        parseBean.authCode = queryParameter.containsKey("authcode") ? queryParameter.get("authcode") : "";
                        break;
                    case MEETING_JOIN:
                        YLog.i(TAG, "parse: host=" + uri.getHost() + " port=" + uri.getPort());
                        //会议地址可能有端口号
                        server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                        parseBean.server = server;
                        parseBean.media = "video";
                        parseBean.meetingNum = queryParameter.containsKey("meetingId") ? queryParameter.get("meetingId") : "";
                        parseBean.meetingPassword = queryParameter.containsKey("password") ? queryParameter.get("password") : "";
                        // Boolean.parseBoolean is true only for the text true, in any letter case,
                        // so openCamera=1 closes the camera. A missing key falls back to the
                        // caller's openCam.
                        boolean isOpenCamera = queryParameter.containsKey("openCamera") ? Boolean.parseBoolean(queryParameter.get("openCamera")) : openCam;
                        parseBean.camera = isOpenCamera ? OPEN : CLOSE;
                        boolean isOpenMicrophone = queryParameter.containsKey("openMicrophone") ? Boolean.parseBoolean(queryParameter.get("openMicrophone")) : openMic;
                        parseBean.microphone = isOpenMicrophone ? OPEN : CLOSE;
                        // preview=true 表示显示预览页,即不跳过
                        boolean showPreview = queryParameter.containsKey("preview") ? Boolean.parseBoolean(queryParameter.get("preview")) : !skipPreview;
                        parseBean.isSkipPreview = showPreview ? FALSE : TRUE;
                        parseBean.authCode = queryParameter.containsKey("authcode") ? queryParameter.get("authcode") : "";
                        break;
                    case ACCESS_SERVICE:
                        // clientId is stored in id, which helpDeskAvailable and webappAvailable
                        // require to be non-empty.
                        parseBean.id = queryParameter.containsKey("clientId") ? queryParameter.get("clientId") : "";
                        parseBean.userId = queryParameter.containsKey("userId") ? queryParameter.get("userId") : "";
                        parseBean.extra = queryParameter.containsKey("extra") ? queryParameter.get("extra") : "";
                        break;
                    case WEBP_APP_OPEN:
                        //应用中心参数
                        parseBean.id = queryParameter.containsKey("clientId") ? queryParameter.get("clientId") : "";
                        break;
                    // Announcement and session links read the same keys. The predicates tell them
                    // apart by pathType: groupAnnouncementDetailAvailable needs sessionId, while
                    // sessionAvailable also accepts userId alone.
                    case GROUP_ANNOUNCEMENT_DETAIL:
                    case OPEN_SESSION:
                        parseBean.sessionId = queryParameter.containsKey("sessionId") ? queryParameter.get("sessionId") : "";
                        parseBean.userId = queryParameter.containsKey("userId") ? queryParameter.get("userId") : "";
                        break;
                    default:
                        return null;
                }
                return parseBean;
            }
        }
        return null;
    }

    /**
     * 解析Android自带跳转链接
     */
    private static LaunchSkipParser parseScheme(Uri uri) {
        if (uri != null) {
            Map<String, String> queryParameter = getQueryParameter(uri);
            String scheme = uri.getScheme();
            YLog.i(TAG, "queryParameter=" + queryParameter);
            if (!TextUtils.isEmpty(scheme)) {
                LaunchSkipParser parseBean = new LaunchSkipParser();
                parseBean.scheme = scheme;
                switch (scheme) {
                    case SCHEDULE_NOTICE:
                        YLog.i(TAG, "parse: host=" + uri.getHost() + " port=" + uri.getPort());
                        //会议地址可能有端口号
                        String server = StringUtils.getServerWithPort(uri.getHost(), uri.getPort());
                        parseBean.server = server;
                        parseBean.planId = queryParameter.containsKey("planId") ? queryParameter.get("planId") : "";
                        // sequence=abc falls back to 0 instead of failing the parse, and a missing
                        // key leaves the default 0, so the two cases look the same to callers.
                        if (queryParameter.containsKey("sequence") && queryParameter.get("sequence") != null) {
                            try {
                                parseBean.sequence = Long.parseLong(queryParameter.get("sequence"));
                            } catch (NumberFormatException e) {
                                parseBean.sequence = 0;
                            }
                        }
                        YLog.i(TAG, "parseScheme: " + parseBean);
                        break;
                    default:
                        return null;
                }
                return parseBean;
            }
        }
        return null;
    }


    //解析查询参数为有序只读Map
    public static Map<String, String> getQueryParameter(Uri uri) {
        // Opaque URIs, such as the mailto form, have no hierarchical query, so an empty map is
        // returned.
        if (uri.isOpaque()) {
            return Collections.emptyMap();
        }
        String query = uri.getEncodedQuery();
        // Null means the URI has no query part. A bare trailing ? gives an empty string instead,
        // and the loop below then runs once and stores an empty name with an empty value.
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> result = new LinkedHashMap<>();
        int start = 0;
        // A do-while, so an empty query still yields one entry. A trailing & ends the loop without
        // adding an empty entry, because start then equals the length.
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            // An = found beyond the current & belongs to a later pair, so this pair has no value
            // and the whole piece becomes the name.
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            String value = separator < end ? query.substring(separator + 1, end) : "";

            result.put(Uri.decode(name), Uri.decode(value));

            // Move start past the '&' separator.
            start = end + 1;
        } while (start < query.length());

        // Returned read-only; calling put on the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(result);
    }

    /**
     * Builds a bean that holds only a meeting number and password. The argument order is password
     * first, then number, and pathType stays null, so autoJoinAvailable is false.
     */
    public static LaunchSkipParser parse(String meetingPassword, String meetingNum) {
        LaunchSkipParser launchSkipParser = new LaunchSkipParser();
        launchSkipParser.meetingNum = meetingNum;
        launchSkipParser.meetingPassword = meetingPassword;
        return launchSkipParser;
    }

    public String getPathType() {
        return pathType;
    }

    public String getMeetingNum() {
        return meetingNum;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getMeetingTk() {
        return meetingTk;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public Map<String, String> getUrlMap() {
        return urlMap;
    }

    public String getProxy() {
        return proxy;
    }

    public String getMedia() {
        return media;
    }

    public String getCamera() {
        return camera;
    }

    public String getMicrophone() {
        return microphone;
    }

    public String getUsername() {
        return username;
    }

    public String getEvent() {
        return event;
    }

    public String getAction() {
        return action;
    }

    public boolean isCanJoinMeeting() {
        return canJoinMeeting;
    }

    public void setCanJoinMeeting(boolean canJoinMeeting) {
        this.canJoinMeeting = canJoinMeeting;
    }

    /**
     * True only when isneedlogin is exactly true and an auth code is present; isneedlogin=TRUE or
     * a missing authcode both give false.
     */
    public boolean isNeedLoginBeforeJoinMeeting() {
        return isNeedLoginExist() && isNeedLogin() && !TextUtils.isEmpty(authCode);
    }

    private boolean isNeedLoginExist() {
        return TRUE.equals(isNeedLogin) || FALSE.equals(isNeedLogin);
    }

    private boolean isNeedLogin() {
        return TRUE.equals(isNeedLogin);
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Together with isSkipPreview this gives three states: explicit skip, explicit show, and not
     * specified when the value is empty, null or anything else.
     */
    public boolean isSkipPreviewExist() {
        return TRUE.equals(isSkipPreview) || FALSE.equals(isSkipPreview);
    }

    public boolean isSkipPreview() {
        return TRUE.equals(isSkipPreview);
    }

    public boolean isOpenCameraExist() {
        return OPEN.equals(camera) || CLOSE.equals(camera);
    }

    public boolean isOpenCamera() {
        return OPEN.equals(camera);
    }

    public boolean isOpenMicExist() {
        return OPEN.equals(microphone) || CLOSE.equals(microphone);
    }

    public boolean isOpenMic() {
        return OPEN.equals(microphone);
    }

    /**
     * Only the joinmeeting branch of parseMeeting sets this pathType. meetingNum can be null there
     * when the number key is missing, and that counts as unavailable.
     */
    public boolean autoJoinAvailable() {
        return JOIN_MEETING.equals(pathType) && !TextUtils.isEmpty(meetingNum);
    }

    public LoginAuthInfoModel getSchemeAuthInfo() {
        return mSchemeAuthInfo;
    }

    public void setSchemeAuthInfo(LoginAuthInfoModel authModel) {
        mSchemeAuthInfo = authModel;
    }

    public BizCodeModel getSchemeBizCode() {
        return mSchemeBizCode;
    }

    public void setSchemeBizCode(BizCodeModel bizCodeModel) {
        mSchemeBizCode = bizCodeModel;
    }

    public String getId() {
        return id;
    }

    public String getScheme() {
        return scheme;
    }

    //-------------------------判断当前参数是否可以自动触发-------------------------------------

    public boolean groupAnnouncementDetailAvailable() {
        return GROUP_ANNOUNCEMENT_DETAIL.equals(pathType) && !TextUtils.isEmpty(sessionId);
    }

    public boolean sessionAvailable() {
        // Either id is enough, so a link that carries only userId=42 still qualifies.
        return OPEN_SESSION.equals(pathType) && (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(sessionId));
    }

    public boolean helpDeskAvailable() {
        return ACCESS_SERVICE.equals(pathType) && !TextUtils.isEmpty(id);
    }

    public boolean webappAvailable() {
        return WEBP_APP_OPEN.equals(pathType) && !TextUtils.isEmpty(id);
    }

    public boolean scheduleDetailAvailable() {
        return SCHEDULE_DETAIL.equals(pathType) && !TextUtils.isEmpty(id);
    }

    public boolean scheduleCreateAvailable() {
        return SCHEDULE_CREATE.equals(pathType);
    }

    public boolean callDialAvailable() {
        return CALL_DIAL.equals(pathType);
    }

    public boolean callDialAutoJoinAvailable() {
        // The auto-join forms of dial and meeting join also need a non-empty authCode, which
        // parseIm sets to an empty string when authcode is absent.
        return CALL_DIAL.equals(pathType) && !TextUtils.isEmpty(authCode);
    }

    public boolean meetingJoinAvailable() {
        return MEETING_JOIN.equals(pathType);
    }

    public boolean meetingJoinAutoJoinAvailable() {
        return MEETING_JOIN.equals(pathType) && !TextUtils.isEmpty(authCode);
    }

    public boolean schemeScheduleNoticeAvailable() {
        // Compares scheme, not pathType, because parseScheme leaves pathType null.
        return SCHEDULE_NOTICE.equals(scheme) && !TextUtils.isEmpty(planId);
    }

    public boolean scheduleListAvailable() {
        return SCHEDULE_LIST.equals(pathType);
    }

    //-------------------------判断当前参数是否可以自动触发-------------------------------------
    public boolean webAvailable() {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getServiceOwnership() {
        return serviceOwnership;
    }

    public String getNonceId() {
        return nonceId;
    }

    public void setNonceId(String nonceId) {
        this.nonceId = nonceId;
    }

    public boolean autoSsoLoginAvailable() {
        // pathType ssoLogin comes only from the last-segment match in parseMeeting, which also
        // fills urlMap.
        return SSO_LOGIN.equals(pathType);
    }

    public boolean autoUcSsoLoginAvailable() {
        // Ignores pathType; any bean with both values qualifies, whether they came from
        // parseSsoLogin or from the setters.
        return !TextUtils.isEmpty(ucCode) && !TextUtils.isEmpty(clientType);
    }


    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public String getAppLinkPath() {
        return appLinkPath;
    }

    public boolean scheduleHomeEnable() {
        return SCHEDULE_HOME.equals(appLinkPath);
    }

    public String getUcCode() {
        return ucCode;
    }

    public void setUcCode(String ucCode) {
        this.ucCode = ucCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getPlanId() {
        return planId;
    }

    public long getSequence() {
        return sequence;
    }

    public String getExtra() {
        return extra;
    }

    //新的获取配置方法 是否开启
    public int getIsOn() {
        return isOn;
    }

    /**
     * Used by the parsers; every field starts as null, false or 0.
     */
    public LaunchSkipParser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Inserting a field in one but not the other shifts every later value.
        dest.writeString(this.pathType);
        dest.writeString(this.meetingNum);
        dest.writeString(this.meetingPassword);
        dest.writeString(this.meetingTk);
        dest.writeString(this.name);
        dest.writeMap(this.urlMap);
        dest.writeString(this.server);
        dest.writeString(this.proxy);
        dest.writeString(this.media);
        dest.writeString(this.camera);
        dest.writeString(this.microphone);
        dest.writeString(this.username);
        dest.writeString(this.event);
        dest.writeString(this.action);
        dest.writeString(this.meetingCredential);
        dest.writeString(this.state);
        dest.writeString(this.code);
        dest.writeString(this.domain);
        dest.writeString(this.serviceOwnership);
        dest.writeString(this.userId);
        dest.writeString(this.appLinkPath);
        dest.writeString(this.nonceId);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.authCode);
        dest.writeString(this.isSkipPreview);
        // Stored as byte 1 or 0 and read back as true when non-zero.
        dest.writeByte(this.canJoinMeeting ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mSchemeAuthInfo, flags);
        dest.writeParcelable(this.mSchemeBizCode, flags);
        dest.writeString(this.id);
        dest.writeString(this.sessionId);
        dest.writeString(this.number);
        dest.writeString(this.mode);
        dest.writeString(this.ucCode);
        dest.writeString(this.clientType);
        dest.writeString(this.planId);
        dest.writeLong(this.sequence);
        dest.writeString(this.scheme);
        dest.writeString(this.extra);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. isOn, limit, cycleTime and
     * cacheLevel are not in the stream, so they come back at their defaults.
     */
    protected LaunchSkipParser(Parcel in) {
        this.pathType = in.readString();
        this.meetingNum = in.readString();
        this.meetingPassword = in.readString();
        this.meetingTk = in.readString();
        this.name = in.readString();
        // urlMap is refilled into a new HashMap, so after a round trip it is non-null, empty when
        // a null map was written, and no longer in its earlier iteration order.
        this.urlMap = new HashMap<String, String>();
        in.readMap(this.urlMap, urlMap.getClass().getClassLoader());
        this.server = in.readString();
        this.proxy = in.readString();
        this.media = in.readString();
        this.camera = in.readString();
        this.microphone = in.readString();
        this.username = in.readString();
        this.event = in.readString();
        this.action = in.readString();
        this.meetingCredential = in.readString();
        this.state = in.readString();
        this.code = in.readString();
        this.domain = in.readString();
        this.serviceOwnership = in.readString();
        this.userId = in.readString();
        this.appLinkPath = in.readString();
        this.nonceId = in.readString();
        this.isNeedLogin = in.readString();
        this.authCode = in.readString();
        this.isSkipPreview = in.readString();
        this.canJoinMeeting = in.readByte() != 0;
        // The nested parcelables are read with their own classes' loaders so that their creators
        // can be found.
        this.mSchemeAuthInfo = in.readParcelable(LoginAuthInfoModel.class.getClassLoader());
        this.mSchemeBizCode = in.readParcelable(BizCodeModel.class.getClassLoader());
        this.id = in.readString();
        this.sessionId = in.readString();
        this.number = in.readString();
        this.mode = in.readString();
        this.ucCode = in.readString();
        this.clientType = in.readString();
        this.planId = in.readString();
        this.sequence = in.readLong();
        this.scheme = in.readString();
        this.extra = in.readString();
    }

    /**
     * Parcelable factory; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<LaunchSkipParser> CREATOR = new Creator<LaunchSkipParser>() {
        @Override
        public LaunchSkipParser createFromParcel(Parcel source) {
            return new LaunchSkipParser(source);
        }

        @Override
        public LaunchSkipParser[] newArray(int size) {
            return new LaunchSkipParser[size];
        }
    };

    @Override
    public String toString() {
        // Includes every field, the KooM values too, and backs the log lines written by the
        // parsers.
        return "LaunchSkipParser{" +
                "pathType='" + pathType + '\'' +
                ", scheme='" + scheme + '\'' +
                ", meetingNum='" + meetingNum + '\'' +
                ", meetingPassword='" + meetingPassword + '\'' +
                ", meetingTk='" + meetingTk + '\'' +
                ", urlMap=" + urlMap +
                ", name='" + name + '\'' +
                ", server='" + server + '\'' +
                ", proxy='" + proxy + '\'' +
                ", media='" + media + '\'' +
                ", camera='" + camera + '\'' +
                ", microphone='" + microphone + '\'' +
                ", username='" + username + '\'' +
                ", event='" + event + '\'' +
                ", action='" + action + '\'' +
                ", meetingCredential='" + meetingCredential + '\'' +
                ", state='" + state + '\'' +
                ", code='" + code + '\'' +
                ", domain='" + domain + '\'' +
                ", serviceOwnership='" + serviceOwnership + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", isNeedLogin='" + isNeedLogin + '\'' +
                ", authCode='" + authCode + '\'' +
                ", isSkipPreview='" + isSkipPreview + '\'' +
                ", canJoinMeeting=" + canJoinMeeting +
                ", mSchemeAuthInfo=" + mSchemeAuthInfo +
                ", mSchemeBizCode=" + mSchemeBizCode +
                ", appLinkPath='" + appLinkPath + '\'' +
                ", nonceId='" + nonceId + '\'' +
                ", number='" + number + '\'' +
                ", mode='" + mode + '\'' +
                ", ucCode='" + ucCode + '\'' +
                ", clientType='" + clientType + '\'' +
                ", planId='" + planId + '\'' +
                ", sequence=" + sequence +
                ", extra='" + extra + '\'' +
                ", isOn=" + isOn +
                ", limit=" + limit +
                ", cycleTime=" + cycleTime +
                ", cacheLevel=" + cacheLevel +
                '}';
    }

}
