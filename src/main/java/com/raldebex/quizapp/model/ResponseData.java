/*
 * Holds a reply's status, message, payment URL and series list as Gson fills it. MainActivity
 * checks error and code before reading data.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the login, voucher and series replies; "data" is only sent in the series reply.
 */
public class ResponseData {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null whenever the reply has no payment_url key.
     */
    @SerializedName("payment_url")
    @Expose
    private String payment_url;
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public Boolean getError() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public List<Data> getData() {
        return data;
    }

}
