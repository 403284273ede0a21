/*
 * Carries one question to be added: its text, an int required flag, an answer type, answer options
 * and a position. Build it whole with the five-argument constructor, or empty with the no-argument
 * one and then fill it through the setters.
 */
package com.melmetra.fittr.profile.model.clientsettings;

public class AddQuestionRequest {
    /**
     * Typed as Object[], so options of any type or a mix can be passed; the array is stored as
     * given, not copied.
     */
    private Object[] ans_options;
    private String ans_type;
    private int is_required;
    private int order;
    private String question;


    public AddQuestionRequest(String question, int is_required, String ans_type, Object[] ans_options, int order) {
        this.question = question;
        this.is_required = is_required;
        this.ans_type = ans_type;
        this.ans_options = ans_options;
        this.order = order;

    }

    public AddQuestionRequest() {
    }

    public Object[] getAns_options() {
        return ans_options;
    }

    public String getAns_type() {
        return ans_type;
    }

    public int getIs_required() {
        return is_required;
    }

    public int getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public void setAns_options(Object[] ans_options) {
        this.ans_options = ans_options;
    }

    public void setAns_type(String ans_type) {
        this.ans_type = ans_type;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
