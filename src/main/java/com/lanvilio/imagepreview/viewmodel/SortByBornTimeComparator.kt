/*
 * Orders media models by bornTime from smallest to largest using compareValues, so equal bornTime
 * values compare as 0.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.ylservice.chat.bean.video.IMediaModel

import java.util.Comparator

import kotlin.comparisons.compareValues

class SortByBornTimeComparator : Comparator<IMediaModel> {
    override fun compare(m0: IMediaModel, m1: IMediaModel): Int {
        return compareValues(m0.bornTime, m1.bornTime)
    }
}
