/*
 * Models a payment options response: a numeric status plus a result holding a message and a list
 * of payment methods. Each method has a title, subtitle, image URL, a preferred flag and a type
 * string. Gson maps the JSON keys through @SerializedName onto PaymentOptions, then ResultData,
 * then each PaymentOptionsList. Both nested classes are inner rather than static, so code that
 * builds them by hand needs an enclosing PaymentOptions instance, as in outer.new ResultData().
 */
package com.melmetra.fittr.enrolment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptions {

    public PaymentOptions(ResultData result, Integer status) {
        this.result = result;
        this.status = status;
    }

    public PaymentOptions() {
    }

    @SerializedName("result")
    private ResultData result;
    @SerializedName("status")
    private Integer status;

    public ResultData getResult() {
        return result;
    }

    public void setResult(ResultData result) {
        this.result = result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * One entry per payment method; the preferred flag is kept as the raw string from the server.
     */
    public class PaymentOptionsList {

        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("imageurl")
        private String imageurl;
        @SerializedName("isprefered")
        private String isprefered;
        @SerializedName("payment_option_type")
        private String paymentOptionType;

        public PaymentOptionsList() {
        }

        public PaymentOptionsList(String title, String subTitle, String imageurl, String isprefered, String paymentOptionType) {
            this.title = title;
            this.subTitle = subTitle;
            this.imageurl = imageurl;
            this.isprefered = isprefered;
            this.paymentOptionType = paymentOptionType;
        }

        public String getImageurl() {
            return imageurl;
        }

        /**
         * Returns true only for the exact string "1"; "0", "true" or "yes" all give false. A null
         * flag makes the equals call throw a NullPointerException.
         */
        public Boolean getIsPreferredGateway() {
            if(getIsprefered().equals("1")) {
                return true;
            }
            return false;
        }

        public String getIsprefered() {
            return isprefered;
        }

        public String getPaymentOptionType() {
            return paymentOptionType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setIsprefered(String isprefered) {
            this.isprefered = isprefered;
        }

        public void setPaymentOptionType(String paymentOptionType) {
            this.paymentOptionType = paymentOptionType;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class ResultData {

        @SerializedName("message")
        private String message;

        /**
         * Stays null when the response has no payment_options key, so iterating it directly can
         * throw.
         */
        @SerializedName("payment_options")
        private List<PaymentOptionsList> paymentOptions;

        /**
         * Being an inner class, this constructor also binds the new ResultData to the
         * PaymentOptions it is created from.
         */
        public ResultData(String message, List<PaymentOptionsList> paymentOptions) {
            this.message = message;
            this.paymentOptions = paymentOptions;
        }

        public String getMessage() {
            return message;
        }

        public List<PaymentOptionsList> getPaymentOptions() {
            return paymentOptions;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPaymentOptions(List<PaymentOptionsList> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        public ResultData() {
        }
    }
}
