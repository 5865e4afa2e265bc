/*
 * ViewPager adapter over a list of fragments, with optional page titles from a list or an array.
 * Every add or replace calls notifyDataSetChanged, and getItemPosition answers POSITION_NONE, so
 * the pager rebuilds its pages after each change. setFragments removes the old fragments through
 * the FragmentManager and runs that transaction at once, before it swaps the list. Without this
 * step, FragmentPagerAdapter could find an old fragment by its tag and reuse it in place of the
 * new one.
 */
package com.lanvilio.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

public class YLFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private static final String TAG = "PagerFragmentAdapter";

    private ArrayList<T> mFragments = null;

    private FragmentManager mFragmentManager;

    private String[] mTitles;
    private List<String> mTitleList;

    private int[] mSelectIcons;

    private int[] mUnSelectIcons;


    public YLFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mFragments = new ArrayList<>();
    }

    public YLFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mFragmentManager = fm;
        mFragments = new ArrayList<>();
        mTitleList = titles;
    }

    public YLFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mFragmentManager = fm;
        mFragments = new ArrayList<>();
        mTitles = titles;
    }

    public YLFragmentPagerAdapter(FragmentManager fm, String[] titles, int[] selectIcon, int[] unSelectIcon) {
        super(fm);
        mFragmentManager = fm;
        mFragments = new ArrayList<>();
        mTitles = titles;
        mSelectIcons = selectIcon;
        mUnSelectIcons = unSelectIcon;
    }

    public void addFragment(T fragment) {
        if (fragment != null && mFragments != null) {
            mFragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all pages with one fragment, but only in the list; no fragment transaction runs
     * here, unlike setFragments.
     */
    public void setFragment(T fragment) {
        if (fragment != null && mFragments != null) {
            mFragments.clear();
            mFragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    public void addFragments(ArrayList<T> fragments) {
        if (mFragments != null && fragments != null) {
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title list takes precedence over the array. Neither is bounds-checked, so a position
        // past the titles throws.
        if (mTitleList != null) {
            return mTitleList.get(position);
        } else if (mTitles != null) {
            return mTitles[position];
        } else {
            return "";
        }
    }

    public void setFragments(ArrayList<T> fragments) {
        if (mFragments != null && fragments != null) {
            final FragmentTransaction ft = mFragmentManager.beginTransaction();

            for (Fragment f : mFragments) {
                ft.remove(f);
            }

            // commitAllowingStateLoss lets the removal run even after the host has saved its
            // state, though the removal is not part of that saved state.
            ft.commitAllowingStateLoss();

            // Runs the removals now, so they are finished before the list is replaced and the
            // pager asks for new pages.
            mFragmentManager.executePendingTransactions();
            mFragments.clear();
            mFragments.addAll(fragments);

            notifyDataSetChanged();
        }
    }

    @Override
    public T getItem(int position) {
        // A position outside 0 to getCount()-1 returns null rather than throwing.
        if (position < 0 || position >= (getCount())) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data change, so replaced fragments are attached anew.
        return POSITION_NONE;
    }

    /**
     * Only a NullPointerException from the base finishUpdate is logged and swallowed; any other
     * exception still propagates.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            //防止崩溃 finishUpdate
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            YLog.e(TAG, "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
