/*
 * Builds, without showing, a loading dialog from a layout holding an animated image and an
 * optional message; the image animation starts when the dialog shows and stops when it is
 * dismissed.
 */
package com.lanvilio.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

public class DialogUtils {

    /**
     * The shorter overloads default cancelable to true and the tag to an empty string; the tag
     * only appears in the log line.
     */
    public static Dialog createLoadingDialog(Context context, String loadingMsg, boolean cancelable) {
        return createLoadingDialog(context, loadingMsg, cancelable, "");
    }

    public static Dialog createLoadingDialog(Context context, String loadingMsg, String tag) {
        return createLoadingDialog(context, loadingMsg, true, tag);
    }

    public static Dialog createLoadingDialog(Context context, String loadingMsg) {
        return createLoadingDialog(context, loadingMsg, true, "");
    }

    public static Dialog createLoadingDialog(Context context, String loadingMsg, boolean cancelable, String tag) {
        YLog.i("DialogUtils", "ylbaseUi createLoadingDialog : " + tag);
        View view = LayoutInflater.from(context).inflate(R.layout.bs_loading_dialog, null);
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.image);
        spaceshipImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_dialog_loading));
        // The loading drawable must be Animatable or this cast throws ClassCastException; it is
        // held in a final local so the listeners below can start and stop it.
        final Animatable drawable = (Animatable) spaceshipImage.getDrawable();
        TextView tipTextView = (TextView) view.findViewById(R.id.tv_tip);
        // A null or empty message hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(loadingMsg)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(loadingMsg);
        }
        Dialog loadingDialog = new Dialog(context, R.style.bs_loading_dialog);
        // When false, neither back press nor an outside touch closes the dialog, so the caller
        // must dismiss it itself.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                drawable.start();
            }
        });
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                drawable.stop();
            }
        });
        // Returned unshown; the animation runs only between show and dismiss.
        return loadingDialog;
    }
}
