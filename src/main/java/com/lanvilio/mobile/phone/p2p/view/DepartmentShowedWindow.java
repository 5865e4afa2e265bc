/*
 * Shows a bottom sheet with a contact's name as the title and a department path as the content.
 * From a list of contact nodes, member-type nodes supply the name and department-type nodes are
 * joined with " > "; from a single node, the node gives the name and its parent gives the
 * department. An optional flag appends an extra string to the title, and the content scrolls
 * inside a MaxHeightScrollView capped below the window height.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.List;

public class DepartmentShowedWindow extends AbsSheet {
    private TextView mName;
    private TextView mDepartment;
    private List<ContactNodeEntity> orgNodeEntityList;
    /**
     * When true, the title becomes the name, a space, and the search_department_info string.
     */
    private Boolean isShowAddition = false;
    private ContactNodeEntity orgNode;
    private MaxHeightScrollView maxHeightScrollView;
    public DepartmentShowedWindow(ContactNodeEntity orgNode) {
        this.orgNode = orgNode;
    }

    public DepartmentShowedWindow(ContactNodeEntity orgNode, Boolean isShowAddition) {
        this.orgNode = orgNode;
        this.isShowAddition = isShowAddition;
    }

    /**
     * A non-empty list takes precedence in onCreateContentView; a null or empty list falls through
     * to the single-node branch.
     */
    public DepartmentShowedWindow(List<ContactNodeEntity> orgNodeEntity) {
        this.orgNodeEntityList = orgNodeEntity;
    }

    public DepartmentShowedWindow(List<ContactNodeEntity> orgNodeEntity, Boolean isShowAddition) {
        this.orgNodeEntityList = orgNodeEntity;
        this.isShowAddition = isShowAddition;
    }

    @Override
    protected View onCreateContentView(LinearLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot true, inflate returns parent itself, so lookups on parent and the
        // returned root refer to the same hierarchy.
        View root = inflater.inflate(R.layout.phone_dialog_department, parent, true);
        mName = parent.findViewById(R.id_2.tv_title);
        mDepartment = parent.findViewById(R.id_2.tv_content);
        maxHeightScrollView = parent.findViewById(R.id_2.scroll_view);
        if(maxHeightScrollView != null) {
            // Caps the scroll area at 600 − 48 = 552 dp, converted to pixels.
            maxHeightScrollView.setMaxHeight(DensityUtils.dp2px(WINDOW_MAX_HEIGHT - HEADER_HEIGHT));
        }
        StringBuilder builder = new StringBuilder();
        String name = "";
        if (orgNodeEntityList != null && orgNodeEntityList.size() > 0) {
            // Node types 3 or 11 set the name, with the last such node winning; types 2 or 10 are
            // appended in list order. E.g. types 2 "A", 10 "B", 3 "C" give the title "C" and the
            // content "A > B"; other types are skipped.
            for (ContactNodeEntity entity : orgNodeEntityList) {
                if (isStaffOrThirdPartyMember(entity)) {
                    name = entity.getDisplayName();
                } else if (isDepartmentNodeOrThirdPartyGroup(entity)) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(" > ");
                    }
                    builder.append(entity.getDisplayName());
                }
            }
        } else if (orgNode != null && orgNode.getParent() != null) {
            builder.append(orgNode.getParent().getDisplayName());
            name = orgNode.getDisplayName();
        }
        if (isShowAddition) {
            if (mName != null) {
                mName.setText(name + " " + AppWrapper.getString(R.string.search_department_info));
            }
        } else {
            if (mName != null) {
                mName.setText(name);
            }
        }
        if (mDepartment != null) {
            mDepartment.setText(builder.toString());
        }
        return root;
    }

    private static boolean isDepartmentNodeOrThirdPartyGroup(ContactNodeEntity entity) {
        return entity.getNodeType() == 2 || entity.getNodeType() == 10;
    }

    private static boolean isStaffOrThirdPartyMember(ContactNodeEntity entity) {
        return entity.getNodeType() == 3 || entity.getNodeType() == 11;
    }

    /**
     * Sizes in dp; only their difference is used, as the scroll view's cap.
     */
    private final float HEADER_HEIGHT = 48f;
    private final float WINDOW_MAX_HEIGHT = 600f;
}
