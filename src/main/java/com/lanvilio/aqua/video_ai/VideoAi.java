/*
 * An empty class with no fields, constructors or methods.
 */
package com.lanvilio.aqua.video_ai;

public class VideoAi {
}
