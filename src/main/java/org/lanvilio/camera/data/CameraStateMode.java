/*
 * Source-retained IntDef where ENABLE is 0 and DISABLE is 1, so an unset int field reads as
 * ENABLE; UNKNOWN is -1.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CameraStateMode.ENABLE,
        CameraStateMode.DISABLE,
        CameraStateMode.UNKNOWN,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraStateMode {
    int ENABLE = 0;
    int DISABLE = 1;
    int UNKNOWN = -1;
}
