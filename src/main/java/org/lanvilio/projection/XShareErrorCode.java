/*
 * Interface that holds one integer error code constant, 10001.
 */
package org.lanvilio.projection;

public interface XShareErrorCode {

    int MaxClinet = 10001;
}
