/*
 * A single-method callback type that receives one value of type Lsn.
 */
package com.lanvilio.ylannotate.utils

fun interface Function<Lsn> {

    /**
     * 执行
     */
    fun execute(lsn: Lsn)
}
