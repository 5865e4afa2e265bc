/*
 * Pairs a buffer input with its callback. Both are set once in the constructor and can only be
 * read afterwards, because the class has no setters.
 */
package com.lanvilio.ylrender.entity;

import com.lanvilio.naface.jni.BufferCallback;
import com.lanvilio.naface.jni.BufferInput;

public class BufferInputWrapper {

    /**
     * 保存buffer数据
     */
    private BufferInput bufferInput;

    /**
     * 回调
     */
    private BufferCallback nafaceCallback;

    /**
     * Neither argument is checked, so a null is stored and later returned as is.
     */
    public BufferInputWrapper(BufferInput bufferInput, BufferCallback nafaceCallback) {
        this.bufferInput = bufferInput;
        this.nafaceCallback = nafaceCallback;
    }

    public BufferInput getBufferInput() {
        return bufferInput;
    }

    public BufferCallback getNafaceCallback() {
        return nafaceCallback;
    }
}
