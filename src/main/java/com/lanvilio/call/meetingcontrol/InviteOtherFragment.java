/*
 * Lets the user type semicolon-separated contacts and pick one invite protocol from a
 * single-choice list, then hands both back to the hosting activity. initView wires the views and
 * the list adapter, and initData prefills the text and builds the list from the activity intent.
 * The confirm click packs the split contacts and the checked type into an InviteInfoModel, sets it
 * as RESULT_OK and finishes the activity. The MeetingConfig.View flags decide which rows appear,
 * and a valid type on the incoming model decides which row starts checked.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.adapter.SelectAdapter;
import com.lanvilio.call.qa.bean.SelectBean;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class InviteOtherFragment extends YlCompatFragment implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemHolderClickListener {

    private EditText mEtInput;
    private TextView mTvSure;
    private RecyclerView mRecyclerView;
    private SelectAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_invite_other;
    }

    @Override
    protected void initView(View view) {
        mEtInput = (EditText) findViewById(R.id.et_input);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectAdapter();
        // Row clicks come back to onItemClick, which keeps exactly one row checked.
        mAdapter.setOnItemHolderClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the confirm button; updateSureBtnEnable decides whether
                // that has any effect.
                updateSureBtnEnable();
            }
        });
        // The watcher is already attached, so a prefill set by initData updates the button by
        // itself; the call after it covers an empty or absent prefill.
        initData();
        updateSureBtnEnable();
    }

    /**
     * Only conference invitations (extra_arg2 true) tie the confirm button to the text. The button
     * is enabled when the untrimmed text is non-empty, so a lone space enables it. In all other
     * cases the button keeps its layout state.
     */
    private void updateSureBtnEnable() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getIntent() == null) {
            return;
        }
        boolean isConferenceInvite = getActivity().getIntent()
                .getBooleanExtra("extra_arg2", false);
        if (!isConferenceInvite) {
            return;
        }
        String inputStr = mEtInput.getText().toString();
        mTvSure.setEnabled(!TextUtils.isEmpty(inputStr));
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            return;
        }
        // The default selection is H323 if shown, else SIP if shown, else ACCOUNT. For example,
        // with H323 hidden and SIP shown, the default is SIP.
        MeetingInviteType meetingInviteType = MeetingInviteType.H323;
        if (!MeetingConfig.View.isShowH323()) {
            if (!MeetingConfig.View.isShowSip()) {
                meetingInviteType = MeetingInviteType.ACCOUNT;
            } else {
                meetingInviteType = MeetingInviteType.SIP;
            }
        }
        InviteInfoModel inviteInfoModel = intent.getParcelableExtra("extra_arg1");
        if (inviteInfoModel != null) {
            if (inviteInfoModel.getContacts() != null && inviteInfoModel.getContacts().size() > 0) {
                // Joins with ';' and no trailing separator, e.g. [a, b] becomes "a;b", the same
                // form invite() splits again.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < inviteInfoModel.getContacts().size(); i++) {
                    builder.append(inviteInfoModel.getContacts().get(i));
                    if (i != inviteInfoModel.getContacts().size() - 1) {
                        builder.append(";");
                    }
                }
                mEtInput.setText(builder.toString());
            }
            MeetingInviteType type = inviteInfoModel.getInviteType();
            // An absent or INVALID type keeps the config-based default.
            if (type != null && !MeetingInviteType.INVALID.equals(type)) {
                meetingInviteType = type;
            }
        }
        // Each shown row is checked only when its type equals the chosen one; if that type's row
        // is hidden, every row starts unchecked.
        List<SelectBean> list = new ArrayList<>();
        if (MeetingConfig.View.isShowH323()) {
            list.add(new SelectBean(getString(R.string.tk_meet_invite_type_h323),
                    MeetingInviteType.H323, MeetingInviteType.H323.equals(meetingInviteType)));
        }
        if (MeetingConfig.View.isShowSip()) {
            list.add(new SelectBean(getString(R.string.tk_meet_invite_type_sip),
                    MeetingInviteType.SIP, MeetingInviteType.SIP.equals(meetingInviteType)));
        }
        if (MeetingConfig.View.isShowOtherNumber()) {
            list.add(new SelectBean(getString(R.string.tk_other_number),
                    MeetingInviteType.ACCOUNT, MeetingInviteType.ACCOUNT.equals(meetingInviteType)));
        }
        mAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            invite();
        }
    }

    private void invite() {
        // Splits on ';', trims each piece and drops empties, so " a; ;b " gives [a, b]. Blank
        // input returns an empty contact list.
        String inputStr = mEtInput.getText().toString().trim();
        String[] split = inputStr.split(";");
        List<String> contacts = new ArrayList<>();
        for (String item : split) {
            String contact = item.trim();
            if (!TextUtils.isEmpty(contact)) {
                contacts.add(contact);
            }
        }
        InviteInfoModel inviteInfoModel = new InviteInfoModel();
        inviteInfoModel.setContacts(contacts);
        // The first checked row wins; with no row checked, the model's invite type is not set.
        for (SelectBean item : mAdapter.getData()) {
            if (item.isChecked()) {
                MeetingInviteType type = (MeetingInviteType) item.getSelectType();
                inviteInfoModel.setInviteType(type);
                break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extra_arg1", inviteInfoModel);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(BaseViewHolder itemHolder, Object item, View view, int viewType) {
        if (item instanceof SelectBean) {
            SelectBean select = (SelectBean) item;
            for (SelectBean selectBean : mAdapter.getData()) {
                // The comparison uses ==, which matches the same enum constant, so every other row
                // is unchecked.
                selectBean.setChecked(selectBean.getSelectType() == select.getSelectType());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
