/*
 * Writes raw byte buffers to one file. create prepares an empty file, start opens an appending
 * stream to it, the recording overloads write chunks, and stop closes the stream. create must run
 * before start, since start uses the path create stores.
 */
package com.lanvilio.service.phone.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordUtils {

    String pcmPath;
    private FileOutputStream mOutputStream;


    /**
     * Creates missing parent directories and replaces any existing file with an empty one, so a
     * new recording never appends to old data.
     */
    public void create(String fileDir, String fileName) throws IOException {
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        pcmPath = fileDir + "/" + fileName;
        File myCaptureFile = new File(pcmPath);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        myCaptureFile.createNewFile();
    }

    public void start() {
        try {
            // 建立一个可存取字节的文件
            mOutputStream = new FileOutputStream(pcmPath, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void recording(byte[] bytes) {
        if (mOutputStream != null) {
            try {
                mOutputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed write the stream is closed and cleared, so later recording calls
                // write nothing until start is called again.
                closeAfterWriteFailure();
            }
        }
    }

    public void recording(byte[] bytes, int offsetInBytes, int sizeInBytes) {
        if (mOutputStream != null) {
            try {
                mOutputStream.write(bytes, offsetInBytes, sizeInBytes);
            } catch (IOException e) {
                e.printStackTrace();
                closeAfterWriteFailure();
            }
        }
    }

    private void closeAfterWriteFailure() {
        try {
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOutputStream = null;
    }

    public void stop() throws IOException {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
