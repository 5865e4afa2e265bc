package com.lanvilio.lib.ylalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.lib.ylalbum.model.UriImage;
import com.lanvilio.lib.ylalbum.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * J114: AlbumCrops opens the crop screen on a picture; "complete" saves what the focus frame shows
 * as a square picture and hands its path back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumCropTest {

    @Test
    public void completeSavesTheFramedSquareAndReturnsItsPath() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // 200x100: left half red, right half blue; the centred square frame sees 50..150 of it.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.RED);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File picture = new File(dir, "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UriImage image = new UriImage();
        // As the album hands it over: a file URI.
        image.setPath(android.net.Uri.fromFile(picture).toString());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumCrops.launcher(host, image, new File(dir, "crop").getPath());
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;

        ActivityController<AlbumCropActivity> controller = Robolectric.buildActivity(AlbumCropActivity.class, started).setup().visible();
        AlbumCropActivity crop = controller.get();
        crop.findViewById(R.id.btn_complete).performClick();
        for (int i = 0; i < 200 && !crop.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent data = shadowOf(crop).getResultIntent();
        assertTrue(AlbumCrops.onActivityResult(AlbumCropActivity.REQ_CODE, Activity.RESULT_OK, data));
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(AlbumCrops.getCropImagePath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(cropped.getWidth(), cropped.getHeight());
        int left = cropped.getPixel(cropped.getWidth() / 8, cropped.getHeight() / 2);
        int right = cropped.getPixel(cropped.getWidth() * 7 / 8, cropped.getHeight() / 2);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
    }

    @Test
    public void rotateTurnsThePictureAsShown() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A 200x100 photo taken with the phone turned: it is shown 100x200.
        File picture = new File(dir, "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        UriImage image = new UriImage();
        image.setPath(android.net.Uri.fromFile(picture).toString());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumCrops.launcher(host, image, new File(dir, "crop").getPath());
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        AlbumCropActivity crop = Robolectric.buildActivity(AlbumCropActivity.class, started).setup().visible().get();
        CropImageView view = crop.findViewById(R.id.cv_crop_image);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() > ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // One more quarter turn lies it down.
        crop.findViewById(R.id.title_rl_right).performClick();
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > shown.getHeight());
    }
}
