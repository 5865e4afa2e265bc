package com.lanvilio.base.view.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter of sections: each section is its header row followed by its item rows.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** Whether the items of the section may be slid left to reveal actions. */
    public abstract boolean getLeftSlidable(int section);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /** {section, position in section}; position -1 is the section's header. */
    public int[] getSectionAndPosition(int flatPosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (flatPosition < end) {
                return new int[]{section, flatPosition - start - 1};
            }
            start = end;
        }
        return new int[]{-1, -1};
    }

    @Override
    public final Object getItem(int flatPosition) {
        int[] sp = getSectionAndPosition(flatPosition);
        return sp[1] < 0 ? null : getItem(sp[0], sp[1]);
    }

    @Override
    public final long getItemId(int flatPosition) {
        int[] sp = getSectionAndPosition(flatPosition);
        return sp[1] < 0 ? -1 : getItemId(sp[0], sp[1]);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int flatPosition) {
        return getSectionAndPosition(flatPosition)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int flatPosition, View convertView, ViewGroup parent) {
        int[] sp = getSectionAndPosition(flatPosition);
        return sp[1] < 0 ? getSectionHeaderView(sp[0], convertView, parent) : getItemView(sp[0], sp[1], convertView, parent);
    }
}
