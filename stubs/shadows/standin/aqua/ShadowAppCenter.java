// Stand-in for the native engine's app center file transfers (aqua app_center.AppCenter): a Robolectric shadow that
// downloads a URL's file (any scheme Java opens, e.g. file: or http: on this machine) into the asked path or the
// app's app_center folder, keeps each URL's transfer (progress, local file, status) in memory and tells the
// observers how it went.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.app_center.AppCenter;
import com.lanvilio.aqua.app_center.AppCenterObserver;
import com.lanvilio.aqua.app_center.FileTransferProgress;
import com.lanvilio.aqua.app_center.FileTransferStatus;
import com.lanvilio.aqua.app_center.FileTransferStatusNotifyData;
import com.lanvilio.aqua.app_center.LocalFileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AppCenter.class)
public class ShadowAppCenter {
    private static final List<AppCenterObserver> sObservers = new CopyOnWriteArrayList<>();
    /** URL -> its download: the local file, the status and the bytes done. */
    private static final Map<String, Object[]> sTransfers = new ConcurrentHashMap<>();

    @Implementation
    protected static void addObserver(AppCenterObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(AppCenterObserver observer) {
        sObservers.remove(observer);
    }

    /** Starts (answers the caller), then fetches the whole file and tells the observers whether it came. */
    @Implementation
    protected static void downloadFile(String url, String savePath, Callback<Void> callback) {
        File target = savePath == null || savePath.isEmpty()
                ? new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_center"), new File(url).getName())
                : new File(savePath);
        sTransfers.put(url, new Object[] {target, FileTransferStatus.Transferring, 0L});
        callback.onSuccess(null);
        int status = FileTransferStatus.Success;
        String message = "";
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            sTransfers.get(url)[2] = Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            status = FileTransferStatus.Failed;
            message = e.toString();
        }
        sTransfers.get(url)[1] = status;
        for (AppCenterObserver observer : sObservers) {
            observer.onFileTransferStatusChanged(new FileTransferStatusNotifyData(ShadowImChat.SUCCESS, message, url, status));
        }
    }

    @Implementation
    protected static Response<FileTransferProgress> queryFileTransferProgress(String url) {
        Object[] transfer = sTransfers.get(url);
        return transfer == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such transfer")
                : new Response<>(new FileTransferProgress((long) transfer[2], ((File) transfer[0]).length()), ShadowImChat.SUCCESS, "");
    }

    /** A URL's file: where it was downloaded and how the download went. */
    @Implementation
    protected static Response<LocalFileInfo> queryFileInfo(String url) {
        Object[] transfer = sTransfers.get(url);
        return transfer == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such file")
                : new Response<>(new LocalFileInfo(url, ((File) transfer[0]).getAbsolutePath(), (int) transfer[1]), ShadowImChat.SUCCESS, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sTransfers.clear();
    }
}
