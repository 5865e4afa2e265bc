/*
 * Bundles the member filters used by ImSession's member list and match queries: wanted roles,
 * wanted types, and a flag to keep only removable members. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_session;

import java.util.ArrayList;

public final class MemberFilterCondition {
	/**
	 * Defaults to two new empty lists and false, so each default condition owns its own lists.
	 */
	public MemberFilterCondition() {
        this(
        new ArrayList<ChatterRole.Data>(),
        new ArrayList<ChatterType.Data>(),
        false
        );
	}

	/**
	 * Lists are stored by reference, so later edits to a passed list change this filter.
	 */
	public MemberFilterCondition(ArrayList<ChatterRole.Data> roles, ArrayList<ChatterType.Data> types, boolean onlyGetCanRemoveMember) {
        this.mRoles = roles;
        this.mTypes = types;
        this.mOnlyGetCanRemoveMember = onlyGetCanRemoveMember;
	}

	public String toString() {
        return "MemberFilterCondition{"
		+ "roles" + "=" + mRoles + ","
		+ "types" + "=" + mTypes + ","
		+ "onlyGetCanRemoveMember" + "=" + mOnlyGetCanRemoveMember + ","
        + "}";
	}

	/**
	 * Returns the stored list itself, so adding to it changes the filter without a call to
	 * setRoles.
	 */
	public ArrayList<ChatterRole.Data> getRoles() {
		return mRoles;
	}

	public MemberFilterCondition setRoles(ArrayList<ChatterRole.Data> roles) {
		this.mRoles = roles;
		return this;
	}

	public ArrayList<ChatterType.Data> getTypes() {
		return mTypes;
	}

	public MemberFilterCondition setTypes(ArrayList<ChatterType.Data> types) {
		this.mTypes = types;
		return this;
	}

	public boolean getOnlyGetCanRemoveMember() {
		return mOnlyGetCanRemoveMember;
	}

	public MemberFilterCondition setOnlyGetCanRemoveMember(boolean onlyGetCanRemoveMember) {
		this.mOnlyGetCanRemoveMember = onlyGetCanRemoveMember;
		return this;
	}

    private ArrayList<ChatterRole.Data> mRoles;
    private ArrayList<ChatterType.Data> mTypes;
    private boolean mOnlyGetCanRemoveMember;
}
