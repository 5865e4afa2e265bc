/*
 * Reads the generic argument at the given position from a class's direct superclass, canonicalized
 * by Gson.
 */
package com.lanvilio.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JavaTypeUtil {

    public static Type getSuperclassTypeParameter(Class<?> subclass, int position) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw superclass carries no arguments, so this throws; an out-of-range position throws
        // at the array access.
        if (superclass instanceof Class) {
            throw new RuntimeException("AppBridgeRequestReceiver Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[position]);
    }
}
