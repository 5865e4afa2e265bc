/*
 * Empty interface with no members; classes implementing it inherit nothing.
 */
package com.lanvilio.yltvcommon.abs.call;

public interface IMeetingFloatActivity {
}
