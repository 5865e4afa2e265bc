/*
 * Declares native static methods for reporting performance events and configuring how they are
 * sent. Each call returns a Response at once rather than using a callback. The report URL, upload
 * count and interval each have a setter paired with a getter.
 */
package com.lanvilio.aqua.apm;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Apm {

    /**
     * The events go in as ApmEvent objects.
     */
    public native static Response<Void> reportEvents(@NonNull ArrayList<ApmEvent> events);

    public native static Response<Void> startReport();

    public native static Response<Void> setReportUrl(@NonNull String url);

    public native static Response<String> getReportUrl();

    public native static Response<Void> setMaxUploadPerReport(int maxUploadPerReport);

    public native static Response<Integer> getMaxUploadPerReport();

    /**
     * The interval is given in whole seconds, as an int.
     */
    public native static Response<Void> setReportIntervalSeconds(int seconds);

    public native static Response<Integer> getReportIntervalSeconds();
}
