package com.lanvilio.sdk.api.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.base.call.phone.IPhoneEventListener;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The phone tests' start: the host app in front, alice signed in with her SIP line registered; the phone events the SDK hands the host. */
public final class PhoneCalls implements IPhoneEventListener {
    public final List<String> events = new ArrayList<>();
    /** The host app's screen, in front while the phone tests run. */
    private ActivityController<FragmentActivity> host;
    private boolean inBackground;

    public static PhoneCalls signIn() throws InterruptedException {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(account::isPhoneLogined);
        PhoneCalls calls = new PhoneCalls();
        calls.host = Robolectric.buildActivity(FragmentActivity.class).setup();
        com.lanvilio.sdk.api.LanvilioSdk.getPhoneService().addPhoneEventListener(calls);
        return calls;
    }

    public static PhoneUiState state() {
        return PhoneUIController.getInstance().getPhoneUiState();
    }

    /** Lets the far end ring out its time, then runs what its answer started. */
    public static void ringOut() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(standin.aqua.ShadowCall.RING_SECONDS));
        AppStart.idle();
    }

    /** The user leaves the host app: its screen stops, and no screen of the app is visible. */
    public void toBackground() throws InterruptedException {
        host.pause().stop();
        inBackground = true;
        AppStart.idle();
    }

    /** Dials a number through the SDK and waits until its far end has answered. */
    public void talkTo(String number) throws InterruptedException {
        com.lanvilio.sdk.api.LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), number, false);
        IdleMainLooper.until(() -> events.contains("connected"));
        ringOut();
        IdleMainLooper.until(() -> events.contains("establish"));
    }

    /** The activity the app started last of the given class, or null. */
    public static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** Ends every call, empties the call log, signs out. */
    public void end() throws InterruptedException {
        com.lanvilio.sdk.api.LanvilioSdk.getPhoneService().removePhoneEventListener(this);
        com.lanvilio.sdk.api.LanvilioSdk.getPhoneService().hangup();
        IdleMainLooper.until(() -> state() == PhoneUiState.IDLE);
        com.lanvilio.sdk.ServiceManager.getCallLogService().clearRecord(new com.lanvilio.base.callback.CallBack<Void, BizCodeModel>() {
        });
        AppStart.idle();
        AppStart.leave();
        (inBackground ? host : host.pause().stop()).destroy();
    }

    @Override
    public void onPhoneRing(int callId) {
        events.add("ring");
    }

    @Override
    public void onPhoneEstablish(int callId) {
        events.add("establish");
    }

    @Override
    public void onPhoneFinish(int callId, BizCodeModel bizCode) {
        events.add("finish " + bizCode.getBizCode());
    }

    @Override
    public void onPhoneHoldChange(int callId, boolean held) {
        events.add(held ? "held" : "unheld");
    }

    @Override
    public void onPhoneConnected(int callId) {
        events.add("connected");
    }

    @Override
    public void onPhoneAccountCallInfoChange() {
    }
}
