/*
 * Empty interface with no methods to implement.
 */
package com.lanvilio.service.phone.dispatcher;

public interface ILayoutMessageDispatcher {
}
