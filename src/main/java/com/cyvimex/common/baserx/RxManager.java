/*
 * Tag-based publish/subscribe over one static subject shared by every RxManager; clear() ends only
 * this instance's subscriptions.
 */
package com.cyvimex.common.baserx;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/** The app-wide event bus. */
public class RxManager {
    /**
     * Subscribers see only events posted after they subscribe.
     */
    private static final Subject<Object[], Object[]> BUS = PublishSubject.<Object[]>create().toSerialized();
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public <T> void on(String eventName, Action1<T> action1) {
        // Content is cast unchecked; after clear(), subscriptions added here end at once.
        mSubscriptions.add(BUS.filter(event -> eventName.equals(event[0])).map(event -> (T) event[1])
                .observeOn(AndroidSchedulers.mainThread()).subscribe(action1));
    }

    public void post(String tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    public void clear() {
        mSubscriptions.unsubscribe();
    }
}
