// Stand-in for the renderer helpers of the relocated WebRTC Java API (org.lanvilio.webrtc): layout measuring only, no GL.
package org.lanvilio.webrtc;

import android.graphics.Point;
import android.view.View;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

        void onSurfaceDestroy();
    }

    public interface GlDrawer {
    }

    public enum ScalingType {SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED}

    public static class VideoLayoutMeasure {
        private ScalingType scalingTypeMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType scalingTypeMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType matchOrientation, ScalingType mismatchOrientation) {
            this.scalingTypeMatchOrientation = matchOrientation;
            this.scalingTypeMismatchOrientation = mismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            float displayAspect = maxWidth / (float) maxHeight;
            ScalingType scalingType = (frameAspect > 1.0f) == (displayAspect > 1.0f)
                    ? scalingTypeMatchOrientation : scalingTypeMismatchOrientation;
            Point size = new Point(maxWidth, maxHeight);
            if (scalingType == ScalingType.SCALE_ASPECT_FIT) {
                if (frameAspect > displayAspect) {
                    size.y = Math.round(maxWidth / frameAspect);
                } else {
                    size.x = Math.round(maxHeight * frameAspect);
                }
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }
    }
}
