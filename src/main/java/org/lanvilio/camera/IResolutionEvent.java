/*
 * Resolution-change callback, with a nested no-op implementation to subclass.
 */
package org.lanvilio.camera;

public interface IResolutionEvent {
    class ResolutionEvent implements IResolutionEvent {
        @Override
        public void onResolutionChanged() {

        }
    }

    void onResolutionChanged();

}
