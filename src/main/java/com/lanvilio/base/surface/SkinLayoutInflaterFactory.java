/*
 * Takes over view creation for an activity's LayoutInflater. Each tag is instantiated by
 * reflection and then handed to SkinAttribute, which records and applies its skinnable attributes.
 * Bare tag names are tried with each framework package prefix, and names containing a dot are used
 * as full class names. Constructors are cached process-wide by class name. As an Observer it
 * applies the skin again to all recorded views when notified, and destroy drops those views.
 */
package com.lanvilio.base.surface;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 设置给需要换肤界面的LayoutInflater，创建View时记录可换肤的属性，
 * 收到皮肤变化通知时重新应用皮肤。
 **/

public class SkinLayoutInflaterFactory implements LayoutInflater.Factory2, Observer {

    /**
     * Tried in this order for tags without a package, so TextView resolves to
     * android.widget.TextView on the first attempt.
     */
    private static final String[] mClassPrefixList =
            {
                    "android.widget.",
                    "android.view.",
                    "android.webkit.",
                    "android.app."
            };

    private static final Class<?>[] mConstructorSignature = new Class[]
            {
                    Context.class, AttributeSet.class
            };

    /**
     * Shared by all factories. Only successful lookups are stored, so a name that fails is looked
     * up again each time it appears.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();

    private Activity activity;
    private SkinAttribute skinAttribute;

    public SkinLayoutInflaterFactory(Activity activity) {
        this.activity = activity;
        skinAttribute = new SkinAttribute();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {//attrs是属性名字属性值的集合
        long start = System.currentTimeMillis();
        View view = createSkinView(name, context, attrs);
        // Null means the tag carried a package name or no prefix matched, so the name is now tried
        // exactly as given.
        if (view == null) {
            view = createView(name, context, attrs);
        }
        if (view != null) {
            // Only views created here are recorded. Returning null leaves creation to the
            // LayoutInflater itself, and a view made that way is not recorded.
            skinAttribute.look(view, attrs);
        }
        long cost = System.currentTimeMillis() - start;
        // Logs only inflations that take longer than 3 ms.
        if(cost > 3) {
            YLog.d("YlLayoutInflaterFactory", "onCreateView " + name + " cost time:" + cost);
        }
        return view;
    }

    private View createSkinView(String name, Context context, AttributeSet attrs) {
        if (-1 != name.indexOf('.')) return null;
        if (name.equals("View") || name.equals("ViewStub")) {
            //先加载出系统的View
            View view = createView(mClassPrefixList[1] + name, context, attrs);
            if (null != view) return view;
        }
        //不带包名的系统控件，依次尝试各个前缀
        for (int i = 0; i < mClassPrefixList.length; i++) {
            View view = createView(mClassPrefixList[i] + name, context, attrs);
            if (null != view) return view;
        }
        return null;
    }

    /**
     * Uses the (Context, AttributeSet) constructor. If no constructor was found or the constructor
     * throws, the exception is caught and null is returned.
     */
    private View createView(String name, Context context, AttributeSet attrs) {
        Constructor<? extends View> constructor = findConstructor(context, name);
        View view = null;
        try {
            view = constructor.newInstance(context, attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private Constructor<? extends View> findConstructor(Context context, String name) {
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        if (null == constructor) {
            try {
                Class<?> clazz = context.getClassLoader().loadClass(name);
                constructor = clazz.asSubclass(View.class).getConstructor(mConstructorSignature);
                sConstructorMap.put(name, constructor);
            } catch (Exception e) {
                YLog.e("YlLayoutInflaterFactory", "findConstructor name:" + name);
                e.printStackTrace();
            }
        }
        return constructor;
    }

    @Override
    public void update(Observable o, Object arg) {
        skinAttribute.applySkin();//换肤
    }

    void destroy() {
        if(skinAttribute != null) {
            skinAttribute.clear();
        }
    }

    /**
     * The older Factory overload is not used here and returns null.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

}
