/*
 * 代替 AndroidEventBus (org.simple.eventbus.EventBus): 按 tag 和参数类型分发事件, 在主线程调用订阅方法。
 * register 找出对象及其父类里带 @Subscriber 的方法 (一个参数; 无参数的方法收到该 tag 的任何事件)。
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus instance = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        unregister(subscriber);
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation == null || params.length > 1) {
                    continue;
                }
                // 子类覆盖的方法只登记一次
                String key = method.getName() + (params.length == 0 ? "" : ":" + params[0].getName());
                if (!seen.add(key)) {
                    continue;
                }
                method.setAccessible(true);
                Class<?> type = params.length == 0 ? null : box(params[0]);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag(), type));
            }
        }
    }

    public void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<>();
        for (Subscription s : subscriptions) {
            Object target = s.target.get();
            if (target == null || target == subscriber) {
                removed.add(s);
            }
        }
        subscriptions.removeAll(removed);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        // Delivery always ends on the main thread; AndroidEventBus instead lets the subscriber's
        // thread mode pick the posting or a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (!s.tag.equals(tag)) {
                continue;
            }
            Object target = s.target.get();
            if (target == null) {
                subscriptions.remove(s);
                continue;
            }
            try {
                if (s.type == null) {
                    s.method.invoke(target);
                } else if (event != null && s.type.isInstance(event)) {
                    s.method.invoke(target, event);
                }
            } catch (Exception e) {
                Log.e("EventBus", "deliver " + tag + " to " + s.method, e);
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static class Subscription {
        final WeakReference<Object> target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag, Class<?> type) {
            this.target = new WeakReference<>(target);
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }
}
