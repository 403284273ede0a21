/*
 * Holds four LabeledValue slots, each with its own getter and setter; the fields getSecond and
 * getThird back the second and third slots. The slots start as null, and each setter simply
 * replaces its slot without any checks.
 */
package com.misarel.tags;

public class TagSet {
    private LabeledValue first;
    private LabeledValue getSecond;
    private LabeledValue getThird;
    private LabeledValue fourth;

    public LabeledValue getFirst() {
        return first;
    }

    public LabeledValue getSecond() {
        return getSecond;
    }

    public LabeledValue getThird() {
        return getThird;
    }

    public LabeledValue getFourth() {
        return fourth;
    }

    public void setFirst(LabeledValue labeledValue) {
        this.first = labeledValue;
    }

    public void setSecond(LabeledValue labeledValue) {
        this.getSecond = labeledValue;
    }

    public void setThird(LabeledValue labeledValue) {
        this.getThird = labeledValue;
    }

    public void setFourth(LabeledValue labeledValue) {
        this.fourth = labeledValue;
    }
}
