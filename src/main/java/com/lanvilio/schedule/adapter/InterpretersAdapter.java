/*
 * Shows interpreters as contact-style rows in a list adapter. setData turns each
 * InterpreterInfoEntity into a ScheduleMemberBean and stores it in mLists, which getCount, getItem
 * and getView all read from. Each row shows the name, the avatar and the language pair as source,
 * hyphen, target.
 */
package com.lanvilio.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.schedule.model.ScheduleMemberBean;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class InterpretersAdapter extends CommonAdapter {

	/**
	 * Owned by the adapter and refilled in place on each setData, never reassigned.
	 */
	private final List<ScheduleMemberBean> mLists = new ArrayList<>();

	public InterpretersAdapter(Context ctx) {
		super(ctx);
	}

	/**
	 * Clears before adding, so a call replaces the previous entries instead of appending to them;
	 * a null or empty list leaves the adapter empty.
	 */
	public void setData(ArrayList<InterpreterInfoEntity> lists){
		mLists.clear();
		mLists.addAll(convert(lists));
	}

	/**
	 * Builds a fresh ContactEntity per interpreter from its identifier and display name so the
	 * avatar view has a contact to draw. The same display name also goes into the bean directly,
	 * and input order is kept.
	 */
	private static List<ScheduleMemberBean> convert(ArrayList<InterpreterInfoEntity> lists){
		List<ScheduleMemberBean> beanList = new ArrayList<>();
		if(lists != null && lists.size() > 0){
			for(InterpreterInfoEntity entity : lists){
				ScheduleMemberBean bean = new ScheduleMemberBean();
				ContactEntity contactEntity = new ContactEntity();
				contactEntity.setId(entity.getIdentifier());
				contactEntity.setOriginalName(entity.getShowName());
				bean.setContact(contactEntity);
				bean.setDisplayName(entity.getShowName());
				// Each entity must carry a languages object, since both language lookups go
				// through it.
				bean.setSourceLanguage(entity.getLanguages().getSourceLanguage());
				bean.setTargetLanguage(entity.getLanguages().getTargetLanguage());
				beanList.add(bean);
			}
		}
		return beanList;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent){
		ChildHolder childHolder;
		// Views are looked up only when a row is inflated, and the ChildHolder kept in the tag
		// lets reused rows skip findViewById.
		if (contentView == null){
			childHolder = new ChildHolder();
			contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_member_item_contact, parent, false);
			childHolder.childIcon = contentView.findViewById(R.id.contact_icon);
			childHolder.childName = contentView.findViewById(R.id.contact_screen_name);
			childHolder.childNumber = contentView.findViewById(R.id.contact_number);
			contentView.setTag(childHolder);
		}else{
			childHolder = (ChildHolder) contentView.getTag();
		}
		ScheduleMemberBean data = (ScheduleMemberBean) getItem(position);
		if(data != null){
			childHolder.childName.setText(data.getDisplayName());
			// Both language values go through ModelUtil.convertLanguage before being joined with a
			// hyphen, source first.
			childHolder.childNumber.setText(ModelUtil.convertLanguage(data.getSourceLanguage())+"-"+ModelUtil.convertLanguage(data.getTargetLanguage()));
			childHolder.childIcon.setUri(data.getContact());
		}
		return contentView;
	}

	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
	}

	private class ChildHolder{
		AvatarView childIcon;
		TextView childName;
		TextView childNumber;
	}
}
