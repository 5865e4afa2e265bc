/*
 * Builds a bottom-sheet feedback form with eight toggleable reason labels laid out two per row, a
 * free-text box with an "n/300" counter, and a checkbox. Selection state lives in `list`: the
 * label click listener flips a SelectBean's `select`, and setSubmitStatus reads it to enable
 * submit when the text is non-empty or any reason is selected. On submit, the checkbox state, the
 * selected reasons' strings and the text go to OnFeedBackListener. The close icon, submit and a
 * logout each report one analytics event using the meeting data from setMeetingData.
 * addLayoutListener reads the `activity` field during content creation, so setActivity needs to
 * run before the sheet builds its view.
 */
package com.lanvilio.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.SoftKeyBoardListener;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 会议结束后的反馈
 */
public class MeetingFeedBackDialog extends AbsSheet {

    private final String TAG = "MeetingFeedBackDialog";

    private Activity activity;

    /**
     * Created in addLayoutListener each time the content view is built; it moves the sheet content
     * when the soft keyboard opens or closes.
     */
    SoftKeyBoardListener softKeyBoardListener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View onCreateContentView(LinearLayout container) {
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the inflated layout through it.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_meeting_feedback, container, true);
        llContent = view.findViewById(R.id.ll_content);
        tvSubmit = view.findViewById(R.id.tv_submit);
        editText = view.findViewById(R.id.edit_text);
        iconClose = view.findViewById(R.id.icon_close);
        parent = view.findViewById(R.id.ll_parent);
        tvCount = view.findViewById(R.id.tv_count);
        checkBox = view.findViewById(R.id.check_box);
        editContent = view.findViewById(R.id.ll_edit_content);
        // All views must be looked up first, because the keyboard handlers, initEvents and
        // initData all dereference these fields.
        addLayoutListener();
        initEvents();
        // Fills `list`, builds the label rows and resets the counter to "0/300".
        initData();
        return view;
    }

    /**
     * Optional; when null, submit still dismisses the sheet but hands the input to no one.
     */
    private OnFeedBackListener listener;
    View parent;
    LinearLayout llContent;


    TextView tvCount;

    /**
     * Renders the typed length against a fixed 300, e.g. 12 characters shows "12/300"; this method
     * only formats the text and does not limit input.
     */
    private void setCount(int count) {
        tvCount.setText(String.format("%d/300", count));
    }

    TextView tvSubmit;
    EditText editText;
    View editContent;
    CheckBox checkBox;

    /**
     * Wires every interactive view and registers the logout listener; it runs once per content
     * view creation.
     */
    private void initEvents() {
        // 消费点击事件
        parent.setOnClickListener(v -> {
        });
        // The close path notifies mSheetListener after dismissing, which the submit path does not
        // do.
        iconClose.setOnClickListener(v -> {
            reportFeedback("点击不满意未提交");
            dismiss();
            if (mSheetListener != null) {
                mSheetListener.onDismiss();
            }
        });
        tvSubmit.setOnClickListener(v -> {
            reportFeedback("点击不满意提交");
            YLog.i("MeetingFeedBackDialog", list.toString());
            // The description is passed exactly as typed, with any surrounding whitespace kept.
            String trim = editText.getText().toString();
            ArrayList<String> list1 = new ArrayList<>();
            boolean checked = checkBox.isChecked();
            // Reasons are collected in `list` order, which is type order, e.g. toggling types 4
            // then 1 yields [item2 string, item5 string].
            for (int i = 0; i < list.size(); i++) {
                SelectBean selectBean = list.get(i);
                if (selectBean.select) {
                    list1.add(getString(selectBean.textId));
                }
            }
            if (listener != null) {
                listener.submit(checked, list1, trim);
            }
            dismiss();
        });
        // Swaps the box background with focus, so the focused and unfocused states use different
        // drawables.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            editContent.setBackgroundResource(hasFocus ? R.drawable.bg_meeting_feedback_desc1 : R.drawable.bg_meeting_feedback_desc);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, including spaces and line breaks, then rechecks whether
                // submit may be enabled.
                String trim = editText.getText().toString();
                setCount(trim.length());
                setSubmitStatus();
            }
        });
        // Registered on every content view creation and removed in onDestroyView; if the service
        // lookup returns null, no logout handling is attached.
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (service != null) {
            service.addLoginListener(loginListener);
        }
    }

    /**
     * Submit is enabled when the box has at least one character (a lone space counts) or any
     * reason is selected; e.g. empty text with type 3 selected enables it, while empty text with
     * nothing selected disables it.
     */
    private void setSubmitStatus() {
        boolean empty = !TextUtils.isEmpty(editText.getText().toString());
        boolean enable = empty;
        for (int i = 0; i < list.size(); i++) {
            SelectBean selectBean = list.get(i);
            if (selectBean.select) {
                enable = true;
                break;
            }
        }
        tvSubmit.setEnabled(enable);
    }

    /**
     * A logout closes the sheet the same way the close icon does: report, dismiss, then notify
     * mSheetListener.
     */
    private final IAccountLoginListener loginListener = new AccountLoginListener() {
        @Override
        public void onLogout(int reason) {
            super.onLogout(reason);
            reportFeedback("点击不满意未提交");
            dismiss();
            if (mSheetListener != null) {
                mSheetListener.onDismiss();
            }
        }
    };

    /**
     * One reason label: `type` is the lookup key and the view tag, `textId` is its string
     * resource, and `select` is the toggled state read by submit.
     */
    static class SelectBean {
        int textId;
        boolean select;
        int type;

        public SelectBean(int type, int textId) {
            this.textId = textId;
            this.type = type;
        }

        @Override
        public String toString() {
            return "SelectBean{" +
                    "textId=" + textId +
                    ", select=" + select +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Its order sets both the row layout and the order of the reasons handed to submit.
     */
    List<SelectBean> list = new ArrayList<>();

    /**
     * Linear search that returns the first bean with a matching type, or null when no bean has it.
     */
    private SelectBean getSelect(int type) {
        for (int i = 0; i < list.size(); i++) {
            SelectBean selectBean = list.get(i);
            if (selectBean.type == type) {
                return selectBean;
            }
        }
        return null;
    }

    /**
     * Does nothing when the type is unknown.
     */
    private void setSelect(int type, boolean b) {
        SelectBean select = getSelect(type);
        if (select != null) {
            select.select = b;
        }
    }

    private void initData() {
        // Cleared first so a rebuilt view does not collect duplicate beans.
        list.clear();
        list.add(new SelectBean(0, R.string.tk_meeting_feedback_item1));
        list.add(new SelectBean(1, R.string.tk_meeting_feedback_item2));
        list.add(new SelectBean(2, R.string.tk_meeting_feedback_item3));
        list.add(new SelectBean(3, R.string.tk_meeting_feedback_item4));
        list.add(new SelectBean(4, R.string.tk_meeting_feedback_item5));
        list.add(new SelectBean(5, R.string.tk_meeting_feedback_item6));
        list.add(new SelectBean(6, R.string.tk_meeting_feedback_item7));
        list.add(new SelectBean(7, R.string.tk_meeting_feedback_item8));
        // Removes any earlier rows so repeated builds do not stack them.
        llContent.removeAllViews();
        // Each even index starts a row with items i and i+1, so eight items make four rows; with
        // an odd count, the last row gets a null right bean.
        for (int i = 0; i < list.size(); i++) {
            if (i % 2 == 0) {
                SelectBean bean = list.get(i);
                SelectBean bean2 = null;
                if (i + 1 < list.size()) {
                    bean2 = list.get(i + 1);
                }
                View item = generateItem(bean, bean2);
                llContent.addView(item);
            }
        }
        setCount(0);
    }

    private View generateItem(SelectBean bean1, SelectBean bean2) {
        // Inflated without a parent, so layout attributes on the item root are not applied, and
        // llContent gives it default params in addView.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_meeting_feedback_item, null, false);
        TextView textView1 = inflate.findViewById(R.id.textView1);
        TextView textView2 = inflate.findViewById(R.id.textView2);
        //左边
        if (bean1 != null) {
            textView1.setVisibility(View.VISIBLE);
            textView1.setText(bean1.textId);
            // The type is stored as a boxed Integer, which clickListener casts back to find the
            // bean.
            textView1.setTag(bean1.type);
            textView1.setSelected(bean1.select);
            textView1.setTextColor(ContextCompat.getColor(inflate.getContext(), bean1.select ? com.lanvilio.basic.resource.R.color.com_vc_6 : com.lanvilio.basic.resource.R.color.com_gray_13));
            textView1.setOnClickListener(clickListener);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            textView1.setVisibility(View.INVISIBLE);
        }
        //右边
        if (bean2 != null) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(bean2.textId);
            textView2.setTag(bean2.type);
            textView2.setSelected(bean2.select);
            textView2.setTextColor(ContextCompat.getColor(inflate.getContext(), bean2.select ? com.lanvilio.basic.resource.R.color.com_vc_6 : com.lanvilio.basic.resource.R.color.com_gray_13));
            textView2.setOnClickListener(clickListener);
        } else {
            textView2.setVisibility(View.INVISIBLE);
        }
        return inflate;
    }

    YLIconFontView iconClose;


    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view given this listener had its type set as a tag in generateItem, which the
            // cast depends on.
            int type = (int) v.getTag();
            SelectBean select = getSelect(type);
            if (select != null) {
                // Flips the bean's current state, then mirrors it on the view's selected flag and
                // text color.
                boolean select1 = !select.select;
                v.setSelected(select1);
                setSelect(type, select1);
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), select1 ? com.lanvilio.basic.resource.R.color.com_vc_6 : com.lanvilio.basic.resource.R.color.com_gray_13));
                }
            }
            // Re-evaluated after every tap, since deselecting the last reason with empty text must
            // disable submit again.
            setSubmitStatus();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener added in initEvents, so a later logout no longer reports or
        // dismisses this sheet.
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (service != null) {
            service.removeLoginListener(loginListener);
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 添加软键盘监听，键盘弹起时上移内容
     */
    public void addLayoutListener() {
        // Uses whatever `activity` holds at this point; setActivity supplies it.
        softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                View view = MeetingFeedBackDialog.this.getView();
                if (view != null) {
                    // Scrolls the whole sheet content up by the keyboard height, e.g. an 800 px
                    // keyboard shifts it 800 px.
                    view.scrollTo(0, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                View view = MeetingFeedBackDialog.this.getView();
                if (view != null) {
                    view.scrollTo(0, 0);
                }
                if (editText != null) {
                    // Also resets the text box's own scroll, so its content does not stay shifted
                    // after the keyboard closes.
                    editText.scrollTo(0, 0);
                }
            }
        });
    }

    public interface OnFeedBackListener {
        /**
         * `enable` receives the checkbox state, `list` the selected reason strings, and `desc` the
         * typed text.
         */
        void submit(boolean enable, ArrayList<String> list, String desc);
    }

    private String meetingNum;
    private String meetingId;

    public void setMeetingData(String meetingNum, String meetingId) {
        this.meetingNum = meetingNum;
        this.meetingId = meetingId;
    }

    /**
     * All three exit paths send the same event name and differ only in `where_ends`; meeting
     * fields stay null if setMeetingData was never called, and HashMap accepts those null values.
     */
    private void reportFeedback(String where) {
        HashMap<String, String> map = new HashMap<>();
        map.put("where_ends", where);
        map.put("meeting_id", meetingId);
        map.put("meeting_num", meetingNum);
        AnalyticsManager.uploadBuriedPointEvent("AftMtFeedbackClose", "feedback", map);
    }

    public void setListener(OnFeedBackListener listener) {
        this.listener = listener;
    }
}
