// Part of the one-touch stand-in (see Request): the outcome of a payment flow. The no-argument
// result is a cancel.
package com.paypal.android.sdk.onetouch.core;

import org.json.JSONObject;

public final class Result {
    public enum ResultType {
        Success,
        Cancel,
        Error,
    }

    private final ResultType resultType;
    private final JSONObject response;
    private final Throwable error;

    public Result() {
        this(ResultType.Cancel, null, null);
    }

    public Result(JSONObject response) {
        this(ResultType.Success, response, null);
    }

    public Result(Throwable error) {
        this(ResultType.Error, null, error);
    }

    private Result(ResultType resultType, JSONObject response, Throwable error) {
        this.resultType = resultType;
        this.response = response;
        this.error = error;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public JSONObject getResponse() {
        return response;
    }

    public Throwable getError() {
        return error;
    }
}
