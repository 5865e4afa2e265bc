/*
 * Tracks which contacts are chosen in a picker, building on AbsDataSource's selection map
 * (mSelectedModelList, keyed by id) and adding a separate map of entries that show as selected but
 * cannot be removed. The init methods seed both the selection and a snapshot of it; addContacts
 * and removeContacts first change the selection and then fan the same list out to each registered
 * ContactCheckListener. A cap, maxSelectCount, is checked against the base class's
 * getSelectedCount(true) before any add. checkHasSelectNewDatas compares the live selection with
 * the init snapshot to tell whether anything changed.
 */
package com.lanvilio.service.contact.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.service.contact.datamode.ContactItemBean;
import com.lanvilio.service.contact.listener.ContactCheckListener;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactSelecteManager extends AbsDataSource<ContactNodeEntity> {
    String TAG=ContactSelecteManager.class.getName();

    /**
     * Entries keyed by id that count as selected but may not be deselected; isSelected and
     * isItemAllowCancleable consult it, and it is kept apart from the base selection map.
     */
    protected Map<String,ContactNodeEntity> mForbitCancleableList=new LinkedHashMap<>();
    /**
     * Snapshot, keyed by id, of the cancelable entries selected at init; checkHasSelectNewDatas
     * compares the live selection against it.
     */
    protected Map<String,SelectableModel> mInitSelectedModels=new LinkedHashMap<>();

    /**
     * Cap on the selection count; unlimited until setMaxSelectCount or reset changes it.
     */
    private int maxSelectCount=Integer.MAX_VALUE;

    /**
     * Listeners are keyed by their own hashCode, so a second listener with an equal hash code
     * replaces the first.
     */
    private HashMap<Integer, ContactCheckListener> listeners= new HashMap<>();

    /**
     * Returns the key under which the listener was stored, which is its hashCode.
     */
    public int addListener(ContactCheckListener listener){
            int key = listener.hashCode();
            listeners.put(key,listener);
            return key;
    }

    /**
     * Looks the listener up by its hashCode among the stored keys and removes that entry; a
     * listener that was never added is ignored.
     */
    public void removeListener(ContactCheckListener listener){
        if( listeners!=null && listeners.containsValue(listener)){
            Set<Integer> keys = listeners.keySet();
            Integer hashCode = 0;

            if(keys.contains(listener.hashCode())){
                for (Integer key : keys) {
                    if(key == listener.hashCode()){
                        hashCode = key.intValue();
                        break;
                    }
                }
            }
            if (hashCode > 0) {
                listeners.remove(hashCode);
            }else{
                YLog.i(TAG,"removeListener is not avaliable");
            }

        }
    }

    /**
     * Counts a group as its member count and anything else as 1, then delegates. Example: with max
     * 5 and 3 already selected, a group of 3 gives 3 + 3 = 6 > 5, so nothing is added.
     */
    public void addContacts(ContactItemBean<ContactNodeEntity> itemBean){
        List<ContactItemBean<ContactNodeEntity>> list=new ArrayList<>();
        list.add(itemBean);
        addContacts(list, itemBean.getData().isGroup()?itemBean.getData().getCount():1);
    }

    public void addContacts(List<ContactItemBean<ContactNodeEntity>> itemBeans,int addContactCount) {

        // The whole batch is checked before any item is selected, so a batch that would pass the
        // cap is rejected entirely and no listener hears of it.
        if(!isAddEnable(addContactCount)){
            YLog.i(TAG,"addContact  is full added");
            return;
        }
        // Null beans and beans without data are skipped here, but listeners still receive the
        // original list unfiltered.
        if(itemBeans!=null&&!itemBeans.isEmpty()){
            for(ContactItemBean<ContactNodeEntity> cb: itemBeans){
                if(cb!=null&&cb.getData()!=null){
                    select(cb.getData());
                }
            }
        }

        if(listeners==null||listeners.isEmpty()){
            YLog.i(TAG,"addContact  listeners is null or empty");
            return;
        }

        Set<Integer> keys= listeners.keySet();

        for(Integer key : keys){
            ContactCheckListener listener=listeners.get(key);
            if(listener!=null){
                listener.addContacts(itemBeans);
            }
        }

        YLog.i(TAG,"add contact item ");

    }
    /**
     * Entries locked in mForbitCancleableList count as selected even though they are not in the
     * base selection.
     */
    @Override
    public boolean isSelected(ContactNodeEntity item) {
       if(super.isSelected(item)){
           return true;
       }else if(item == null){
           return false;
       }else{
           return mForbitCancleableList.containsKey(item.getId());
       }
    }

    /**
     * Only fans the request out to listeners; selection state is not touched.
     */
    public void loadItemDetail(ContactItemBean<ContactNodeEntity> selectedBean){

        if(listeners==null||listeners.isEmpty()){
            YLog.i(TAG,"addContact  listeners is null or empty");
            return;
        }

        Set<Integer> keys= listeners.keySet();

        for(Integer key : keys){
            ContactCheckListener listener=listeners.get(key);
            if(listener!=null){
                listener.loadItemDetail(selectedBean);
            }
        }

        YLog.i(TAG,"selectedContact item ");
    }

    /**
     * Like loadItemDetail, this only forwards to listeners and leaves the selection unchanged.
     */
    public void focusItem(ContactItemBean<ContactNodeEntity> selectedBean){

        if(listeners==null||listeners.isEmpty()){
            YLog.i(TAG,"addContact  listeners is null or empty");
            return;
        }

        Set<Integer> keys= listeners.keySet();

        for(Integer key : keys){
            ContactCheckListener listener=listeners.get(key);
            if(listener!=null){
                listener.focusItem(selectedBean);
            }
        }

        YLog.i(TAG,"focusItem");
    }

    /**
     * An entry with a null or empty id is never reported as checked, even if the base selection
     * would match it.
     */
    public boolean isItemChecked(ContactNodeEntity contactNodeEntity){
        if(contactNodeEntity==null){
            return false;
        }
        if(TextUtils.isEmpty(contactNodeEntity.getId())){
            return false;
        }
        return isSelected(contactNodeEntity);
    }

    /**
     * True for any entry with a non-empty id that is not locked; it does not check whether the
     * entry is currently selected.
     */
    public boolean isItemAllowCancleable(ContactNodeEntity contactNodeEntity){
        if(contactNodeEntity==null){
            return false;
        }

        if(TextUtils.isEmpty(contactNodeEntity.getId())){
            return false;
        }
        if(mForbitCancleableList.containsKey(contactNodeEntity.getId())){
            return false;
        }

        return true;
    }

    /**
     * Applies the same test as isItemAllowCancleable: a non-empty id that is not locked.
     */
    public boolean isItemNewSelected(ContactNodeEntity contactNodeEntity){
        if(contactNodeEntity==null){
            return false;
        }

        if(TextUtils.isEmpty(contactNodeEntity.getId())){
            return false;
        }

        if(mForbitCancleableList.containsKey(contactNodeEntity.getId())){
            return false;
        }

        return true;
    }

    public void removeContacts(ContactItemBean<ContactNodeEntity> itemBeans) {
        List<ContactItemBean<ContactNodeEntity>> list=new ArrayList<>();
        list.add(itemBeans);
        removeContacts(list);
    }

    public void removeContacts(List<ContactItemBean<ContactNodeEntity>> itemBeans) {
        removeContacts(itemBeans,true);
    }

    /**
     * Each bean's data goes to the base cancelSelected; with isNotifyUi false the selection
     * changes but listeners are not told, which removeAll relies on before sending its own
     * clearAllSelected.
     */
    public void removeContacts(List<ContactItemBean<ContactNodeEntity>> itemBeans, boolean isNotifyUi) {
        if(itemBeans!=null&&!itemBeans.isEmpty()){
            for(ContactItemBean<ContactNodeEntity> cb: itemBeans){
                cancelSelected(cb.getData());
            }
        }

        if(!isNotifyUi){
            return;
        }

        if(listeners==null||listeners.isEmpty()){
            YLog.i(TAG,"removeContact listeners is null or empty");
            return;
        }

        Set<Integer> keys= listeners.keySet();
        for(Integer key : keys){
            ContactCheckListener listener=listeners.get(key);
            if(listener!=null){
                listener.removeContacts(itemBeans);
            }
        }

        YLog.i(TAG,"remove item ");
    }

    /**
     * Without locked entries the base map is cleared outright; otherwise only non-locked entries
     * are removed, silently, and in either case listeners then get a single clearAllSelected
     * rather than a removeContacts list.
     */
    public void removeAll() {

        if(mForbitCancleableList.isEmpty()){
            super.mSelectedModelList.clear();
        }else {
            Set<String> keys=super.mSelectedModelList.keySet();

            List<ContactItemBean<ContactNodeEntity>> mSelectedBeans = new ArrayList<>();
            for(String contactid :keys){
                if(mForbitCancleableList.containsKey(contactid)){
                    continue;
                }
                // Fresh beans wrap the stored models because removeContacts works on beans; the
                // cast relies on the selection map holding ContactNodeEntity values.
                ContactItemBean<ContactNodeEntity> bean=new ContactItemBean<>();
                bean.setData((ContactNodeEntity) mSelectedModelList.get(contactid));
                mSelectedBeans.add(bean);
            }

            // Removal runs only after the loop has finished walking the key set.
            removeContacts(mSelectedBeans,false);
        }

        if(listeners==null||listeners.isEmpty()){
            YLog.i(TAG,"removeAll listeners is  empty");
            return;
        }

        Set<Integer> keys= listeners.keySet();

        for(Integer key : keys){
                ContactCheckListener listener=listeners.get(key);
                if(listener!=null){
                    listener.clearAllSelected();
                }
        }

        YLog.i(TAG,"removeAll()");
    }

    /**
     * After reset the manager allows a single selection until setMaxSelectCount is called again.
     */
    public void reset(){
        YLog.i(TAG, "reset contact manager");
        clear();
        setMaxSelectCount(1);
    }

    public boolean hasSelectedUser(){
        return getSelectedCount(true)>0;
    }

    public void setMaxSelectCount(int max){
        maxSelectCount=max;
    }

    public int getSelectedItemCount (){
        return getSelectedCount(true);
    }

    /**
     * The cap is inclusive. Example: with 4 selected, an entity whose getCount is 2 and max 6, 4 +
     * 2 = 6 passes.
     */
    public boolean isAddEnable(ContactNodeEntity itemBean) {
        return getSelectedCount(true)+itemBean.getCount()<=maxSelectCount;
    }

    public boolean isAddEnable(int itemBeanCount){
        return getSelectedCount(true)+itemBeanCount<=maxSelectCount;
    }

    /**
     * When contailsDisableCheckUser is true, the locked entries' select counts are added too.
     * Example: 2 selected, 1 to add, locked counts 1 and 2, max 6: 2 + 1 + 3 = 6, so the add is
     * allowed.
     */
    public boolean isAddEnable(boolean contailsDisableCheckUser,int addedUserCount){
        int restricitedUserCount=0;
        if(contailsDisableCheckUser){
            restricitedUserCount=getOutSelectUserSize();
        }
        return getSelectedCount(true)+addedUserCount+restricitedUserCount<=maxSelectCount;
    }

    public int getMaxSelectCount(){
        return maxSelectCount;
    }

    /**
     * The first entity stored for an id is kept; a null entity or a repeated id only logs.
     */
    public void addForbitCancleableItem(ContactNodeEntity contactNodeEntity){
        if(contactNodeEntity!=null&&!mForbitCancleableList.containsKey(contactNodeEntity.getId())){
            mForbitCancleableList.put(contactNodeEntity.getId(),contactNodeEntity);
        }else{
            YLog.i(TAG,"contactNodeEntity is null or added");
        }
    }

    /**
     * Sums getSelectCount over the locked entities, skipping null values; 0 when none are locked.
     */
    private int getOutSelectUserSize(){
        int count=0;
        if(mForbitCancleableList.isEmpty()){
            return 0;
        }

        Set<String> keys = mForbitCancleableList.keySet();
        for(String key: keys){
            ContactNodeEntity mEntity= mForbitCancleableList.get(key);
            if(mEntity!=null){
                count+=mEntity.getSelectCount();
            }
        }
        return count;
    }

    /**
     * Rebuilds both the locked map and the init snapshot: entries allowing cancel go into the base
     * selection and the snapshot, the rest are locked, and null entries are skipped. The list
     * itself must not be null, since isEmpty is called on it.
     */
    public void initFitstSelectedUsers(List<? extends  ContactNodeEntity> mSelectedUserList){
        mForbitCancleableList.clear();
        mInitSelectedModels.clear();
        if(!mSelectedUserList.isEmpty()){
            for(ContactNodeEntity contactNodeEntity:mSelectedUserList){
                if(contactNodeEntity!=null){
                    if(contactNodeEntity.isAllowCancelSelected()){
                        selectedItem(contactNodeEntity);
                        mInitSelectedModels.put(contactNodeEntity.getId(),contactNodeEntity);
                    }else{
                        addForbitCancleableItem(contactNodeEntity);
                    }
                }
            }
        }else {
            YLog.i(TAG,"selected user is empty");
        }
    }

    /**
     * Same as initFitstSelectedUsers except the init snapshot is not cleared first, so entries
     * from earlier calls stay in it.
     */
    public void initFirstSelectedUsers(List<? extends ContactNodeEntity> mSelectedUserList){
        mForbitCancleableList.clear();
        if(!mSelectedUserList.isEmpty()){
            for(ContactNodeEntity contactNodeEntity:mSelectedUserList){
                if(contactNodeEntity!=null){
                    if(contactNodeEntity.isAllowCancelSelected()){
                        selectedItem(contactNodeEntity);
                        mInitSelectedModels.put(contactNodeEntity.getId(), contactNodeEntity);
                    }else{
                        addForbitCancleableItem(contactNodeEntity);
                    }
                }
            }
        }else {
            YLog.i(TAG,"selected user is empty");
        }
    }

    /**
     * Keeps an existing entry for the id, whereas updateOrSelectItem replaces it.
     */
    private void selectedItem(ContactNodeEntity mEntity){
        if(mEntity!=null){
            if(!mSelectedModelList.containsKey(mEntity.getId())){
                mSelectedModelList.put(mEntity.getId(),mEntity);
            }
        }
    }

    private void updateOrSelectItem(ContactNodeEntity mEntity){
        if(mEntity!=null){
                mSelectedModelList.put(mEntity.getId(),mEntity);
        }
    }

    /**
     * Returns a new empty list when nothing is selected, otherwise whatever the base
     * getSelectedList returns.
     */
    public List<ContactNodeEntity> getFirstSeclectedList(){
        List<ContactNodeEntity> list=new ArrayList<>();

        if(getSelectedItemCount()<=0){
            return list;
        }
        return getSelectedList();
    }

    public boolean checkHasSelectNewDatas(){

        // Without a snapshot, any selection at all counts as new.
        if(mInitSelectedModels.isEmpty()){
            return getSelectedItemCount()>0?true:false;
        }

        // Equal sizes fall through to a key check. Example: snapshot {a, b} and selection {a, c}
        // have equal sizes, but b is missing, so the result is true.
        if(mInitSelectedModels.size()!=mSelectedModelList.size()){
            return true;
        }

        boolean isHasNew=false;
        Set<String> keys = mInitSelectedModels.keySet();
        for(String key:keys){
            if(!mSelectedModelList.containsKey(key)){
                 isHasNew=true;
                 break;
            }
        }

        return isHasNew;
    }
}
