package com.lanvilio.ylrender.entity;

/**
 * Fragments for building log text. For example, BRACKET_LEFT_GET + "name" + BRACKET_RIGHT gives
 * "-[name] ".
 */
public interface RenderConstant {
    int BIZ_CODE_SUCCESS = 900200;           //成功的 bizCode
    String BRACKET_LEFT = "[";      //左边的『
    String BRACKET_LEFT_CID = "(#";      //判断存在cid
    String BRACKET_LEFT_GET = "-[";      //获取方法的名字
    String BRACKET_LEFT_SET = "+[";      //设置方法的名字
    String BRACKET_LEFT_METHOD = " [";      //方法的名字
    String BRACKET_LEFT_EVENT = "$[";      //回事件的名字

    String SUCCESS = "=> Success ";  //响应成功
    String FAILURE = "=> Failure ";  //响应失败

    String LINE_BREAK = "\n";        //响应体解析，换行
    String BRACKET_RIGHT = "] ";    //右边的『
    String BRACKET_RIGHT_CID = ") ";    //右边的『

    String EMPTY_STR = "";           //空字符
    /**
     * The video ids -100 invalid, -1 local, -200 local mix and 0 remote must stay distinct.
     * StreamInfoEntity uses -100 as its default userId.
     */
    int VIDEO_ID_INVALID = -100;     /*无效的videoId**/
    int VIDEO_ID_LOCAL = -1;         /*本地视频的videoId*/
    int VIDEO_ID_LOCAL_MIX = -200;         /*本地混合视频的videoId*/
    int VIDEO_ID_REMOTE = 0;         /*远端视频的videoId*/
    String COLON = ":";             //冒号
    String COMMA = ", ";             //逗号
    /**
     * 0 marks an invalid talkId, so 0 cannot be a real talk id.
     */
    int TALK_ID_INVALID = 0;         /*无效的talkId**/
    String NULL = "null";            //字符串Null
    String RESPONSE_EMPTY_DATA = "responseData: []"; //空白数据
    String RESPONSE_DATA = "rspData:";              //结果
    String EXCEPTION = " Exception: ";               //异常
    String CALL_BACK_RELEASE = " callBack release"; //回调的对象被release
    String ERROR_MODEL = " errorModel:";            //出错信息
    String MSG = " msg:";             //消息
    String HASH_TAG = " @";
    String BIZ_CODE = "bizCode:";
}
