package com.lanvilio.base.model;

/**
 * Whether a model's data has been loaded yet.
 */
public interface IDataLoadStatus {

    int getDataLoadStatus();
}
