package com.lanvilio.service.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J76: the older contacts service (/servicecontact/service) and its mock, over the v1 directory stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest {

    private static List<String> names(java.util.function.Consumer<CallBack<List<ContactNodeEntity>, BizCodeModel>> call,
                                      List<ContactNodeEntity> nodes) throws InterruptedException {
        final List<String> got = new ArrayList<>();
        final boolean[] done = new boolean[1];
        call.accept(new CallBack<List<ContactNodeEntity>, BizCodeModel>() {
            @Override
            public void onSuccess(List<ContactNodeEntity> result) {
                for (ContactNodeEntity node : result) {
                    got.add(node.getName());
                    nodes.add(node);
                }
                done[0] = true;
            }

            @Override
            public void onFailure(BizCodeModel error) {
                got.add("failed: " + error.getMsg());
                done[0] = true;
            }
        });
        IdleMainLooper.until(() -> done[0]);
        return got;
    }

    @After
    public void signOut() throws InterruptedException {
        AppStart.leave();
    }

    /** J76: signed in, the service lists the organisation's roots, a department and its members. */
    @Test
    public void signedInTheOrganisationIsBrowsed() throws InterruptedException {
        AppStart.awaitSdk();
        IContactServiceRouter contacts = ModuleManager.getService(IContactServiceRouter.PATH);
        contacts.initialize(RuntimeEnvironment.getApplication(), 0);
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(contacts::isContactLoaded);

        List<ContactNodeEntity> roots = new ArrayList<>();
        // the staff root is named after the company, the other roots by their keys
        assertEquals("[Lanvilio Demo, Virtual meeting rooms, Meeting rooms, External contacts, Service accounts]",
                names(cb -> contacts.getUserContactList(null, 0, 50, cb), roots).toString());
        ContactNodeEntity staff = roots.stream().filter(n -> n.getId().equals("root")).findFirst().get();
        List<ContactNodeEntity> departments = new ArrayList<>();
        assertEquals("[Research, Sales]", names(cb -> contacts.getUserContactList(staff, 0, 50, cb), departments).toString());
        assertEquals("[Alice Chen, Bob Li]", names(cb -> contacts.getUserContactList(departments.get(0), 0, 50, cb), new ArrayList<>()).toString());
        // a number is matched to its owner; one nobody has stays unmatched
        assertEquals("Carol Wu", contacts.matchContact("6003", "", "").getName());
        assertNull(contacts.matchContact("6999", "", ""));
    }

    /** J76: signed out, the directory is not loaded and the service says so instead of listing. */
    @Test
    public void signedOutTheListFails() throws InterruptedException {
        AppStart.awaitSdk();
        IContactServiceRouter contacts = ModuleManager.getService(IContactServiceRouter.PATH);
        contacts.initialize(RuntimeEnvironment.getApplication(), 0);

        assertFalse(contacts.isContactLoaded());
        assertEquals("[failed: contact not loaded]", names(cb -> contacts.getUserContactList(null, 0, 50, cb), new ArrayList<>()).toString());
    }

    /** J76: the mock service answers a fixed root level from its own strings. */
    @Test
    public void mockListsItsFixedRoots() throws InterruptedException {
        AppStart.awaitSdk();
        IContactServiceRouter mock = ModuleManager.getService(IContactServiceRouter.PATH_MOCK);
        mock.initialize(RuntimeEnvironment.getApplication(), 0);

        assertEquals(4, names(cb -> mock.getUserContactList(null, 0, 50, cb), new ArrayList<>()).size());
    }
}
