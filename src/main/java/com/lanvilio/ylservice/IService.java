package com.lanvilio.ylservice;

/**
 * Marker interface of the service-layer singletons.
 */
public interface IService {
}
