/*
 * Wraps a value or a failure in a ResponseData marked SUCCESS or ERROR and posts it through the
 * inherited postValue.
 */
package com.melmetra.fittr.base.model;

import com.melmetra.fittr.livedata.SingleLiveEvent;

public final class MutableResponse<T> extends SingleLiveEvent<ResponseData<T>> {
    public final void postError() {
        postValue(new ResponseData<T>().error());
    }

    public final void postSuccess(T data) {
        postValue(new ResponseData<T>().success(data));
    }
}
