/*
 * Declares the four callbacks an Observer2 receives, starting with a Disposable.
 */
package app.rx.observable;

import io.reactivex.disposables.Disposable;

public interface Observer2<T> {
    void onSubscribe(Disposable d);
    void onNext(T item);
    void onError(Throwable t);
    void onComplete();
}
