/*
 * Subscribers that take items in one place and run a Runnable elsewhere, coordinated by the
 * AtomicInteger they extend: each signal that may need work increments it, and only the caller
 * that moves it from zero goes on. r holds the upstream Subscription, s marks the upstream as
 * terminated, t keeps the error and u marks cancellation; RunOnSubscriber and
 * RunOnConditionalSubscriber share these and each adds its own onSubscribe and run.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

	public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {

		public Subscription r;
		public volatile boolean s;
		public Throwable t;
		public volatile boolean u;
		public int v;

		@Override
		public final void onComplete() {
			if (this.s) {
				return;
			}
			this.s = true;
			if (getAndIncrement() == 0) {
				throw null;
			}
		}

		@Override
		public final void onError(Throwable error) {
			if (this.s) {
				RxJavaPlugins.b(error);
				return;
			}
			// t is written before the volatile s, so a thread that reads s as true also sees the
			// stored error.
			this.t = error;
			this.s = true;
			if (getAndIncrement() == 0) {
				throw null;
			}
		}

		@Override
		public final void request(long n) {
			if (SubscriptionHelper.validate(n)) {
				BackpressureHelper.a(null, n);
				if (getAndIncrement() == 0) {
					throw null;
				}
			}
		}

		@Override
		public final void cancel() {
			// u makes cancel act once; a second call leaves the upstream untouched.
			if (!this.u) {
				this.u = true;
				this.r.cancel();
				throw null;
			}
		}

		@Override
		public final void onNext(T t) {
			// Items arriving after s is set are dropped.
			if (!this.s) {
				throw null;
			}
		}
	}

	public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

		@Override
		public final void onSubscribe(Subscription subscription) {
			if (SubscriptionHelper.validate(this.r, subscription)) {
				this.r = subscription;
				throw null;
			}
		}

		@Override
		public final void run() {
			throw null;
		}
	}

	public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

		@Override
		public final void onSubscribe(Subscription subscription) {
			if (SubscriptionHelper.validate(this.r, subscription)) {
				this.r = subscription;
				throw null;
			}
		}

		@Override
		public final void run() {
			throw null;
		}
	}

	public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
	}
}
