/*
 * Listener for remote-control UI state changes plus an all-idle signal; the nested Default class
 * implements both callbacks as no-ops.
 */
package com.lanvilio.ylremotectrl;

public interface IControlUiStateListener {

    void onAllStateIdle();

    void onStateChange(ControlUiState controlUiState);

    class Default implements IControlUiStateListener {

        @Override
        public void onAllStateIdle() {

        }

        @Override
        public void onStateChange(ControlUiState controlUiState) {
        }
    }
}
