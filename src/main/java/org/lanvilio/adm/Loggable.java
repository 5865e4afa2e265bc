/*
 * Receives messages forwarded by Logging as message, severity and tag, in that order.
 */
package org.lanvilio.adm;

public interface Loggable {
    void onLogMessage(String s, Logging.Severity severity, String s1);
}
