package com.lanvilio.ylkotlin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Base of the SDK's ViewModels. YLViewModelFactory calls onCreate() once the ViewModel is made;
 * onDestroy() runs when it is cleared, and so is the work started in its viewModelScope.
 */
public class YLViewModel extends AndroidViewModel {

    private CloseableCoroutineScope mViewModelScope;

    public YLViewModel(@NonNull Application application) {
        super(application);
    }

    /** Read in Kotlin as viewModelScope: runs on the main thread until the ViewModel is cleared. */
    public synchronized CoroutineScope getViewModelScope() {
        if (mViewModelScope == null) {
            mViewModelScope = new CloseableCoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return mViewModelScope;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        synchronized (this) {
            if (mViewModelScope != null) {
                mViewModelScope.close();
            }
        }
        // A cleared ViewModel is not handed back for a restored state.
        YLViewModelFactory.getInstance(getApplication()).removeViewModelCache(this, null, null);
        onDestroy();
    }
}
