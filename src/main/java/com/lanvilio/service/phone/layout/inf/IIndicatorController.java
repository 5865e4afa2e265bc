/*
 * One-method contract; refresh takes no arguments and returns nothing.
 */
package com.lanvilio.service.phone.layout.inf;

public interface IIndicatorController {
    void refresh();
}
