/*
 * Builds the getBaseInfo payload from the current tenant's name and the web host. Sibling tenants
 * are read from the app cache when an entry exists. Otherwise they are fetched from the network,
 * sorted and written to the cache for later calls. A failure while finding the tenant is only
 * logged, so the payload can still carry the host alone.
 */
package com.zalmevel.app.businesskit.command.msg;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.zalmevel.app.businesskit.module.message.model.SiblingTenant;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.utils.Utils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class CommandIMCommon$7 implements SingleOnSubscribe<JSONObject> {
  final CommandIMCommon command;

  CommandIMCommon$7(CommandIMCommon command) {
    this.command = command;
  }

  @Override
  public void subscribe(@NonNull SingleEmitter<JSONObject> emitter) throws Exception {
    String tenantName = null;
    try {
      String siblingTenantJson = AppCacheUtils.get(
          "KEY_SWITCH_TEAM_SIBLING_DATA", "");
      List<SiblingTenant> siblingTenants = null;
      // Cached JSON is parsed and used as stored, without sorting or refetching. Only an empty or
      // missing cache entry triggers the network call.
      if (!TextUtils.isEmpty(siblingTenantJson)) {
        siblingTenants = GsonUtils.fromJson(siblingTenantJson,
            new CommandIMCommon$7$1(this).getType());
      } else {
        siblingTenants = EmOkHttp.get()
            .url(NewAPIConst.getSiblingTenantListApi)
            .build()
            .executeReturnBean(new CommandIMCommon$7$2(this));
        if (siblingTenants != null && siblingTenants.size() > 0) {
          // the current tenant goes first
          Collections.sort(siblingTenants, new CommandIMCommon$7$3(this));
        }
        if (siblingTenants != null) {
          AppCacheUtils.putString("KEY_SWITCH_TEAM_SIBLING_DATA",
              GsonUtils.toJson(siblingTenants));
        }
      }
      // If several entries are marked current, the last one wins. A null list throws here and ends
      // up in the catch, which leaves tenantName null.
      for (SiblingTenant siblingTenant: siblingTenants) {
        if (siblingTenant.isCurrent()) {
          tenantName = siblingTenant.getTenantName();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      String host = Utils.getWebHost(NewAPIConst.HOST);
      JSONObject jsonObject = new JSONObject();
      if (tenantName != null) {
        jsonObject.put("tenantName", tenantName);
      }
      if (host != null) {
        jsonObject.put("host", host);
      }
      emitter.onSuccess(jsonObject);
    } catch (Exception e) {
      // A failure while building the JSON fails the Single and also sends a getBaseInfo error
      // directly to the page.
      emitter.onError(e);
      command.callbackCommonJsapiError("getBaseInfo");
    }
  }
}
