// Stand-in for the native engine's video tool (aqua video_tool.VideoTool): a Robolectric shadow for
// the media work that the engine's codecs do; a transcode or a flip of a readable source writes its
// destination as a copy of the source (no codec here), and a missing source fails.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_tool.TranscodeParams;
import com.lanvilio.aqua.video_tool.VideoTool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Implements(VideoTool.class)
public class ShadowVideoTool {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;

    @Implementation
    protected static Response<Void> videoTranscode(TranscodeParams params) {
        return copy(params.getSrcVideoPath(), params.getDstVideoPath());
    }

    @Implementation
    protected static Response<Void> videoHorizontalFlip(String srcVideoPath, String dstVideoPath) {
        return copy(srcVideoPath, dstVideoPath);
    }

    private static Response<Void> copy(String src, String dst) {
        File source = new File(src == null ? "" : src);
        if (!source.isFile() || dst == null || dst.isEmpty()) {
            return new Response<>(null, NOT_FOUND, "no source video " + src);
        }
        try {
            Files.copy(source.toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return new Response<>(null, NOT_FOUND, e.getMessage());
        }
        return new Response<>(null, OK, "");
    }
}
