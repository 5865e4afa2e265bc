package com.lanvilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.core.helper.ImgparseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/**
 * J119: a QR code is read back from a bitmap; a picture without a code
 * gives nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeReadTest {

    @Test
    public void theCodesTextIsReadFromABitmap() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        String link = "https://meeting.example/j/902 117 334";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BGAQRCodeUtil.createQRImage(link, 400, 400, 1, view);
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();

        assertEquals(link, ImgparseHelper.INSTANCE.parseBitmap(code).getText());

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(ImgparseHelper.INSTANCE.parseBitmap(blank));
    }

    /** A file that is no picture gives nothing. */
    @Test
    public void aFileThatIsNoPictureGivesNothing() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        File notes = File.createTempFile("notes", ".png");
        Files.write(notes.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));

        assertNull(ImgparseHelper.INSTANCE.parseFile(notes.getPath()));
    }
}
