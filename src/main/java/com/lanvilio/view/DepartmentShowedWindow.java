/*
 * Sheet that shows a contact's name and the department path above it. onCreateContentView inflates
 * the layout into the sheet header and caps the scroll area at 552 dp, which is 600 minus the 48
 * dp header. It fills the two text views from a list of nodes, or from a single node and its
 * parent when the list is null or empty. When isShowAddition is set, an extra resource string
 * follows the name after a space.
 */
package com.lanvilio.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class DepartmentShowedWindow extends AbsSheet {
    private MaxHeightScrollView maxHeightScrollView;
    private TextView mName;
    private TextView mDepartment;
    private ContactNodeEntity orgNode;
    private List<ContactNodeEntity> orgNodeEntityList;
    /**
     * Boxed and unboxed in onCreateContentView; the constructors without this flag leave it false.
     */
    private Boolean isShowAddition = false;

    private final float HEADER_HEIGHT = 48F;
    private final float WINDOW_MAX_HEIGHT = 600F;

    public DepartmentShowedWindow(ContactNodeEntity orgNode) {
        this.orgNode = orgNode;
    }

    public DepartmentShowedWindow(ContactNodeEntity orgNode, Boolean isShowAddition) {
        this.orgNode = orgNode;
        this.isShowAddition = isShowAddition;
    }

    public DepartmentShowedWindow(List<ContactNodeEntity> orgNodeEntityList) {
        this.orgNodeEntityList = orgNodeEntityList;
    }

    public DepartmentShowedWindow(List<ContactNodeEntity> orgNodeEntityList, Boolean isShowAddition) {
        this.orgNodeEntityList = orgNodeEntityList;
        this.isShowAddition = isShowAddition;
    }

    @Override
    protected View onCreateContentView(LinearLayout header) {
        LayoutInflater inflater = LayoutInflater.from(header.getContext());
        // With attachToRoot true the inflater returns header itself, so the lookups below search
        // the header.
        View pickerView = inflater.inflate(R.layout.dialog_department, header, true);

        mName = header.findViewById(R.id.tv_title);
        mDepartment = header.findViewById(R.id.tv_content);

        maxHeightScrollView = header.findViewById(R.id.scroll_view);
        if (maxHeightScrollView != null) {
            maxHeightScrollView.setMaxHeight(DensityUtils.dp2px(WINDOW_MAX_HEIGHT - HEADER_HEIGHT));
        }
        String nameString = "";
        StringBuilder departmentString = new StringBuilder();
        // List order matters. Nodes of type 2 or 10 are joined with " > " in order, and among
        // nodes of type 3 or 11 the last one becomes the name; other types are skipped. For
        // example, [A(2), B(10), C(3)] gives the path "A > B" and the name "C".
        if (orgNodeEntityList != null && orgNodeEntityList.size() > 0) {
            for (ContactNodeEntity nodeEntity : orgNodeEntityList) {
                if (isStaffOrThirdPartyMember(nodeEntity)) {
                    nameString = nodeEntity.getDisplayName();
                } else {
                    if (isDepartmentNodeOrThirdPartyGroup(nodeEntity)) {
                        if (!TextUtils.isEmpty(departmentString)) {
                            departmentString.append(" > ");
                        }
                        departmentString.append(nodeEntity.getDisplayName());
                    }
                }
            }
        } else if (orgNode != null) {
            // A node with no parent leaves both the name and the department empty.
            if (orgNode.getParent() != null) {
                departmentString.append(orgNode.getParent().getDisplayName());
                nameString = orgNode.getDisplayName();
            }
        }

        if (isShowAddition) {
            if (mName != null) {
                mName.setText(nameString + " " + AppWrapper.getString(R.string.search_department_info));
            }
        } else {
            if (mName != null) {
                mName.setText(nameString);
            }
        }

        if (mDepartment != null) {
            mDepartment.setText(departmentString.toString());
        }
        return pickerView;
    }

    private static boolean isDepartmentNodeOrThirdPartyGroup(ContactNodeEntity entity) {
        return entity.getNodeType() == 2
                || entity.getNodeType() == 10;
    }

    private static boolean isStaffOrThirdPartyMember(ContactNodeEntity entity) {
        return entity.getNodeType() == 3
                || entity.getNodeType() == 11;
    }
}
