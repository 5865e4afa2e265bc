/*
 * Pages a ViewPager through fragments held in a caller-owned Entry list, adding and removing them
 * inside one FragmentTransaction per update pass. ViewPager calls startUpdate, then
 * instantiateItem or destroyItem, then finishUpdate, which commits synchronously. The transaction
 * exists only between the first and last of these calls. A page's identity is its fragment object,
 * so changing the list and calling notifyDataSetChanged removes pages whose fragments have left
 * it.
 */
package com.lanvilio.call.meetingcontrol.memberlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lanvilio.base.debug.YLog;

import java.util.List;

public class MemberListPagerAdapter extends PagerAdapter {
    private static final String TAG = "MemberListPagerAdapter";

    /**
     * id holds a MemberListConstants value and title the tab label.
     */
    public static class Entry {
        public final int id;
        public final String title;
        public final Fragment fragment;

        public Entry(int id, String title, Fragment fragment) {
            this.id = id;
            this.title = title;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    /**
     * Not copied: the owner changes this list and then calls notifyDataSetChanged.
     */
    private final List<Entry> mEntries;

    public MemberListPagerAdapter(FragmentManager fragmentManager, List<Entry> entries) {
        super();
        mFragmentManager = fragmentManager;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    /**
     * Matches by identity; a fragment that is no longer listed gets POSITION_NONE, and ViewPager
     * destroys its page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < mEntries.size(); i++) {
            if (mEntries.get(i).fragment == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mEntries.get(position).title;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        mTransaction = mFragmentManager.beginTransaction();
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        if (mTransaction != null) {
            Fragment fragment = mEntries.get(position).fragment;
            mTransaction.add(container.getId(), fragment);
            return fragment;
        } else {
            YLog.w(TAG, "instantiateItem: mTransaction == null");
        }
        // With no open transaction, a new unattached fragment is returned so the non-null result
        // still holds.
        return new MemberListFragment();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mTransaction != null) {
            if (object instanceof Fragment) {
                mTransaction.remove((Fragment) object);
            } else {
                YLog.w(TAG, "destroyItem: object is not a Fragment but " + object);
            }
        } else {
            YLog.w(TAG, "destroyItem: mTransaction == null");
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mTransaction != null) {
            // Commits synchronously and allows state loss, so the changes apply even after the
            // host's state is saved. The field is cleared so the next pass starts a fresh
            // transaction.
            mTransaction.commitNowAllowingStateLoss();
        } else {
            YLog.w(TAG, "instantiateItem: mTransaction == null");
        }
        mTransaction = null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is its fragment's root view.
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
