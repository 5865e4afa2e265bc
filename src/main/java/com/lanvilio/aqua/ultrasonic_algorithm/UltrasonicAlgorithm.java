package com.lanvilio.aqua.ultrasonic_algorithm;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Every member is a static native call; results come wrapped in Response. The encoder takes Float
 * payload values and returns Short audio samples. The decoder returns no data, so any output must
 * arrive through registered observers.
 */
public class UltrasonicAlgorithm {

    /**
     * 获取编码器配置信息
     *
     * @return
     */
    public static native Response<UltrasonicConfig> getEncoderConfig();

    /**
     * 设置创建编码器使用的配置信息
     *
     * @param config 编码器配置参数
     * @return
     */
    public static native Response<Void> setEncoderConfig(UltrasonicConfig config);

    /**
     * 获取编码器有效负载给定字节数的编码音频长度
     *
     * @param size 创建编码器的有效载荷大小
     * @return
     */
    public static native Response<Integer> getEncoderAudioLength(int size);

    /**
     * 将数据[IN]编码为音频数据[OUT]
     *
     * @param data 有效信息
     * @return
     */
    public static native Response<ArrayList<Short>> encoder(ArrayList<Float> data);

    /**
     * 获取解码器配置信息
     *
     * @return
     */
    public static native Response<UltrasonicConfig> getDecoderConfig();

    /**
     * 设置创建解码器使用的配置信息
     *
     * @param config 解码器配置参数
     * @return
     */
    public static native Response<Void> setDecoderConfig(UltrasonicConfig config);

    /**
     * 解码[IN]音频数据
     *
     * @param data 音频数据
     * @return
     */
    public static native Response<Void> decoder(ArrayList<Short> data);

    /**
     * 添加超声波算法库回调监听对象
     *
     * @param listener 超声波算法库回调监听对象
     */
    public static native void addObserver(UltrasonicAlgorithmObserver listener);

    /**
     * 移除超声波算法库回调监听对象
     *
     * @param listener 超声波算法库回调监听对象
     */
    public static native void removeObserver(UltrasonicAlgorithmObserver listener);
}
