/*
 * Runtime-retained type annotation whose value names the class that a cross-process request
 * targets.
 */
package com.lanvilio.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ClassId {

    /**
     * 用来打在类上，来标识跨进程调用的类，通过类名进行匹配并获取类
     */
    String value();
}
