/*
 * RelativeLayout that paints watermark content beneath everything it draws. Each constructor calls
 * initdata to load the content list and angle, and setAngle can change the angle later and redraw.
 * draw calls WaterUtils.drawWater before super.draw. The layout's own background and its children
 * are therefore painted over the watermark.
 */
package com.zalmevel.app.businesskit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalmevel.app.businesskit.model.WaterContent;
import com.zalmevel.app.businesskit.util.WaterUtils;
import com.zalmevel.app.businesskit.util.WatermarkUtil;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.cache.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterRelativeLayout extends RelativeLayout {

    List<WaterContent> list = new ArrayList<>();

    /**
     * Rotation passed to WaterUtils.drawWater; 30 stays unless stored content supplies an angle or
     * setAngle changes it.
     */
    int angle = 30;


    public WaterRelativeLayout(Context context) {
        super(context);
        initdata();
    }

    public WaterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initdata();
    }

    public WaterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initdata();
    }

    public WaterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initdata();
    }


    public void setAngle(int angle) {
        this.angle = angle;
        // invalidate makes the next draw use the new angle. initdata runs only during
        // construction, so it does not later reset this value.
        invalidate();
    }

    /**
     * Loads content once. Non-empty Constants.localWaterInfo is parsed as JSON and the angle comes
     * from its first entry when the parsed list is not empty. Otherwise the content is
     * built by WatermarkUtil.
     */
    private void initdata() {
        if(list.size() == 0) {
            if(!TextUtils.isEmpty(Constants.localWaterInfo)) {
                String lock = Constants.localWaterInfo;
                if(!TextUtils.isEmpty(lock)){
                    // If the stored JSON parses to an empty list, the angle stays at 30 and draw
                    // paints nothing.
                    list = GsonUtil.getObjects(lock,WaterContent.class);
                    if(list.size() > 0) {
                        angle = list.get(0).angle;
                    }
                }
            }else {
                list = WatermarkUtil.buildWaterContent();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is painted for an empty list, but the layout and its children still draw
        // normally.
        if(list.size() > 0 ) {
            // Drawing before super.draw puts the watermark underneath the layout's background and
            // children.
            WaterUtils.drawWater(canvas,getContext(),angle,list);
        }
        super.draw(canvas);
    }
}
