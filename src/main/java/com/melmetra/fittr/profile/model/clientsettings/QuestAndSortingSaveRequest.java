/*
 * Builds the request that saves an automated message together with a new ordering of questions.
 * Each QuestionOrder pairs a question id with its position, and the list holds these pairs as
 * given, with no check for duplicates or gaps.
 */
package com.melmetra.fittr.profile.model.clientsettings;

import java.util.List;

public class QuestAndSortingSaveRequest {
    private String automated_message;
    private List<QuestionOrder> question_order;

    public QuestAndSortingSaveRequest(String automated_message, List<QuestionOrder> question_order) {
        this.automated_message = automated_message;
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // request.
        this.question_order=question_order;
    }

    public QuestAndSortingSaveRequest() {
    }

    public String getAutomated_message() {
        return automated_message;
    }

    public List<QuestionOrder> getQuestion_order() {
        return question_order;
    }

    public void setAutomated_message(String automated_message) {
        this.automated_message = automated_message;
    }

    public void setQuestion_order(List<QuestionOrder> question_order) {
        this.question_order = question_order;
    }

    public static class QuestionOrder {
        private String question_id;
        /**
         * Held as a String, so a position such as 3 must be passed as "3"; callers that compute
         * positions as numbers have to convert them first.
         */
        private String position_number;

        public QuestionOrder(String question_id, String position_number) {
            this.question_id = question_id;
            this.position_number=position_number;

        }

        public QuestionOrder() {
        }

        public String getPosition_number() {
            return position_number;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setPosition_number(String position_number) {
            this.position_number = position_number;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }

}
