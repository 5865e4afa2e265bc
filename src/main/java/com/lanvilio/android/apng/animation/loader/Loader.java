/*
 * Contract for producing a Reader on demand; obtain() may throw IOException.
 */
package com.lanvilio.android.apng.animation.loader;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;

public interface Loader {
  Reader obtain() throws IOException;
}
