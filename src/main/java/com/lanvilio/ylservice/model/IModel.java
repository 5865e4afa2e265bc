package com.lanvilio.ylservice.model;

/**
 * Marker interface of the service-layer models.
 */
public interface IModel {
}
