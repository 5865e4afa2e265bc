/*
 * Single-method contract for releasing an action, as BaseAction implements.
 */
package com.lanvilio.call.base.action.action;

public interface IAction {

    void release();
}
