/*
 * Hands files and text to other apps through Android send intents. shareZip attaches a local zip
 * file and opens the system chooser. emailZip builds a send intent from an EmailInfo and asks
 * getEmailActivitys which apps answer a mailto link. It launches the only match directly. When
 * several match, it shows a list dialog built by showActivityChooserDailog, with
 * ActivityChooserAdapter rows, and launches the picked app. The static dialog field holds that
 * open chooser between the click and dismiss listeners.
 */
package com.lanvilio.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.ToastWindow;
import com.lanvilio.common.extend.R;
import com.lanvilio.yltvcommon.abs.utils.IntentUtil;

import java.io.File;
import java.util.List;

public class SendUtil {
    /**
     * Holds only the most recent email chooser; the listeners set it back to null when that dialog
     * closes.
     */
    private static AlertDialog dialog =null;
    /**
     * Returns false only when zipFilePath names no regular file; a directory path, for example,
     * fails isFile. Otherwise it returns true, even when no app can take the intent and a toast is
     * shown instead.
     */
    public static boolean shareZip(String chooser, String sbuject, String bodyContent, String zipFilePath,
                                   Context context) {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        File myFile = new File(zipFilePath);
        if (myFile.exists() && myFile.isFile()) {
            myIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
            myIntent.setType("application/zip");
            myIntent.putExtra(Intent.EXTRA_SUBJECT, sbuject);
            myIntent.putExtra(Intent.EXTRA_TEXT, bodyContent);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checked before launching, so a missing handler leads to a toast instead of starting
            // the chooser.
            if (IntentUtil.isExist(context, myIntent)) {
                Intent chooserIntent = Intent.createChooser(myIntent, chooser);
                // The chooser is the intent actually started, so it needs its own NEW_TASK flag to
                // start from a context that may not be an Activity.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }else {
                ToastUtil.toast(AppWrapper.getApp(), R.string.setting_unenable_share_zip);
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * 通过邮件应用发送，存在多个邮件应用时弹出选择对话框。
     * @param activity
     * @param emailInfo
     * @return
     */
    public static  boolean emailZip(final Activity activity,EmailInfo emailInfo){
        // A null EmailInfo or a null receiver array returns false before any intent is built. An
        // empty array, as ShareUtils.shareToEmail passes, gets through.
        if(emailInfo == null){
            return false;
        }
        if(emailInfo.getReciver() == null){
            return false;
        }
        final Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.putExtra(Intent.EXTRA_EMAIL, emailInfo.getReciver());
        myIntent.putExtra(Intent.EXTRA_CC, emailInfo.getCc());
        myIntent.putExtra(Intent.EXTRA_SUBJECT, emailInfo.getSbuject());
        myIntent.putExtra(Intent.EXTRA_TEXT, emailInfo.getBodyContent());
        // Grants the receiving app read access, so it can open a content URI given as the
        // attachment.
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The attachment is optional; without it the mail carries only addresses, subject and
        // body.
        if(emailInfo.getAccessory() != null){
            myIntent.putExtra(Intent.EXTRA_STREAM, emailInfo.getAccessory());
        }
        // Applied after the extras and sets the MIME type of the send. EmailInfo presets it, and
        // callers such as shareToEmail override it.
        myIntent.setType(emailInfo.getType());
        // Candidate apps come from the mailto query, not from this ACTION_SEND intent, so only
        // email clients are offered; the intent they receive is still this send.
        List<ResolveInfo> emailActivitys = getEmailActivitys(activity);
        // No email client leads to a ToastWindow with the unable-to-open message and a false
        // result.
        if(emailActivitys == null || emailActivitys.size() == 0){
            ToastWindow toastWindow = new ToastWindow(activity,activity.getString(R.string.main_unable_open_email),1000L,0);
            toastWindow.show();
            return false;
        }

        // A single match is launched directly with an explicit component, with no dialog.
        if(emailActivitys.size() == 1){
            ResolveInfo resolveInfo = emailActivitys.get(0);
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            Intent launchIntent = new Intent(myIntent);
            launchIntent.setComponent(componentName);
            activity.startActivity(launchIntent);
        }else {
            // The dialog is already on screen when assigned, because showActivityChooserDailog
            // shows it before returning. The click listener reads the static field at click time.
            dialog = showActivityChooserDailog(activity, R.string.main_select_email_app, emailActivitys, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> paramAdapterView,
                                        View paramView, int paramInt, long paramLong) {
                    // The dialog is dismissed and the field cleared before the chosen app starts.
                    // Either this branch or the dismiss listener leaves the field null once the
                    // dialog closes.
                    if(dialog!= null && dialog.isShowing()){
                        dialog.dismiss();
                        dialog= null;
                    }
                    // getItem returns the ResolveInfo at the clicked row, in the same order the
                    // query returned them.
                    ResolveInfo resolveInfo = (ResolveInfo) paramAdapterView.getAdapter().getItem(paramInt);
                    ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    // Each click copies myIntent, so the shared final intent never carries a
                    // component from an earlier pick.
                    Intent launchIntent = new Intent(myIntent);
                    launchIntent.setComponent(componentName);
                    activity.startActivity(launchIntent);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface paramDialog) {
                    // Identity check: clears the field only if it still points at the dialog being
                    // dismissed, so a newer chooser's reference survives.
                    if (dialog == paramDialog) {
                        dialog = null;
                    }
                }
            });
        }
        // True means an app was launched or a chooser shown, not that mail was sent.
        return true;
    }

    /**
     * Lists activities that accept a mailto URI. Returns null, not an empty list, when IntentUtil
     * reports no handler, so callers must check for both.
     */
    public static List<ResolveInfo> getEmailActivitys(Activity activity){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+"contact@mail.example"));
        if(IntentUtil.isExist(activity, emailIntent)){
            return activity.getPackageManager().queryIntentActivities(emailIntent, 0);
        }
        return null;
    }


    /**
     * Inflates the chooser layout, sets the title from a string resource ID, and wires the row
     * click listener and adapter. It then shows the dialog, so the caller gets back a dialog
     * already on screen.
     */
    public static AlertDialog showActivityChooserDailog(Activity activity, int title, List<ResolveInfo> infoList, AdapterView.OnItemClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.main_choose_activity_dailog, null);
        ListView listview = (ListView) view.findViewById(R.id.activity_list);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(activity.getResources().getString(title));
        listview.setOnItemClickListener(onItemClickListener);
        listview.setAdapter(new ActivityChooserAdapter(infoList, activity));
        builder.setView(view);
        AlertDialog dialog=builder.show();
        // Set after show. True lets the back key close the dialog, which also triggers the dismiss
        // listener.
        dialog.setCancelable(true);
        return dialog;
    }
    /**
     * Row adapter over ResolveInfo items. A null list gives a count of 0, so getItem is never
     * asked for a row.
     */
    public static class ActivityChooserAdapter extends BaseAdapter {
        private List<ResolveInfo> resolveInfos;
        private Context mContext;

        public ActivityChooserAdapter(List<ResolveInfo> resolveInfos, Context context) {
            this.resolveInfos = resolveInfos;
            this.mContext = context;
        }

        public int getCount() {
            return resolveInfos != null ? resolveInfos.size() : 0;
        }

        public Object getItem(int position) {
            return resolveInfos.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflated against parent but not attached, because ListView adds the row itself;
                // convertView is reused when given.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.main_app_list_item, parent, false);
            }
            // Icon and label are loaded from the PackageManager on every bind, including reused
            // rows.
            PackageManager packageManager = mContext.getPackageManager();
            ImageView appIcon = (ImageView) convertView.findViewById(R.id.icon);
            ResolveInfo resolveInfo = (ResolveInfo) getItem(position);
            appIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));

            TextView textView = (TextView) convertView.findViewById(R.id.text1);
            textView.setText(resolveInfo.loadLabel(packageManager));

            return convertView;
        }

    }
    /**
     * Mail fields for emailZip: a receiver array that must be non-null, a CC array, subject, body
     * text, an optional attachment URI, and a preset MIME type that callers may replace.
     */
    public static class EmailInfo{
        private String[] reciver;
        private String sbuject;
        private String[] cc;
        private String bodyContent;
        private Uri accessory;
        private String type="message/rfc882";
        public String[] getReciver() {
            return reciver;
        }

        public void setReciver(String[] reciver) {
            this.reciver = reciver;
        }

        public String getSbuject() {
            return sbuject;
        }

        public void setSbuject(String sbuject) {
            this.sbuject = sbuject;
        }

        public String[] getCc() {
            return cc;
        }

        public void setCc(String[] cc) {
            this.cc = cc;
        }

        public String getBodyContent() {
            return bodyContent;
        }

        public void setBodyContent(String bodyContent) {
            this.bodyContent = bodyContent;
        }

        public Uri getAccessory() {
            return accessory;
        }

        public void setAccessory(Uri accessory) {
            this.accessory = accessory;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
