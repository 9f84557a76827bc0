/*
 * Adapts a q_2 source into an e_2 by subscribing a ReactiveSubscriber that relays every signal to
 * a b_2 downstream. The relay passes itself to the downstream as its c_2 handle, so a cancel from
 * downstream disposes the source subscription. Requests for items have no effect on what the
 * source emits.
 */
package reactive;

import jf.e_2;
import jf.q_2;
import jf.s_2;
import th.b_2;
import th.c_2;

public final class FlowableWrapper<T> extends e_2<T> {
    public final q_2<T> source;

    public FlowableWrapper(q_2<T> source) {
        this.source = source;
    }

    /**
     * A new relay is created for each subscriber, so every call subscribes the source again.
     */
    @Override
    public final void b(b_2<? super T> subscriber) {
        source.subscribe(new ReactiveSubscriber<>(subscriber));
    }

    public static final class ReactiveSubscriber<T> implements s_2<T>, c_2 {
        public final b_2<? super T> downstream;
        /**
         * Set in onSubscribe; cancel before then would dereference null.
         */
        public kf.b_2 disposable;

        public ReactiveSubscriber(b_2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(kf.b_2 disposable) {
            this.disposable = disposable;
            // The disposable is stored before the downstream gets this handle, so a cancel issued
            // inside h already has something to dispose.
            downstream.h(this);
        }

        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void d(long n) {
            // Demand is ignored
        }

        /**
         * Disposes the source subscription received in onSubscribe.
         */
        @Override
        public final void cancel() {
            disposable.dispose();
        }
    }
}
