/*
 * Plain getter and setter holder for one activity row. Its fields carry no serialisation
 * annotations.
 */
package com.melmetra.fittr.tools.model;

/** An activity of the calories calculator with its MET value. */
public class CaloriesCalculatorActivityDataModel {
    private int id;
    private String name;
    /**
     * Held as a String, not a number, so any arithmetic on it needs it parsed first.
     */
    private String value;
    private boolean enable;
    private boolean visibilty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVisibilty() {
        return visibilty;
    }

    public void setVisibilty(boolean visibilty) {
        this.visibilty = visibilty;
    }
}
