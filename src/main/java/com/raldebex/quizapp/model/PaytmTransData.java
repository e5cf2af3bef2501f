/*
 * Mutable holder of text values for one payment: who pays and for which package and series, then
 * the transaction's identifiers and result. Each field starts null and changes only through its
 * own setter. No getter validates or converts, so amounts, codes and dates reach callers as raw
 * strings.
 */
package com.raldebex.quizapp.model;

public class PaytmTransData {

    /**
     * Fields from here through grade describe the buyer and the purchased item; nothing checks
     * them against each other.
     */
    private String merchant_id;
    private String mobile;
    private String user_id;
    private String package_id;
    private String mcm_code;
    private String series_id;
    private String package_name;
    private String series_name;
    private String grade;

    /**
     * Fields from here on describe the transaction and its outcome; nothing keeps them consistent
     * with the fields above.
     */
    private String check_sum_hash;
    private String order_id;
    private String transaction_id;
    private String transaction_status;
    /**
     * Amount is text, so sums or comparisons need parsing by the caller, and a null or non-numeric
     * value is passed on unchanged.
     */
    private String transaction_ammount;
    /**
     * Kept as a String, so a code such as "01" keeps its leading zero, which an int would lose.
     */
    private String response_code;
    private String bank_transaction_id;
    private String currency;
    private String response_msg;
    /**
     * Stored unparsed, in whatever format the setter received.
     */
    private String transaction_date;
    private String gateway_name;
    private String bank_name;
    private String payment_mode;


    /**
     * Accessor names mirror the underscored field names, e.g. getPackage_id for package_id;
     * renaming only one side breaks that pairing for any mapping that works by name.
     */
    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMcm_code() {
        return mcm_code;
    }

    public void setMcm_code(String mcm_code) {
        this.mcm_code = mcm_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Status is free text; nothing limits it to known values, so callers must compare strings.
     */
    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    /**
     * The hash is stored exactly as given; this class neither computes nor checks it.
     */
    public String getCheck_sum_hash() {
        return check_sum_hash;
    }

    public void setCheck_sum_hash(String check_sum_hash) {
        this.check_sum_hash = check_sum_hash;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTransaction_ammount() {
        return transaction_ammount;
    }

    public void setTransaction_ammount(String transaction_ammount) {
        this.transaction_ammount = transaction_ammount;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getResponse_code() {
        return response_code;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public String getBank_transaction_id() {
        return bank_transaction_id;
    }

    public void setBank_transaction_id(String bank_transaction_id) {
        this.bank_transaction_id = bank_transaction_id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    /**
     * Transaction id is independent of order_id and bank_transaction_id; setting one never changes
     * the others.
     */
    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
