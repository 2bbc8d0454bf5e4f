/*
 * Declares a minimal push source that accepts an Observer2 through subscribe.
 */
package app.rx.observable;

public interface Observable<T> {
    void subscribe(Observer2<? super T> observer);
}
