// Stand-in for the Pix picker's BackgroundTasks (com.fxn.videotrimmer.BackgroundTasks): runs tasks on a
// worker pool after their delay; tasks with the same non-empty serial run one after another.
package com.fxn.videotrimmer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class BackgroundTasks {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Map<String, ExecutorService> SERIALS = new HashMap<>();

    private BackgroundTasks() {}

    public abstract static class TrimTask implements Runnable {
        private final String id;
        private final long delayMs;
        private final String serial;

        public TrimTask(String id, long delayMs, String serial) {
            this.id = id;
            this.delayMs = delayMs;
            this.serial = serial;
        }

        public abstract void runTask();

        @Override
        public final void run() {
            try {
                if (delayMs > 0) TimeUnit.MILLISECONDS.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            runTask();
        }
    }

    public static void execute(TrimTask task) {
        if (task.serial == null || task.serial.isEmpty()) {
            POOL.execute(task);
            return;
        }
        ExecutorService serial;
        synchronized (SERIALS) {
            serial = SERIALS.get(task.serial);
            if (serial == null) SERIALS.put(task.serial, serial = Executors.newSingleThreadExecutor());
        }
        serial.execute(task);
    }
}
