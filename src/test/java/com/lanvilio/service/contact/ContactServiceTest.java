package com.lanvilio.service.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.aqua.presence.PresenceState;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactFieldConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import standin.aqua.ShadowPresence;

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

    /** What a call answers: [its value] on success, [] on failure or when it never answers. */
    private static <T, E> List<T> answer(java.util.function.Consumer<CallBack<T, E>> call) throws InterruptedException {
        return IdleMainLooper.answer(call);
    }

    /** The service as the host starts it, alice signed in and the directory loaded. */
    private static IContactServiceRouter signedIn() throws InterruptedException {
        AppStart.awaitSdk();
        IContactServiceRouter contacts = ModuleManager.getService(IContactServiceRouter.PATH);
        contacts.initialize(RuntimeEnvironment.getApplication(), 0);
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(contacts::isContactLoaded);
        return contacts;
    }

    @After
    public void signOut() throws InterruptedException {
        AppStart.leave();
    }

    /**
     * J76: signed in, the service lists the organisation's roots, a department and its members; finds the staff and
     * service-account roots, nodes by their ids and my own node.
     */
    @Test
    public void signedInTheOrganisationIsBrowsed() throws InterruptedException {
        IContactServiceRouter contacts = signedIn();

        List<ContactNodeEntity> roots = new ArrayList<>();
        // the staff root is named after the company, the other roots of the older API's types by their keys
        assertEquals("[Lanvilio Demo, Virtual meeting rooms, Meeting rooms, External contacts]",
                names(cb -> contacts.getUserContactList(null, 0, 50, cb), roots).toString());
        ContactNodeEntity staff = roots.stream().filter(n -> n.getId().equals("root")).findFirst().get();
        List<ContactNodeEntity> departments = new ArrayList<>();
        assertEquals("[Research, Sales]", names(cb -> contacts.getUserContactList(staff, 0, 50, cb), departments).toString());
        assertEquals("[Alice Chen, Bob Li]", names(cb -> contacts.getUserContactList(departments.get(0), 0, 50, cb), new ArrayList<>()).toString());
        // the meeting rooms node's rooms, a page at a time
        assertEquals("Room 101", ContactServiceTest.<List<ContactNodeEntity>, Void>answer(cb -> contacts.queryMeetingRoomChildNodeInfoList("rooms", 0, 20, cb)).get(0).get(0).getName());
        // a number is matched to its owner; one nobody has stays unmatched
        assertEquals("Carol Wu", contacts.matchContact("6003", "", "").getName());
        assertNull(contacts.matchContact("6999", "", ""));
        // the roots asked for by type, nodes by id (one nobody has left out), and the signed-in user's own node
        assertEquals("root", ContactServiceTest.<ContactNodeEntity, Void>answer(contacts::getStaffRoot).get(0).getId());
        assertEquals("Service accounts", ContactServiceTest.<ContactNodeEntity, Void>answer(contacts::getServiceAccountRoot).get(0).getName());
        assertEquals("[Bob Li, Carol Wu]", ContactServiceTest.<List<ContactNodeEntity>, Void>answer(cb -> contacts.getOrgNodeByIds(List.of("bob", "nobody", "carol"), cb))
                .get(0).stream().map(ContactNodeEntity::getName).collect(Collectors.toList()).toString());
        assertEquals("Alice Chen", ContactServiceTest.<ContactNodeEntity, Void>answer(contacts::getMyInfo).get(0).getName());
    }

    /**
     * J76: signed in, the service tells which fields the server shows and the country codes; keeps a favourite until
     * it is removed; answers a member's presence and my personal contact root (none yet).
     */
    @Test
    public void signedInFieldsFavouritesAndPresenceAnswer() throws InterruptedException {
        IContactServiceRouter contacts = signedIn();

        assertTrue("the server shows the extension field", contacts.checkFieldVisiable(8));
        assertFalse("a field that the server does not list stays hidden", contacts.checkFieldVisiable(3));
        assertEquals(7, ContactServiceTest.<List<ContactFieldConfigEntity>, String>answer(contacts::queryFieldConfigInfo).get(0).size());
        assertTrue(ContactServiceTest.<List<CountryCodeEntity>, String>answer(contacts::getCountryCodeList).get(0).stream()
                .map(new Gson()::toJson).collect(Collectors.toList())
                .contains("{\"code\":\"CN\",\"cnName\":\"中国\",\"enName\":\"China\",\"number\":\"86\"}"));

        assertEquals(List.of(true), ContactServiceTest.<Boolean, Void>answer(cb -> contacts.updateContactAttentions(List.of("bob"), true, cb)));
        assertEquals(List.of(true), ContactServiceTest.<Boolean, String>answer(cb -> contacts.isAttentionContact("bob", cb)));
        assertEquals("[Bob Li]", ContactServiceTest.<List<ContactNodeEntity>, Void>answer(cb -> contacts.queryAttentionList(0, 10, cb))
                .get(0).stream().map(ContactNodeEntity::getName).collect(Collectors.toList()).toString());
        ContactServiceTest.<Boolean, Void>answer(cb -> contacts.updateContactAttentions(List.of("bob"), false, cb));
        assertEquals(List.of(false), ContactServiceTest.<Boolean, String>answer(cb -> contacts.isAttentionContact("carol", cb)));
        assertEquals(List.of(false), ContactServiceTest.<Boolean, String>answer(cb -> contacts.isAttentionContact("bob", cb)));

        ShadowPresence.report(new PresenceData("bob", PresenceState.Away, 0, "", 0, 1));
        assertEquals(List.of(Map.of("bob", 1)), ContactServiceTest.<HashMap<String, Integer>, String>answer(cb -> contacts.getUserOnlineStates(Set.of("bob", "carol"), cb)));
        assertEquals(Collections.singletonList(null), ContactServiceTest.<PersonalContactNodeEntity, Void>answer(contacts::getPersonalContactRoot));
    }

    /**
     * J76: signed in, a member's mobile is fetched and my own, changed, reads back (a field I may not change is refused);
     * a VMR's invitation is built by its number (one no VMR has fails); my avatar is set from a file, another's downloaded;
     * an id that the directory lacks (who left) still gives its node.
     */
    @Test
    public void signedInMobilesVmrShareAndAvatarsAnswer() throws Exception {
        IContactServiceRouter contacts = signedIn();

        assertEquals("+8613800000002", ContactServiceTest.<ResponseData<String>, Void>answer(cb -> contacts.fetchUserMobile("bob", cb)).get(0).getData());
        assertEquals(Boolean.TRUE, ContactServiceTest.<ResponseData<Boolean>, String>answer(cb -> contacts.modifyEditableField(0, 0, 0, "+8613900000001", "", cb)).get(0).getData());
        assertEquals("+8613900000001", ContactServiceTest.<ResponseData<String>, Void>answer(cb -> contacts.fetchUserMobile("alice", cb)).get(0).getData());
        assertEquals(List.of(), ContactServiceTest.<ResponseData<Boolean>, String>answer(cb -> contacts.modifyEditableField(3, 1, 0, "Al", "", cb)));

        assertEquals(List.of("Board room\nMeeting ID: 9001\nPassword: 1234"), ContactServiceTest.<String, String>answer(cb -> contacts.getVmrShareInfo("company", 9001, "1234", cb)));
        assertEquals(List.of(), ContactServiceTest.<String, String>answer(cb -> contacts.getVmrShareInfo("company", 9002, "", cb)));

        File picture = File.createTempFile("mine", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        assertEquals(Boolean.TRUE, ContactServiceTest.<ResponseData<Boolean>, String>answer(cb -> contacts.setPersonalAvatar(picture.getPath(), cb)).get(0).getData());
        assertTrue(contacts.querySelfLocalAvatarPath().endsWith("alice.png"));
        assertTrue(ContactServiceTest.<String, String>answer(cb -> contacts.getContactOriginalAvatar("bob", cb)).get(0).endsWith("bob.png"));
        assertEquals("gone", contacts.fetchOrgNodeById("gone").getId());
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
