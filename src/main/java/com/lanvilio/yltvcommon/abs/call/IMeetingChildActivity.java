/*
 * Empty interface with no members; implementing it adds no methods.
 */
package com.lanvilio.yltvcommon.abs.call;

public interface IMeetingChildActivity {
}
