// Stand-in for the EGL wrapper of the relocated WebRTC Java API (org.lanvilio.webrtc): a renderer's, so no GL here.
package org.lanvilio.webrtc;

public class EglBase {
    public static final int[] CONFIG_PLAIN = new int[0];

    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
