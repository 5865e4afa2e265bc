// Stand-in for the engine's SIP phone account (aqua sip_account.SipAccount): a Robolectric shadow whose one
// line is the signed-in account's number (ShadowGrandAccount); it registers when the account signs in,
// and tells the observers.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.GrandAccountObserver;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfoParams;
import com.lanvilio.aqua.sip_account.AccountInfo;
import com.lanvilio.aqua.sip_account.AccountType;
import com.lanvilio.aqua.sip_account.AuthEvent;
import com.lanvilio.aqua.sip_account.AuthEventId;
import com.lanvilio.aqua.sip_account.SipAccount;
import com.lanvilio.aqua.sip_account.SipAccountObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(SipAccount.class)
public class ShadowSipAccount {
    static final int OK = 900200;

    private static final List<SipAccountObserver> sObservers = new CopyOnWriteArrayList<>();
    private static boolean sWatching;
    /** Calls that my other devices hold now (the calls a flip can take over). */
    static final List<AccountCallInfo> sOtherDeviceCalls = new CopyOnWriteArrayList<>();

    /** The signed-in account's SIP line, or null when nobody is signed in. */
    static AccountInfo line() {
        LoginUserInfo user = GrandAccount.getCurrentLoginInfo().getData();
        if (user == null || user.getAccount().getShortNumber().isEmpty()) {
            return null;
        }
        String number = user.getAccount().getShortNumber();
        return new AccountInfo().setAccount(number).setPhoneExtension(number)
                .setDisplayName(user.getSubject().getName()).setAccountType(AccountType.MainAccount)
                .setIsCurrentAccount(true).setIsDefaultOutbound(true)
                .setLoginState(new AuthEvent(AuthEventId.Success, new ArrayList<>()));
    }

    /** Another of my devices (a desk phone) starts talking with someone: a call this device can take over. */
    public static void otherDeviceTalks(String number, String name, String subjectId, boolean video) {
        AccountCallInfoParams params = new AccountCallInfoParams();
        params.setCallId("desk-" + (sOtherDeviceCalls.size() + 1) + "-" + number);
        params.setAppearanceUri("sip:" + number);
        sOtherDeviceCalls.add(new AccountCallInfo().setNumber(number).setDisplayName(name).setDisplaySubjectId(subjectId).setAppearanceState(2)
                .setAppearanceIndex(sOtherDeviceCalls.size()).setActiveTime(System.currentTimeMillis())
                .setPlatformType(3).setDeviceName("desk phone").setMediaCallType(video ? 1 : 0)
                .setInstanceId("desk").setAccountCallInfoParams(params));
        callsChanged();
    }

    /** Tells the observers that the calls of my devices changed. */
    static void callsChanged() {
        for (SipAccountObserver o : sObservers) {
            o.onAccountCallInfoUpdate(0);
        }
    }

    private static void tellState(int event) {
        for (SipAccountObserver o : sObservers) {
            o.onAccountStateChanged(0, new AuthEvent(event, new ArrayList<>()));
        }
    }

    @Implementation
    protected static void addObserver(SipAccountObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
        if (!sWatching) {
            sWatching = true;
            GrandAccount.addObserver(new GrandAccountObserver() {
                @Override
                public void onLoggedIn() {
                    tellState(line() == null ? AuthEventId.Failed : AuthEventId.Success);
                }

                @Override
                public void onLoggedOut() {
                    tellState(AuthEventId.Unknown);
                }
            });
        }
    }

    @Implementation
    protected static void removeObserver(SipAccountObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<AuthEventId.Data> currentAccountState() {
        return new Response<>(new AuthEventId.Data(line() == null ? AuthEventId.Unknown : AuthEventId.Success), OK, "");
    }

    @Implementation
    protected static Response<AccountInfo> getCurrentAccount() {
        AccountInfo line = line();
        return line == null ? new Response<>(null, ShadowGrandAccount.NOT_LOGGED_IN, "not logged in")
                : new Response<>(line, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<AccountInfo>> getSipAccountList(ArrayList<AccountType.Data> filter) {
        ArrayList<AccountInfo> list = new ArrayList<>();
        AccountInfo line = line();
        boolean asked = filter == null || filter.isEmpty();
        for (AccountType.Data type : filter == null ? new ArrayList<AccountType.Data>() : filter) {
            asked |= type.getData() == AccountType.MainAccount;
        }
        if (line != null && asked) {
            list.add(line);
        }
        return new Response<>(list, OK, "");
    }

    @Implementation
    protected static Response<Void> setCurrentAccount(String accountId) {
        AccountInfo line = line();
        return line != null && line.getAccount().equals(accountId) ? new Response<>(null, OK, "")
                : new Response<>(null, ShadowGrandAccount.UNAUTHORIZED, "no such line");
    }

    @Implementation
    protected static Response<ArrayList<AccountCallInfo>> getAccountCallInfo() {
        return line() == null ? new Response<>(null, ShadowGrandAccount.NOT_LOGGED_IN, "not logged in")
                : new Response<>(new ArrayList<>(sOtherDeviceCalls), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<AccountInfo>> getCallQueueInfoList() {
        return new Response<>(new ArrayList<>(), OK, "");
    }
}
