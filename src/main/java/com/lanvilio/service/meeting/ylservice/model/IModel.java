package com.lanvilio.service.meeting.ylservice.model;

/**
 * Marker interface with no methods, separate from com.lanvilio.ylservice.model.IModel.
 */
public interface IModel {
}
