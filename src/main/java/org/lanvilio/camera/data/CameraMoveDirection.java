/*
 * Source-retained IntDef for four move directions numbered 1 to 4, so 0 is not a valid direction.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CameraMoveDirection.UP,
        CameraMoveDirection.DOWN,
        CameraMoveDirection.LEFT,
        CameraMoveDirection.RIGHT,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraMoveDirection {
    int UP = 1;
    int DOWN = 2;
    int LEFT = 3;
    int RIGHT = 4;
}
