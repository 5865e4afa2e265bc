/*
 * Warns when total CPU usage parsed from dumpsys cpuinfo exceeds a configured percentage, checking
 * every 300000 ms; with a threshold of 1, the warning needs two failing checks in a row.
 */
package com.lanvilio.icu;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.config.SettingConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuPerformanceDetector extends AbsPerformanceDetector {

    private int mMaxCpu = 80;

    public CpuPerformanceDetector(AbsPerformanceDetector.IWarner warner) {
        super(300000, YppIcuManager.WARNING_TYPE_CPU, 1, warner);
    }

    @Override
    boolean detect() {
        double totalCpuUsage = calculateTotalCpuUsage();
        YLog.i(YppIcuManager.TAG, "totalCpuUsage " + totalCpuUsage + "%");
        // Usage equal to the limit still passes.
        return !(totalCpuUsage > mMaxCpu);
    }

    @Override
    protected void onStart() {
        // The limit is reloaded from settings on each start, replacing the default of 80.
        mMaxCpu = SettingConfig.getMaxCpuUsage();
    }

    public double calculateTotalCpuUsage() {
        double totalCpuUsage = 0;
        Process process;
        try {
            process = Runtime.getRuntime().exec("dumpsys cpuinfo");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                YLog.d(mDetectName, line);

                // Only the first line containing TOTAL is parsed, and its first
                // whitespace-separated token, with the percent sign removed, is taken as the
                // total. If no such line exists, the token is not a number, or the command fails,
                // the result stays 0, which counts as passing.
                if (!line.contains("TOTAL")) {
                    continue;
                }

                String[] tac = line.split("\\s+");

                if (tac.length >= 2) {
                    line = tac[0].replace("%", "");
                    try {
                        totalCpuUsage = Double.parseDouble(line);
                    } catch (NumberFormatException ignored) {
                    }
                }
                break;
            }

            reader.close();
            process.destroy();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return totalCpuUsage;
    }

}
