/*
 * Listener base with an empty frequency callback; a subclass overrides it and is registered
 * through UltrasonicAlgorithm.addObserver.
 */
package com.lanvilio.aqua.ultrasonic_algorithm;

import java.util.ArrayList;

/**
 * 超声波算法库回调监听对象
 *
 */
public class UltrasonicAlgorithmObserver {
    public UltrasonicAlgorithmObserver() { }
    /**
     * 频率数据回调
     * @param frequency                    频率数据，Hz为单位
     */
    public void onFrequencyData(ArrayList<Integer> frequency) {}
}
