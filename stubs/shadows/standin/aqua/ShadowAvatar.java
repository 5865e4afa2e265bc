// Stand-in for the native engine's avatar cache (aqua avatar.Avatar): a Robolectric shadow that downloads an
// avatar URL's file (any scheme Java opens, e.g. file:) into the app's avatar folder and answers the cached file
// of a URL once it is there.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.avatar.Avatar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Implements(Avatar.class)
public class ShadowAvatar {

    /** Where a URL's avatar is kept: one file per URL in the app's avatar folder. */
    private static File cached(String url) {
        return new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar"), Integer.toHexString(String.valueOf(url).hashCode()));
    }

    @Implementation
    protected static Response<String> getCachedAvatar(String url) {
        File file = cached(url);
        return file.isFile() ? new Response<>(file.getAbsolutePath(), ShadowImChat.SUCCESS, "")
                : new Response<>("", ShadowImChat.NOT_FOUND, "not cached: " + url);
    }

    /** Fetches the whole file; answers where it was saved, or why it did not come. */
    @Implementation
    protected static void downloadAvatar(String url, Callback<String> callback) {
        File target = cached(url);
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(ShadowImChat.NOT_FOUND, e.toString());
            return;
        }
        callback.onSuccess(target.getAbsolutePath());
    }
}
