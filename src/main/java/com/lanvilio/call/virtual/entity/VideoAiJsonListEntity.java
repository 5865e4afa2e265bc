/*
 * Serializable holder for a list of entries, each holding an image path, an icon path and Chinese
 * and English descriptions. The list starts empty and every string starts as "", so getters return
 * non-null values until a setter stores null.
 */
package com.lanvilio.call.virtual.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoAiJsonListEntity implements Serializable {
    private List<VideoAiJsonEntity> mList = new ArrayList<>();

    public List<VideoAiJsonEntity> getList() {
        return mList;
    }

    public void setList(List<VideoAiJsonEntity> list) {
        // The given list reference is stored as is, so later changes by the caller show through
        // getList, and null is accepted.
        mList = list;
    }

    @Override
    public String toString() {
        // The label reads VideoAiJsonEntityList, and the list's own toString prints each entry
        // through the entry toString below.
        return "VideoAiJsonEntityList{" +
                "mList=" + mList +
                '}';
    }

    /**
     * Entries must be Serializable for the outer list to serialize, since ArrayList serializes its
     * elements.
     */
    public static class VideoAiJsonEntity implements Serializable {
        private String mImagePath = "";
        private String mIconPath = "";
        private String mDescribeZH = "";
        private String mDescribeEN = "";

        public String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public String getIconPath() {
            return mIconPath;
        }

        public void setIconPath(String iconPath) {
            mIconPath = iconPath;
        }

        public String getDescribeZH() {
            return mDescribeZH;
        }

        public void setDescribeZH(String describeZH) {
            mDescribeZH = describeZH;
        }

        public String getDescribeEN() {
            return mDescribeEN;
        }

        public void setDescribeEN(String describeEN) {
            mDescribeEN = describeEN;
        }

        @Override
        public String toString() {
            // Each path and description is wrapped in single quotes, so empty values show as ''
            // rather than vanishing.
            return "VideoAiJsonEntity{" +
                    "mImagePath='" + mImagePath + '\'' +
                    ", mIconPath='" + mIconPath + '\'' +
                    ", mDescribeZH='" + mDescribeZH + '\'' +
                    ", mDescribeEN='" + mDescribeEN + '\'' +
                    '}';
        }
    }

}
