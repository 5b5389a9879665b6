/*
 * Holds one lazily created, process-wide Guava EventBus. register, unregister and post forward
 * straight to it, so subscribers added through any caller receive events posted by any caller.
 */
package com.tellazo.alpha.utils;

import com.google.common.eventbus.EventBus;

/**
 * 线程安全(双重检查锁实现的单例模式)
 */
public class EventBusCenter {
    private static EventBusCenter eventBusCenter;
    private EventBus eventBus;

    private EventBusCenter() {
        eventBus = new EventBus();
    }

    /**
     * The instance is built on the first call only, and later calls return that same object.
     */
    public static synchronized EventBusCenter getInstance() {
        if (null == eventBusCenter){
            synchronized (EventBusCenter.class) {
                if (null == eventBusCenter){
                    eventBusCenter = new EventBusCenter();
                }
            }
        }
        return eventBusCenter;
    }

    public void register(Object subscriber){
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber){
        eventBus.unregister(subscriber);
    }

    public void post(Object event){
        eventBus.post(event);
    }
}
