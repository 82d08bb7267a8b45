/*
 * Wraps a paged RxJava stream with side-effect hooks that keep the shared PaginationHelper state
 * in step with each load, while the emitted values pass through unchanged. Each item and each
 * completion clear the error fields. An error may roll back the paging position and is then
 * recorded. Ending or disposing the stream clears the pending and refreshing flags, replaces
 * handler message 0 and calls performNextPage.
 */
package com.vk.lists;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

final class PaginationTransformer implements ObservableTransformer<Object, Object> {

    /**
     * When true, an error rolls back the paging position before the error is recorded; it is set
     * from the constructor's rollbackLastFrom argument.
     */
    final boolean rollbackOnError;

    final PaginationHelper helper;

    PaginationTransformer(PaginationHelper helper, boolean rollbackLastFrom) {
        this.helper = helper;
        this.rollbackOnError = rollbackLastFrom;
    }

    /**
     * Runs after downstream has received the item, so observers see it before the flags change.
     * With isNotifyingLoad set, it also does the same reset as onTerminate and ends the view's
     * loading state without waiting for the stream to finish.
     */
    private void onNextItem(Object value) throws Throwable {
        helper.hasError = false;
        helper.lastError = null;
        helper.isRefreshing = false;
        if (helper.isNotifyingLoad) {
            helper.isPending = false;
            helper.isRefreshing = false;
            // Removing any queued message 0 before sending a new one keeps repeated calls from
            // piling up copies of it in the queue.
            helper.handler.removeMessages(0);
            Handler handler = helper.handler;
            handler.sendMessage(Message.obtain(handler, 0));
            helper.performNextPage();
            // terminate loading on the main thread
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // A null viewDelegate is skipped. Off the main thread, TerminateLoadingRunnable is
                // posted to helper.handler instead of touching the delegate directly.
                PaginationHelper.ViewDelegate viewDelegate = helper.viewDelegate;
                if (viewDelegate != null) {
                    viewDelegate.terminateLoading();
                }
            } else {
                helper.handler.post(new TerminateLoadingRunnable(helper));
            }
        } else {
            helper.performNextPage();
        }
    }

    /**
     * Runs after onComplete or onError has reached downstream, so the error fields set by those
     * hooks are already in place when performNextPage is called.
     */
    private void onTerminate() throws Throwable {
        helper.isPending = false;
        helper.isRefreshing = false;
        helper.handler.removeMessages(0);
        Handler handler = helper.handler;
        handler.sendMessage(Message.obtain(handler, 0));
        helper.performNextPage();
        // terminate loading on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            PaginationHelper.ViewDelegate viewDelegate = helper.viewDelegate;
            if (viewDelegate != null) {
                viewDelegate.terminateLoading();
            }
        } else {
            helper.handler.post(new TerminateLoadingRunnable(helper));
        }
    }

    /**
     * Disposal gets the same reset but no terminateLoading call, so the view delegate is not
     * touched when the subscription is cancelled.
     */
    private void onDispose() throws Throwable {
        helper.isPending = false;
        helper.isRefreshing = false;
        helper.handler.removeMessages(0);
        Handler handler = helper.handler;
        handler.sendMessage(Message.obtain(handler, 0));
        helper.performNextPage();
    }

    @Override
    public final ObservableSource<Object> apply(Observable<Object> upstream) {
        return upstream.doAfterNext(this::onNextItem)
                .doOnComplete(() -> {
                    helper.lastError = null;
                    helper.hasError = false;
                })
                .doOnError((error) -> {
                    // With useDataInfoProvider set but no provider, this falls back to rolling
                    // back the pagination source, the same as when the flag is off.
                    if (rollbackOnError) {
                        if (helper.useDataInfoProvider) {
                            if (helper.dataInfoProvider != null) {
                                helper.dataInfoProvider.clear();
                            } else {
                                helper.paginationSource.rollbackNextFrom();
                            }
                        } else {
                            helper.paginationSource.rollbackNextFrom();
                        }
                    }
                    helper.lastError = error;
                    helper.hasError = true;
                })
                .doAfterTerminate(this::onTerminate)
                .doOnDispose(this::onDispose);

    }
}
