// Stand-in for the GL drawer of the relocated WebRTC Java API (org.lanvilio.webrtc): a renderer's, so it draws nothing.
package org.lanvilio.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
}
