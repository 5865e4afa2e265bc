package com.lanvilio.ylkotlin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the SDK's ViewModels. YLViewModelFactory calls onCreate() once the ViewModel is made;
 * onDestroy() runs when it is cleared.
 */
public class YLViewModel extends AndroidViewModel {

    public YLViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        onDestroy();
    }
}
