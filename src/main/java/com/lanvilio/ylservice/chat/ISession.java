/*
 * Empty interface that declares no methods, so implementing it only adds the type.
 */
package com.lanvilio.ylservice.chat;

public interface ISession {
}
