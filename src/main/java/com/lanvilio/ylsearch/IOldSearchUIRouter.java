/*
 * Deprecated search UI provider that opens a search screen from an Activity. It also returns a
 * list of ContactNodeEntity for a search string, offset and page size directly on the calling
 * thread.
 */
package com.lanvilio.ylsearch;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.List;

/**
 * desc 搜索组件入口-界面
 */
@Deprecated
public interface IOldSearchUIRouter extends IProvider {

    String PATH = "/ylsearch/router";

    void startSearch(Activity activity);
    List<ContactNodeEntity> syncSearchPhoneContact(String searchStr, int offset, int pageSize);
}
