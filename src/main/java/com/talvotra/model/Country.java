/*
 * Holds one country's id, name, code and dial code as a plain bean filled through setters.
 */
package com.talvotra.model;

/**
 * A country of the country-code list kept in the chat database.
 */
public class Country {

    /**
     * Boxed Long, so it stays null until a value is set.
     */
    private Long id;
    private String name;
    private String code;
    private String dialCode;

    public Country() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }
}
