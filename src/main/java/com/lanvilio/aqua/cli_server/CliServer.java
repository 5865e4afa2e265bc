package com.lanvilio.aqua.cli_server;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Static native bridge. execute delivers its result through the callback, not a return value. A
 * command received through CliServerObserver.onCommandInvoke is answered with returnCommandResult,
 * whose response carries that same invokeId.
 */
public class CliServer {

    /**
     * execute a command and get the result back
     * @param command
     * @param callback receives the result
    */
    static public native void execute(String command, Callback<String> callback);

    /**
     * Add command
     * @param menuName
     * @param commandName
     * @param params 
     * @return Response<String>
    */
    static public native Response<String> insertCommandToMenu(String menuName, String commandName, ArrayList<CommandParamDescription> params);

    /**
     * Enable telnet server.
     * @param bEnable 
     * @return Response<Void>
    */
    static public native Response<Void> enableTelnetServer(boolean bEnable);

    /**
     * Get telnet server port.
     * @return Response<Integer>
    */
    static public native Response<Integer> getTelnetServerPort();

    /**
     * Reports whether the telnet server is on; enableTelnetServer is the matching setter.
     */
    static public native Response<Boolean> isTelnetServerEnabled();

    /**
     * Return command result asynchronously. Used after command execute complete.
     * @param response 
     * @return Response<Void>
    */
    static public native Response<Void> returnCommandResult(CommandExecuteResponse response);

    /**
    * @ingroup cli_server
    * Add the Observer object to receive the callback of the module.
    * @param[in] observer
    * observer class:class CliServerObserver.
    * @return void.
    */
    static public native void addObserver(CliServerObserver observer);

    /**
     * @ingroup cli_server
     * Remove the Observer object to receive the callback of the module.
     * @param[in] observer
     * observer class:class CliServerObserver.
     * @return void.
    */
    static public native void removeObserver(CliServerObserver observer);
}
