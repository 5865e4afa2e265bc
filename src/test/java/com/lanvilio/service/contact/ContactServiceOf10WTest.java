package com.lanvilio.service.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.base.HasMoreEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J70, J73: the organisation is browsed and favourites are kept through /serviceContactOf10W/serviceOf10W against the directory stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the service alone, without the host app's initSdk
public class ContactServiceOf10WTest {

    private static <T> T await(java.util.function.Consumer<CallBack<T, Void>> call) throws InterruptedException {
        final List<T> got = new ArrayList<>();
        final boolean[] done = new boolean[1];
        call.accept(new CallBack<T, Void>() {
            @Override
            public void onSuccess(T value) {
                got.add(value);
                done[0] = true;
            }

            @Override
            public void onFailure(Void v) {
                done[0] = true;
            }
        });
        IdleMainLooper.until(() -> done[0]);
        return got.isEmpty() ? null : got.get(0);
    }

    private static IContactServieOf10WRouter contacts() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        contacts.initialize();
        return contacts;
    }

    @Test
    public void staffRootListsTheDepartments() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        ContactNodeEntity root = await(contacts::getStaffRoot);
        assertNotNull(root);
        ResponseData<HasMoreEntity<ContactNodeEntity>> children = await(cb ->
                contacts.getOrgChildNodeList(root.getId(), false, false, false, null, 0, 50, cb));

        List<String> names = new ArrayList<>();
        for (ContactNodeEntity child : children.getData().getDatas()) {
            names.add(child.getName());
        }
        assertEquals("[Research, Sales]", names.toString());
    }

    @Test
    public void favouriteIsListedUntilRemoved() throws InterruptedException {
        IContactServieOf10WRouter contacts = contacts();

        assertEquals(Boolean.TRUE, ContactServiceOf10WTest.<Boolean>await(cb -> contacts.updateContactAttentions(Collections.singletonList("u-bob"), true, cb)));
        List<ContactNodeEntity> favourites = await(cb -> contacts.queryAttentionList(0, 10, cb));
        assertEquals("Bob Li", favourites.get(0).getName());
        assertEquals(1, favourites.size());

        ContactServiceOf10WTest.<Boolean>await(cb -> contacts.updateContactAttentions(Collections.singletonList("u-bob"), false, cb));
        assertEquals(0, ContactServiceOf10WTest.<List<ContactNodeEntity>>await(cb -> contacts.queryAttentionList(0, 10, cb)).size());
    }
}
