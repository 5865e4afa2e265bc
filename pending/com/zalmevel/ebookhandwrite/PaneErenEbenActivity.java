/*
 * Hosts a full-screen handwriting canvas, an InkLayout added at runtime to the layout's sign
 * container, and returns the drawing to the activity that launched it. The top bar offers back,
 * pen settings and save. Saving writes the stroke data to FILE_DATA when it has changed, crops the
 * drawing to its bounds, stores the crop through saveImage and returns the file path in the
 * bitmap_path extra that EBookHandWriteApiImp reads. On the first resume the canvas reloads
 * FILE_DATA, so strokes from an earlier save reappear.
 */
package com.zalmevel.ebookhandwrite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ebensz.penpanel.PenPanel;
import com.ebensz.widget.PenPickerView;
import com.gyf.immersionbar.ImmersionBarUtils;
import com.zalmevel.app.basekit.base.BaseActivity;
import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.util.file.FilePathType;
import com.zalmevel.app.util.language.LanguageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PaneErenEbenActivity extends BaseActivity implements View.OnClickListener {
    private InkLayout mInkLayout;
    /**
     * Fixed location of the serialized strokes: saveData writes it, and the first onResume loads
     * it unless isFirstEbookHand is true, in which case the canvas is cleared instead.
     */
    public static final String FILE_DATA = "/sdcard/scrawl_data.data";
    public static final int Pan_SC_CODE = 1222;
    private boolean isFirstEbookHand = false;
    private boolean mInkRestored = false;

    @Override
    public void initTopBar() {
        TopBar topBar = getTopBar();
        ImmersionBarUtils.isLightTheme(Color.parseColor(topBar.getBackgroundColor()));
        topBar.setDefaultBack(false);
        topBar.setTitle(LanguageUtil.getTextFromId(this, "40717", "画板"));
        topBar.setRightText1(LanguageUtil.getTextFromId(this, "207170", "笔设置"));
        topBar.setRightText2(LanguageUtil.getTextFromId(this, "63661", "保存"));
        // The listener tells the three buttons apart by type. The left button finishes without
        // setting a result, which leaves Android's default RESULT_CANCELED.
        topBar.setToolBarClickListener((v, type) -> {
            if (type == TopBar.Type.LEFT_TYPE) {
                finish();
            } else if (type == TopBar.Type.RIGHT_TEXT_1) {
                PenPickerView penPickerView = new PenPickerView(PaneErenEbenActivity.this, getPackageName());
                // Each pen change from the picker is applied to the canvas at once, so strokes
                // drawn afterwards use the new color and width.
                penPickerView.onAdded(null, new PenPanel.Callback() {
                    @Override
                    public void sendPenChanged(Context context, PenPanel.Pen pen) {
                        pen.getPenName();
                        mInkLayout.getTextPatterString();
                        mInkLayout.setStrokeColor(pen.getPenColor());
                        mInkLayout.setStrokeWidth(pen.getPenWidth());
                    }
                });
                penPickerView.show(PaneErenEbenActivity.this, null);
            } else if (type == TopBar.Type.RIGHT_TEXT_2) {
                saveData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pane2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The canvas is built in code and stretched to fill the container. It starts white, with
        // black strokes of width 2.3 and the side key enabled.
        LinearLayout mLayout = (LinearLayout) PaneErenEbenActivity.this.findViewById(R.id_2.sign);
        mInkLayout = new InkLayout(PaneErenEbenActivity.this);
        mInkLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mInkLayout.setBackgroundColor(Color.WHITE);
        mInkLayout.setEnabled(true);
        mInkLayout.setStrokeColor(Color.BLACK);
        mInkLayout.setStrokeWidth(2.3f);
        mInkLayout.setSideKeyEnable(true);
        mLayout.addView(mInkLayout);
        // The penset view opens the same picker, with the same callback as the top bar's pen
        // button.
        PaneErenEbenActivity.this.findViewById(R.id_2.penset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PenPickerView penPickerView = new PenPickerView(PaneErenEbenActivity.this, getPackageName());
                penPickerView.onAdded(null, new PenPanel.Callback() {
                    @Override
                    public void sendPenChanged(Context context, PenPanel.Pen pen) {
                        pen.getPenName();
                        mInkLayout.getTextPatterString();
                        mInkLayout.setStrokeColor(pen.getPenColor());
                        mInkLayout.setStrokeWidth(pen.getPenWidth());
                    }
                });
                penPickerView.show(PaneErenEbenActivity.this, null);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Cancels without a data intent, so the launcher gets no image path.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void saveData() {
        // Only a modified canvas rewrites FILE_DATA, so after an untouched reload the file stays
        // as it was.
        if (mInkLayout.isDataModified()) {
            mInkLayout.save(FILE_DATA);
        }
        Rect rect = new Rect();
        Rect area = mInkLayout.computeBounds(rect);
        // An all-zero rect from computeBounds counts as an empty drawing, and the pane closes
        // cancelled without writing an image.
        if (area.left == 0 && area.top == 0
                && area.right == 0 && area.bottom == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Exports only the bounded area, at its own size: bounds (10, 20, 310, 220) give a 300 by
        // 200 bitmap.
        Bitmap b = mInkLayout.exportBitmap(area,
                area.right - area.left, area.bottom
                        - area.top);
        // If saveImage returns null, the extra is null but the result is still RESULT_OK.
        String filePath = saveImage(this,b,100,"jpg");
        Intent intent = new Intent();
        intent.putExtra("bitmap_path", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void shareBitmap(Bitmap export) {
        // Flattens the export onto an opaque white RGB_565 bitmap, writes it as PNG to a fixed
        // handwrite.jpg under /mnt/sdcard/<package>/EBookHandWrite/, replacing any earlier file,
        // and returns that path the same way saveData does.
        String packageName = this.getPackageName();
        String path = "/mnt/sdcard/" + packageName + "/EBookHandWrite/";
        File file2 = new File(path);

        if (!file2.exists()) {
            file2.mkdirs();
        }
        if (!file2.exists()) {
            return;
        }
        File file3 = new File(path, "handwrite.jpg");
        try {
            Bitmap newBmp = Bitmap.createBitmap(export.getWidth(), export.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBmp);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(export, 0, 0, null);
            file3.createNewFile();
            FileOutputStream fos = new FileOutputStream(file3);
            newBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            newBmp.recycle();
            Intent intent = new Intent();
            intent.putExtra("bitmap_path", file3.getAbsolutePath());
            setResult(Activity.RESULT_OK,intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's bitmap is recycled here whether or not writing succeeded, so the caller
            // must not use it after this call.
            if (null != export && !export.isRecycled()) {
                export.recycle();
            }
        }
    }

    public static String saveImage(Context context, Bitmap bmp, int quality, String suffix) {
        FileOutputStream fos = null;
        try {
            // Returns null for a null context or bitmap, and also when any later step throws;
            // finally closes the stream whenever it was opened.
            if (null == context || null == bmp) {
                return null;
            }
            File destDir = new File(FilePathType.HandWritePath);
            if (false == destDir.exists()) {
                destDir.mkdirs();
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            String fileName = System.currentTimeMillis() + ".png";
            // The match is case-sensitive: only the exact string "JPG" selects JPEG with a .jpg
            // name, and any other suffix, lowercase "jpg" included, gives PNG with a .png name.
            // The file name is the current time in milliseconds.
            if ("JPG".equals(suffix)) {
                format = Bitmap.CompressFormat.JPEG;
                fileName = System.currentTimeMillis() + ".jpg";
            }

            File file = new File(destDir, fileName);
            fos = new FileOutputStream(file);
            bmp.compress(format, quality, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the soft keyboard for the focused view and for the canvas window. Any failure
            // is only logged, so the load below still runs.
            View v = getCurrentFocus();
            if (v != null)
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    mInkLayout.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only on the first resume, so strokes drawn since then are kept when the pane
        // returns to the foreground.
        if (!mInkRestored) {
            mInkRestored = true;
            if (isFirstEbookHand) {
                mInkLayout.clear();
            } else {
                String path = FILE_DATA;
                mInkLayout.load(path);
            }
        }
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, float s) {
        // Scales both sides by s, with filtering: a 200 by 100 bitmap with s = 0.5 gives 100 by
        // 50. The source bitmap is not recycled.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(s, s); //长和宽放大缩小的比例
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizeBitmap;
    }

}
