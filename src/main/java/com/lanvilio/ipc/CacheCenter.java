/*
 * Keeps the server-side registry for cross-process calls: classes by full name, each class's
 * declared methods keyed by a name-plus-parameter-types string, and objects returned by static
 * getter calls. register loads a class by name and fills the class and method maps. getMethod
 * later rebuilds the same key from an incoming RequestBean so a request can be matched to a
 * Method. One process-wide instance holds all three maps, and concurrent maps let request threads
 * read them while registration writes.
 */
package com.lanvilio.ipc;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class CacheCenter {

    private static final String TAG = "CacheCenter";

    /**
     * Filled by registerClass under Class.getName(), or by putClass under any caller-chosen
     * string.
     */
    private final ConcurrentHashMap<String, Class<?>> classMap = new ConcurrentHashMap<>();

    /**
     * The outer key is the class's full name; the inner key is the string from
     * getMethodParameters(Method), for example "setName-java.lang.String".
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Method>> methodMap = new ConcurrentHashMap<>();

    /**
     * Holds the object a TYPE_GET request's static method returned, keyed by the requested class
     * name, so later invoke requests have a target.
     */
    private final ConcurrentHashMap<String, Object> objectMap = new ConcurrentHashMap<>();

    private static volatile CacheCenter instance;


    /**
     * Double-checked locking on the volatile field creates the single instance at most once across
     * threads.
     */
    public static CacheCenter getInstance() {
        if (instance == null) {
            synchronized (CacheCenter.class) {
                if (instance == null) {
                    instance = new CacheCenter();
                }
            }
        }
        return instance;
    }

    private CacheCenter() {
    }

    /**
     * 根据类全名加载类，并注册class和method
     *
     * @param className 需要操作的类全名
     */
    public boolean register(String className) {

        //类注册
        Class<?> clazz = null;
        try {
            // A missing class is logged through its stack trace and turns into a false return
            // instead of an exception.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clazz == null) {
            return false;
        }
        YLog.i(TAG, "register: " + clazz.getName());
        registerClass(clazz);
        ///方法注册
        registerMethod(clazz);
        return true;
    }

    /**
     * class注册
     *
     * @param clazz ：注册的class
     */
    public void registerClass(Class<?> clazz) {
        String name = clazz.getName();
        classMap.put(name, clazz);
    }

    /**
     * 方法注册
     *
     * @param clazz ：需要注册方法的class
     */
    public void registerMethod(Class<?> clazz) {
        // getDeclaredMethods covers every method declared in this class, including private and
        // static ones, but none inherited from a superclass.
        Method[] methods = clazz.getDeclaredMethods();
        YLog.i(TAG, "registerMethod count: " + methods.length);
        ConcurrentHashMap<String, Method> methodConcurrentHashMap;
        for (Method method : methods) {
            // The inner map is created on the first method and reused after that, so registering
            // the same class again overwrites entries with equal keys instead of duplicating them.
            // A class with no declared methods gets no inner map at all.
            methodConcurrentHashMap = methodMap.get(clazz.getName());
            if (methodConcurrentHashMap == null) {
                methodConcurrentHashMap = new ConcurrentHashMap<>();
                methodMap.put(clazz.getName(), methodConcurrentHashMap);
            }
            methodConcurrentHashMap.put(getMethodParameters(method), method);
        }
    }


    /**
     * Builds the lookup key from the method name, then "-" and each parameter type's getName().
     * For example, play(String, int) yields "play-java.lang.String-int", and a method with no
     * parameters yields just its name.
     */
    public String getMethodParameters(Method method) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(method.getName());
        Class<?>[] classes = method.getParameterTypes();
        if (classes.length == 0) {
            YLog.i(TAG, "getMethodParameters: " + stringBuilder);
            return stringBuilder.toString();
        }
        for (Class<?> clas : classes) {
            stringBuilder.append("-").append(clas.getName());
        }
        YLog.i(TAG, "getMethodParameters result: " + stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * 获取class
     *
     * @param className ：需要类全名
     */
    public Class<?> getClassType(String className) {
        //获取class
        Class<?> clazz = null;
        try {
            // Loads by name each time instead of reading classMap, and returns null for an unknown
            // name.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * 获取方法
     */
    public Method getMethod(RequestBean bean) {
        // The outer lookup uses the request's class name, so it only succeeds when that name
        // equals the full name the class was registered under.
        ConcurrentHashMap<String, Method> concurrentHashMap = methodMap.get(bean.getClassName());
        if (concurrentHashMap != null) {
            String key = getMethodParameters(bean);
            YLog.i(TAG, "getMethod key: " + key);
            if (concurrentHashMap.containsKey(key)) {
                YLog.i(TAG, "getMethod containsKey");
            }
            // Returns null when the class is known but no registered method has this key.
            return concurrentHashMap.get(key);
        }
        YLog.e(TAG, "getMethod error");
        return null;
    }


    /**
     * 获取方法的参数
     *
     * @param bean 请求对象
     * @return 返回根据请求生成的参数字符串
     */
    public static String getMethodParameters(RequestBean bean) {
        // Mirrors getMethodParameters(Method) on the request side, using each RequestParameter's
        // class name. The two keys agree only when the sent class names equal the declared
        // parameter type names. Null or empty parameters give just the method name.
        YLog.i(TAG, "getMethodParameters for call");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(bean.getMethodName());
        if (bean.getRequestParameters() == null || bean.getRequestParameters().length == 0) {
            YLog.i(TAG, "getMethodParameters instance");
            return stringBuilder.toString();
        }
        int length = bean.getRequestParameters().length;
        RequestParameter[] requestParameters = bean.getRequestParameters();
        for (int i = 0; i < length; i++) {
            stringBuilder.append("-").append(requestParameters[i].getParameterClassName());
        }
        YLog.i(TAG, "getMethodParameters for call result: " + stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * These getters hand out the live maps, so any change a caller makes shows up in the cache.
     */
    public ConcurrentHashMap<String, Class<?>> getClassMap() {
        return classMap;
    }

    public void putClass(String classStr, Class<?> clazz) {
        classMap.put(classStr, clazz);
    }

    public ConcurrentHashMap<String, ConcurrentHashMap<String, Method>> getMethodMap() {
        return methodMap;
    }

    public void putMethod(String key, ConcurrentHashMap<String, Method> methodMapList) {
        methodMap.put(key, methodMapList);
    }

    public ConcurrentHashMap<String, Object> getObjectMap() {
        return objectMap;
    }

    public void putObject(String key, Object object) {
        objectMap.put(key, object);
    }
}
