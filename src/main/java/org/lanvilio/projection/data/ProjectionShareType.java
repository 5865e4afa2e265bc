/*
 * Holds five share-type identifiers as plain String constants, not a Java enum.
 */
package org.lanvilio.projection.data;

/**
 * Enumeration of the share type
 */
public interface ProjectionShareType {

    String WPP20 = "wpp20";

    String VCH = "vch";

    String AirPlay = "AirPlay";

    String MiraCast = "Miracast";

    String GoogleCast = "Googlecast";

}
