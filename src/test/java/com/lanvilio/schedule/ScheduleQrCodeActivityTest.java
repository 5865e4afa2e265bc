package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.utils.Constance;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J65: a booked meeting's QR code screen shows a code that reads back as the meeting's share link, and saves it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleQrCodeActivityTest {

    @Test
    public void theQrCodeReadsBackAsTheShareLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ARouter.init(app);
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject("Quarterly");
        plan.setStartDate("2026-12-21");
        plan.setStartTime("11:00");
        plan.setDurationHour(1);
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        schedule.addSchedulePlan(plan, new CallBack<>() {});
        long day = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-21").getTime();
        AtomicReference<List<SimpleEntity>> listed = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(day, day + 24 * 3600 * 1000L - 1, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                listed.set(new ArrayList<>(list));
            }
        });
        idle(() -> listed.get() != null);
        SimpleEntity meeting = listed.get().get(0);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleQrCodeActivity.startMeeting(detail, meeting, false);
        ScheduleQrCodeActivity qr = Robolectric.buildActivity(ScheduleQrCodeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ImageView code = qr.findViewById(R.id.img_qr_code);
        idle(() -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://meeting.example.test/j/" + meeting.getConferenceNo(), text);

        File saved = new File(Constance.PATH_UPLOAD_CACHE_PIC + "/qrcode/" + meeting.getConferenceNo() + ".jpg");
        qr.findViewById(R.id.save_photo).performClick();
        idle(() -> saved.length() > 0);
        assertTrue(saved.length() > 0);
    }

    private static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
