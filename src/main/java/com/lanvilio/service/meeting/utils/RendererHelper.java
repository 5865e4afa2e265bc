/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanvilio.service.meeting.utils;

class RendererHelper {
}
