/*
 * Queue that can negotiate a fusion mode, returning the mode it grants.
 */
package app.rx.fuseable;

public interface QueueFuseable<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
