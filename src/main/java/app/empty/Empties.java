/*
 * Provides shared, stateless do-nothing instances of Runnable, Action and Consumer, created once
 * in the static initializer, so callers can pass an empty callback without allocating one. Each
 * overrides toString so it shows a readable name when printed.
 */
package app.empty;

import app.callbacks.Action;
import app.callbacks.Consumer;

public final class Empties {
    public static final EmptyRunnable emptyRunnable;
    public static final EmptyAction emptyAction;
    public static final EmptyConsumer emptyConsumer;

    static {
        emptyRunnable = new EmptyRunnable();
        emptyAction = new EmptyAction();
        emptyConsumer = new EmptyConsumer();
    }

    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {

        }

        public String toString() {
            return "EmptyRunnable";
        }
    }

    /**
     * It declares nothing except toString, so any method Action declares must already have a body
     * there, or this class would not compile.
     */
    public static final class EmptyAction implements Action {
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        /**
         * Ignores its argument, including null.
         */
        @Override
        public void accept(Object it) {

        }

        public String toString() {
            return "EmptyConsumer";
        }
    }
}
