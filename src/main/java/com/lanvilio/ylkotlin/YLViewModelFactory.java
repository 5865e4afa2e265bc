package com.lanvilio.ylkotlin;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the ViewModels of activities and fragments, and keeps a ViewModel in memory across a saved
 * state: putViewModelCache writes its key into the saved Bundle, create finds it there again.
 */
public class YLViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private static final String KEY_CACHE = "YLViewModelFactory:";
    private static volatile YLViewModelFactory sInstance;

    private final Map<String, ViewModel> mCache = new ConcurrentHashMap<>();

    private YLViewModelFactory(@NonNull Application application) {
        super(application);
    }

    public static YLViewModelFactory getInstance(@NonNull Application application) {
        if (sInstance == null) {
            synchronized (YLViewModelFactory.class) {
                if (sInstance == null) {
                    sInstance = new YLViewModelFactory(application);
                }
            }
        }
        return sInstance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        T viewModel = super.create(modelClass);
        if (viewModel instanceof YLViewModel) {
            ((YLViewModel) viewModel).onCreate();
        }
        return viewModel;
    }

    /**
     * The owner's ViewModel of this class: the one cached under the saved state's key, else the
     * owner's own (made on first use).
     */
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull ViewModelStoreOwner owner,
                                          Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ViewModel cached = mCache.get(String.valueOf(savedInstanceState.getString(KEY_CACHE + modelClass.getName())));
            if (modelClass.isInstance(cached)) {
                return (T) cached;
            }
        }
        return new ViewModelProvider(owner, this).get(modelClass);
    }

    public void putViewModelCache(ViewModel viewModel, Object owner, Bundle outState) {
        if (viewModel == null || outState == null) {
            return;
        }
        String key = UUID.randomUUID().toString();
        mCache.put(key, viewModel);
        outState.putString(KEY_CACHE + viewModel.getClass().getName(), key);
    }

    public void removeViewModelCache(ViewModel viewModel, Object owner, Bundle savedInstanceState) {
        if (viewModel == null) {
            return;
        }
        mCache.values().removeAll(Collections.singleton(viewModel));
    }
}
