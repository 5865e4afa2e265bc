/*
 * Contract for account configuration, split into synchronous getters that return values directly
 * and query methods that return nothing. The query methods deliver their result through a CallBack
 * whose failure type is BizCodeModel. Each query pairs with one model type; for example,
 * queryServiceTicket yields a List of ServiceTicketInfoModel, the same element type
 * getServiceTickets returns at once.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.account.FreeConferenceAbilityInfoModel;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.account.bean.ScheduleConfigModel;
import com.lanvilio.ylservice.account.bean.EnterpriseConferenceCfgModel;
import com.lanvilio.ylservice.account.bean.PartyInviteInfoModel;
import com.lanvilio.ylservice.account.bean.ScheduleServiceModel;
import com.lanvilio.ylservice.account.bean.SchedulerMetaInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel;
import com.lanvilio.ylservice.model.ConferenceModeConfig;

import java.util.List;

public interface IAccountConfigHandler {


    /**
     * The getters down to isEnableOnPremiseRecord answer at once, with no callback involved.
     */
    String getVideoServiceAccount();

    EnterpriseConferenceCfgModel getEnterpriseConferenceCfg();

    List<ServiceTicketInfoModel> getServiceTickets();

    /**
     * Same model type that queryFreeConferenceAbility delivers through its callback.
     */
    FreeConferenceAbilityInfoModel getFreeConferenceAbility();

    boolean isUnableEnterpriseThirdParty();

    boolean isEnableOnPremiseRecord();

    void queryServiceFeature(CallBack<ServiceFeatureModel, BizCodeModel> back);

    void queryMetaInfo(CallBack<SchedulerMetaInfoModel, BizCodeModel> back);

    void queryFreeConferenceAbility(CallBack<FreeConferenceAbilityInfoModel, BizCodeModel> back);

    void queryPartyInviteInfo(CallBack<PartyInviteInfoModel, BizCodeModel> back);

    void queryServiceTicketAvailable(CallBack<ScheduleServiceModel, BizCodeModel> back);

    void queryServiceTicket(CallBack<List<ServiceTicketInfoModel>, BizCodeModel> back);

    void queryPersonalConferenceConfig(CallBack<ScheduleConfigModel, BizCodeModel> back);

    /**
     * Delivers the same model type that getEnterpriseConferenceCfg returns synchronously.
     */
    void queryThirdPartyEnterpriseConfig(CallBack<EnterpriseConferenceCfgModel, BizCodeModel> back);

    void queryEnterpriseConferenceModeConfig(CallBack<ConferenceModeConfig, BizCodeModel> back);
}
