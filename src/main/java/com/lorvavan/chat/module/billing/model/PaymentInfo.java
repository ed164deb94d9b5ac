/*
 * Turns a pay-confirm message's JSON text into ten public string fields, all filled once in the
 * constructor.
 */
package com.lorvavan.chat.module.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay info a pay-confirm message carries as JSON. Keys it lacks, or JSON that does not parse,
 * leave the fields null.
 */
public class PaymentInfo {

    public String sku;
    public String payment_code;
    public String service_id;
    public String user_id;
    public String billing_type;
    public String price;
    public String gems;
    public String country;
    public String operator;
    public String message_id;

    /**
     * Only the JSONObject constructor can throw here, because optString with a fallback does not,
     * so a parse failure leaves every field null while a parsed object sets each field on its own;
     * a number value comes back as its text, e.g. price 4.99 gives "4.99".
     */
    public PaymentInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            sku = object.optString("sku", null);
            payment_code = object.optString("payment_code", null);
            service_id = object.optString("service_id", null);
            user_id = object.optString("user_id", null);
            billing_type = object.optString("billing_type", null);
            price = object.optString("price", null);
            gems = object.optString("gems", null);
            country = object.optString("country", null);
            operator = object.optString("operator", null);
            message_id = object.optString("message_id", null);
        } catch (JSONException e) {
        }
    }
}
