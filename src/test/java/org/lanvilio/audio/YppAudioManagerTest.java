package org.lanvilio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J147: speaker volume, speaker mute and noise blocking go through the engine and read back. */
@RunWith(RobolectricTestRunner.class)
public class YppAudioManagerTest {

    @Test
    public void volumeMuteAndNoiseBlock() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        YppAudioManager audio = YppAudioManager.getInstance();
        audio.initialize();
        List<String> results = new ArrayList<>();
        audio.setVolume(30, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void unused) {
                results.add("set");
            }
        });
        audio.setVolume(130, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onFailure(BizCodeModel error) {
                results.add("refused " + error.getBizCode());
            }
        });
        audio.getVolume(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer volume) {
                results.add("volume " + volume);
            }
        });
        assertEquals(List.of("set", "refused 900400", "volume 30"), results);

        audio.setSpkMute(true);
        assertTrue(audio.isSpkMute());
        audio.setSpkMute(false);
        assertFalse(audio.isSpkMute());

        audio.setSoftAnsEnable(IAudioManager.NoiseBlockLevel.High);
        assertEquals(IAudioManager.NoiseBlockLevel.High, audio.getNoiseBlock());
        audio.setSoftAnsEnable(IAudioManager.NoiseBlockLevel.Off);
        assertEquals(IAudioManager.NoiseBlockLevel.Off, audio.getNoiseBlock());
    }
}
