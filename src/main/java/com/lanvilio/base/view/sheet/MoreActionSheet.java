/*
 * Shows a bottom sheet with an optional message, a cancel button, and either a custom view or one
 * horizontal row of icon-and-text actions for each group index, with the groups in ascending
 * order. MoreActionSheet.Builder collects the actions into a TreeMap keyed by group. build puts
 * the message, cancel text and base flags into the fragment arguments, and hands the listener,
 * action map and custom view to the instance directly. Tapping an action dismisses the sheet and
 * then calls the listener's onItemClick; the dismiss itself reaches onDismiss through
 * AbsSheet.onDestroyView.
 */
package com.lanvilio.base.view.sheet;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.R;
import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MoreActionSheet extends AbsSheet {

    /**
     * Group index to the items in that group, taken from the Builder's TreeMap, so iteration runs
     * from the lowest group to the highest.
     */
    private Map<Integer, List<Builder.ActionItem>> mDatas;
    private View mCustomContentView;


    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCEL_TEXT = "cancel_text";

    /**
     * Set by Builder.build and held only on this instance, not in the arguments.
     */
    void setDatas(Map<Integer, List<Builder.ActionItem>> datas) {
        this.mDatas = datas;
    }

    void setCustomContentView(View customContentView) {
        mCustomContentView = customContentView;
    }

    /**
     * Cancel clicks go to AbsSheet.onClick, and since that view is not the background they always
     * dismiss. An empty or missing message hides the message view, and an empty cancel text keeps
     * the layout's own label.
     */
    @Override
    protected View onCreateContentView(final LinearLayout parent) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.bs_more_action_sheet_layout, null);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.layout_action_content);
        TextView mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            String message = bundle.getString(KEY_MESSAGE);
            String cancelText = bundle.getString(KEY_CANCEL_TEXT);
            if (!TextUtils.isEmpty(message)) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(message);
            } else {
                mTvMessage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                mTvCancel.setText(cancelText);
            }
        }
        // A custom view takes precedence; the action groups are then not shown at all.
        if (null != mCustomContentView) {
            contentLayout.addView(mCustomContentView);
        } else if (null != mDatas) {
            // One inflated row per group; for example, actions added to groups 2, 0 and 1 give
            // rows in the order 0, 1, 2.
            Iterator<Integer> iterator = mDatas.keySet().iterator();
            while (iterator.hasNext()) {
                int index = iterator.next();
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.bs_more_action_item_layout, null);
                RecyclerView mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_more);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayout.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                // Each row has its own adapter over that group's list, so position counts within
                // the group.
                final MoreSheetAdapter adapter = new MoreSheetAdapter(getActivity(), mDatas.get(index));
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new YLBaseRecyclerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View v, int position) {
                        // Dismisses first, then calls the callback with the item text, its group
                        // index and its position within the group.
                        dismiss();
                        Builder.ActionItem actionItem = adapter.getItem(position);
                        if (mSheetListener != null && actionItem != null) {
                            // mSheetListener must be an ActionSheetListener here;
                            // Builder.setListener only accepts that type. onDestroyView
                            // reports the dismiss.
                            ((ActionSheetListener) mSheetListener).onItemClick(actionItem.getText(), actionItem.getGroupIndex(), position);
                        }
                    }
                });
                contentLayout.addView(itemView);
            }

        }
        parent.addView(view);
        return view;
    }

    /**
     * Entry point that returns a new MoreActionSheet.Builder bound to the given context, used to
     * resolve string resources.
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends AbsSheet.Builder {
        private String mMessage;
        private String mCancel;
        private Context mContext;
        private ActionSheetListener mListener;
        private Map<Integer, List<ActionItem>> mListMap;
        private View mCustomView;

        /**
         * Parcelable action entry; the Parcel constructor reads the fields in the same order
         * writeToParcel writes them: text, icon, group.
         */
        static class ActionItem implements Parcelable {
            private String mText;
            private int mIconRes;
            private int mGroupIndex = 0;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                this.mText = text;
            }

            public int getIconRes() {
                return mIconRes;
            }

            public void setIconRes(int iconRes) {
                this.mIconRes = iconRes;
            }


            public int getGroupIndex() {
                return mGroupIndex;
            }

            public void setGroupIndex(int groupIndex) {
                this.mGroupIndex = groupIndex;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mText);
                dest.writeInt(this.mIconRes);
                dest.writeInt(this.mGroupIndex);
            }

            public ActionItem() {
            }

            protected ActionItem(Parcel in) {
                this.mText = in.readString();
                this.mIconRes = in.readInt();
                this.mGroupIndex = in.readInt();
            }

            public static final Parcelable.Creator<ActionItem> CREATOR = new Parcelable.Creator<ActionItem>() {
                @Override
                public ActionItem createFromParcel(Parcel source) {
                    return new ActionItem(source);
                }

                @Override
                public ActionItem[] newArray(int size) {
                    return new ActionItem[size];
                }
            };
        }

        /**
         * The comparator sorts keys in ascending integer order, which fixes the top-to-bottom
         * order of the groups.
         */
        public Builder(Context context) {
            this.mContext = context;
            mListMap = new TreeMap<>(new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs.compareTo(rhs);
                }
            });
        }


        /**
         * Resolves the string resource now, using the builder's context.
         */
        public Builder addAction(int textRes, int iconRes, int groupIndex) {
            return addAction(mContext.getString(textRes), iconRes, groupIndex);
        }

        public Builder addAction(String text, int iconRes, int groupIndex) {
            _addAction(text, iconRes, groupIndex);
            return this;
        }


        /**
         * Creates a group's list the first time that index is used; items keep the order they were
         * added in within each group.
         */
        private void _addAction(String text, int iconRes, int groupIndex) {
            List<ActionItem> actionItems = mListMap.get(groupIndex);
            if (null == actionItems) {
                actionItems = new ArrayList<>();
                mListMap.put(groupIndex, actionItems);
            }
            ActionItem actionItem = new ActionItem();
            actionItem.setGroupIndex(groupIndex);
            actionItem.setIconRes(iconRes);
            actionItem.setText(text);
            actionItems.add(actionItem);
        }

        /**
         * Overrides only narrow the return type so chained calls keep this Builder's own methods.
         */
        @Override
        public Builder setAnimationEnable(boolean animationEnable) {
            return (Builder) super.setAnimationEnable(animationEnable);
        }

        @Override
        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            return (Builder) super.setCancelableOnTouchOutside(cancelableOnTouchOutside);
        }

        /**
         * Only takes an ActionSheetListener, which is what the cast in the item-click handler
         * relies on.
         */
        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setMessage(int resid) {
            return setMessage(mContext.getString(resid));
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setCancelButtonTitle(String text) {
            this.mCancel = text;
            return this;
        }

        public Builder setCancelButtonTitle(int resId) {
            return setCancelButtonTitle(mContext.getString(resId));
        }

        public Builder setCustomView(View view) {
            this.mCustomView = view;
            return this;
        }


        /**
         * Fragment.instantiate attaches prepareArguments as the fragment arguments; the listener,
         * map and custom view are set as fields.
         */
        public MoreActionSheet build() {
            MoreActionSheet sheet = (MoreActionSheet) Fragment.instantiate(mContext, MoreActionSheet.class.getName(), prepareArguments());
            sheet.setSheetListener(mListener);
            sheet.setDatas(mListMap);
            sheet.setCustomContentView(mCustomView);
            return sheet;
        }

        @Override
        void processBundle(Bundle bundle) {
            super.processBundle(bundle);
            bundle.putString(KEY_MESSAGE, mMessage);
            bundle.putString(KEY_CANCEL_TEXT, mCancel);
        }
    }


    /**
     * onDismiss does nothing by default; subclasses must implement onItemClick, which gets the
     * text, group index and position within the group.
     */
    public static abstract class ActionSheetListener implements SheetListener {

        @Override
        public void onDismiss() {

        }

        public abstract void onItemClick(String actionString, int groupIndex, int position);
    }


}
