/*
 * Callback base class whose single hook does nothing by default; subclasses override it.
 */
package com.lanvilio.aqua.local_control;

/**
 * 本地笔记本智控协议观察器
 */
public class LocalControlObserver {

    public void onLocalMssStarted() {

    }
}
