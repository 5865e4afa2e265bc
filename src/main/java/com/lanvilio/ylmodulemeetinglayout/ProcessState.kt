/*
 * Enumerates the flow scenes the layout can be in: main, whiteboard and projection.
 */
package com.lanvilio.ylmodulemeetinglayout

/**
 * 流程场景
 */
enum class ProcessState {
    MAIN,
    WHITEBOARD,
    PROJECTION;
}
