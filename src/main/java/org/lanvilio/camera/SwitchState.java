package org.lanvilio.camera;

/**
 * Phases of a switch operation: idle, waiting to run, then running.
 */
public enum SwitchState {
    IDLE,           // 空闲状态
    PENDING,        // 等待中
    IN_PROGRESS     // 执行中
}
