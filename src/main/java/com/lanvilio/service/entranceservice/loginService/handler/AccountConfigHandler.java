/*
 * Fetches account configuration from the CommonInfo service and hands it to callers as app model
 * types. Each query logs its call, sends an asynchronous CommonInfo request and converts the reply
 * through ModelUtil. It reports the result via handleCallback, with code 900200 on success or the
 * service's code and message on failure. Meta info, service tickets and free-conference ability
 * are also cached in fields for the synchronous getters. The enterprise config is stored in the
 * shared AccountSession and announced to registered IAccountConfigListener instances. Two of the
 * queries run only when the session's sales pattern and pay type match.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.EnterpriseConferenceConfig;
import com.lanvilio.aqua.common_info.FreeConferenceAbilityInfo;
import com.lanvilio.aqua.common_info.PartyInviteInfo;
import com.lanvilio.aqua.common_info.PersonalConferenceConfig;
import com.lanvilio.aqua.common_info.SchedulerMetaInfo;
import com.lanvilio.aqua.common_info.ServiceFeature;
import com.lanvilio.aqua.common_info.ServicePackageCategory;
import com.lanvilio.aqua.common_info.ServiceTicketAvailableList;
import com.lanvilio.aqua.common_info.ServiceTicketInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.entranceservice.loginService.ModelUtil;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.listener.IAccountConfigListener;
import com.lanvilio.ylservice.model.ConferenceModeConfig;

import java.util.ArrayList;
import java.util.List;

public class AccountConfigHandler extends BaseAccountHandler<IAccountConfigListener> implements IAccountConfigHandler {
    private static final String TAG = "AccountService.ConfigHandler";

    /**
     * Cached by queryMetaInfo on success. It is null until then, and getVideoServiceAccount treats
     * null as an empty account.
     */
    private SchedulerMetaInfoModel mSchedulerMetaInfoModel;
    /**
     * Set only by a successful queryFreeConferenceAbility; getFreeConferenceAbility returns null
     * before that.
     */
    private FreeConferenceAbilityInfoModel mFreeConferenceAbilityInfo;
    /**
     * Set only by a successful queryServiceTicket, to the same list passed to its callback; null
     * before the first success.
     */
    private List<ServiceTicketInfoModel> mServiceTicketInfos;

    public AccountConfigHandler(AccountSession accountSession) {
        super(accountSession);
    }

    @Override
    public void initialize() {
        // Fetches meta info at start-up with no caller callback, so getVideoServiceAccount can
        // answer once the reply has arrived.
        queryMetaInfo(null);
    }

    @Override
    public void unInitialize() {

    }


    @Override
    public void queryEnterpriseConferenceModeConfig(CallBack<ConferenceModeConfig, BizCodeModel> callback) {
        callback.onFailure(null);
    }

    @Override
    public void queryMetaInfo(final CallBack<SchedulerMetaInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryMetaInfo");
        CommonInfo.queryMetaInfo(new Callback<SchedulerMetaInfo>() {
            @Override
            public void onSuccess(SchedulerMetaInfo meta) {
                // The model is cached before the callback runs, so a caller that reads
                // getVideoServiceAccount inside its callback already sees the new value.
                mSchedulerMetaInfoModel = ModelUtil.convert(meta);
                handleCallback(methodStr, callback, 900200, "", mSchedulerMetaInfoModel);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                handleCallback(methodStr, callback, errorCode, errorMsg, "");
            }
        });
    }

    @Override
    public void queryServiceFeature(final CallBack<ServiceFeatureModel, BizCodeModel> callback) {
        final String methodStr = logI("queryServiceFeature");
        CommonInfo.queryServiceFeature(new Callback<ServiceFeature>() {
            @Override
            public void onSuccess(ServiceFeature meta) {
                handleCallback(methodStr, callback, 900200, "", ModelUtil.convert(meta));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                handleCallback(methodStr, callback, errorCode, errorMsg, null);
            }
        });
    }

    /**
     * Returns an empty string, not null, while no meta info has been received.
     */
    @Override
    public String getVideoServiceAccount() {
        if (mSchedulerMetaInfoModel == null) {
            return "";
        }
        return mSchedulerMetaInfoModel.getVideoCustomerServiceAccount();
    }

    @Override
    public void queryPartyInviteInfo(final CallBack<PartyInviteInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryPartyInviteInfo");
        CommonInfo.queryPartyInviteInfo(new Callback<PartyInviteInfo>() {
            @Override
            public void onSuccess(PartyInviteInfo partyInviteInfo) {
                PartyInviteInfoModel model = ModelUtil.convert(partyInviteInfo);
                handleCallback(methodStr, callback, 900200, "", model);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(methodStr, callback, errorCode, errorMessage, null);
            }
        });
    }

    @Override
    public void queryServiceTicket(final CallBack<List<ServiceTicketInfoModel>, BizCodeModel> callback) {
        // Logs the two session values that decide below whether any request is sent.
        final String methodStr = logI("queryServiceTicket",
                "partySalesPattern", getAccountSession().getPartySalesPattern(),
                "subjectPayType", getAccountSession().getSubjectPayType());

        // Only a by-user party with a paid subject fetches tickets. For any other combination the
        // method returns without sending a request or invoking the callback. For example, ByUser
        // with Free sends nothing here; that pairing is the one queryFreeConferenceAbility
        // handles.
        if (PartyInfoModel.PartySalesPattern.ByUser.equals(getAccountSession().getPartySalesPattern()) && SubjectInfoModel.SubjectPayType.Pay.equals(getAccountSession().getSubjectPayType())) {
            CommonInfo.queryServiceTicket(new Callback<ArrayList<ServiceTicketInfo>>() {
                @Override
                public void onSuccess(ArrayList<ServiceTicketInfo> serviceTicketInfoArrayList) {
                    // Each service record is converted one to one, in reply order. An empty reply
                    // produces, and caches, an empty list.
                    List<ServiceTicketInfoModel> serviceTickets = new ArrayList<>();
                    for (ServiceTicketInfo serviceTicketInfo : serviceTicketInfoArrayList) {
                        serviceTickets.add(ModelUtil.convert(serviceTicketInfo));
                    }
                    mServiceTicketInfos = serviceTickets;
                    handleCallback(methodStr, callback, 900200, "", serviceTickets);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    handleCallback(methodStr, callback, errorCode, errorMsg, null);
                }
            });
        }
    }

    @Override
    public List<ServiceTicketInfoModel> getServiceTickets() {
        return mServiceTicketInfos;
    }

    @Override
    public void queryFreeConferenceAbility(final CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryFreeConferenceAbility");
        // Same gate as queryServiceTicket, but for free subjects. Only ByUser with Free sends the
        // request; otherwise nothing is sent and the callback is not invoked.
        if (PartyInfoModel.PartySalesPattern.ByUser.equals(getAccountSession().getPartySalesPattern()) && SubjectInfoModel.SubjectPayType.Free.equals(getAccountSession().getSubjectPayType())) {
            CommonInfo.queryFreeConferenceAbility(new Callback<FreeConferenceAbilityInfo>() {
                @Override
                public void onSuccess(FreeConferenceAbilityInfo freeConferenceAbilityInfo) {
                    FreeConferenceAbilityInfoModel model = ModelUtil.convert(freeConferenceAbilityInfo);
                    mFreeConferenceAbilityInfo = model;
                    handleCallback(methodStr, callback, 900200, "", model);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    handleCallback(methodStr, callback, errorCode, errorMsg, null);
                }
            });
        }
    }

    @Override
    public FreeConferenceAbilityInfoModel getFreeConferenceAbility() {
        return mFreeConferenceAbilityInfo;
    }


    @Override
    public void queryThirdPartyEnterpriseConfig(final CallBack<EnterpriseConferenceCfgModel, BizCodeModel> callback) {
        final String method = logI("queryThirdPartyEnterpriseConfig",
                "loginType", getAccountSession().getLoginType());

        CommonInfo.queryEnterpriseConferenceConfig(new Callback<EnterpriseConferenceConfig>() {
            @Override
            public void onSuccess(EnterpriseConferenceConfig enterpriseConferenceConfig) {
                EnterpriseConferenceCfgModel config = ModelUtil.convert(enterpriseConferenceConfig);
                // The caller's callback receives the config before it is stored in the session.
                // Listeners are notified only after it is stored, so onEnterpriseConfigChange
                // handlers read the new value through getEnterpriseConferenceCfg.
                handleCallback(method, callback, 900200, "", config);
                getAccountSession().setEnterpriseConfig(config);
                postAccountEvent(new Function<IAccountConfigListener>() {
                    @Override
                    public void doSomething(IAccountConfigListener callback) {
                        callback.onEnterpriseConfigChange();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(method, callback, errorCode, errorMessage, null);
            }
        });
    }

    @Override
    public boolean isUnableEnterpriseThirdParty() {
        // A missing enterprise config counts as disabled. The method logs an error and returns
        // true, the same answer as a config whose third-party flag is off.
        if (getAccountSession().getEnterpriseConfig() == null) {
            logE("isEnterpriseEnable",
                    "enterpriseConfig", getAccountSession().getEnterpriseConfig());
            return true;
        }
        return !getAccountSession().getEnterpriseConfig().isEnableEnterpriseThirdParty();
    }

    @Override
    public EnterpriseConferenceCfgModel getEnterpriseConferenceCfg() {
        // Returns whatever the session last stored; within this class it is written only by
        // queryThirdPartyEnterpriseConfig.
        return getAccountSession().getEnterpriseConfig();
    }

    @Override
    public boolean isEnableOnPremiseRecord() {
        // Same rule as isUnableEnterpriseThirdParty: without an enterprise config the feature is
        // reported off, here as false.
        if (getAccountSession().getEnterpriseConfig() == null) {
            logE("isEnableOnPremiseRecord",
                    "enterpriseConfig", getAccountSession().getEnterpriseConfig());
            return false;
        }
        return getAccountSession().getEnterpriseConfig().isEnableOnPremiseRecord();
    }

    @Override
    public void queryPersonalConferenceConfig(final CallBack<ScheduleConfigModel, BizCodeModel> callback) {
        final String methodStr = logI("queryPersonalConferenceConfig");

        // The personal config goes to the caller only; unlike the enterprise config, it is neither
        // stored nor broadcast.
        CommonInfo.queryPersonalConferenceConfig(new Callback<PersonalConferenceConfig>() {
            @Override
            public void onSuccess(PersonalConferenceConfig personalConferenceConfig) {
                ScheduleConfigModel config = ModelUtil.convert(personalConferenceConfig);
                handleCallback(methodStr, callback, 900200, "", config);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(methodStr, callback, errorCode, errorMessage, null);
            }
        });

    }

    @Override
    public void queryServiceTicketAvailable(final CallBack<ScheduleServiceModel, BizCodeModel> callback) {
        // Asks for availability in the two service package categories 7 and 16, using a list built
        // fresh on each call.
        ArrayList<ServicePackageCategory.Data> servicePackageCategoryArrayList = new ArrayList<>();
        servicePackageCategoryArrayList.add(new ServicePackageCategory.Data(7));
        servicePackageCategoryArrayList.add(new ServicePackageCategory.Data(16));

        final String methodStr = logI("queryServiceTicketAvailable");
        CommonInfo.queryServiceTicketAvailable(servicePackageCategoryArrayList, new Callback<ServiceTicketAvailableList>() {
            @Override
            public void onSuccess(ServiceTicketAvailableList serviceTicketAvailableList) {
                ScheduleServiceModel config = ModelUtil.convert(serviceTicketAvailableList);
                handleCallback(methodStr, callback, 900200, "", config);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(methodStr, callback, errorCode, errorMessage, null);
            }
        });
    }


    @Override
    protected String getTag() {
        return TAG;
    }

}
