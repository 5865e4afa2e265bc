/*
 * Contract for configuring a contact screen. It covers the entrance type, a selection limit, and
 * text resource ids for the title, empty state, over-limit tip and confirm button. It also holds
 * the selection listener, the preselected users, the selection data source and node-type filters.
 * Setter and getter pairs for the limit, listener, selected users, data manager and cancelable
 * flag let a caller adjust a config after it is created.
 */
package com.lanvilio.ylcontact.datamode;

import androidx.annotation.IntDef;

import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.listener.IContactSelectListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IContactConfig {

    /**
     * Entrance codes 1 to 7: idle list, selecting list, their two search forms, detail, VMR and
     * selection result. The annotation is source-only.
     */
    @IntDef({ContactEntranceType.TYPE_LIST_IDLE,ContactEntranceType.TYPE_LIST_SELECT,ContactEntranceType.TYPE_LIST_SEARCH_IDLE, ContactEntranceType.TYPE_LIST_SEARCH_SELECT, ContactEntranceType.TYPE_DETAIL, ContactEntranceType.TYPE_VMR,ContactEntranceType.TYPE_LIST_SELECT_RESULT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ContactEntranceType {
        int TYPE_LIST_IDLE = 1;
        int TYPE_LIST_SELECT = 2;
        int TYPE_LIST_SEARCH_IDLE = 3;
        int TYPE_LIST_SEARCH_SELECT = 4;
        int TYPE_DETAIL = 5;
        int TYPE_VMR = 6;
        int TYPE_LIST_SELECT_RESULT = 7;

    }

    /**
     * Returns a plain int; the method itself carries no ContactEntranceType check.
     */
    int entranceType();

    int getLimitMaxNumber();

    void setLimitMaxNumber(int limit);


    int getTitleTextRes();

    int getChoseEmptyTextRes();

    int selectOutLimitTipsRes();

    void setSelectListener(IContactSelectListener listener);

    IContactSelectListener selectListener();


    void setSelectUsers(List<ContactNodeEntity> users);

    List<ContactNodeEntity> getSelecteUsers();

    AbsDataSource<SelectableModel> selectDataManager();

    void setDataManager(AbsDataSource<SelectableModel> manager);

    boolean needLoadOutSelectedUsers();

    boolean containOutNumber();

    boolean allowContactAutoFocus();

    boolean outSelectCancleable();

    void setOutSelectCancleable(boolean cancleable);

    int getChoseBtnActionTextRes();

    List<Integer> filterTypeNodes();

    boolean needTopTitle();

    ContactNodeEntity targetParentNode();

    boolean emptyAcceptable();

    boolean isAllowSelfSelect();


}
