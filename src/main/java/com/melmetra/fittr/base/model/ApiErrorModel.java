package com.melmetra.fittr.base.model;

/**
 * The error reply of the app's server: {"status": "0", "error": {"code": …, "message": …}}.
 */
public class ApiErrorModel {
    private String status;
    private FittrError error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FittrError getError() {
        return error;
    }

    public void setError(FittrError error) {
        this.error = error;
    }
}
