package com.lanvilio.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvilio.aqua.schedule.Profile;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.schedule.bean.PlanInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.utils.Constance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J65: a booked meeting's QR code reads back as its share link, copy hands over its invitation and save writes the code
 * at the size it is drawn;
 * a webinar's reads back as its register link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleQrCodeActivityTest {

    @Test
    public void theQrCodeReadsBackAsTheShareLink() throws Exception {
        SimpleEntity meeting = book("Quarterly", Profile.Normal);
        ScheduleQrCodeActivity qr = open(meeting, false);
        assertEquals("https://meeting.example.test/j/" + meeting.getConferenceNo(), readCode(qr));

        // copy hands over the invitation text
        qr.findViewById(R.id.share_copy).performClick();
        idle(() -> clipboard(qr) != null);
        String invitation = clipboard(qr);
        assertTrue(invitation, invitation.startsWith("Quarterly\n") && invitation.contains("Meeting ID: " + meeting.getConferenceNo()));

        // save writes the code as a picture, as large as the code is drawn (150dp)
        File saved = new File(Constance.PATH_UPLOAD_CACHE_PIC + "/qrcode/" + meeting.getConferenceNo() + ".jpg");
        qr.findViewById(R.id.save_photo).performClick();
        idle(() -> saved.length() > 0);
        assertTrue(saved.length() > 0);
        assertEquals(DensityUtils.dp2px(qr, 150), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // a webinar's code reads back as its register link
        SimpleEntity webinar = book("Launch webinar", Profile.Seminar);
        assertEquals("https://meeting.example.test/webinar/" + webinar.getConferenceNo(), readCode(open(webinar, true)));
    }

    /** J65: a share link that could not be fetched is asked for again when "more" is tapped again. */
    @Test
    public void aFailedShareLinkIsAskedForAgainOnTheNextTap() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        // a meeting whose plan the server no longer knows, so the share link request fails
        SimpleEntity meeting = new SimpleEntity();
        meeting.setSubject("Offsite");
        meeting.setConferenceNo("9000099");
        meeting.setPlanId("gone");
        ScheduleQrCodeActivity qr = open(meeting, false);
        int toasts = ShadowToast.shownToastCount();
        qr.findViewById(R.id.share_more).performClick();
        idle(() -> ShadowToast.shownToastCount() == toasts + 1);
        qr.findViewById(R.id.share_more).performClick();
        idle(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    /** Books the meeting for tomorrow, whenever this runs, and answers it as the schedule lists it. */
    private static SimpleEntity book(String subject, int profile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ARouter.init(app);
        IScheduleServiceRouter schedule = ModuleManager.getService(IScheduleServiceRouter.PATH);
        PlanInfoEntity plan = new PlanInfoEntity();
        plan.setSubject(subject);
        plan.setProfile(profile);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        plan.setStartDate(format.format(tomorrow.getTime()));
        plan.setStartTime("11:00");
        plan.setDurationHour(1);
        plan.setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity.CLOSE);
        schedule.addSchedulePlan(plan, new CallBack<>() {});
        long day = format.parse(plan.getStartDate()).getTime();
        AtomicReference<List<SimpleEntity>> listed = new AtomicReference<>();
        schedule.getScheduleListWithoutRecurrence(day, day + 24 * 3600 * 1000L - 1, new CallBack<List<SimpleEntity>, Void>() {
            @Override
            public void onSuccess(List<SimpleEntity> list) {
                listed.set(new ArrayList<>(list));
            }
        });
        idle(() -> listed.get() != null);
        // other tests' bookings stay in the schedule stand-in
        for (SimpleEntity meeting : listed.get()) {
            if (subject.equals(meeting.getSubject())) {
                return meeting;
            }
        }
        throw new AssertionError(subject + " not listed");
    }

    private static ScheduleQrCodeActivity open(SimpleEntity meeting, boolean webinar) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        if (webinar) {
            ScheduleQrCodeActivity.startWebinar(detail, meeting, false);
        } else {
            ScheduleQrCodeActivity.startMeeting(detail, meeting, false);
        }
        return Robolectric.buildActivity(ScheduleQrCodeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static String readCode(ScheduleQrCodeActivity qr) throws Exception {
        ImageView code = qr.findViewById(R.id.img_qr_code);
        idle(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static String clipboard(Activity activity) {
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    private static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
