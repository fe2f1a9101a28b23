// Stand-in for androidx.work's Configuration: how WorkManager runs work (the executor that runs workers).
package androidx.work;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The library's Builder has setExecutor; this one has no setter, so callers outside this package
 * always get the default pool.
 */
public final class Configuration {
    final ScheduledExecutorService mExecutor;

    public Configuration(Builder builder) {
        mExecutor = builder.mExecutor != null ? builder.mExecutor : defaultExecutor();
    }

    public ScheduledExecutorService getExecutor() {
        return mExecutor;
    }

    private static ScheduledExecutorService defaultExecutor() {
        final AtomicInteger count = new AtomicInteger();
        int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        return Executors.newScheduledThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "WM.task-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static final class Builder {
        ScheduledExecutorService mExecutor;

        public Builder() {
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
