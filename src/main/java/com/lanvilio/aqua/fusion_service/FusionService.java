package com.lanvilio.aqua.fusion_service;

import com.lanvilio.aqua.Response;

/**
 * Offers a single static native call and no observer, unlike the other fusion classes.
 */
public class FusionService {
    /*
     * startFusionService
     * @brief start fusion service
     * */
    native static public Response<Void> startFusionService();
}
