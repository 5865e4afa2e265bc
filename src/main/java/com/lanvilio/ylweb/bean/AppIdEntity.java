package com.lanvilio.ylweb.bean;

/**
 * Identifies a mini-app for the app-center look-up IWorkBenchApiRouter.getAppInfoByIds.
 */
public class AppIdEntity {
}
