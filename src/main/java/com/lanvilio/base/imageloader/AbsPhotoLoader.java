package com.lanvilio.base.imageloader;

/**
 * The app's image loader (PhotoLoaderFactory hands out one; UcCachePhotoLoader replaces it).
 * Holds the size limits of the images the app decodes whole.
 */
public class AbsPhotoLoader {
    /** Longest side, in pixels, of an image decoded whole. */
    protected static final int MAX_SIDE = 8192;
    /** Largest file, in MB, decoded whole. */
    protected static final int MAX_FILE_MB = 10;
    /** Largest file, in MB, that may be handled at all. */
    protected static final int MAX_MB = 20;

    public boolean isImageTooLarge(long size, int width, int height) {
        return width > MAX_SIDE || height > MAX_SIDE || size > MAX_FILE_MB * 1024L * 1024L;
    }

    public boolean isMBTooLarge(long size, int width, int height) {
        return size > MAX_MB * 1024L * 1024L;
    }
}
