/*
 * Keeps one process-wide instance that sends events and observers to business managers. The
 * manager class is read from the first type argument of the first generic interface on the event's
 * class, or on the observer's superclass. Managers are built by reflection through a no-arg
 * constructor on first use and cached in a lock-guarded list, so every lookup of the same class
 * after that reuses one instance. postEvent hands the event and arguments to the manager's
 * invokeMethod, and addObserver and removeObserver register or unregister the observer with the
 * matching manager.
 */
package com.lanvilio.base.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @desc: 应用单例
 */
public class AppRuntime {

    /**
     * Built lazily by getInstance; that method is synchronized, so concurrent first calls still
     * create only one instance.
     */
    private static AppRuntime mInstance;

    /**
     * Guards mManagerList. It must be reentrant because both lookup methods hold it while calling
     * addManager, which locks it again on the same thread.
     */
    private ReentrantLock mLock;
    /**
     * 业务管理类集合
     */
    private List<AbsBusinessManager> mManagerList;

    private AppRuntime() {
        mLock = new ReentrantLock();
        mManagerList = new ArrayList<>();
    }

    public static synchronized AppRuntime getInstance() {
        if (mInstance == null) {
            mInstance = new AppRuntime();
        }
        return mInstance;
    }

    /**
     * 外部发送事件执行
     *
     * @param event 执行事件
     * @param Param 输入参数
     * @param <E>   事件
     * @param <P>   参数
     * @param <R>   返回参数
     * @return 返回结果参数
     */
    public <E extends IEvent, P, R> R postEvent(E event, P... Param) {
        // May create and cache the manager if this is the first event routed to its class.
        AbsBusinessManager manager = findManagerByEvent(event);

        if (manager == null) {
            throw new IllegalArgumentException("Can't found manager : " + event);
        }

        // Unchecked cast: the caller's declared R is not checked here, so a mismatch surfaces as a
        // ClassCastException where the caller uses the result.
        R result = (R) manager.invokeMethod(event, Param);

        return result;
    }

    /**
     * 注册事件回调
     *
     * @param observer 事件回调
     * @param <O>      回调类型
     */
    public <O extends IObserver> void addObserver(O observer) {
        // Observers are matched through their superclass's interface, not their own class's, so an
        // observer must extend a class that declares the generic interface.
        AbsBusinessManager manager = findManagerByObserver(observer);

        if (manager == null) {
            throw new IllegalArgumentException("Can't found manager : " + observer);
        }

        manager.registObserver(observer);
    }

    /**
     * 取消事件结果回调
     *
     * @param observer 回调类型
     * @param <O>      入参类型
     */
    public <O extends IObserver> void removeObserver(O observer) {
        AbsBusinessManager manager = findManagerByObserver(observer);

        if (manager == null) {
            throw new IllegalArgumentException("Can't found manager : " + observer);
        }

        manager.unregistObserver(observer);
    }

    /**
     * 新增管理类
     *
     * @param manager 管理类
     */
    void addManager(AbsBusinessManager manager) {
        // contains uses equals, so adding the same manager twice leaves one entry; the lock keeps
        // the check and the add atomic.
        mLock.lock();
        {
            if (!mManagerList.contains(manager)) {
                mManagerList.add(manager);
            }
        }
        mLock.unlock();
    }

    /**
     * 匹配事件所和其他管理类
     *
     * @param observer   回调类型
     * @param <OBSERVER> 回调类型
     * @return 管理类
     */
    private <OBSERVER extends IObserver> AbsBusinessManager findManagerByObserver(OBSERVER observer) {
        // 找出事件泛型参数类型
        ParameterizedType type = (ParameterizedType) observer.getClass().getSuperclass().getGenericInterfaces()[0];
        Type[] actualTypes = type.getActualTypeArguments();
        if (actualTypes == null) {
            throw new IllegalArgumentException("Event not declare genericity : " + observer);
        }

        // The first type argument is taken as the manager class; e.g. if the observer's superclass
        // implements an interface parameterized with FooManager, cls is FooManager.class.
        Class<AbsBusinessManager> cls = (Class<AbsBusinessManager>) actualTypes[0];

        mLock.lock();
        try {
            // 从缓存里获取管理类
            for (AbsBusinessManager manager : mManagerList) {
                // Exact class match only, so an instance of a subclass of cls is not reused for
                // cls.
                if (manager != null && manager.getClass().equals(cls)) {
                    return manager;
                }
            }

            AbsBusinessManager manager = null;
            try {
                // Requires an accessible no-arg constructor on the manager class.
                manager = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Still inside the lock here; addManager's second lock succeeds because ReentrantLock
            // allows the owning thread to lock again.
            addManager(manager);

            return manager;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 匹配事件所和其他管理类
     *
     * @param event   执行事件
     * @param <EVENT> 事件类型
     * @return 管理类
     */
    private <EVENT extends IEvent> AbsBusinessManager findManagerByEvent(EVENT event) {
        // 找出事件泛型参数类型
        ParameterizedType type = (ParameterizedType) event.getClass().getGenericInterfaces()[0];
        // Unlike the observer lookup, events use the first generic interface declared directly on
        // the event's own class.
        Type[] actualTypes = type.getActualTypeArguments();
        if (actualTypes == null) {
            throw new IllegalArgumentException("Event not declare genericity : " + event);
        }

        // E.g. an event class declared as implementing an interface parameterized with BarManager
        // resolves to BarManager.class.
        Class<AbsBusinessManager> cls = (Class<AbsBusinessManager>) actualTypes[0];

        mLock.lock();
        try {
            // 从缓存里获取管理类
            for (AbsBusinessManager manager : mManagerList) {
                if (manager != null && manager.getClass().equals(cls)) {
                    return manager;
                }
            }

            AbsBusinessManager manager = null;
            try {
                // Reached only when no cached manager has exactly this class; the new instance is
                // cached below so later events reuse it.
                manager = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            addManager(manager);

            return manager;
        } finally {
            mLock.unlock();
        }
    }

}
