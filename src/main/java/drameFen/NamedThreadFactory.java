/*
 * Creates threads that all share the one given name, with no counter, and run at the highest
 * thread priority.
 */
package drameFen;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.namePrefix);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
