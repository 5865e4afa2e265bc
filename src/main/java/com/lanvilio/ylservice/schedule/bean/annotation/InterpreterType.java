package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interpreter type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    InterpreterType.Cloud
})
public @interface InterpreterType {
    //yl-interpreter
    int Cloud = 0;
}
