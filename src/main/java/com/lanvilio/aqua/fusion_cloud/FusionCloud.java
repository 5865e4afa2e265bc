/*
 * Static native getters and setters for the cloud domain, HTTP port, TCP port and cloud mode, each
 * returning a Response, plus registration of FusionCloudObserver instances. The mode is set as a
 * plain int but read back wrapped in Mode.Data.
 */
package com.lanvilio.aqua.fusion_cloud;

import com.lanvilio.aqua.Response;

/*
* @ingroup FusionCloud
* */
public class FusionCloud {
    native static public Response<Void> setFusionCloudDomain(String value);

    native static public Response<Void> setFusionCloudHttpPort(int value);

    native static public Response<Void> setFusionCloudTcpPort(int value);

    native static public Response<String> getFusionCloudDomain();

    native static public Response<Integer> getFusionCloudHttpPort();

    native static public Response<Integer> getFusionCloudTcpPort();

    native static public Response<Void> setFusionCloudMode(int cloudMode);

    native static public Response<Mode.Data> getFusionCloudMode();

    native static public Response<Boolean>  getUcAccelerateRes();

    native static public void addObserver(FusionCloudObserver observer);

    native static public void removeObserver(FusionCloudObserver observer);
}
