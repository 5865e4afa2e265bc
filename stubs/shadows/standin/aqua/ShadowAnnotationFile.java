// Stand-in for the native annotation file store (library abase, aqua AnnotationFile): a Robolectric
// shadow that saves a live annotation (its sub-page count, from ShadowAnnotation) into a file and
// loads such a file back into a live annotation.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.annotation_file.AnnotationFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Implements(AnnotationFile.class)
public class ShadowAnnotationFile {
    private static final int OK = 900200;
    private static final int NOT_FOUND = 900404;
    private static final int FILE_ERROR = 900500;

    /** isCover false keeps a file that is already there and fails. */
    @Implementation
    protected static void saveToFile(int srcUId, String filePath, int format, boolean isCover, Callback<Void> callback) {
        int pages = ShadowAnnotation.pageCount(srcUId);
        File file = new File(filePath);
        if (pages < 0) {
            callback.onFailure(NOT_FOUND, "no such annotation");
        } else if (file.exists() && !isCover) {
            callback.onFailure(FILE_ERROR, "file exists");
        } else {
            try {
                Files.write(file.toPath(), ("pages=" + pages).getBytes(StandardCharsets.UTF_8));
                callback.onSuccess(null);
            } catch (IOException e) {
                callback.onFailure(FILE_ERROR, e.getMessage());
            }
        }
    }

    @Implementation
    protected static void loadFromFile2(int srcUId, String filePath, long duration, Callback<Void> callback) {
        try {
            String text = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
            if (!text.startsWith("pages=") || !ShadowAnnotation.loadPages(srcUId, Integer.parseInt(text.substring(6).trim()))) {
                callback.onFailure(NOT_FOUND, "not an annotation file or no such annotation");
                return;
            }
            callback.onSuccess(null);
        } catch (IOException | NumberFormatException e) {
            callback.onFailure(FILE_ERROR, String.valueOf(e.getMessage()));
        }
    }
}
