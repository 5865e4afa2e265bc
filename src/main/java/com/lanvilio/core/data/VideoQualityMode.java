/*
 * Plain int mode constants, where DOCUMENTS at 1000 sits well apart from the consecutive values 0
 * to 2.
 */
package com.lanvilio.core.data;

public class VideoQualityMode {
    /*
     * 相对清晰和流畅，这个模式更侧重于清晰
     */
    public static final int BEST = 0;
    /*
     * 表示一个比较折中的模式
     */
    public static final int BALANCE = 1;
    /*
     * 表示分辨率相对低，帧率相对高
     */
    public static final int PERFORMANCE = 2;
    /*
     * 屏幕共享下的标准
     */
    public static final int DOCUMENTS = 1000;
}
