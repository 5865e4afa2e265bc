package com.lanvilio.base.model;

/**
 * Marker of the SDK's data models.
 */
public interface IModel {
}
