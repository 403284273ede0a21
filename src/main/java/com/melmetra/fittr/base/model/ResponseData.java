/*
 * Holds one result as a status plus optional data, and is filled through the chainable success or
 * error methods, each of which returns the same instance. error() also clears data, so a failed
 * result never carries data left over from an earlier success.
 */
package com.melmetra.fittr.base.model;

public final class ResponseData<T> {
    private DataStatus status;
    private T data;
    private String errormessage;

    public enum DataStatus {
        SUCCESS,
        ERROR
    }

    public final ResponseData<T> error() {
        status = DataStatus.ERROR;
        data = null;
        return this;
    }

    public final T getData() {
        return data;
    }

    public final String getErrormessage() {
        return errormessage;
    }

    public final DataStatus getStatus() {
        return status;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setStatus(DataStatus status) {
        this.status = status;
    }

    public final ResponseData<T> success(T data) {
        status = DataStatus.SUCCESS;
        this.data = data;
        return this;
    }
}
