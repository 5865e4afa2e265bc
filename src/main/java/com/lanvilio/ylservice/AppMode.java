/*
 * Lists the integer app-mode values 0 to 5 and an IntDef annotation kept only in source, so lint
 * can flag any int annotated with AppMode that holds another value.
 */
package com.lanvilio.ylservice;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        AppMode.APP_MODE_UNKONW,
        AppMode.APP_MODE_CLOUD,
        AppMode.APP_MODE_UC,
        AppMode.APP_MODE_YMT,
        AppMode.APP_MODE_YMC,
        AppMode.APP_MODE_YRD,
})

@Retention(RetentionPolicy.SOURCE)
public @interface AppMode {
    int APP_MODE_UNKONW = 0;
    int APP_MODE_CLOUD = 1;
    int APP_MODE_UC = 2;
    int APP_MODE_YMT = 3;
    int APP_MODE_YMC = 4;
    int APP_MODE_YRD = 5;
}
