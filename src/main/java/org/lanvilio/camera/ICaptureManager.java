/*
 * Contract for a capture manager with a single initialize step.
 */
package org.lanvilio.camera;

public interface ICaptureManager {

    void initialize();
}
