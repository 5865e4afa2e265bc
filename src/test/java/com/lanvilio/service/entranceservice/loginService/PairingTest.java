package com.lanvilio.service.entranceservice.loginService;

import static org.junit.Assert.assertEquals;

import com.lanvilio.aqua.pairing_guest.PairingStatusType;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J130: the account service that the start brings up runs this device's pairing host server; a guest
 * pairs with it by IP, and an address where no host listens is refused.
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

        AccountServiceImpl.getInstance().pairByIp("127.0.0.1");
        AppStart.idle();
        assertEquals(PairingStatusType.Paired, account.getPairingStatus());
        assertEquals("127.0.0.1", account.getHostIp());
        assertEquals(List.of(PairingStatusType.Pairing, PairingStatusType.Unpaired,
                PairingStatusType.Pairing, PairingStatusType.Paired), statuses);
    }
}
