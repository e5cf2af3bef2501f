/*
 * Holds one series as Gson fills it, read through getters only. MainActivity copies a list of
 * these into the dashboard adapter.
 */
package com.raldebex.quizapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one quiz series in the series reply.
 */
public class Data {

    /**
     * Boxed, so an absent id stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("quiz_name")
    @Expose
    private String quizName;
    @SerializedName("quiz_code")
    @Expose
    private String quizCode;
    @SerializedName("cover_page")
    @Expose
    private String coverPage;
    /**
     * Primitive ints: an absent is_payment_done or is_voucher_valid flag reads as 0.
     */
    @SerializedName("is_payment_done")
    @Expose
    private int is_payment_done;
    @SerializedName("is_voucher_valid")
    @Expose
    private int is_voucher_valid;

    public Integer getId() {
        return id;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizCode() {
        return quizCode;
    }

    public String getCoverPage() {
        return coverPage;
    }

    public int getIs_payment_done() {
        return is_payment_done;
    }

    public int getIs_voucher_valid() {
        return is_voucher_valid;
    }

}
