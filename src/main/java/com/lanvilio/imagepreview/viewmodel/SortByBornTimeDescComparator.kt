/*
 * Orders media models by bornTime from largest to smallest by passing the arguments to
 * compareValues in reverse.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.ylservice.chat.bean.video.IMediaModel

import java.util.Comparator

import kotlin.comparisons.compareValues

class SortByBornTimeDescComparator : Comparator<IMediaModel> {
    override fun compare(m0: IMediaModel, m1: IMediaModel): Int {
        return compareValues(m1.bornTime, m0.bornTime)
    }
}
