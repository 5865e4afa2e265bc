/*
 * Four call categories, P2P through Other, with no further behavior.
 */
package com.lanvilio.service.phone.model;

public enum CallStyle {
    P2P, Teams, Meeting, Other
}
