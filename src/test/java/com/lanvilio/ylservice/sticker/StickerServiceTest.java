package com.lanvilio.ylservice.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity;
import com.lanvilio.ylservice.chat.bean.StickerAddEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J88: custom stickers are added (newest first), listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class StickerServiceTest {

    private static StickerAddEntity picture(String name) throws Exception {
        File file = Files.createTempFile(name, ".png").toFile();
        StickerAddEntity entity = new StickerAddEntity();
        entity.setAbsoluteLocalPath(file.getPath());
        entity.setWidth(64);
        entity.setHeight(48);
        return entity;
    }

    private static List<CustomStickerEntity> list(StickerService service) throws Exception {
        AtomicReference<List<CustomStickerEntity>> result = new AtomicReference<>();
        service.getCustomStickerList(new CallBack<List<CustomStickerEntity>, Void>() {
            @Override
            public void onSuccess(List<CustomStickerEntity> stickers) {
                result.set(stickers);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void stickersAreAddedListedAndDeleted() throws Exception {
        StickerService service = StickerService.getInstance();
        service.initialize();
        AtomicReference<List<Integer>> codes = new AtomicReference<>();
        StickerAddEntity missing = new StickerAddEntity();
        missing.setAbsoluteLocalPath("/no/such/file.png");
        service.addStickers(Arrays.asList(picture("a"), picture("b"), missing), new CallBack<List<Integer>, String>() {
            @Override
            public void onSuccess(List<Integer> result) {
                codes.set(result);
            }
        });
        assertEquals(900200, (int) codes.get().get(0));
        assertEquals(900200, (int) codes.get().get(1));
        assertEquals(3, codes.get().size());

        List<CustomStickerEntity> stickers = list(service);
        assertEquals(2, stickers.size());
        assertEquals(64, stickers.get(0).getStickerFileEntity().getWidth());
        String newest = stickers.get(0).getStickerId();

        service.deleteStickers(Arrays.asList(newest), new CallBack<Integer, String>() { });
        List<CustomStickerEntity> left = list(service);
        assertEquals(1, left.size());
        assertEquals(stickers.get(1).getStickerId(), left.get(0).getStickerId());
    }
}
