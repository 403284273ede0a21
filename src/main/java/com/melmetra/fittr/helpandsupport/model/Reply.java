package com.melmetra.fittr.helpandsupport.model;

/**
 * One message of a support ticket's thread; repliedBy tells the user's messages from support's.
 */
public class Reply {
    private String replyText;
    private String replyDate;
    private String repliedBy;

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getRepliedBy() {
        return repliedBy;
    }

    public void setRepliedBy(String repliedBy) {
        this.repliedBy = repliedBy;
    }
}
