/*
 * Client-side entry point for the cross-process calls and the push channels. open binds to
 * YLServiceManager and, once connected, keeps its AIDL interface. getInstance then sends a
 * TYPE_GET request so the server runs a static method and stores its result, and it returns a
 * dynamic proxy whose calls go out through sendRequest as TYPE_INVOKE requests with JSON-encoded
 * arguments. bindPushService and bindChildPushService register a Messenger with the push services
 * so they can send data back, and unBindService releases whatever connections were recorded for a
 * context.
 */
package com.lanvilio.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.ylservice.YLBinderInterface;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YLIPC {

    private static final String TAG = "YLIPC";

    /**
     * 建立push连接的服务
     */
    public static final int CONNECT_PUSH_SERVICE = 0;
    /**
     * Child counterpart of CONNECT_PUSH_SERVICE; only YlChildPushService adds a client when it
     * receives this code.
     */
    public static final int CONNECT_PUSH_CHILD_SERVICE = 1;

    /**
     * client使用的message的记录
     */
    private Messenger messengerClient;
    /**
     * child client使用的message的记录
     */
    private Messenger messengerChildClient;

    /**
     * Messengers wrapping the push services' binders; each is set on connect and cleared on
     * disconnect.
     */
    private Messenger pushService;
    private Messenger pushChildService;


    /**
     * bind成功
     */
    private YLBinderInterface yLBinderInterface;

    private static volatile YLIPC instance;

    /**
     * One callback shared by all connections; each open call replaces it. It receives true on
     * connect and false on disconnect, binding death or a null binding.
     */
    private BindCallback bindCallback;

    /**
     * Application context set by init; getProxy needs it for the class loader.
     */
    private Context context;

    /**
     * Main service connections by the context that bound them; an entry appears only once
     * onServiceConnected runs.
     */
    private final Map<Context, YLServiceConnection> connectionHashMap = new ConcurrentHashMap<>();

    /**
     * Push connections by binding context; unlike the main connection, they are stored as soon as
     * bindService is called.
     */
    private final Map<Context, ServiceConnection> pushConnectionMap = new ConcurrentHashMap<>();

    private final Map<Context, ServiceConnection> childPushConnectionMap = new ConcurrentHashMap<>();

    /**
     * Method name sent when no Method is given, so the server looks up the class's getInstance
     * method.
     */
    private static final String SERVICE_INSTANCE = "getInstance";

    /**
     * Starts true, so it reads true before any request. sendRequest sets it false on a missing
     * binder or a RemoteException, and true after a completed call.
     */
    private boolean isBinderSuc = true;


    /**
     * 获取实例
     *
     * @return 返回YLIPC 的实例
     */
    public static YLIPC getInstance() {
        // Double-checked locking on the volatile field, with the CacheCenter class as the lock
        // object.
        if (instance == null) {
            synchronized (CacheCenter.class) {
                if (instance == null) {
                    instance = new YLIPC();
                }
            }
        }
        return instance;
    }

    /**
     * open ipc
     *
     * @param context      ：调用context
     * @param bindCallback ：回调bindService 的结果，true
     */
    public void open(Context context, BindCallback bindCallback) {
        YLog.i(TAG, "open");
        this.bindCallback = bindCallback;
        // Passes a null package, which makes bind target YLServiceManager inside the caller's own
        // app.
        open(context, null, bindCallback);
    }

    /**
     * open ipc
     *
     * @param context      ：调用context
     * @param pkgName      ：包名
     * @param bindCallback ：回调bindService 的结果
     */
    public void open(Context context, String pkgName, BindCallback bindCallback) {
        YLog.i(TAG, "open pkgName: " + pkgName);
        this.bindCallback = bindCallback;
        // init must run before binding so that getProxy later has a context.
        init(context);
        bind(context, pkgName, YLServiceManager.class);
    }

    /**
     * Application context
     */
    public void init(Context context) {
        //传入application context
        this.context = context.getApplicationContext();
    }

    /**
     * 执行bindService
     *
     * @param context   ：context
     * @param pkgName   ：跨进程服务所在的包名称
     * @param mYLClient：跨进程服务YLClient服务
     */
    public void bind(Context context, String pkgName, Class<? extends YLServiceManager> mYLClient) {
        YLog.i(TAG, "bind pkgName: " + pkgName);
        Intent intent;
        // Each bind uses a fresh connection that remembers its context, so onServiceConnected can
        // file it under the right key for unBindService.
        YLServiceConnection serviceConnection = new YLServiceConnection();
        serviceConnection.bindContext = context;
        // With no package, the intent names the class in the caller's own package. Otherwise the
        // component is that class name inside pkgName, and the class name is also used as the
        // action.
        if (TextUtils.isEmpty(pkgName)) {
            intent = new Intent(context, mYLClient);
        } else {
            ComponentName componentName = new ComponentName(pkgName, mYLClient.getName());
            intent = new Intent();
            intent.setComponent(componentName);
            intent.setAction(mYLClient.getName());
        }
        // The outcome arrives later through the YLServiceConnection callbacks, which report it to
        // bindCallback.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 进行注册需要用到跨进程调用的class
     *
     * @param clas {@link ClassId}
     */
    public void register(Class<?> clas) {
        YLog.i(TAG, "register");
        // Requests can only match methods of classes registered this way in the process that runs
        // YLServiceManager.
        CacheCenter.getInstance().register(clas.getName());
    }


    /**
     * 获取服务端的某个类的实例
     *
     * @param cla    class {@link ClassId}
     * @param method 为null表示利用的@ClassId中的字符串进行获取class
     * @param paras  方法的参数
     * @return 服务端的实例
     */
    public <T> T getInstance(Class<T> cla, Method method, Object... paras) {
        YLog.i(TAG, "getInstance");
        // The reply is discarded, because the server stores the static method's result under the
        // class name and later proxy calls reach it by that name. A null method makes the server
        // look for getInstance with the given argument types.
        sendRequest(cla, method, YLServiceManager.TYPE_GET, paras);
        return getProxy(cla);
    }

    /**
     * 调用接口请求接口
     *
     * @param cla    ：需要调用的class
     * @param m      ：需要调用的方法，为null时候，表示利用反射获取
     * @param type   ：请求的type get 或者invoke {@link YLServiceManager#TYPE_GET},{@link YLServiceManager#TYPE_INVOKE}
     * @param paras  ：需要调用的方法的参数
     * @param <T>    ：泛型
     */
    public <T> String sendRequest(Class<T> cla, Method m, int type, Object... paras) {
        /**
         * 把参数的值和参数的类型进行记录
         */
        RequestParameter[] parameters = null;
        // Each argument is recorded as its runtime class name plus its JSON form. Null or empty
        // paras leave parameters null, which the server treats as a call with no arguments.
        if (paras != null && paras.length > 0) {
            parameters = new RequestParameter[paras.length];
            for (int index = 0; index < paras.length; index++) {
                Object object = paras[index];
                String className = object.getClass().getName();
                String parameterValue = YSonUtil.convertModel2Json(object);
                YLog.i(TAG, "sendRequest parameterValue: " + parameterValue);
                RequestParameter parameter = new RequestParameter(className, parameterValue);
                parameters[index] = parameter;
            }
        }
        // The annotation value becomes the request's class name, and the server's lookup matches
        // only when it equals the full name the target class was registered under. An unannotated
        // class ends the call with null.
        ClassId classId = cla.getAnnotation(ClassId.class);
        if (classId == null) {
            YLog.e(TAG, "service error");
            return null;
        }
        String mId = classId.value();
        String mName = m == null ? SERVICE_INSTANCE : m.getName();
        /**
         * 需要从服务器端获取参数的值
         */
        RequestBean bean = new RequestBean(type, mId, mName, parameters);
        // The whole RequestBean travels as one JSON string through the AIDL request call.
        String request = YSonUtil.convertModel2Json(bean);
        YLog.i(TAG, "sendRequest request: " + request);
        //请求
        String data;
        try {
            // A missing binder means no connection has been made yet; the call returns null and
            // marks the binder as unusable.
            if (yLBinderInterface == null) {
                YLog.e(TAG, "binder error");
                isBinderSuc = false;
                return null;
            }
            // Blocks until the server replies. The server waits at most five seconds for its
            // worker, and its reply can be null.
            data = yLBinderInterface.request(request);
        } catch (RemoteException exception) {
            YLog.e(TAG, "binder RemoteException" + exception.getMessage());
            isBinderSuc = false;
            return null;
        }
        isBinderSuc = true;
        return data;
    }


    /**
     * 获取代理
     *
     * @param cla ：需要获取代理的class
     */
    public <T> T getProxy(Class<T> cla) {
        YLog.i(TAG, "getProxy");
        // Every call on the proxy goes to YLIPCBinderProxy, which forwards it as a TYPE_INVOKE
        // request. context must already be set by init or open.
        return (T) Proxy.newProxyInstance(context.getClassLoader(), new Class[]{cla}, new YLIPCBinderProxy(cla));
    }

    /**
     * 建立服务连接
     *
     * @param context        ：调用者context
     * @param messageHandler ：用于接受Service的push数据
     */
    public void bindPushService(Intent intent, Context context, Handler messageHandler) {
        YLog.i(TAG, "bindPushService");
        // This is a shared field, so a later bindPushService call replaces the handler for any
        // connection that comes up after it.
        messengerClient = new Messenger(messageHandler);
        ServiceConnection pushConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                YLog.i(TAG, "onServiceConnected");
                pushService = new Messenger(iBinder);
                try {
                    YLog.i(TAG, "CONNECT_PUSH_SERVICE");
                    // On connect, the client announces itself with CONNECT_PUSH_SERVICE and its
                    // own Messenger as replyTo; YlPushService keeps that replyTo and pushes data
                    // to it.
                    Message msg = Message.obtain(null, CONNECT_PUSH_SERVICE);

                    msg.replyTo = messengerClient;

                    pushService.send(msg);
                } catch (RemoteException exception) {
                    YLog.e(TAG, "CONNECT_PUSH_SERVICE RemoteException" + exception.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                pushService = null;
            }
        };
        context.bindService(intent, pushConnection, Context.BIND_AUTO_CREATE);
        // Recorded right away, so unBindService can release this connection even if it has not
        // connected yet.
        pushConnectionMap.put(context, pushConnection);
    }

    /**
     * 建立服务连接
     *
     * @param context        ：调用者context
     * @param messageHandler ：用于接受child Service的push数据
     */
    public void bindChildPushService(Intent intent, Context context, Handler messageHandler) {
        YLog.i(TAG, "bindChildPushService");
        // Same flow as bindPushService, but the connect message carries
        // CONNECT_PUSH_CHILD_SERVICE, which only YlChildPushService accepts.
        messengerChildClient = new Messenger(messageHandler);
        ServiceConnection childPushConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                YLog.i(TAG, "onServiceConnected");
                pushChildService = new Messenger(iBinder);
                try {
                    YLog.i(TAG, "CONNECT_PUSH_SERVICE");
                    Message msg = Message.obtain(null, CONNECT_PUSH_CHILD_SERVICE);

                    msg.replyTo = messengerChildClient;

                    pushChildService.send(msg);
                } catch (RemoteException exception) {
                    YLog.e(TAG, "CONNECT_PUSH_SERVICE RemoteException" + exception.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                pushChildService = null;
            }
        };
        context.bindService(intent, childPushConnection, Context.BIND_AUTO_CREATE);
        childPushConnectionMap.put(context, childPushConnection);
    }


    /**
     * service主动push数据
     *
     * @param bundle ：bundle
     * @param what   : int型的标志符
     */
    public void pushData(Bundle bundle, int what) {
        YLog.i(TAG, "pushData msg: " + what);
        // Static call into YlPushService, so it reaches only the clients registered with the push
        // service in this process.
        YlPushService.sendMessage(bundle, what);
    }

    /**
     * child service主动push数据
     *
     * @param bundle ：bundle
     * @param what   : int型的标志符
     */
    public void pushChildData(Bundle bundle, int what) {
        YLog.i(TAG, "pushData msg: " + what);
        // Static call into YlChildPushService, reaching the clients registered with the child push
        // service in this process.
        YlChildPushService.sendMessage(bundle, what);
    }

    /**
     * unBind service
     *
     * @param context : 调用unBind 的context，需要与bindService 调用的时候使用同一个context
     */
    public void unBindService(Context context) {
        YLog.i(TAG, "unBindService");
        // The main connection is present only after it connected. The push connections are removed
        // and unbound if they were bound with this same context.
        if (connectionHashMap.containsKey(context)) {
            context.unbindService(connectionHashMap.get(context));
            connectionHashMap.remove(context);
        }
        ServiceConnection pushConnection = pushConnectionMap.remove(context);
        if (pushConnection != null) {
            context.unbindService(pushConnection);
        }
        ServiceConnection childPushConnection = childPushConnectionMap.remove(context);
        if (childPushConnection != null) {
            context.unbindService(childPushConnection);
        }
    }

    /**
     * @return ：true 表示binder 是正常使用的，false 表示binder 异常，需要重新建立连接
     * 当服务产生了binder 异常的时候，可以通过这个方法标志binder已经没有连接了
     */
    public boolean isBinderSuc() {
        YLog.i(TAG, "isBinderSuc: " + isBinderSuc);
        return isBinderSuc;
    }


    /**
     * 连接的回调
     * 当bindService 成功之后，回调会有以下情况：
     * 1 onBindingDied
     * 1 onNullBinding
     * 1 onServiceConnected, onServiceDisconnected, 不在一一例出了
     */
    private class YLServiceConnection implements ServiceConnection {

        private Context bindContext;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            YLog.i(TAG, "onServiceConnected");
            // Stores the AIDL proxy that sendRequest needs; until this runs, every request returns
            // null.
            yLBinderInterface = YLBinderInterface.Stub.asInterface(iBinder);
            // Filed under the context that bound it, so unBindService with that same context can
            // unbind it.
            connectionHashMap.put(bindContext, this);

            if (bindCallback != null) {
                bindCallback.onBindFinish(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            YLog.i(TAG, "onServiceDisconnected");
            if (bindCallback != null) {
                bindCallback.onBindFinish(false);
            }
        }

        /**
         * 用于记录binder die
         * 表示这个对象实例不是有效的，需要重新建立连接
         * @param name 回调结果
         */
        @Override
        public void onBindingDied(ComponentName name) {
            // After the binding dies, a new bind is needed to reconnect, so the caller is told the
            // bind failed.
            ServiceConnection.super.onBindingDied(name);
            YLog.i(TAG, "onBindingDied");
            if (bindCallback != null) {
                bindCallback.onBindFinish(false);
            }
        }

        /**
         * 用于记录binder null
         * @param name 回调的结果
         */
        @Override
        public void onNullBinding(ComponentName name) {
            // Fires when the service's onBind returned null; the caller sees this as a failed
            // bind.
            ServiceConnection.super.onNullBinding(name);
            YLog.i(TAG, "onNullBinding");
            if (bindCallback != null) {
                bindCallback.onBindFinish(false);
            }
        }
    }

    /**
     * 对外提供的服务回调
     */
    public interface BindCallback {
        /**
         * bindService 结果回调
         *
         * @param success ：如果返回的是true 表示成功
         */
        void onBindFinish(boolean success);
    }
}
