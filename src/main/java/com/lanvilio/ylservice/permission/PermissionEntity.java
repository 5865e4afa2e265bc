/*
 * Bundles four PermissionItemBean rules, for files, images, emoji and video, into one Parcelable;
 * BusinessPermissionEntity stores one of these per int key. writeToParcel writes the four beans in
 * the order file, image, emoji, video, and readFromParcel and the Parcel constructor read them
 * back in that order. A new field must therefore be added to all three at the same position.
 */
package com.lanvilio.ylservice.permission;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionEntity implements Parcelable {

    /**
     * All four beans stay null after the no-argument constructor until a setter runs, and toString
     * then prints "null" for them.
     */
    private PermissionItemBean filePermissionBean;

    private PermissionItemBean imagePermissionBean;

    private PermissionItemBean emojiPermissionBean;

    private PermissionItemBean videoPermissionBean;

    public PermissionItemBean getFilePermissionBean() {
        return filePermissionBean;
    }

    public void setFilePermissionBean(PermissionItemBean filePermissionBean) {
        this.filePermissionBean = filePermissionBean;
    }

    public PermissionItemBean getImagePermissionBean() {
        return imagePermissionBean;
    }

    public void setImagePermissionBean(PermissionItemBean imagePermissionBean) {
        this.imagePermissionBean = imagePermissionBean;
    }

    public PermissionItemBean getEmojiPermissionBean() {
        return emojiPermissionBean;
    }

    public void setEmojiPermissionBean(PermissionItemBean emojiPermissionBean) {
        this.emojiPermissionBean = emojiPermissionBean;
    }

    public PermissionItemBean getVideoPermissionBean() {
        return videoPermissionBean;
    }

    public void setVideoPermissionBean(PermissionItemBean videoPermissionBean) {
        this.videoPermissionBean = videoPermissionBean;
    }

    @Override
    public String toString() {
        return "PermissionEntity{" +
                "filePermissionBean=" + filePermissionBean +
                ", imagePermissionBean=" + imagePermissionBean +
                ", emojiPermissionBean=" + emojiPermissionBean +
                ", videoPermissionBean=" + videoPermissionBean +
                '}';
    }

    public PermissionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each bean's class name before its data, which is why the readers
        // need a class loader. A null bean is written as a null marker and read back as null.
        dest.writeParcelable(this.filePermissionBean, flags);
        dest.writeParcelable(this.imagePermissionBean, flags);
        dest.writeParcelable(this.emojiPermissionBean, flags);
        dest.writeParcelable(this.videoPermissionBean, flags);
    }

    public void readFromParcel(Parcel source) {
        // PermissionItemBean's class loader lets the parcel resolve that class. Each call consumes
        // exactly one bean, so these four lines must stay in the writer's order.
        this.filePermissionBean = source.readParcelable(PermissionItemBean.class.getClassLoader());
        this.imagePermissionBean = source.readParcelable(PermissionItemBean.class.getClassLoader());
        this.emojiPermissionBean = source.readParcelable(PermissionItemBean.class.getClassLoader());
        this.videoPermissionBean = source.readParcelable(PermissionItemBean.class.getClassLoader());
    }

    /**
     * Performs the same reads as readFromParcel; CREATOR calls this when unparcelling.
     */
    protected PermissionEntity(Parcel in) {
        this.filePermissionBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
        this.imagePermissionBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
        this.emojiPermissionBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
        this.videoPermissionBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PermissionEntity> CREATOR = new Parcelable.Creator<PermissionEntity>() {
        @Override
        public PermissionEntity createFromParcel(Parcel source) {
            return new PermissionEntity(source);
        }

        @Override
        public PermissionEntity[] newArray(int size) {
            return new PermissionEntity[size];
        }
    };
}
