/*
 * Warns when the share of janky frames, read from dumpsys gfxinfo for this app's package, stays
 * above a configured rate. Every 10000 ms, calculateFrameMissRate stores the cumulative total and
 * janky counts in static fields. getFrameMissRate then turns the change since the last accepted
 * sample into a rate. With a threshold of 3, four failing checks in a row, about 40 seconds, raise
 * a warning.
 */
package com.lanvilio.icu;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.config.SettingConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GpuPerformanceDetector extends AbsPerformanceDetector {
    static String jankyFramesPattern = "Janky frames: (\\d+)";
    static String totalFramesPattern = "Total frames rendered: (\\d+)";

    static Pattern totalFramesRegex = Pattern.compile(totalFramesPattern);
    static Pattern jankyFramesRegex = Pattern.compile(jankyFramesPattern);

    /**
     * These cumulative counters are static, so every instance shares them; onStop zeroes them so
     * the next run starts from a fresh baseline.
     */
    private static int preJankCount = 0;
    private static int preRenderCount = 0;
    private static int curRenderCount = 0;
    private static int curJankCount = 0;

    private static float mMaxFrameMissRate = 0.4f;

    public GpuPerformanceDetector(AbsPerformanceDetector.IWarner warner) {
        super(10000, YppIcuManager.WARNING_TYPE_GPU, 3, warner);
    }

    @Override
    boolean detect() {
        calculateFrameMissRate();
        float missRate = getFrameMissRate();
        YLog.i(YppIcuManager.TAG, "FrameMissRate " + missRate);
        // A rate equal to the limit passes.
        return !(missRate > mMaxFrameMissRate);
    }

    @Override
    protected void onStart() {
        mMaxFrameMissRate = SettingConfig.getMaxRenderMissFrameRate();
    }

    @Override
    protected void onStop() {
        preJankCount = 0;
        preRenderCount = 0;
        curRenderCount = 0;
        curJankCount = 0;
    }

    public void calculateFrameMissRate() {
        Process process;
        try {
            String pkgName = AppWrapper.getApp().getPackageName();
            String name = "dumpsys gfxinfo " + pkgName;
            process = Runtime.getRuntime().exec(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // A total-frames line seen before the janky line updates curRenderCount. Reading stops
            // at the janky line, and a count whose line never appears keeps its previous value.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains("Janky frames")) {
                    YLog.d(mDetectName, line);
                    curJankCount = getJankFrameCount(line);
                    YLog.d(mDetectName, "jank Frame " + curJankCount);
                    break;
                } else if (line.contains("Total frames rendered")) {
                    YLog.d(mDetectName, line);
                    curRenderCount = getTotalFrameCount(line);
                    YLog.d(mDetectName, "total Frame " + curRenderCount);
                    continue;
                }
            }

            reader.close();
            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public int getTotalFrameCount(String text) {
        try {
            Matcher matcher = totalFramesRegex.matcher(text);
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            }
        } catch (Exception ex) {
            YLog.e(mDetectName, "getTotalFrameCount error : " + ex.getLocalizedMessage());
        }
        // Returns -1 when nothing matches. Because the stored baseline is never negative, this
        // makes the frame delta non-positive and the rate 0.
        return -1;
    }

    public int getJankFrameCount(String text) {
        try {
            Matcher matcher = jankyFramesRegex.matcher(text);
            if (matcher.find()) {
                return Integer.parseInt(matcher.group(1));
            }
        } catch (Exception e) {
            YLog.e(mDetectName, "getJankFrameCount error : " + e.getLocalizedMessage());
        }
        return 0;
    }

    public float getFrameMissRate() {
        float total = curRenderCount - preRenderCount;
        // No new frames, or a counter that went down, yields 0 and leaves the baseline unchanged.
        if (total <= 0) return 0;
        float jank = curJankCount - preJankCount;
        preJankCount = curJankCount;
        preRenderCount = curRenderCount;
        // For example, a baseline of 100 rendered and 10 janky with a sample of 150 and 30 gives
        // 20/50 = 0.4.
        float result = jank / total;
        YLog.d(mDetectName, "getFrameMissRate :" + result + " " + preJankCount + "/" + preRenderCount);
        return result;
    }
}
