package com.lanvilio.service.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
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

import java.util.ArrayList;
import java.util.List;

/** J70: the organisation is browsed through /serviceContactOf10W/serviceOf10W from the directory stand-in. */
@RunWith(RobolectricTestRunner.class)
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
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void staffRootListsTheDepartments() throws InterruptedException {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        contacts.initialize();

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
}
