/*
 * Runnable that gives its FakeProgressRunnable's view to one callback's onViewReady. Any exception
 * the callback throws is swallowed.
 */
package com.selsarix.x.app.hall.view.widget;

class ProgressCallbackRunnable implements Runnable {
    final ProgressViewCallback callback;
    final FakeProgressRunnable owner;

    ProgressCallbackRunnable(FakeProgressRunnable r,ProgressViewCallback cb){
        owner = r;
        callback = cb;
    }

    @Override
    public void run() {
        try {
            callback.onViewReady(owner.view);
        } catch (Exception e) {}
    }
}
