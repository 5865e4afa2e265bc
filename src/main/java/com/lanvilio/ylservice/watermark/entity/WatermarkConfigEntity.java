/*
 * Holds one watermark configuration: an on/off switch, a display mode, a font size, a transparency
 * level, three more boolean switches and the watermark text. The nested annotation types list the
 * allowed int values for those three fields, and 0 means invalid in each. Parcelable support lets
 * the object cross process or component boundaries: writeToParcel, the Parcel constructor and
 * readFromParcel must all use the same field order. getContent shortens long text for display, but
 * the stored field keeps the full string.
 */
package com.lanvilio.ylservice.watermark.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WatermarkConfigEntity implements Parcelable {

    /**
     * Limit above which getContent shortens the text; with integer division 35 / 2 = 17 characters
     * are kept from each end.
     */
    private static final int CONTENT_MAX_LENGTH = 35;

    /*
     * 1          Visible
     * 2          Invisible
     * 3          VisibleAndInvisible
     * 0          空值或其他值（无效）
     * */
    @IntDef(value = {
            DisplayType.Invalid,
            DisplayType.VisibleAndInvisible,
            DisplayType.Visible,
            DisplayType.Invisible})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayType {
        /*
         * 空值或其他值（无效）
         * */
        int Invalid = 0;
        // The constants are declared out of numeric order, but the full set is 0 to 3, with 3
        // meaning both modes together.
        int VisibleAndInvisible = 3;
        int Visible = 1;
        /**
         * 闭眼水印
         */
        int Invisible = 2;
    }

    /*
     * 1	Large
     * 2	Medium
     * 3     Small
     *
     * */
    @IntDef(value = {
            FontSize.Invalid,
            FontSize.Large,
            FontSize.Medium,
            FontSize.Small})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontSize {
        /*
         * 空值或其他值（无效）
         * */
        int Invalid = 0;
        /**
         * 大号 - 大
         */
        int Large = 1;
        /**
         * 中号 - 中
         */
        int Medium = 2;
        /**
         * 小号 - 小
         */
        int Small = 3;
    }

    /*
     * 1    Light
     * 2    Standard
     * 3    Dark
     * */
    @IntDef(value = {
            WatermarkTransparency.Invalid,
            WatermarkTransparency.Light,
            WatermarkTransparency.Standard,
            WatermarkTransparency.Dark, })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WatermarkTransparency {
        /*
         * 空值或其他值（无效）
         * */
        int Invalid = 0;
        /**
         * 淡
         */
        int Light = 1;
        /**
         * 标准
         */
        int Standard = 2;
        /**
         * 浓
         */
        int Dark = 3;
    }


    /**
     * Standard Parcelable factory: createFromParcel hands the parcel to the protected constructor,
     * and newArray only allocates an empty array.
     */
    public static final Creator<WatermarkConfigEntity> CREATOR = new Creator<WatermarkConfigEntity>() {
        @Override
        public WatermarkConfigEntity createFromParcel(Parcel in) {
            return new WatermarkConfigEntity(in);
        }

        @Override
        public WatermarkConfigEntity[] newArray(int size) {
            return new WatermarkConfigEntity[size];
        }
    };

    private boolean isEnable;
    @DisplayType
    private int displayType;
    @FontSize
    private int fontSize;
    @WatermarkTransparency
    private int transparency;
    private boolean isPhoneEnable;
    private boolean isWebAppEnable;
    private boolean isPhoneBrowserDisable;
    /**
     * Kept exactly as set; only getContent returns a shortened form.
     */
    private String content;

    public WatermarkConfigEntity() {
    }

    /**
     * Reads one byte, three ints, three bytes and one string, in exactly the order writeToParcel
     * writes them; changing either side alone would misalign every later field.
     */
    protected WatermarkConfigEntity(Parcel in) {
        this.isEnable = in.readByte() != 0;
        this.displayType = in.readInt();
        this.fontSize = in.readInt();
        this.transparency = in.readInt();
        this.isPhoneEnable = in.readByte() != 0;
        this.isWebAppEnable = in.readByte() != 0;
        this.isPhoneBrowserDisable = in.readByte() != 0;
        this.content = in.readString();
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public boolean isPhoneEnable() {
        return isPhoneEnable;
    }

    public void setPhoneEnable(boolean phoneEnable) {
        isPhoneEnable = phoneEnable;
    }

    public boolean isWebAppEnable() {
        return isWebAppEnable;
    }

    public void setWebAppEnable(boolean webAppEnable) {
        isWebAppEnable = webAppEnable;
    }

    public boolean isPhoneBrowserDisable() {
        return isPhoneBrowserDisable;
    }

    public void setPhoneBrowserDisable(boolean phoneBrowserDisable) {
        isPhoneBrowserDisable = phoneBrowserDisable;
    }

    /**
     * Null, empty or text of at most 35 characters comes back unchanged; a 40-character string
     * comes back as its first 17 characters, "..." and its last 17, 37 characters in all.
     */
    public String getContent() {
        //截取前17位+...+后17位长度
        if (!TextUtils.isEmpty(content) && content.length() > CONTENT_MAX_LENGTH) {
            String tempStrFirst = content.substring(0, CONTENT_MAX_LENGTH / 2);
            // Starts at length minus 17, so for 40 characters this takes indices 23 to 39.
            String tempStrEnd = content.substring(content.length() - CONTENT_MAX_LENGTH / 2);
            return tempStrFirst + "..." + tempStrEnd;
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints the raw content field, not the shortened value from getContent.
        return "WatermarkConfigEntity{" +
                "isEnable=" + isEnable +
                ", displayType=" + displayType +
                ", fontSize=" + fontSize +
                ", WatermarkTransparency=" + transparency +
                ", isPhoneEnable=" + isPhoneEnable +
                ", isWebAppEnable=" + isWebAppEnable +
                ", isPhoneBrowserDisable=" + isPhoneBrowserDisable +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean takes one byte, 1 or 0, and the readers turn any nonzero byte back into
        // true.
        parcel.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.displayType);
        parcel.writeInt(this.fontSize);
        parcel.writeInt(this.transparency);
        parcel.writeByte(this.isPhoneEnable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isWebAppEnable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPhoneBrowserDisable ? (byte) 1 : (byte) 0);
        // A null content is written as a null string and read back as null.
        parcel.writeString(this.content);
    }

    /**
     * Fills an existing instance in place, using the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.isEnable = source.readByte() != 0;
        this.displayType = source.readInt();
        this.fontSize = source.readInt();
        this.transparency = source.readInt();
        this.isPhoneEnable = source.readByte() != 0;
        this.isWebAppEnable = source.readByte() != 0;
        this.isPhoneBrowserDisable = source.readByte() != 0;
        this.content = source.readString();
    }
}
