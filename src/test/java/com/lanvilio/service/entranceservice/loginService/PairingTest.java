package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.lanvilio.aqua.pairing_guest.PairingStatusType;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.account.bean.VersionInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J130: the account service that the start brings up runs this device's pairing host server; a guest
 * pairs with it by IP and reads the host's model and versions, and an address where no host listens is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    @After
    public void unpair() throws InterruptedException {
        AccountServiceImpl.getInstance().unPair();
        AppStart.idle();
    }

    @Test
    public void guestPairsWithTheHostServerByIp() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        List<Integer> statuses = new ArrayList<>();
        account.addPairListener((status, result, hostIp) -> statuses.add(status));

        AccountServiceImpl.getInstance().pairByIp("10.255.0.9");
        AppStart.idle();
        assertEquals(PairingStatusType.Unpaired, account.getPairingStatus());
        assertEquals("", account.getHostIp());
        assertEquals("", account.getHostModel());

        AccountServiceImpl.getInstance().pairByIp("127.0.0.1");
        AppStart.idle();
        assertEquals(PairingStatusType.Paired, account.getPairingStatus());
        assertEquals("127.0.0.1", account.getHostIp());
        // the host is this device, running this app
        assertEquals(Build.MODEL, account.getHostModel());
        VersionInfoModel version = IdleMainLooper.<VersionInfoModel, BizCodeModel>answer(account::getHostVersionInfo).get(0);
        assertEquals("1.0.0 " + Build.VERSION.RELEASE, version.getAppVersion() + " " + version.getFirmwareVersion());
        assertEquals(List.of(PairingStatusType.Pairing, PairingStatusType.Unpaired,
                PairingStatusType.Pairing, PairingStatusType.Paired), statuses);
    }
}
