/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.lanvilio.base.surface;

public abstract class SurfaceConfig {

}
