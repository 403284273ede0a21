/*
 * Collects the answers to submit, one Answers entry per question id.
 */
package com.melmetra.fittr.profile.model.clientsettings;

import java.util.List;

public class SubmitAdditionalQuestionRequest {

    private List<Answers> answers;

    public SubmitAdditionalQuestionRequest(List<Answers> answers) {
        this.answers = answers;
    }

    public SubmitAdditionalQuestionRequest() {
    }

    public List<Answers> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answers> answers) {
        this.answers = answers;
    }

    public static class Answers {
        private String question_id;
        /**
         * Typed as Object so it can hold either a single String or an Object[] of several values;
         * the constructor used decides which, and callers of getAnswer must check the type before
         * casting.
         */
        private Object answer;


        public Answers(String question_id, String answer) {
            this.question_id = question_id;
            this.answer = answer;

        }

        /**
         * Overload for multi-value answers; a bare null as the second argument is ambiguous
         * between this and the String overload unless it is cast.
         */
        public Answers(String question_id, Object[] answer) {
            this.question_id = question_id;
            this.answer = answer;

        }

        public Answers() {
        }

        public Object getAnswer() {
            return answer;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setAnswer(Object answer) {
            this.answer = answer;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }
}
