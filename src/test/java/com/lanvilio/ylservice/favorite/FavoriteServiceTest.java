package com.lanvilio.ylservice.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J87: a chat message kept as a favourite is found by its id until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteServiceTest {

    @Test
    public void favouriteIsKeptAndRemoved() {
        ChatMessageService.getInstance().sendTextMessage(44, "keep me", "", new CallBack<Integer, String>() { });
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();

        AtomicReference<Integer> added = new AtomicReference<>();
        service.addFavorites(44, Arrays.asList(1L), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                added.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), added.get());

        List<ChatFavoriteEntity> kept = service.getFavoritesById(Arrays.asList(1L));
        assertEquals(1, kept.size());
        assertEquals("keep me", kept.get(0).getContent());

        AtomicReference<Integer> removed = new AtomicReference<>();
        service.removeFavorite(kept.get(0).getFavoriteId(), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                removed.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), removed.get());
        assertTrue(service.getFavoritesById(Arrays.asList(1L)).isEmpty());
    }
}
