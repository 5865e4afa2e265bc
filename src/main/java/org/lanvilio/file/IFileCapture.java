/*
 * Contract for captures that read their source from a file path.
 */
package org.lanvilio.file;

public interface IFileCapture {

    /**
     * 设置文件路径
     */
    void setFilePath(String path);
}
