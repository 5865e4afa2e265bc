/*
 * Callback for loading the contact fragment: it reports either the ready fragment or an error code
 * with a message.
 */
package com.lanvilio.ylcontact.listener;

import com.lanvilio.base.framework.YlCompatFragment;

public interface IContactFragmentLoadListener {

    void onFragmentReady(YlCompatFragment fragment);

    void onError(int resultCode, String errorMsg);
}
