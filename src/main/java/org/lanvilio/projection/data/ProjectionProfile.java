/*
 * Groups string constants: key names for projection state and stop-error reason, plus one reason
 * value.
 */
package org.lanvilio.projection.data;

public interface ProjectionProfile {

    interface Key {

        String PROJECTION_STATE = "projection_state";
        String PROJECTION_STOP_ERROR_REASON = "projection_stop_error_reason";

    }

    interface Reason {

        String UNAVAILABLE = "unavailable";

    }

}
