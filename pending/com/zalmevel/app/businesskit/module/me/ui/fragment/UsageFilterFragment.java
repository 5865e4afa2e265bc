/*
 * Shows a filter screen for usage records: a three-column grid of toggleable record types (link,
 * single chat, group chat) and start and end date pickers, all preloaded from AppCacheUtils.
 * Selection state lives in the CommonFilterItemVo objects held by the adapter, and the date bounds
 * live in mStartSelectedTime and mEndSelectedTime, where any value not above zero means no bound.
 * Each date row builds a fresh TimePickerView into the shared mTimePickerView and checks the pick
 * against the other bound. Reset clears everything, and confirm hands back the selected types and
 * any set bounds, either as a fragment result or as an activity result, depending on the host's
 * launch mode.
 */
package com.zalmevel.app.businesskit.module.me.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseFragment;
import com.zalmevel.app.businesskit.module.me.model.CommonFilterItemVo;
import com.zalmevel.app.businesskit.module.me.model.UsageRecordType;
import com.zalmevel.app.businesskit.theme.ThemeUtils;
import com.zalmevel.app.util.UtilContext;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.SharedPreferencesUtil;
import com.zalmevel.app.util.utils.Utils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UsageFilterFragment extends PBaseFragment {

    /**
     * Its data list is the single source for both the grid display and getSelectItem.
     */
    private CommonFilterItemAdapter mAdapter;
    private TextView mClearTv;
    private TextView mConfirmTv;
    private RecyclerView mRecyclerView;
    private TextView mTypeTextView;
    private TextView mTimeTextView;
    private TextView mStartTimeTextView;
    private TextView mEndTimeTextView;
    private RelativeLayout mStartLayout;
    private RelativeLayout mEndLayout;
    // 开始时间存储
    long mStartSelectedTime;
    /**
     * Read and written by the start picker listener classes as well as by this fragment; it shows
     * the chosen start date, or the hint when empty.
     */
    TextView mStartTv;
    // 结束时间存储
    long mEndSelectedTime;
    TextView mEndTv;
    // 时间选择器
    TimePickerView mTimePickerView;
    /**
     * FILT_MODULE_TYPE carries an ArrayList of UsageRecordType, possibly empty; the two time keys
     * carry longs and are present only when the matching bound is set.
     */
    public static final String FILT_MODULE_TYPE = "FILT_MODULE_TYPE";
    public static final String START_TIME_TYPE = "START_TIME_TYPE";
    public static final String END_TIME_TYPE = "END_TIME_TYPE";
    private String mCancelText;
    private String mConfirmText;
    private String mYearText;
    private String mMonthText;
    private String mDayText;
    /**
     * Stays true unless the host is a BaseUIActivity reporting otherwise; only showFragTopBar
     * reads it.
     */
    private boolean isActivityMode = true;

    public static UsageFilterFragment newInstance() {
        return new UsageFilterFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    protected boolean showFragTopBar() {
        // Refreshes isActivityMode on each call; a host that is not a BaseUIActivity keeps the
        // default true, so no fragment top bar is shown.
        if (getActivity() != null && getActivity() instanceof BaseUIActivity) {
            isActivityMode = ((BaseUIActivity) getActivity()).isActivityLaunchMode();
        }
        return !isActivityMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usage_filter_layout;
    }

    private List<CommonFilterItemVo> getData() {
        // When nothing is cached, every item starts unselected.
        String filterTypes = AppCacheUtils.get("KEY_USAGE_LOG_FILTER_TYPE", "");

        List<CommonFilterItemVo> mList = new ArrayList<>();

        CommonFilterItemVo link = new CommonFilterItemVo();
        // Matching is a substring test on the enum name, so a cached value such as
        // "link,chatGroup" preselects the link and group items whatever separator it uses.
        if (!TextUtils.isEmpty(filterTypes)
                && filterTypes.contains(UsageRecordType.link.name())) {
            link.setSelected(true);
        } else {
            link.setSelected(false);
        }
        link.setName(LanguageUtil.getTextFromId(getActivity(), "71168", "链接"));
        link.setType(UsageRecordType.link);
        mList.add(link);

        CommonFilterItemVo single = new CommonFilterItemVo();
        if (!TextUtils.isEmpty(filterTypes)
                && filterTypes.contains(UsageRecordType.singleChat.name())) {
            single.setSelected(true);
        } else {
            single.setSelected(false);
        }
        single.setName(LanguageUtil.getTextFromId(getActivity(), "71169", "单聊"));
        single.setType(UsageRecordType.singleChat);
        mList.add(single);

        CommonFilterItemVo group = new CommonFilterItemVo();
        if (!TextUtils.isEmpty(filterTypes)
                && filterTypes.contains(UsageRecordType.chatGroup.name())) {
            group.setSelected(true);
        } else {
            group.setSelected(false);
        }
        group.setName(LanguageUtil.getTextFromId(getActivity(), "71170", "群聊"));
        group.setType(UsageRecordType.chatGroup);
        mList.add(group);

        // The order of adds fixes the grid order: link, single chat, group chat.
        return mList;
    }

    private void initMultiLanguage() {
        mTypeTextView.setText(LanguageUtil.getTextFromId(getActivity(), "71172", "类型"));
        mStartTv.setHint(LanguageUtil.getTextFromId(getActivity(), "53501", "请选择"));
        mEndTv.setHint(LanguageUtil.getTextFromId(getActivity(), "53501", "请选择"));
        mStartTv.setHintTextColor(getResources().getColor(R.color.color_999999));
        mEndTv.setHintTextColor(getResources().getColor(R.color.color_999999));
        mTimeTextView.setText(LanguageUtil.getTextFromId(getActivity(), "71221", "时间"));
        mStartTimeTextView.setText(LanguageUtil.getTextFromId(getActivity(), "40044", "开始时间"));
        mEndTimeTextView.setText(LanguageUtil.getTextFromId(getActivity(), "40045", "结束时间"));

        mClearTv.setText(LanguageUtil.getTextFromId(getActivity(), "71173", "重置"));
        mConfirmTv.setText(LanguageUtil.getTextFromId(getActivity(), "40060", "确定"));
        mCancelText = LanguageUtil.getTextFromId(getActivity(), "40290", "取消");
        mConfirmText = LanguageUtil.getTextFromId(getActivity(), "40289", "确认");
        mYearText = LanguageUtil.getTextFromId(getActivity(), "66366", "年");
        mMonthText = LanguageUtil.getTextFromId(getActivity(), "66365", "月");
        mDayText = LanguageUtil.getTextFromId(getActivity(), "71174", "日");

        // This preference value makes the year, month and day wheel labels empty.
        if ("8".equals(SharedPreferencesUtil
                .getString(UtilContext.getApp(), "languageID"))) {
            // 该语言下不显示年月日单位
            mYearText = "";
            mMonthText = "";
            mDayText = "";
        }

    }

    private void init(View v) {
        if (v == null) {
            return;
        }
        // Turns off the default back handling and routes the left top-bar button to finish()
        // instead.
        getTopBar().setDefaultBack(false);
        getTopBar().setTitle(LanguageUtil.getTextFromId(getActivity(), "71306", "筛选条件"));
        getTopBar().setToolBarClickListener(new TopBar.ToolBarClickListener() {
            @Override
            public void onClick(View view, TopBar.Type type) {
                if (type == TopBar.Type.LEFT_TYPE) {
                    finish();
                }
            }
        });
        mStartTimeTextView = v.findViewById(R.id.start_time_text);
        mEndTimeTextView = v.findViewById(R.id.end_time_text);
        mTimeTextView = v.findViewById(R.id.time_text);
        mTypeTextView = v.findViewById(R.id.usage_type_text);
        mClearTv = v.findViewById(R.id.clear_condition_tv);
        mConfirmTv = v.findViewById(R.id.comfirm_condition_tv);
        mConfirmTv.setTextColor(ThemeUtils.getColorPrimary(mContext));
        mStartTv = v.findViewById(R.id.start_time_value);
        mEndTv = v.findViewById(R.id.end_time_value);
        // Must follow the findViewById calls above, since it writes into those views; the picker
        // label strings it sets are read later when a picker is built.
        initMultiLanguage();

        mRecyclerView = v.findViewById(R.id.recyclerview);
        mStartLayout = v.findViewById(R.id.start_time_layout);
        mEndLayout = v.findViewById(R.id.end_time_layout);

        mRecyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), 3,
                        RecyclerView.VERTICAL, false));
        mAdapter = new CommonFilterItemAdapter(getData());
        mRecyclerView.setAdapter(mAdapter);
        // -1 is the default when nothing is cached; like the 0 written by reset, it fails every >
        // 0 check and counts as no bound.
        mStartSelectedTime = AppCacheUtils.get("KEY_USAGE_LOG_FILTER_START_TIME", -1L);
        mEndSelectedTime = AppCacheUtils.get("KEY_USAGE_LOG_FILTER_END_TIME", -1L);

        // Only set bounds are shown; otherwise the hint from initMultiLanguage stays visible.
        if (mStartSelectedTime > 0) {
            mStartTv.setText(Utils.getDateDisplay(mStartSelectedTime));
        }
        if (mEndSelectedTime > 0) {
            mEndTv.setText(Utils.getDateDisplay(mEndSelectedTime));
        }
        RxBindingUtils.setViewClicks(mStartLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The picker opens at the stored start date when one is set, else at the current
                // time.
                Calendar now = Calendar.getInstance();
                if (mStartSelectedTime > 0) {
                    now.setTimeInMillis(mStartSelectedTime);
                }
                // Each click builds a new picker and replaces mTimePickerView, so the dismiss and
                // confirm handlers act on whichever picker was built last.
                mTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            // The stored end is 23:59:59.999 of its day, so a start on the same
                            // day as the end passes; only a later day is rejected, with a toast,
                            // and the start stays as it was.
                            if (mEndSelectedTime > 0 && date.getTime() > mEndSelectedTime) {
                                AppToast.toastShort(LanguageUtil
                                        .getTextFromId(getActivity(), "71258", "请确认开始时间小于结束时间"));
                                return;
                            }
                            // Stores midnight of the picked day, while the label is formatted from
                            // the raw picked time.
                            mStartSelectedTime = getStartTime(date.getTime());
                            mStartTv.setText(Utils.getDateDisplay(date.getTime()));
                        }
                    }
                }).isDialog(true)
                        .setCancelText(mCancelText).setCancelColor(ThemeUtils.getColorPrimary(getActivity()))
                        .setSubmitColor(ThemeUtils.getColorPrimary(getActivity())).setSubmitText(mConfirmText)
                        .setDate(now)
                        .setLabel(mYearText, mMonthText, mDayText, "", "", "").build();

                mTimePickerView.show();
            }
        });

        RxBindingUtils.setViewClicks(mEndLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Calendar now = Calendar.getInstance();
                if (mEndSelectedTime > 0) {
                    now.setTimeInMillis(mEndSelectedTime);
                }
                mTimePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            // The stored start is 00:00:00.000 of its day, so an end on that same
                            // day passes; only an earlier day is rejected.
                            if (mStartSelectedTime > 0 && date.getTime() < mStartSelectedTime) {
                                AppToast.toastShort(LanguageUtil
                                        .getTextFromId(getActivity(), "71258", "请确认开始时间小于结束时间"));
                                return;
                            }
                            // Stored as the last millisecond of the day so the range covers the
                            // whole end day.
                            mEndSelectedTime = getEndTime(date.getTime());
                            mEndTv.setText(Utils.getDateDisplay(date.getTime()));
                        }
                    }
                }).isDialog(true)
                        .setCancelText(mCancelText).setDate(now)
                        .setCancelColor(ThemeUtils.getColorPrimary(getActivity()))
                        .setSubmitColor(ThemeUtils.getColorPrimary(getActivity())).setSubmitText(mConfirmText)
                        .setLabel(mYearText, mMonthText, mDayText, "", "", "").build();
                mTimePickerView.show();
            }
        });

        RxBindingUtils.setViewClicks(mClearTv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                resetCondition(mAdapter.getData());
                mStartTv.setText("");
                mEndTv.setText("");
                // Zero rather than the -1 default; both fail the > 0 checks, so the bounds are
                // left out of the confirm result.
                mEndSelectedTime = 0;
                mStartSelectedTime = 0;
            }
        });

        RxBindingUtils.setViewClicks(mConfirmTv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FragmentActivity activity = getActivity();
                // A BaseUIActivity host that is not in activity launch mode receives a Bundle
                // through AppFragmentInterfaceManager; every other host gets an Intent result and
                // the activity finishes.
                if (activity instanceof BaseUIActivity && !((BaseUIActivity) activity)
                        .isActivityLaunchMode()) {
                    // fragment 方式
                    Bundle bundle = new Bundle();
                    // getSelectItem returns an ArrayList, which is Serializable; an empty list
                    // means no type was selected.
                    bundle.putSerializable(FILT_MODULE_TYPE, getSelectItem());
                    if (mStartSelectedTime > 0) {
                        bundle.putLong(START_TIME_TYPE, mStartSelectedTime);
                    }
                    if (mEndSelectedTime > 0) {
                        bundle.putLong(END_TIME_TYPE, mEndSelectedTime);
                    }
                    AppFragmentInterfaceManager.getInstance()
                            .setFragmentResultWithFinish(UsageFilterFragment.this, bundle);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(FILT_MODULE_TYPE,getSelectItem());
                    if (mStartSelectedTime > 0) {
                        intent.putExtra(START_TIME_TYPE, mStartSelectedTime);
                    }
                    if (mEndSelectedTime > 0) {
                        intent.putExtra(END_TIME_TYPE, mEndSelectedTime);
                    }
                    // The result is set before finish() so it is delivered to the caller.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    // overrideActivityTransition exists only from API level 34; older versions get
                    // the same animations through overridePendingTransition.
                    if (Build.VERSION.SDK_INT >= 34) {
                        getActivity().overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE,
                                R.anim.animation_left_in,
                                R.anim.animation_right_out);
                    } else {
                        getActivity().overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
                    }
                }
            }
        });
    }

    /**
     * Binds each CommonFilterItemVo to a tag cell and toggles its selected flag on tap, changing
     * the shared list that getSelectItem and resetCondition read.
     */
    class CommonFilterItemAdapter extends BaseQuickAdapter<CommonFilterItemVo, BaseViewHolder> {

        public CommonFilterItemAdapter(List<CommonFilterItemVo> data) {
            super(R.layout.common_filter_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonFilterItemVo item) {
             // Marks the holder as not recyclable, so a cell's view is not reused for another
             // position.
             helper.setIsRecyclable(false);
            if (item == null) {
                return;
            }
            TextView mNameTv = helper.getView(R.id.item_name);
            // Selected cells get the outlined drawable and theme-coloured text; unselected ones
            // get the tag_filter_not_selected background and color_333333 text.
            if (item.isSelected()) {
                mNameTv.setBackground(getGradientDrawable(mContext));
                mNameTv.setTextColor(ThemeUtils.getColorPrimary(mContext));
            } else {
                mNameTv.setBackgroundResource(R.drawable.tag_filter_not_selected);
                mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            mNameTv.setText(item.getName());
            mNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item's own flag, then rebinds every cell so the new style shows.
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Builds a new drawable on each call: white fill, a 5-pixel corner radius and a 1 dp
         * stroke in the theme's primary colour.
         */
        public GradientDrawable getGradientDrawable(Context context) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            //设置矩形的填充色
            gradientDrawable.setColor(getResources().getColor(R.color.color_FFFFFF));
            //设置圆角
            gradientDrawable.setCornerRadius(5);
            //描边
            gradientDrawable
                    .setStroke(Utils.dip2px(mContext, 1), ThemeUtils.getColorPrimary(context));
            return gradientDrawable;
        }

    }

    /**
     * Walks the adapter list in order and collects the type of each selected, non-null item; the
     * list is empty when the adapter or its data is missing or nothing is selected.
     */
    public ArrayList<UsageRecordType> getSelectItem() {
        ArrayList<UsageRecordType> mModuleName = new ArrayList<>();
        if (mAdapter != null && mAdapter.getData() != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                CommonFilterItemVo item = mAdapter.getData().get(i);
                if (item != null && item.isSelected()) {
                    mModuleName.add(item.getType());
                }
            }
        }
        return mModuleName;
    }

    /**
     * Truncates a time to the start of its day in the default time zone: 14:35:20.123 on any day
     * becomes 00:00:00.000 of that same day.
     */
    final long getStartTime(long time) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(time);
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The six-argument set leaves milliseconds untouched, so they are zeroed separately.
        startDate.set(Calendar.MILLISECOND, 0);
        return startDate.getTimeInMillis();
    }

    /**
     * Moves a time to the last millisecond of its day: 08:10:00.000 becomes 23:59:59.999 of that
     * same day.
     */
    final long getEndTime(long time) {
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(time);
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        // Set separately for the same reason as in getStartTime; without it, up to 999 ms of the
        // end day would fall outside the range.
        endDate.set(Calendar.MILLISECOND, 999);
        return endDate.getTimeInMillis();
    }

    /**
     * Clears the flag on each non-null item, then passes the same list to setNewData to redraw the
     * grid; a null or empty list goes straight to setNewData.
     */
    private void resetCondition(List<CommonFilterItemVo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CommonFilterItemVo item = list.get(i);
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
        mAdapter.setNewData(list);
    }

}
