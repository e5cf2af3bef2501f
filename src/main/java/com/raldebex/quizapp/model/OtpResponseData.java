/*
 * Holds the reply as Gson fills it; callers read it through getters only.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the OTP verification reply: the user's classes and whether a voucher is held.
 */
public class OtpResponseData {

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
     * A primitive, so a reply without voucher reads as false, unlike the boxed error flag, which
     * stays null.
     */
    @SerializedName("voucher")
    @Expose
    private boolean voucher;
    /**
     * Null when the reply omits data.
     */
    @SerializedName("data")
    @Expose
    private List<ClassListData> data = null;

    public Boolean getError() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getVoucher() {
        return voucher;
    }

    public List<ClassListData> getData() {
        return data;
    }

}
