/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package com.lanvilio.schedule.view.guide.util;

public interface GuidePagerView {
}
