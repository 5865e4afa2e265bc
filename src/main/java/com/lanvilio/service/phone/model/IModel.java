/*
 * A marker interface with no members; PhoneSetting implements it.
 */
package com.lanvilio.service.phone.model;

public interface IModel {
}
