package com.lanvilio.aqua.cli_server;

import java.util.ArrayList;

/**
 * Empty default; each parameter value arrives as a string tagged with a CommandParamType.
 */
public class CliServerObserver {

    /**
     * Invoked when a command is called
     * @param commandName
     * @param invokeId id of this invocation
     * @param params command parameter values
    */
    public void onCommandInvoke(String commandName, int invokeId, ArrayList<CommandParamValue> params) {
    }
}
