/*
 * Holds one selectable entry: a display name, an optional second line, a numeric id and a
 * caller-defined payload. An optional list of child entries turns a flat list into a two-level
 * tree. The two-wheel dialog shows an entry's children on its second wheel once that entry is
 * picked on the first.
 */
package com.lanvilio.schedule.order.view.wheel.base;

import java.util.ArrayList;

public class SelectItem
{
	private String itemName;
	private String itemSubName;
	private String itemIdentity;
	private String itemPwd;
	private int itemId;
	/**
	 * Entries for the second wheel; null when the entry has none.
	 */
	private ArrayList<SelectItem> childList;
	/**
	 * Caller-defined payload, returned as it is by getData.
	 */
	private Object mData;

	public SelectItem(int itemId, String itemName) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
	}

	public SelectItem(int itemId, String itemName, String itemSubName, Object data) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemSubName = itemSubName;
		this.mData = data;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemIdentity() {
		return itemIdentity;
	}

	public void setItemIdentity(String itemIdentity) {
		this.itemIdentity = itemIdentity;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemSubName() {
		return itemSubName;
	}

	public void setItemSubName(String itemSubName) {
		this.itemSubName = itemSubName;
	}

	public String getItemPwd() {
		return itemPwd;
	}

	public void setItemPwd(String itemPwd) {
		this.itemPwd = itemPwd;
	}

	public ArrayList<SelectItem> getChildList() {
		return childList;
	}

	public void setChildList(ArrayList<SelectItem> childList) {
		this.childList = childList;
	}

	public Object getData() {
		return mData;
	}

	public void setData(Object data) {
		this.mData = data;
	}
}
