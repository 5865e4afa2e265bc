/*
 * Concrete multi-display page info that fixes the model type to PagerModel and the wrapper type to
 * PageStyleWrapper.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper

class MultiDisplayPageInfo : AbsMultiDisplayPageInfo<PagerModel, PageStyleWrapper>() {}
