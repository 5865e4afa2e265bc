/*
 * Holds one process-wide factory instance, created on first use, that hands out a single shared
 * AbsPhotoLoader.
 */
package com.lanvilio.base.imageloader;

public class PhotoLoaderFactory {
    private AbsPhotoLoader mLoader;
    private static PhotoLoaderFactory mCachePhotoLoader;

    private PhotoLoaderFactory(){}

    public static synchronized PhotoLoaderFactory create(){
        if(mCachePhotoLoader == null){
            mCachePhotoLoader = new PhotoLoaderFactory();
        }
        return mCachePhotoLoader;
    }

    public synchronized AbsPhotoLoader getLoader(){
        if(mLoader == null) {
            mLoader = new AbsPhotoLoader();
        }
        return mLoader;
    }

    /**
     * Later getLoader calls return this loader; passing null makes the next call create a new
     * default AbsPhotoLoader.
     */
    public void setLoader(AbsPhotoLoader loader){
        mLoader = loader;
    }
}
