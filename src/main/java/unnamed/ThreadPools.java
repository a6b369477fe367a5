/*
 * Hands out shared TaskExecutor instances by purpose (default, download and upload), plus one
 * single-thread executor per name, each created lazily and cached in static fields. A TaskExecutor
 * only stores its sizes until the first execute. That call builds the underlying
 * ThreadPoolExecutor, and rebuilds it after a shutdown. Every pool uses an unbounded queue, so
 * once the core threads are busy new tasks wait in line rather than starting extra threads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池集合
 */
public class ThreadPools {

    private static TaskExecutor downloadPool = null;//下载线程池
    private static final Object downloadLock = new Object();

    private static TaskExecutor uploadPool = null;
    private static final Object uploadLock = new Object();

    private static TaskExecutor defaultPool = null;//默认线程池
    private static final Object defaultLock = new Object();

    private static Map<String, TaskExecutor> namedPools = new HashMap<>();//按名称区分的单线程池
    private static final Object namedLock = new Object();

    public static TaskExecutor getDefaultPool() {
        if (defaultPool == null) {
            synchronized (defaultLock) {
                if (defaultPool == null) {
                    defaultPool = new TaskExecutor(3, 5, 5l);
                }
            }
        }
        return defaultPool;
    }

    public static TaskExecutor getInstance() {
        return getDefaultPool();
    }

    /**
     * The same name returns the same executor, and with one thread and a FIFO queue its tasks run
     * one at a time in submission order.
     */
    public static TaskExecutor getNamedPool(String name) {
        TaskExecutor executor = namedPools.get(name);
        if (executor == null) {
            synchronized (namedLock) {
                executor = namedPools.get(name);
                if (executor == null) {
                    executor = new TaskExecutor(1, 1, 5l);
                    namedPools.put(name, executor);
                }
            }
        }
        return executor;
    }

    public static TaskExecutor getDownloadPool() {
        if (downloadPool == null) {
            synchronized (downloadLock) {
                if (downloadPool == null) {
                    downloadPool = new TaskExecutor(5, 10, 5l);
                }
            }
        }
        return downloadPool;
    }

    public static TaskExecutor getUploadPool() {
        if (uploadPool == null) {
            synchronized (uploadLock) {
                if (uploadPool == null) {
                    uploadPool = new TaskExecutor(2, 5, 5l);
                }
            }
        }
        return uploadPool;
    }

    //线程池
    public static class TaskExecutor {
        private int corePoolSize;
        private int maxPoolSize;
        /**
         * Passed to ThreadPoolExecutor as milliseconds, so 5 means idle extra threads end after 5
         * ms.
         */
        private long keepAliveTime;//毫秒

        private ThreadPoolExecutor executor;

        private TaskExecutor(int corePoolSize, int maxPoolSize, long keepAlive) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAlive;
        }

        public synchronized void execute(Runnable task) {
            // Null tasks are ignored; the method is synchronized so two callers cannot each build
            // a new executor.
            if (task == null) return;
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(task);
        }



    }


}
