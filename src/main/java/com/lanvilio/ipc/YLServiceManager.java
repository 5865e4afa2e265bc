/*
 * Server half of the call channel: a bound service whose AIDL request method decodes a JSON
 * RequestBean and runs it by reflection against classes registered in CacheCenter. TYPE_GET calls
 * a static method and stores its return value under the requested class name. TYPE_INVOKE looks up
 * that stored object, calls the matching method on it and returns the result as JSON. Each request
 * runs on a new thread while the binder thread waits on a latch for up to five seconds, then
 * returns whatever result the worker has written.
 */
package com.lanvilio.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.ylservice.YLBinderInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class YLServiceManager extends Service {

    private static final String TAG = "YLServiceManager";

    /**
     * TYPE_GET runs a static method and caches its result; TYPE_INVOKE calls a method on that
     * cached object.
     */
    public static final int TYPE_GET = 1;

    public static final int TYPE_INVOKE = 2;

    private YLBinderInterface.Stub mBinder = new YLBinderInterface.Stub() {
        @Override
        public String request(String request) {
            // The worker counts the latch down when a GET or INVOKE finishes, which ends the wait.
            // If it never counts down, the binder thread waits the full five seconds.
            final CountDownLatch latch = new CountDownLatch(1);
            boolean finished = false;
            Task task = new Task(latch, request);
            new Thread(task).start();
            try {
                // finished is true only if the worker counted down in time; either way, the
                // current result is returned.
                finished = latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            YLog.i(TAG, "request data isTimeOut: " + finished);
            // Null after a timeout, a failure or any TYPE_GET request, since only the invoke
            // branch writes result.
            return task.result;
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 解析参数
     *
     * @param bean ： 跨进程调用请求的参数
     * @return 参数的对象列表
     */
    private Object[] makeParameterObject(RequestBean bean) {

        RequestParameter[] parameters = bean.getRequestParameters();
        Object[] paraArray;
        // Argument types come from the registered Method, not from the class names in the request,
        // and each JSON value is decoded to its declared parameter type.
        if (parameters != null && parameters.length > 0) {
            Method target = CacheCenter.getInstance().getMethod(bean);
            Class<?>[] types = target == null ? null : target.getParameterTypes();
            // A missing method or a count mismatch yields an empty argument array instead of an
            // exception.
            if (types == null || types.length != parameters.length) {
                YLog.i(TAG, "makeParameterObject method error");
                return new Object[]{};
            }
            paraArray = new Object[bean.getRequestParameters().length];
            for (int index = 0; index < parameters.length; index++) {
                RequestParameter parameter = parameters[index];
                Class<?> clazz = types[index];
                paraArray[index] = YSonUtil.convertJson2Model(parameter.getParameterValue(), clazz);
            }
        } else {
            paraArray = new Object[]{};
        }
        YLog.i(TAG, "makeParameterObject data: " + Arrays.toString(paraArray));
        return paraArray;
    }

    /**
     * 数据流线程
     * 解析请求数据，调用正真处理服务逻辑
     * 返回服务请求获取的值
     */
    class Task implements Runnable {

        private final CountDownLatch latch;
        private String request;
        /**
         * Volatile, so a value the worker writes before counting down is visible to the waiting
         * binder thread.
         */
        private volatile String result;

        public Task(CountDownLatch lat, String re) {
            latch = lat;
            request = re;
        }

        @Override
        public void run() {
            RequestBean bean = YSonUtil.convertJson2Model(request, RequestBean.class);
            YLog.i(TAG, "request data: " + bean);
            String data = null;
            // Types other than TYPE_GET and TYPE_INVOKE do nothing and never count down, so the
            // caller waits the full five seconds.
            switch (bean.getType()) {
                //获取静态类相关信息
                case TYPE_GET:
                    Object[] parasGet = makeParameterObject(bean);
                    Method method = CacheCenter.getInstance().getMethod(bean);
                    if (method == null) {
                        YLog.i(TAG, "request method error");
                        latch.countDown();
                        return;
                    }
                    Object invoke = null;
                    try {
                        // Invoked with a null target, so the matched method must be static. Its
                        // return value becomes the target for later TYPE_INVOKE requests on this
                        // class name.
                        invoke = method.invoke(null, parasGet);
                        //保存方法的反射对象
                        CacheCenter.getInstance().putObject(bean.getClassName(), invoke);
                    } catch (IllegalAccessException | InvocationTargetException exception) {
                        YLog.i(TAG, "request method TYPE_GET Exception" + exception.getMessage());
                    }
                    latch.countDown();
                    break;
                //进行方法的调用
                case TYPE_INVOKE:
                    // The target exists only after a TYPE_GET for the same class name; without
                    // one, the call ends with a null result.
                    Object objInvoke = CacheCenter.getInstance().getObjectMap().get(bean.getClassName());
                    Method methodInvoke = CacheCenter.getInstance().getMethod(bean);
                    if (methodInvoke == null) {
                        YLog.i(TAG, "request method error");
                        latch.countDown();
                        return;
                    }
                    if (objInvoke == null) {
                        YLog.i(TAG, "request objInvoke error");
                        latch.countDown();
                        return;
                    }
                    Object[] paraArray = makeParameterObject(bean);
                    try {
                        Object eventResult = methodInvoke.invoke(objInvoke, paraArray);
                        /**
                         * 判断返回的类型
                         * 1.void 返回空
                         * 2.object返回json对象
                         * 3.String 返回字符串
                         */
                        data = YSonUtil.convertModel2Json(eventResult);

                        YLog.i(TAG, "invoke data: " + data);
                        // This is the only place result is set; the proxy decodes this JSON into
                        // the method's return type.
                        result = data;
                    } catch (IllegalAccessException exception) {
                        YLog.i(TAG, "request method TYPE_INVOKE Exception" + exception.getMessage());
                    } catch (InvocationTargetException exception) {
                        YLog.i(TAG, "request method TYPE_INVOKE Exception" + exception.getMessage());
                    } finally {
                        // Releases the waiting binder thread whether or not the call succeeded.
                        latch.countDown();
                    }
                    break;
            }

        }
    }
}
