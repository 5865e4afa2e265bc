package com.lanvilio.aqua.websocket_push_service;

/**
 * Empty observer base type with no callbacks, passed to WebsocketPushService.addObserver and
 * removeObserver.
 */
public class WebsocketPushServiceObserver {}
