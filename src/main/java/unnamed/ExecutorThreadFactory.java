/*
 * Names new threads by mode: the no-argument constructor gives mode 0 and "UpdateListenerExecutor"
 * threads, while the byte[] constructor gives mode 1 and "AssetPackBackgroundExecutor" threads.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final int mode;

    public static final ThreadFactory assetPackFactory = new ExecutorThreadFactory(null);
    public static final ThreadFactory updateListenerFactory = new ExecutorThreadFactory();

    public ExecutorThreadFactory(){
        mode = 0;
    }

    /**
     * The array is never read; only choosing this overload matters.
     */
    public ExecutorThreadFactory(byte[] b) {
        mode = 1;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Any mode other than 0 takes the default name.
        switch (mode){
            case 0: // updateListenerFactory
                return new Thread(r, "UpdateListenerExecutor");
            default: // assetPackFactory
                return new Thread(r, "AssetPackBackgroundExecutor");
        }
    }
}
