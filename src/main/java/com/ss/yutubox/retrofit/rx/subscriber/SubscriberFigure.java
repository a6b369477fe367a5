/*
 * Subscribes to ResponseFigure emissions with all three callbacks left empty, so items, completion
 * and errors are ignored.
 */
package com.ss.yutubox.retrofit.rx.subscriber;

import com.ss.yutubox.retrofit.model.ResponseFigure;

import rx.Subscriber;

public class SubscriberFigure extends Subscriber<ResponseFigure> {
    
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        
    }

    @Override
    public void onNext(ResponseFigure responseFigure) {
        
    }
}
