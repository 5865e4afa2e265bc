/*
 * Parcelable error result that carries a numeric code, a message and an optional result string,
 * plus shared predefined instances for common client-side failures. isSuccess treats codes 0 to
 * 999 as success. toThrowable wraps the code and message into an ImSdkException. All three parcel
 * methods use the order code, message, result.
 */
package com.zalmevel.app.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.app.util.language.LanguageUtil;

public class ErrorMsg implements Parcelable {
    /**
     * With these defaults, a new instance has code 0, message "" and result null, which isSuccess
     * counts as success.
     */
    private int errorCode = 0;
    private String errorMsg = "";
    private String result;

    /**
     * The text is fetched once, when the class initializes, through LanguageUtil.getTextFromId
     * with an id and a fallback string. Later language changes do not reach these constants. Four
     * constants share code -1008, so only the message tells them apart. The instances are shared
     * and have setters, so changing one changes it for every holder.
     */
    public static final ErrorMsg NEED_LOGIN = new ErrorMsg(-1008, LanguageUtil.getTextFromId("209130", "未登陆"));/*id = 209130 */

    public static final ErrorMsg FILE_UPLOAD_ERROR = new ErrorMsg(-1008, LanguageUtil.getTextFromId("175065", "上传异常"));/*id = 175065 */

    public static final ErrorMsg FILE_UPLOAD_RETURN_ERROR = new ErrorMsg(-1008, LanguageUtil.getTextFromId("175065", "上传异常"));/*id = 175065 */

    public static final ErrorMsg UNKNOWN = new ErrorMsg(-1008, LanguageUtil.getTextFromId("70124", "未知原因"));/*id = 70124 */

    /**
     * Uses its own code, -1009, and an empty message.
     */
    public static final ErrorMsg SENSITIVE_CANCEL = new ErrorMsg(-1009, "");

    //与服务器连接断开
    public static final ErrorMsg IM_DISCONNECT = new ErrorMsg(-1010, LanguageUtil.getTextFromId("68153", "消息未连接"));/*id = 68153 */


    public ErrorMsg() {
    }

    protected ErrorMsg(Parcel in) {
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
    }

    /**
     * result stays null.
     */
    public ErrorMsg(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Any non-negative code below 1000 counts as success, not only 0.
     */
    public boolean isSuccess() {
        return errorCode >= 0 && errorCode < 1000 ;
    }

    public void readFromParcel(Parcel in) {
        errorCode = in.readInt();
        errorMsg = in.readString();
        result = in.readString();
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(errorCode);
        parcel.writeString(errorMsg);
        parcel.writeString(result);
    }

    @Override
    public String toString() {
        // Only code 0 prints " no error.". Code 5 passes isSuccess but still prints "error! code:
        // 5, msg: ...".
        return errorCode == 0 ? " no error." : "error! code: " + errorCode + ", msg: " + errorMsg;
    }

    /**
     * Each call builds a new exception from the current code and message.
     */
    public Throwable toThrowable() {
        return new ImSdkException(errorCode,errorMsg);
    }

    public static final Creator<ErrorMsg> CREATOR = new Creator<ErrorMsg>() {
        @Override
        public ErrorMsg createFromParcel(Parcel in) {
            return new ErrorMsg(in);
        }

        @Override
        public ErrorMsg[] newArray(int size) {
            return new ErrorMsg[size];
        }
    };

}
