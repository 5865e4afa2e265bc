/*
 * An open ILayoutConfig with an empty body, so subclasses can extend it.
 */
package com.lanvilio.ylmodulemeetinglayout.interf.impl

import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutConfig

internal open class DefaultLayoutConfig : ILayoutConfig {

}
