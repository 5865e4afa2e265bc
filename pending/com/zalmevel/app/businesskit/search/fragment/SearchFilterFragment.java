/*
 * An abstract base for search filter screens. It holds public filter state: selected group tags,
 * an option mask, one boolean per filter attribute, a map of required users keyed by
 * SelectAddType, and a SearchAdvanceParam that subclasses fill and getAdvanceParam returns.
 * Subclasses define how resetSearchAdvanceOptions restores these options.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.basekit.base.BaseFragment;
import com.zalmevel.app.imlib.model.SelectGroupTag;
import com.zalmevel.app.imlib.sdk.param.SearchAdvanceParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class SearchFilterFragment extends BaseFragment {

    public ArrayList<SelectGroupTag> selectGroupTags;
    public int options_2_mask = 0;
    public boolean type_2=false;
    public boolean key_2 =false;
    public boolean labels_2 =false;
    public boolean members_2 =false;
    public boolean precise_2 =false;
    public boolean owner_2=false;
    public boolean creator_2=false;
    public boolean manager_2=false;
    public boolean create_range_2=false;
    public boolean active_range_2=false;

    /**
     * Stays null until a subclass assigns it, and getAdvanceParam returns it as it is.
     */
    protected SearchAdvanceParam advanceParam;
    public Map<SearchAttributeFragment.SelectAddType, String> req_users = new HashMap<SearchAttributeFragment.SelectAddType, String>();

    public abstract void resetSearchAdvanceOptions();

    public SearchAdvanceParam getAdvanceParam() {
        return advanceParam;
    }
}
