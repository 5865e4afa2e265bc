/*
 * Plain holder that pairs a list of UriImage entries with a separate count, and nothing here keeps
 * the two in step.
 */
package com.lanvilio.lib.ylalbum.model;

import java.util.List;

public class UriImageResult  {
    private List<UriImage> uriImages;
    private int mCount;

    public List<UriImage> getUriImages() {
        return uriImages;
    }

    public void setUriImages(List<UriImage> uriImages) {
        this.uriImages = uriImages;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }
}
