/*
 * Gives the IFavoriteListener callbacks empty bodies, so a subclass overrides only the events it
 * handles.
 */
package com.lanvilio.ylservice.favorite;

import com.lanvilio.ylservice.chat.bean.FileEntity;

public class FavoriteListenerAdapter implements IFavoriteListener {
    @Override
    public void onFavoriteDeleted(long favoriteId) {

    }

    @Override
    public void onFileTransferStatusChange(FileEntity fileEntity) {

    }
}
