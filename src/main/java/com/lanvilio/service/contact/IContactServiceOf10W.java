/*
 * Public interface with no members, implemented by ContactServiceOf10WImpl.
 */
package com.lanvilio.service.contact;

public interface IContactServiceOf10W {


}
