/*
 * Immutable error value with a code, message, domain and optional nested cause of the same type.
 * It can be converted to an a1_2 or rendered as JSON, and toString pretty-prints that JSON.
 */
package app.ads;

import b2.a1_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return this.code;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Only one level of cause is carried over: the nested a1_2 gets the cause's own fields with a
     * null cause, so deeper causes are dropped.
     */
    public final a1_2 toAdError() {
        a1_2 cause = null;
        if (this.cause != null) {
            cause = new a1_2(this.cause.code, this.cause.message, this.cause.domain, null, null);
        }
        return new a1_2(this.code, this.message, this.domain, cause, null);
    }

    /**
     * Recurses through the whole cause chain. With no cause, Cause holds the string "null" rather
     * than JSON null, and a null message or domain leaves its key out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", this.code);
        json.put("Message", this.message);
        json.put("Domain", this.domain);
        if (this.cause == null) {
            json.put("Cause", "null");
        } else {
            json.put("Cause", this.cause.toJson());
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
