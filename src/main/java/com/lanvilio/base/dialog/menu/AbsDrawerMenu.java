/*
 * Shows a drawer-style menu by adding its own inflated layout straight into the activity's content
 * view, not into a fragment container. show() adds the fragment in a transaction. initView then
 * attaches the root, makes the background click dismiss, and binds a MenuAdapter to an
 * InnerListView; onDestroy detaches the root again. mDismissed guards show and dismiss, so
 * repeated calls do nothing. Rows are built by the IRenderFactory, which must be set before the
 * adapter produces any view, since MenuAdapter throws without it.
 */
package com.lanvilio.base.dialog.menu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.R;
import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDrawerMenu extends YlCompatFragment {

    public final static String TAG = "AbsDrawerMenu";

    private IRenderFactory mRenderFactory;

    /**
     * 是否已关闭
     */
    private boolean mDismissed = true;
    /**
     * 点空白区域能否取消
     */
    private boolean mTouchCancelAble = true;
    /**
     * Shared by the root and the drawer_menu_bg view. Only a click on drawer_menu_bg dismisses,
     * and only when touch cancel is allowed.
     */
    private View.OnClickListener mOnClickLsnr =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.drawer_menu_bg && mTouchCancelAble) {
                        dismiss();
                    }
                }
            };

    private View.OnTouchListener mTouchLsnr =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the click listener still
                    // runs.
                    return false;
                }
            };

    /**
     * 父容器
     */
    protected ViewGroup mRootView;
    /**
     * 自身容器
     */
    protected View mContentView;
    protected InnerListView mListView;
    /**
     * menu adapter
     */
    protected MenuAdapter mAdapter;

    @Override
    public YlFragmentDelegate getFragmentDelegate() {
        return new YlFragmentDelegate(this);
    }

    public void show(FragmentManager fm, String tag) {
        if (!mDismissed) {
            return;
        }

        mDismissed = false;
        FragmentTransaction ft = fm.beginTransaction();

        // The fragment is added without a container id, so its view appears on screen only because
        // initView adds it to the content view.
        ft.add(this, tag);
        // This overload puts the add on the back stack, so Back pops the menu; the tag-less
        // overload below does not. commitAllowingStateLoss lets show run after state is saved.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void show(FragmentManager fm) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = fm.beginTransaction();
        // Uses getSavedTag, so subclasses can change the tag that this overload uses.
        ft.add(this, getSavedTag());
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }

        // Set first, so a second dismiss returns early even when the removal below is skipped or
        // fails.
        mDismissed = true;

        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        // Exceptions from the transaction are printed and swallowed; the flag stays true either
        // way.
        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRenderFactory(IRenderFactory mRenderFactory) {
        this.mRenderFactory = mRenderFactory;
    }

    public void setTouchCancelAble(boolean mTouchCancelAble) {
        this.mTouchCancelAble = mTouchCancelAble;
    }

    @Override
    protected void println(String logString) {
        YLog.i(TAG, logString);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.bs_drawer_menu;
    }

    @Override
    protected void initView(View root) {
        root.setOnClickListener(mOnClickLsnr);
        root.setOnTouchListener(mTouchLsnr);

        this.mContentView = root;
        // Needs getActivity() to be non-null, so this runs only while the fragment is attached.
        this.mRootView =
                (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The root is added as the last child of the content view, so it draws above the
        // activity's own content.
        this.mRootView.addView(mContentView);
        this.mContentView.findViewById(R.id.drawer_menu_bg).setOnClickListener(mOnClickLsnr);
        mListView = (InnerListView) mContentView.findViewById(R.id.listview);
        mAdapter = new MenuAdapter<>(getActivity());
        mListView.setAdapter(mAdapter);
        // Marks the menu as shown even when the fragment was added without going through show().
        mDismissed = false;
    }

    @Override
    public void onDestroy() {
        if (mRootView != null && mContentView != null) {
            // Removes the menu root from the activity so it does not outlive the fragment.
            mRootView.removeView(mContentView);
        }
        mDismissed = true;
        super.onDestroy();
    }

    public String getSavedTag() {
        return TAG;
    }

    public interface IData {
        int getType();
    }

    public interface IRender {
        View create(Context context, ViewGroup parent);

        void setData(MenuAdapter adapter, int position);
    }

    public interface IRenderFactory {
        IRender create(IData data);
    }

    //Adapter
    public class MenuAdapter<T extends AbsDrawerMenu.IData> extends CommonAdapter<T> {

        /**
         * Number of distinct getType values in the last list passed to setData; for example, types
         * 0, 2, 2 give 2.
         */
        private int mTypeMax;

        public MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List<T> data) {
            List<Integer> typeList = new ArrayList<>();
            for (T iData : data) {
                if (!typeList.contains(iData.getType())) {
                    typeList.add(iData.getType());
                }
            }

            this.mTypeMax = typeList.size();

            super.setData(data);
        }

        @Override
        public int getViewTypeCount() {
            // mTypeMax is 0 before any data is set or for an empty list, so at least 1 is
            // reported.
            return mTypeMax <= 0 ? 1 : mTypeMax;
        }

        @Override
        public int getItemViewType(int position) {
            IData data = (IData) getItem(position);

            return data.getType();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View result;

            IRender render;
            if (view == null) {
                if (mRenderFactory == null) {
                    throw new IllegalArgumentException("Not set DrawerMenu's RenderFactory");
                }
                // The factory chooses a render from the row's data. The render is kept as the
                // view's tag, so a reused view skips the factory.
                render = mRenderFactory.create((IData) getItem(position));
                result = render.create(mContext, parent);
                result.setTag(render);
            } else {
                result = view;
                render = (IRender) result.getTag();
            }

            // The render gets the adapter and the position so it can read its own item.
            render.setData(this, position);

            return result;
        }
    }

}
