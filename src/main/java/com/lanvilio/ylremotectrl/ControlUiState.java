/*
 * Declares four remote-control UI states, listed from Idle to Controlling.
 */
package com.lanvilio.ylremotectrl;

public enum ControlUiState {
    Idle, ControlCheck, EnterControl, Controlling,
}
