package com.gallato.adguide.Retrofit.interfaces;

import org.json.JSONObject;

/**
 * Receives the replies of ApiRequest on the main thread, with the tag the call was given.
 */
public interface OnCallBackListner {

    /** Every successful reply, as its raw body. */
    void OnCallBackSuccess(String tag, String body);

    /** A successful reply whose body is a JSON object, after the String overload. */
    void OnCallBackSuccess(String tag, JSONObject jsonObject);

    /** A call that failed (code 0) or a reply that is not 2xx (its HTTP code). */
    void OnCallBackError(String tag, String error, int code);
}
