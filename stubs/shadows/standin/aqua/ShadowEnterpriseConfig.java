// Stand-in for the engine's enterprise configuration (aqua enterprise_config.EnterpriseConfig): a Robolectric
// shadow answering the signed-in account's national-crypto (USB key) policy from server.properties
// (account.sm-idle-minutes: how long such a session may stay idle).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.enterprise_config.EnterpriseConfig;
import com.lanvilio.aqua.enterprise_config.SmConfig;
import com.lanvilio.aqua.grand_account.GrandAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EnterpriseConfig.class)
public class ShadowEnterpriseConfig {

    @Implementation
    protected static void getSmConfig(Callback<SmConfig> callback) {
        if (!GrandAccount.getCurrentLoginInfo().isSuccess()) {
            callback.onFailure(ShadowGrandAccount.NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(new SmConfig(Integer.parseInt(ShadowCommonInfo.server().getProperty("account.sm-idle-minutes", "0"))));
    }
}
