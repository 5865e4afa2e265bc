package com.lanvilio.base.model;

/**
 * A model whose data is loaded later; the status tells how far the load is.
 */
public interface IDataLoadStatus {

    int getDataLoadStatus();
}
