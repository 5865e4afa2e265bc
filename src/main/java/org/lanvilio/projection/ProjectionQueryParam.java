/*
 * Mutable pair of a device id and a user id; deviceId starts as null and userId as -1.
 */
package org.lanvilio.projection;

public class ProjectionQueryParam {
    public String deviceId;
    public int userId = -1;
}
