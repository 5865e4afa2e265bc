/*
 * Shows top-bar menu items in a focusable popup that closes on an outside touch. The constructor
 * sizes the window from the item count and from one measured label, inflates the layout and then
 * calls initView. initView wires a RecyclerView adapter whose item clicks first dismiss the popup
 * and then forward the item to the listener from setOnItemClick. That listener is read only at
 * click time, so it can be set after construction.
 */
package com.zalmevel.app.businesskit.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.module.main.model.TopBarMenuItem;
import com.zalmevel.app.businesskit.view.adapter.HomePopWindowAdapter;
import com.zalmevel.app.businesskit.view.adapter.OnItemClick;
import com.zalmevel.app.glide.util.Utils;
import com.zalmevel.app.util.language.LanguageUtil;

import java.util.List;

public class HomePopupWindow  extends PopupWindow {
    private Context mContext;
    private View mView;
    private OnItemClick mOnItemClick;
    private List<TopBarMenuItem> mList;
    private OnLaterHandleRequestListener mOnLaterHandleRequestListener;

    public HomePopupWindow(Context context, List<TopBarMenuItem> list) {
        mList = list;

        int h;
        // Height is in dp: 51 per item plus 10, capped at 520 beyond ten items. For example, 4
        // items give 214 dp and 10 items give exactly 520, so the cap joins the formula without a
        // jump.
        if(list.size() > 10){
            h = 520;
        } else {
            h = mList.size() * 51 + 10;
        }


        mContext = context;
        /**
         * 根据文字长度计算弹窗宽度
         */
        try {
            // The width comes from one fixed label measured at 16sp plus 90dp of room, clamped to
            // between 160dp and 300dp. Any exception during measuring falls back to the 160dp
            // minimum.
            String content = LanguageUtil.getTextFromId("57350", "加外部联系人");
            Paint paint = new Paint();
            paint.setTextSize(SizeUtils.sp2px(16));
            int w = (int) (paint.measureText(content) + SizeUtils.dp2px(90));
            if(w > SizeUtils.dp2px(300)) {
                w = SizeUtils.dp2px(300);
            } else if (w < SizeUtils.dp2px(160)){
                w = SizeUtils.dp2px(160);
            }
            setWidth(w);
        } catch (Exception e) {
            setWidth(SizeUtils.dp2px(160));
        }
        // The dp height is converted to pixels here; the width above is already in pixels.
        setHeight(Utils.dp2px(context, h));
        mView = LayoutInflater.from(context).inflate(R.layout.home_pop_window, null);
        setContentView(mView);
        setAnimationStyle(R.style.homePopupWindowAnim);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // initView must run after setContentView, because it finds the RecyclerView inside mView.
        initView();

    }
    public Object setOnLaterHandleRequestListener;

    public void initView() {
        HomePopWindowAdapter folderListAdapter = new HomePopWindowAdapter(mContext, mList);
        folderListAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onClickItem(TopBarMenuItem resp) {
                // The popup is dismissed before forwarding, so it closes even when no listener is
                // set.
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.onClickItem(resp);
                }
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.folder_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(folderListAdapter);
        refreshLaterHandle(folderListAdapter);
    }


    /**
     * 设置点击事件
     * @param onItemClick onItemClick
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }


    /**
     * 刷新稍后办理
     * @param folderListAdapter folderListAdapter
     */
    private void refreshLaterHandle(HomePopWindowAdapter folderListAdapter) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                int type = mList.get(i).type;
            }
        }
    }

    /**
     * 设置稍后办理请求监听
     */
    public void setOnLaterHandleRequestListener(OnLaterHandleRequestListener onLaterHandleRequestListener) {
        mOnLaterHandleRequestListener = onLaterHandleRequestListener;
    }
    public interface OnLaterHandleRequestListener {
        /** 请求稍后办理成功回调 **/
        void onSuccess();
    }

}
