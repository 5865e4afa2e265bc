/*
 * Writes raw audio bytes to a file: create prepares an empty file at path/outName, start opens an
 * appending stream on it, recording appends buffers, and stop closes the stream. Calls must follow
 * that order, since create sets pcmPath, which start needs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordUtils {
    private FileOutputStream mOutputStream;

    String pcmPath;

    public RecordUtils() {

    }

    /**
     * Creates missing folders and replaces any existing file with an empty one, so a new recording
     * never continues an old file.
     */
    public void create(String path, String outName) throws IOException {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        pcmPath = path + "/" + outName;

        File outputFile = new File(pcmPath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        outputFile.createNewFile();
    }

    public void start() {
        try {
            // Append mode on the file create just emptied; on FileNotFoundException the stream
            // stays null and recording writes nothing.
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
                // After a write error the stream is closed and cleared, so later buffers are
                // dropped.
                closeAfterWriteFailure();
            }
        }

    }

    public void recording(byte[] bytes,int offset,int length) {

        if (mOutputStream != null) {
            try {
                mOutputStream.write(bytes, offset, length);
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
            if (mOutputStream != null)
                mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
