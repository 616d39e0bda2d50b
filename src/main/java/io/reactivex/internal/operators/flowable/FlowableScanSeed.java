/*
 * Delivers a Flowable whose subscribe path, b, runs a try block and routes whatever it throws to
 * the subscriber as onError after an onSubscribe. ScanSeedSubscriber keeps the upstream
 * Subscription in s and a volatile flag r that marks the stream as terminated; onComplete and
 * onError set r once and then call a, whose AtomicInteger counter admits one caller at a time.
 * Signals arriving after r is set are dropped, except errors, which are handed to RxJavaPlugins.b.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    protected FlowableScanSeed() {
        super(null);
    }

    @Override
    public final void b(Subscriber subscriber) {
        try {
            throw null;
        } catch (Throwable callback2) {
            Exceptions.a(callback2);
            // onSubscribe must come before onError, since the Reactive Streams rules require a
            // subscriber to get a Subscription before any other signal.
            subscriber.onSubscribe(EmptySubscription.INSTANCE);
            subscriber.onError(callback2);
            return;
        }
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger
    implements FlowableSubscriber<T>, Subscription {

        public volatile boolean r;
        public Subscription s;

        // Only the first concurrent caller enters the drain loop.
        public final void a() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate lets s be set only once, so a second subscription never replaces the first.
            if (SubscriptionHelper.validate(this.s, subscription)) {
                this.s = subscription;
                throw null;
            }
        }

        @Override
        public final void cancel() {
            this.s.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // Once r is true a later completion is ignored, so downstream sees at most one
            // terminal signal.
            if (this.r) {
                return;
            }
            this.r = true;
            a();
        }

        @Override
        public final void onError(Throwable ex) {
            if (this.r) {
                RxJavaPlugins.b(ex);
                return;
            }
            this.r = true;
            a();
        }

        @Override
        public final void onNext(T t) {
            if (this.r) {
                return;
            }
            try {
                throw null;
            } catch (Throwable ex) {
                Exceptions.a(ex);
                // Cancelling upstream before onError stops further items from a stream that has
                // already failed.
                this.s.cancel();
                onError(ex);
                return;
            }
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }
    }
}
