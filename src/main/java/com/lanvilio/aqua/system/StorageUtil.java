/*
 * Returns the free bytes on the internal data partition, read through StatFs and logged before and
 * after.
 */
package com.lanvilio.aqua.system;

import android.os.Environment;
import android.os.StatFs;

import com.lanvilio.aqua.log.Log;

public class StorageUtil {

    static {
        // Loads the native library once, when the class is first initialised.
        System.loadLibrary("abase");
    }

    public static long getAvailableInternalStorageSpace() {
        Log.info("", "base.StorageUtil", "getAvailableInternalStorageSpace start");
        // StatFs reads the file system statistics of the data directory path.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Block size times available blocks gives bytes; for example, 4096 times 1000 is
        // 4,096,000. The product is computed in long.
        long availableSize = blockSize * availableBlocks;
        Log.info("", "base.StorageUtil", "getAvailableInternalStorageSpace get available size: " + availableSize);
        return availableSize;
    }
}
