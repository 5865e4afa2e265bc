/*
 * Contract for one reversible load-reduction step: gated by enable and canReduce, applied by
 * reduce, undone by recovery.
 */
package com.lanvilio.service.meeting.icu;

public interface IReducePolicy {

    boolean enable();

    /**
     * 是否能够消减performace
     */
    boolean canReduce();

    /**
     * 消减performace
     */
    boolean reduce();

    /**
     * 恢复消减 performace
     */
    boolean recovery();


    /**
     * 策略优先级
     */
    float getPriority();
}
