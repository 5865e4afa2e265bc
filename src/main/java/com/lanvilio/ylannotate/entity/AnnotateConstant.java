/*
 * Shared constants for the annotation module: fragments that the log helpers join into log lines,
 * integer business codes where 900200 means success and the others name failures, property keys
 * and eraser mode names, a scale range, and sentinel ids. Because this is an interface, every
 * field is implicitly public static final, so each value is a compile-time constant copied into
 * its callers.
 */
package com.lanvilio.ylannotate.entity;

public interface AnnotateConstant {

    String EMPTY_STR = "";
    String COLON = ":";
    String NULL = "null";
    String COMMA = ", ";
    String MSG = " msg:";

    String BIZ_CODE = "bizCode:";
    String RESPONSE_DATA = "rspData:";
    String RESPONSE_EMPTY_DATA = "responseData: []";

    /**
     * CallbackHelper and NoticeHelper treat only this exact value as success, and CallbackHelper
     * sends any other code down the failure path. Two of the failure codes below both equal
     * 902837, so they cannot be told apart by value and cannot both be case labels in one switch.
     */
    int BIZ_CODE_SUCCESS = 900200;
    /**
     * 批注资源文件过大
     */
    int BIZ_CODE_FILE_TOO_LARGE = 902837;

    /**
     * 批注资源文件不存在
     */
    int BIZ_CODE_FILE_NOT_EXISTS = 902834;

    /**
     * 非普通文件
     */
    int BIZ_CODE_NOT_REGULAR_FILE = 902835;

    /**
     * 批注文件格式错误
     */
    int BIZ_CODE_FILE_FORMAT_ERROR = 902836;


    /**
     * 图片过大，无法加载
     */
    int BIZ_CODE_PICTURE_OVER_SIZE = 902838;

    /**
     * 图片过大，内存溢出
     */
    int BIZ_CODE_PICTURE_OUT_OF_MEMORY = 902840;

    /**
     * 多页批注超过上限
     */
    int BIZ_CODE_MULTI_PAGE_MAX_LIMIT = 902842;


    /**
     * 文件夹列表页-批注文件重命名时，名称重复
     */
    int BIZ_CODE_DUPLICATE_FILE_NAME = 902060;

    /**
     * 文件夹列表页-批注文件重命名时，文件夹不存在
     */
    int BIZ_CODE_DIRECTORY_ABSENCE = 902061;

    /**
     * 批注资源-文件过大
     */
    int BIZ_CODE_ANNOTATE_FILE_OVERSIZE = 901926;

    /**
     * 批注文件过大
     */
    int BIZ_CODE_ANNOTATE_FILE_TOO_LARGE = 902837;
    /**
     * CidLogHelper.logReleasedCallback appends this after the request data when a released
     * callback is skipped.
     */
    String CALL_BACK_RELEASE = " callBack release";
    String ERROR_MODEL = " errorModel:";
    String BRACKET_LEFT_GET = "-[";
    String BRACKET_LEFT_SET = "+[";
    String BRACKET_LEFT_CID = "(#";
    String BRACKET_RIGHT_CID = ") ";
    String BRACKET_LEFT_EVENT = "$[";
    String HASH_TAG = " @";
    String BRACKET_LEFT_METHOD = " [";
    String BRACKET_RIGHT = "] ";
    String LINE_BREAK = "\n";
    String SUCCESS = "=> Success ";
    String FAILURE = "=> Failure ";
    String EXCEPTION = " Exception: ";
    String COOPSHARE_PROP_SMOOTH_LEVEL_KEY = "wb.render.smoothlevel";
    String BRACKET_LEFT = "[";
    String COOPSHARE_PROP_ERASER_MODE_KEY = "wb.inputmode.eraser.mode";
    String COOPSHARE_PROP_LINE_WIDTH__KEY = "wb.render.polyline.width_scale";
    /**
     * 图形半径
     */
    String COOPSHARE_PROP_ERASER_SHOW_RANGE_KEY = "wb.inputmode.eraser.show_range";
    String ERASE_MODE_NORMAL = "EraseNormal";
    String ERASE_MODE_CIRCULAR = "EraseWithSelectRange";
    int MIN_SCALE_PERCENT = 10;
    int MAX_SCALE_PERCENT = 200;
    int ANNOTATE_ID_INVALID = -1;
    /**
     * Zero is also NoticeHelper's starting cid, and while its cid is zero its lenient filters let
     * notifications for every cid through.
     */
    int TALK_ID_INVALID = 0;
}
