/*
 * Four transfer states: in progress each way, succeeded, or failed.
 */
package com.lanvilio.service.phone.model;

public enum TransferState {
    Transfering, BeTransfering, Succeed, Failed
}
