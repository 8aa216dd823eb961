/*
 * Lets callback-style code feed a blocking caller: one thread calls a setter, and another waits in
 * waitForResult until it does.
 */
package com.valsafen.android.internal.util;

import java.util.concurrent.CountDownLatch;

/**
 * Turns an answer given through a callback into a blocking call: the first result or exception
 * set is the one waitForResult returns or throws.
 */
public class ResultHolder<T> {

    /**
     * Reaches zero exactly once, on the first setter call.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private T result;
    private Throwable exception;

    public synchronized void setResult(T result) {
        // Checked under the lock so two setters cannot both pass; any later setResult or
        // setException is dropped.
        if (latch.getCount() > 0) {
            this.result = result;
            latch.countDown();
        }
    }

    public synchronized void setException(Throwable exception) {
        if (latch.getCount() > 0) {
            this.exception = exception;
            latch.countDown();
        }
    }

    public T waitForResult() throws Exception {
        // Blocks with no timeout; the latch also makes the fields written before countDown visible
        // to this thread.
        latch.await();
        if (exception instanceof Exception) {
            throw (Exception) exception;
        } else if (exception != null) {
            // A Throwable that is not an Exception, such as an Error, is wrapped so that only
            // Exception needs declaring.
            throw new Exception(exception);
        }
        return result;
    }
}
