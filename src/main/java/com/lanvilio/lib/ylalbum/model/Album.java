/*
 * Parcelable model of one image folder: a folder name, a count that stays -1 until set, and the
 * list of UriImage entries in it. The first-image accessors all read entry 0 of that list, and
 * getFirstImagePath also stores that entry's path in its own field. writeToParcel and the Parcel
 * constructor must use the same field order for an album to survive a trip through a Parcel.
 */
package com.lanvilio.lib.ylalbum.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Album implements Parcelable {

    public final static String ALL = "ALL";

    private String firstImagePath;

    private String folderName;

    private int counts = -1;

    private List<UriImage> fileList;

    public Album() {
        fileList = new ArrayList<>();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a list written as null
     * comes back as null.
     */
    protected Album(Parcel in) {
        firstImagePath = in.readString();
        folderName = in.readString();
        counts = in.readInt();
        fileList = in.createTypedArrayList(UriImage.CREATOR);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public String getFirstImagePath() {
        // The path is filled from the first entry only while it is empty, so once set it no longer
        // follows later changes to the list.
        if (TextUtils.isEmpty(firstImagePath) && fileList != null && !fileList.isEmpty()) {
            firstImagePath = fileList.get(0).getPath();
        }
        return firstImagePath;
    }

    public long getFirstImageId() {
        // Returns 0 when the list is null or empty, so callers cannot tell that case apart from an
        // entry whose id is 0.
        if (fileList != null && !fileList.isEmpty()) {
            return fileList.get(0).getId();
        }
        return 0;
    }

    public UriImage getFirstImage() {
        if (fileList != null && !fileList.isEmpty()) {
            return fileList.get(0);
        }
        return null;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<UriImage> getFileList() {
        return fileList;
    }

    public void setFileList(List<UriImage> fileList) {
        this.fileList = fileList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstImagePath);
        dest.writeString(folderName);
        dest.writeInt(counts);
        dest.writeTypedList(fileList);
    }
}
