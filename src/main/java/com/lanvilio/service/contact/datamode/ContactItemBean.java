/*
 * Wraps a contact node as a list item for the contact screens. It decides the item's view type,
 * display title, selection state and identity from its own fields, or from the wrapped node when
 * those are unset. equals and getId key items by the node's id, so two wrappers of the same node
 * compare equal. The click action is transient and is not serialized with the rest of the item.
 */
package com.lanvilio.service.contact.datamode;

import android.text.TextUtils;
import android.view.View;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.io.Serializable;
import java.util.Objects;

public class ContactItemBean<T extends ContactNodeEntity> implements IContactType, ISeclectable, Serializable {
    // 版本号
    private static final long serialVersionUID = 11111;
    String showTitle;
    String showDesc;
    /**
     * 是否选中
     */
    boolean isChecked;
    /**
     * 搜索结果
     */
    boolean isSearchResult;
    /**
     * 可选择
     */
    boolean isSelectable = true;

    /**
     * Fallback id, which getId uses only when no data node is set.
     */
    String id;


    private T data;
    /**
     * 搜索关键字
     */
    private String searchWords;
    /**
     * 搜索单词匹配度
     */
    private String searchFitWords;
    private int itemViewType;
    private int groupType;
    private int actionRes;
    private transient View.OnClickListener action;
    /**
     * 底部加载中
     */
    private boolean isFootLoading = false;


    public boolean isFootLoading() {
        return isFootLoading;
    }

    public void setFootLoading(boolean footLoading) {
        isFootLoading = footLoading;
    }

    @Override
    public int getItemType() {
        // A non-zero explicit view type overrides the choice based on the node, and 0 means unset.
        if (itemViewType != 0) {
            return itemViewType;
        }
        if (data == null) {
            return ContactItemType.ITEM_TYPE_NULL;
        }
        // Even node types 2 to 10 show as departments and odd types 3 to 11 as users. Any other
        // type, such as 1 or 12, uses the detail description layout.
        switch (data.getNodeType()) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                return ContactItemType.ITEM_TYPE_LIST_DEPATRMENT;
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                return ContactItemType.ITEM_TYPE_LIST_USER;
            default:
                return ContactItemType.ITEM_TYPE_DETAIL_DESC;
        }
    }


    public String getShowTitle() {
        // An empty title falls back to the node name, so data must be set unless a title was
        // given.
        if (TextUtils.isEmpty(showTitle)) {
            return data.getName();
        }
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isSearchResult() {
        return isSearchResult;
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public String getSearchFitWords() {
        return searchFitWords;
    }

    public void setSearchFitWords(String searchFitWords) {
        this.searchFitWords = searchFitWords;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public boolean isSelctable() {
        // Selectability comes from the node's isAllowCancelSelected rather than from this item's
        // own flag, so data must be non-null here.
        return data.isAllowCancelSelected();
    }


    @Override
    public boolean isSelected() {
        return isChecked;
    }

    public View.OnClickListener getAction() {
        return action;
    }

    public void setAction(View.OnClickListener action) {
        this.action = action;
    }

    public int getActionRes() {
        return actionRes;
    }

    public void setActionRes(int actionRes) {
        this.actionRes = actionRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactItemBean<?> that = (ContactItemBean<?>) o;
        // An item without data never equals another item, even one with the same fallback id; only
        // the same-instance check above returns true for it.
        if (data == null || that.data == null) {
            return false;
        }
        return Objects.equals(data.getId(), that.data.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the whole node rather than its id, so the result depends on the node's own
        // hashCode.
        return Objects.hash(data);
    }

    public String getId() {
        // The node's id wins over the stored id whenever data is set, so setId has an effect only
        // on items without data.
        if (data != null) {
            return data.getId();
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ContactItemBean{" +
                "showTitle='" + showTitle + '\'' +
                ", showDesc='" + showDesc + '\'' +
                ", isChecked=" + isChecked +
                ", isSearchResult=" + isSearchResult +
                ", isSelectable=" + isSelectable +
                ", data=" + data +
                ", searchWords='" + searchWords + '\'' +
                ", searchFitWords='" + searchFitWords + '\'' +
                ", itemViewType=" + itemViewType +
                '}';
    }
}
