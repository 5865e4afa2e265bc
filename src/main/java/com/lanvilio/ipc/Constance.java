/*
 * Integer result codes shared by the IPC package.
 */
package com.lanvilio.ipc;

public interface Constance {

    int ERROR = 0;
    int GET_DISPLAY_SUCCESS = 1;
    int EX_DISPLAY_SUCCESS = 2;
}
