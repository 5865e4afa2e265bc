/*
 * Writes raw byte chunks to a file in a fixed order: create makes the folder and an empty file and
 * sets pcmPath, start opens an append stream on that path, recording appends chunks, and stop
 * closes the stream. start relies on create having set pcmPath first. Write failures close the
 * stream so later chunks are dropped.
 */
package org.lanvilio.camera;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordUtils {
    private FileOutputStream mOutputStream;
    String pcmPath;

    /**
     * Missing folders are created and any existing file of the same name is deleted and recreated,
     * so every session starts from an empty file; mkdirs and delete results are ignored, but
     * createNewFile can throw IOException.
     */
    public void create(String folderPath, String fileName) throws IOException {
        File file = new File(folderPath);
        if (!file.exists()){
            file.mkdirs();
        }

        pcmPath = folderPath+"/"+fileName;
        File audioFile = new File(pcmPath);
        if (audioFile.exists()){
            audioFile.delete();
        }

        audioFile.createNewFile();
    }

    public void start() {
        try {
            // Append mode adds to the file that create emptied; if opening fails, the error is
            // printed and mStream stays as it was.
            mOutputStream = new FileOutputStream(pcmPath, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before start. A failed open also leaves the stream null, and a failed write
     * closes it so later calls do nothing until the next start.
     */
    public void recording(byte[] bytes) {
        if (mOutputStream != null) {
            try {
                mOutputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                closeAfterWriteFailure();
            }
        }
    }

    public void recording(byte[] data, int offset, int length) {
        if (mOutputStream != null) {
            try {
                mOutputStream.write(data,offset,length);
            } catch (IOException e) {
                e.printStackTrace();
                closeAfterWriteFailure();
            }
        }
    }

    /**
     * Errors from close are printed, and the stream reference is cleared in either case.
     */
    private void closeAfterWriteFailure() {
        try {
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOutputStream = null;
    }

    public void stop() throws IOException {
        // An IOException from close is caught and printed, so it does not reach the caller despite
        // the throws clause.
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
