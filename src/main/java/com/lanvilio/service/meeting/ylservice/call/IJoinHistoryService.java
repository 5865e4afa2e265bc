/*
 * Declares reading and removing join history: meeting, third and Teams record lists can be fetched
 * and cleared, and two of them deleted by int id, alongside a single recovery record, history
 * models and record summaries. Every method returns void, so results reach callers only through
 * the passed callback, except clearRecoveryMeetingRecord, which takes none.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.joinrecord.TeamsCallRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

public interface IJoinHistoryService {

    void getMeetingHistory(BizCodeCallback<List<MeetingRecordEntity>> cb);

    void getMeetingHistory(List<String> days, BizCodeCallback<List<MeetingRecordEntity>> cb);

    void getThirdHistory(BizCodeCallback<List<MeetingRecordEntity>> cb);

    void getTeamsHistory(BizCodeCallback<List<TeamsCallRecordEntity>> cb);

    void clearMeetingHistory(VoidCallback cb);

    void clearThirdHistory(VoidCallback cb);

    void clearTeamsHistory(VoidCallback cb);

    /**
     * Deletion by id exists for meeting and Teams history only; third history can just be cleared
     * as a whole.
     */
    void deleteMeetingHistory(int id, VoidCallback cb);

    void deleteTeamsHistory(int id, VoidCallback cb);

    void getRecoveryMeetingRecord(BizCodeCallback<MeetingRecordEntity> callback);

    void clearRecoveryMeetingRecord();

    void getMeetingRecords(BizCodeCallback<List<MeetingHistoryModel>> callback);

    // 获取所有会议记录摘要
    void getMeetingRecordSummaryList(CallBack<ArrayList<MeetingRecordSummaryEntity>, Void> callback);

    /**
     * Same name as the BizCodeCallback overload above; the two differ only in callback type.
     */
    void getMeetingRecords(CallBack<List<MeetingHistoryModel>, BizCodeModel> callBack);
}
