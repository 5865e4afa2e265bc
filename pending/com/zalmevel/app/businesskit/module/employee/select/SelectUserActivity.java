/*
 * Opens a user-picking screen for a result: a caller starts it through one of the two launch
 * methods with a SelectUserParam under EXTRA_PARAM. On creation the param is read back from the
 * intent and handed to a SelectUserContainerFragment placed in the content area.
 */
package com.zalmevel.app.businesskit.module.employee.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseActivity;
import com.zalmevel.app.businesskit.module.employee.select.bean.SelectUserParam;
import com.zalmevel.app.businesskit.module.message.ui.fragment.SelectUserContainerFragment;
import com.zalmevel.app.imkit.utils.Utility;

public class SelectUserActivity extends PBaseActivity {
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_PARAM = "EXTRA_PARAM";

    /**
     * The chosen users come back to this activity's onActivityResult under requestCode; the
     * transition call must follow startActivityForResult to affect this launch.
     */
    public static void launch(Activity from, int requestCode, SelectUserParam param) {
        Intent intent = new Intent(from, SelectUserActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        from.startActivityForResult(intent, requestCode);
        // The slide transition is only applied below Android 14
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            from.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        }

    }

    /**
     * The result goes to the fragment's onActivityResult rather than its host activity's.
     */
    public static void launch(Fragment from, int requestCode, SelectUserParam param) {
        Intent intent = new Intent(from.getContext(), SelectUserActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        from.startActivityForResult(intent, requestCode);
        Utility.animateActivityInOut(from.getContext());
    }

    public static final String EXTRA_USER_IDS = "USER_IDS";

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(-1);
        themeTopBar();
        addFragment();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A launch without EXTRA_PARAM yields null here, which is passed on to newInstance as is.
        SelectUserContainerFragment fragment = SelectUserContainerFragment.newInstance((SelectUserParam) getIntent().getParcelableExtra(EXTRA_PARAM));
        // Replace keeps at most one fragment in content_view; the tag lets it be found later with
        // findFragmentByTag.
        fragmentManager.beginTransaction()
            .replace(R.id.content_view, fragment, fragment.getClass().getSimpleName())
            .commit();
    }
}
