/*
 * Holds one question as received, with its current answer and answer options, and lets Android
 * pass it between components through a Parcel. writeToParcel and the Parcel constructor handle the
 * same seven fields in the same order. When the option list is written, each nested AnswerOptions
 * goes into that parcel through its own writeToParcel and comes back through its CREATOR. The type
 * field is reachable under two names: getAns_type and getType both read it, and setAns_type and
 * setType both replace it.
 */
package com.melmetra.fittr.profile.model.clientsettings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdditionalQuestionListResponse implements Parcelable {
    private ArrayList<AnswerOptions> ans_options;
    private String type;
    private String answer;
    private String id;
    private int is_required;
    private int order;
    private String question;


    /**
     * Parameters come in a different order from the parcel layout (order before is_required here),
     * so positional calls must follow this signature, not the order used in writeToParcel.
     */
    public AdditionalQuestionListResponse (String id, String question, int order, int is_required, String type, String answer,ArrayList<AnswerOptions> ans_options) {
        this.id = id;
        this.question = question;
        this.order= order;
        this.is_required = is_required;
        this.type = type;
        this.answer = answer;
        this.ans_options = ans_options;

    }

    public AdditionalQuestionListResponse() {
    }

    public ArrayList<AnswerOptions> getAns_options() {
        return ans_options;
    }

    public String getAns_type() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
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

    public String getType() {
        return type;
    }

    public void setAns_options(ArrayList<AnswerOptions> ans_options) {
        this.ans_options = ans_options;
    }

    public void setAns_type(String ans_type) {
        this.type = ans_type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested class, so instances can be built without an enclosing
     * AdditionalQuestionListResponse.
     */
    public static class AnswerOptions implements Parcelable {
        private String value;
        private String answer;
        /**
         * Starts false, but the three-argument constructor and the setter can store null;
         * writeToParcel turns null into 0, so after a round trip a null comes back as false.
         */
        private Boolean is_selected = false;

        public AnswerOptions(String value, Boolean is_selected, String answer) {
            this.value = value;
            this.is_selected = is_selected;
            this.answer = answer;
        }

        public AnswerOptions() {
        }

        public String getAnswer() {
            return answer;
        }

        public Boolean getIs_selected() {
            return is_selected;
        }

        public String getValue() {
            return value;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setIs_selected(Boolean is_selected) {
            this.is_selected = is_selected;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public static final Creator<AnswerOptions> CREATOR = new Creator<AnswerOptions>() {
            @Override
            public AnswerOptions createFromParcel(Parcel paramAnonymousParcel) {
                return new AnswerOptions(paramAnonymousParcel);
            }

            @Override
            public AnswerOptions[] newArray(int paramAnonymousInt) {
                return new AnswerOptions[paramAnonymousInt];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.value);
            dest.writeString(this.answer);
            // Boolean.TRUE.equals avoids unboxing a possible null: true writes 1, while false or
            // null writes 0.
            dest.writeByte((byte) (Boolean.TRUE.equals(is_selected) ? 1 : 0));
        }

        protected AnswerOptions(Parcel in) {
            this.value = in.readString();
            this.answer = in.readString();
            // Any nonzero byte reads as true, matching the 1 written for true.
            this.is_selected = in.readByte() != 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values carry no
        // names; swapping is_required and order on one side only would silently exchange their
        // values.
        dest.writeString(this.id);
        dest.writeString(this.question);
        dest.writeInt(this.is_required);
        dest.writeInt(this.order);
        dest.writeString(this.type);
        dest.writeString(this.answer);
        // writeList writes each option with writeValue, tagged as a Parcelable with its class
        // name; a null list is written as a -1 count and read back as null.
        dest.writeList(this.ans_options);
    }

    protected AdditionalQuestionListResponse(Parcel in) {
        this.id = in.readString();
        this.question = in.readString();
        this.is_required = in.readInt();
        this.order = in.readInt();
        this.type = in.readString();
        this.answer = in.readString();
        // The class loader of AnswerOptions lets readArrayList find that class when it rebuilds
        // each element from its stored class name.
        this.ans_options = in.readArrayList(AnswerOptions.class.getClassLoader());
    }

    public static final Creator<AdditionalQuestionListResponse> CREATOR = new Creator<AdditionalQuestionListResponse>() {
        @Override
        public AdditionalQuestionListResponse createFromParcel(Parcel source) {
            return new AdditionalQuestionListResponse(source);
        }

        @Override
        public AdditionalQuestionListResponse[] newArray(int size) {
            return new AdditionalQuestionListResponse[size];
        }
    };
}
