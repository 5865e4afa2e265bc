package com.lanvilio.service.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.app.SdkHostApplication;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactConfigEntity;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.CountryCodeEntity;
import com.lanvilio.ylcontact.datamode.ImportContactResultEntity;
import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylcontact.datamode.UserInfoEntity;
import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;
import com.lanvilio.ylservice.search.MixSearchEntity;
import com.lanvilio.ylservice.search.SearchResultEntity;
import com.lanvilio.ylservice.search.parms.SearchParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** J70, J71, J72, J73: the organisation is browsed and favourites are kept through /serviceContactOf10W/serviceOf10W against the directory stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the service alone, without the host app's initSdk
public class ContactServiceOf10WTest {

    private static <T> T await(java.util.function.Consumer<CallBack<T, Void>> call) throws InterruptedException {
        return answer(call);
    }

    /** The value a call answers, null when it fails. */
    private static <T, E> T answer(java.util.function.Consumer<CallBack<T, E>> call) throws InterruptedException {
        List<T> got = IdleMainLooper.answer(call);
        return got.isEmpty() ? null : got.get(0);
    }

    private static IContactServieOf10WRouter contacts() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        contacts.initialize(true); // as initSdk starts it
        return contacts;
    }

    @Test
    public void staffRootListsTheDepartments() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        ContactNodeEntity root = await(contacts::getStaffRoot);
        assertEquals("the staff root takes the company's name", "Lanvilio Demo", root.getName());
        ResponseData<HasMoreEntity<ContactNodeEntity>> children = await(cb ->
                contacts.getOrgChildNodeList(root.getId(), false, false, false, null, 0, 50, cb));

        List<String> names = new ArrayList<>();
        for (ContactNodeEntity child : children.getData().getDatas()) {
            names.add(child.getName());
        }
        assertEquals("[Research, Sales]", names.toString());
    }

    /** J70: the company root holds its roots; the other roots (VMR, meeting rooms, external, service accounts) are found, and the directory settings and country codes read. */
    @Test
    public void theOtherRootsAndTheSettingsAreFound() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        ContactNodeEntity company = await(cb -> contacts.getCompanyRoot(false, false, false, cb));
        List<String> roots = company.getChildList().stream().map(ContactNodeEntity::getId).collect(Collectors.toList());
        assertTrue(company.getName() + " " + roots, roots.containsAll(List.of("root", "vmrs", "rooms", "externals", "services")));
        assertEquals("vmrs", ContactServiceOf10WTest.<ContactNodeEntity, BizCodeModel>answer(contacts::getVMRRoot).getId());
        ContactNodeEntity externals = await(contacts::getExternalContactsRoot);
        assertEquals("externals External contacts", externals.getId() + " " + externals.getName());
        ContactNodeEntity services = await(contacts::getServiceAccountRoot);
        assertEquals("services Service accounts", services.getId() + " " + services.getName());
        // meeting-room groups and rooms (node types 8, 9) at the top level
        ContactNodeEntity rooms = await(cb -> contacts.getMeetingRoomsRoot(List.of(8, 9), cb));
        assertEquals("[rooms]", rooms.getChildList().stream().map(ContactNodeEntity::getId).collect(Collectors.toList()).toString());
        assertTrue(ContactServiceOf10WTest.<ContactConfigEntity, BizCodeModel>answer(contacts::getContactConfig).isPhoneBookRoomDeviceEnable());
        // the country codes (the entity is read as its JSON, as it has no getters)
        List<String> countries = ContactServiceOf10WTest.<List<CountryCodeEntity>, String>answer(contacts::getCountryCodeList)
                .stream().map(new Gson()::toJson).collect(Collectors.toList());
        assertTrue(countries.contains("{\"code\":\"CN\",\"cnName\":\"中国\",\"enName\":\"China\",\"number\":\"86\"}"));
        assertTrue(countries.contains("{\"code\":\"DE\",\"cnName\":\"德国\",\"enName\":\"Germany\",\"number\":\"49\"}"));
    }

    /** J70: a staff-only company root holds the staff only, and the full one stays whole after it. */
    @Test
    public void aStaffOnlyCompanyRootLeavesTheFullOneWhole() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        ContactNodeEntity staffOnly = await(cb -> contacts.getCompanyRoot(false, true, false, cb));
        ContactNodeEntity company = await(cb -> contacts.getCompanyRoot(false, false, false, cb));
        assertEquals("[root]", staffOnly.getChildList().stream().map(ContactNodeEntity::getId).collect(Collectors.toList()).toString());
        assertTrue(company.getChildList().stream().anyMatch(child -> "vmrs".equals(child.getId())));
    }

    /** J72: the phone's contacts are read with the pinyin of their names, sorted by it. */
    @Test
    public void phoneContactsAreReadWithTheirPinyin() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();
        Robolectric.setupContentProvider(PhoneContactRows.class, ContactsContract.AUTHORITY);

        List<LocalContactEntity> read = ContactServiceOf10WTest.<List<LocalContactEntity>, String>answer(contacts::getAllLocalContacts);

        assertEquals(2, read.size());
        assertEquals("Eve", read.get(0).getName());
        assertEquals("张伟", read.get(1).getName());
        assertEquals("zhangwei", read.get(1).getPinyin());
        assertEquals("13800000003", read.get(1).getDialMobile());
    }

    /** The phone's contacts provider: 张伟 with a mobile number, and Eve with an e-mail address. */
    public static class PhoneContactRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", "vnd.android.cursor.item/name", "张伟", null, null, null, null, null});
            cursor.addRow(new Object[]{"1", "vnd.android.cursor.item/phone_v2", "138 0000 0003", null, null, null, null, null});
            cursor.addRow(new Object[]{"2", "vnd.android.cursor.item/name", "Eve", null, null, null, null, null});
            cursor.addRow(new Object[]{"2", "vnd.android.cursor.item/email_v2", "eve@example.test", null, null, null, null, null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void favouriteIsListedUntilRemoved() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        assertEquals(Boolean.TRUE, ContactServiceOf10WTest.<Boolean>await(cb -> contacts.updateContactAttentions(Collections.singletonList("bob"), true, cb)));
        List<ContactNodeEntity> favourites = await(cb -> contacts.queryAttentionList(0, 10, cb));
        assertEquals("Bob Li", favourites.get(0).getName());
        assertEquals(1, favourites.size());

        ContactServiceOf10WTest.<Boolean>await(cb -> contacts.updateContactAttentions(Collections.singletonList("bob"), false, cb));
        assertEquals(0, ContactServiceOf10WTest.<List<ContactNodeEntity>>await(cb -> contacts.queryAttentionList(0, 10, cb)).size());
    }

    private static PersonalContactNodeEntity personal(int nodeType, String parentId, String name) {
        PersonalContactNodeEntity node = new PersonalContactNodeEntity();
        node.setNodeType(nodeType);
        node.setParentId(parentId);
        node.setOriginalName(name);
        return node;
    }

    private static List<String> personalNames(IContactServieOf10WRouter contacts, ContactNodeEntity group) throws InterruptedException {
        ResponseData<HasMoreEntity<PersonalContactNodeEntity>> children = await(cb -> contacts.getPersonalChildNodeList(group, 0, 50, cb));
        List<String> names = new ArrayList<>();
        for (PersonalContactNodeEntity child : children.getData().getDatas()) {
            names.add(child.getOriginalName());
        }
        return names;
    }

    /** J72: a personal contact is added to a group, renamed and deleted; a phone contact is imported into the group. */
    @Test
    public void personalContactIsAddedRenamedDeletedAndImported() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();
        PersonalContactNodeEntity group = ContactServiceOf10WTest.<ResponseData<PersonalContactNodeEntity>>await(cb ->
                contacts.editPersonalContact(1, personal(19, "", "Friends"), cb)).getData();
        group.setNodeType(19);

        PersonalContactNodeEntity dan = personal(20, group.getId(), "Dan");
        dan.setMobiles(Collections.singletonList("13800000001"));
        dan.setId(ContactServiceOf10WTest.<ResponseData<PersonalContactNodeEntity>>await(cb ->
                contacts.editPersonalContact(1, dan, cb)).getData().getId());
        dan.setOriginalName("Daniel");
        assertEquals(900200, ContactServiceOf10WTest.<ResponseData<PersonalContactNodeEntity>>await(cb ->
                contacts.editPersonalContact(2, dan, cb)).getCode());
        assertEquals("[Daniel]", personalNames(contacts, group).toString());

        LocalContactEntity eve = new LocalContactEntity();
        eve.setOriginalName("Eve");
        eve.setMobiles(Collections.singletonList("13800000002"));
        ResponseData<List<ImportContactResultEntity>> imported = await(cb ->
                contacts.partImportLocalToPersonalContact(group.getId(), Collections.singletonList(eve), cb));
        assertEquals(900200, imported.getCode());

        ContactServiceOf10WTest.<ResponseData<PersonalContactNodeEntity>>await(cb -> contacts.editPersonalContact(3, dan, cb));
        assertEquals("[Eve]", personalNames(contacts, group).toString());
    }

    /** J72: an import is refused whole when one phone contact holds more than one e-mail; nothing is added. */
    @Test
    public void importWithAnInvalidContactAddsNothing() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();
        PersonalContactNodeEntity group = ContactServiceOf10WTest.<ResponseData<PersonalContactNodeEntity>>await(cb ->
                contacts.editPersonalContact(1, personal(19, "", "Team"), cb)).getData();
        LocalContactEntity ok = new LocalContactEntity();
        ok.setOriginalName("Finn");
        LocalContactEntity twoMails = new LocalContactEntity();
        twoMails.setOriginalName("Gus");
        twoMails.setEmails(java.util.Arrays.asList("g@a.example", "g@b.example"));

        ResponseData<List<ImportContactResultEntity>> imported = await(cb ->
                contacts.partImportLocalToPersonalContact(group.getId(), java.util.Arrays.asList(ok, twoMails), cb));

        assertEquals(-1, imported.getCode());
        assertEquals(1, imported.getData().size());
        assertEquals(0, personalNames(contacts, group).size());
    }

    /** J71: a full search finds each member whose name holds the keyword. */
    @Test
    public void fullSearchFindsMembersByName() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        MixSearchEntity<ContactNodeEntity> found = await(cb -> contacts.searchContactsFully(SearchParams.buildCommon("li", 0, 20), cb));

        List<String> names = new ArrayList<>();
        for (SearchResultEntity<ContactNodeEntity> hit : found.getDataList()) {
            names.add(hit.getData().getName());
        }
        assertEquals("[Alice Chen, Bob Li]", names.toString());

        // the older paged search finds the same
        List<ContactNodeEntity> paged = await(cb -> contacts.searchContact("li", 0, 20, cb));
        assertEquals("[Alice Chen, Bob Li]", paged.stream().map(ContactNodeEntity::getName).collect(Collectors.toList()).toString());
    }

    /** J71: from the start, signed in, a member's extension is a way to call them; a senior executive's stays hidden, his mobile is fetched. */
    @Test
    @Config(application = SdkHostApplication.class)
    public void extensionsAreCallWaysButSeniorExecutivesAreHidden() throws InterruptedException {
        IAccountServiceRouter account = signIn("carol");
        try {
            IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            IdleMainLooper.until(() -> contacts.getContactSeniorExecutiveConfig().getSeniorExecutivesIdList().contains("bob"));

            ResponseData<HasMoreEntity<ContactNodeEntity>> research = await(cb ->
                    contacts.getOrgChildNodeList("dept-rd", false, false, false, null, 0, 50, cb));
            ContactNodeEntity alice = research.getData().getDatas().get(0);
            ContactNodeEntity bob = research.getData().getDatas().get(1);
            assertEquals("[{\"type\":1000,\"number\":\"801\",\"showNumber\":\"801\"}]", new Gson().toJson(contacts.getContactCallWays(alice, false)));
            assertEquals("Bob Li", bob.getName());
            assertEquals("[]", new Gson().toJson(contacts.getContactCallWays(bob, false)));
            // yet his mobile is fetched in full (an id that nobody has gets none)
            assertEquals("+8613800000002", ContactServiceOf10WTest.<ResponseData<String>>await(cb -> contacts.fetchUserMobile("bob", cb)).getData());
            assertNull(ContactServiceOf10WTest.<ResponseData<String>>await(cb -> contacts.fetchUserMobile("nobody", cb)).getData());
        } finally {
            signOut(account);
        }
    }

    /** From the start, signs the user in and waits until the sign-in has ended (carol's, in two enterprises, ends a moment later). */
    private static IAccountServiceRouter signIn(String user) throws InterruptedException {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon(user, user + "-pass", null);
        IdleMainLooper.until(() -> account.isLoggedIn() && user.equals(account.getCurUserId()));
        return account;
    }

    /** Signs out as the call tests do and waits until nobody is signed in. */
    private static void signOut(IAccountServiceRouter account) throws InterruptedException {
        AppStart.leave();
        IdleMainLooper.until(() -> !account.isLoggedIn());
    }

    /**
     * J70, J71, J75: from the start, signed in as bob, a senior executive, the directory knows him: his info is his own node,
     * and his own extension, hidden from others, is a way to call him; he changes his info and avatar.
     */
    @Test
    @Config(application = SdkHostApplication.class)
    public void signedInTheDirectoryKnowsMe() throws Exception {
        IAccountServiceRouter account = signIn("bob");
        try {
            IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            ContactNodeEntity me = await(contacts::getMyInfo);
            assertEquals("Bob Li", me == null ? null : me.getName());
            assertEquals("[{\"type\":1000,\"number\":\"802\",\"showNumber\":\"802\"}]", new Gson().toJson(contacts.getContactCallWays(me, false)));
            // my personal info reads back what I change (a field I may not change is answered false); the contacts under a group
            assertEquals("Research", ContactServiceOf10WTest.<UserInfoEntity, String>answer(contacts::getPersonalInfo).getDepartmentName());
            assertEquals(Boolean.TRUE, ContactServiceOf10WTest.<ResponseData<Boolean>, String>answer(cb -> contacts.modifyEditableField(1, 0, 0, "On leave", "", cb)).getData());
            assertEquals("On leave", ContactServiceOf10WTest.<UserInfoEntity, String>answer(contacts::getPersonalInfo).getSignature());
            assertEquals(Boolean.FALSE, ContactServiceOf10WTest.<ResponseData<Boolean>, String>answer(cb -> contacts.modifyEditableField(3, 1, 0, "Bobby", "", cb)).getData());
            assertEquals("[Alice Chen, Bob Li, Carol Wu]", contacts.getRecursiveNonDeptContacts("root").stream().map(ContactEntity::getName).collect(Collectors.toList()).toString());
            assertEquals("[Carol Wu]", contacts.getRecursiveNonDeptContacts("dept-sales").stream().map(ContactEntity::getName).collect(Collectors.toList()).toString());
            // my avatar is set from a file; another's original is found once downloaded
            File picture = File.createTempFile("mine", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            assertEquals(Boolean.TRUE, ContactServiceOf10WTest.<ResponseData<Boolean>, String>answer(cb -> contacts.setPersonalAvatar(picture.getPath(), cb)).getData());
            assertTrue(contacts.querySelfLocalAvatarPath().endsWith("bob.png"));
            assertEquals("", ContactServiceOf10WTest.<String, String>answer(cb -> contacts.getContactOriginalAvatar("carol", "carol.png", cb)));
            ContactServiceOf10WTest.<String, String>answer(cb -> contacts.downloadContactOriginalAvatar("carol", cb));
            assertTrue(ContactServiceOf10WTest.<String, String>answer(cb -> contacts.getContactOriginalAvatar("carol", "carol.png", cb)).endsWith("carol.png"));
        } finally {
            signOut(account);
        }
    }

    /** J71: a number finds its owner by account or extension; an extension lookup does not take an account. */
    @Test
    public void numberAndExtensionFindTheirOwner() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        assertEquals("Carol Wu", ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByNumber("6003", cb)).getName());
        assertEquals("Bob Li", ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByNumber("802", cb)).getName());
        assertEquals("Alice Chen", ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByExtensionNumber("801", cb)).getName());
        assertNull(ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByExtensionNumber("6001", cb)));
        // a lookup by the number kinds asked for: account (0), extension (1)
        assertEquals("Bob Li", ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByNumberWithType("802", List.of(1), cb)).getName());
        assertNull(ContactServiceOf10WTest.<ContactEntity>await(cb -> contacts.getContactInfoByNumberWithType("802", List.of(0), cb)));
    }
}
