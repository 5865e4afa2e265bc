/*
 * Pop-up menu for choosing the meeting-room type. Each addItem overload clears the items and
 * rebuilds them in order: a header, a random-room entry, any optional entries, then cancel.
 * Optional entries are added only when BuildConfigInfo.isUc() is false. The first overload adds a
 * personal meeting-ID entry. The second adds public VMR and network-seminar entries, each only
 * when its list is non-null and non-empty.
 */
package com.lanvilio.schedule.order.view;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.ylservice.schedule.bean.VmrInfoEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class MeetingRoomTypeWindow extends PopWindow {

    public static final int TYPE_RANDOM = 301;
    public static final int TYPE_PUBLIC_VMR = 302;
    public static final int TYPE_PUBLIC_SEMINAR = 303;
    public static final int TYPE_PERSONAL_VMR = 304;

    /**
     * Tags come from the TYPE constants 301 to 304, so the caller can identify a pick regardless
     * of its label.
     */
    public void addItem(String pmi) {
        // Clearing first lets either overload refill the same window without stacking items from
        // an earlier call.
        mData.clear();
        addHeaderAndRandomItem();

        if(!BuildConfigInfo.getInstance().isUc()){
            PopWindow.Item personal_vmr = new PopWindow.Item(String.format(AppWrapper.getString(R.string.order_meeting_person_meeting_id), pmi), TYPE_PERSONAL_VMR);
            addMenu(personal_vmr);
        }
        addCancelMenu();
    }

    public void addItem(List<VmrInfoEntity> publicVmrList,List<VmrInfoEntity> networkSeminarList) {

        mData.clear();
        addHeaderAndRandomItem();

        if(!BuildConfigInfo.getInstance().isUc()){
            // Only the list's emptiness is checked here; its contents are not put into the menu.
            if (publicVmrList != null && !publicVmrList.isEmpty()) {
                PopWindow.Item vmr = new PopWindow.Item(AppWrapper.getString(R.string.schedule_vmr), TYPE_PUBLIC_VMR);
                addMenu(vmr);
            }

            if (networkSeminarList != null && !networkSeminarList.isEmpty()) {
                PopWindow.Item publicSeminar = new PopWindow.Item(AppWrapper.getString(R.string.schedule_network_seminar), TYPE_PUBLIC_SEMINAR);
                addMenu(publicSeminar);
            }
        }

        addCancelMenu();
    }

    private void addHeaderAndRandomItem(){
        addHeaderMenu(AppWrapper.getString(R.string.schedule_select_room_type));
        PopWindow.Item random = new PopWindow.Item(AppWrapper.getString(R.string.schedule_random), TYPE_RANDOM);
        addMenu(random);
    }

}
