/*
 * Holds one name entry read from the CSV before it is inserted: name, meaning, a gender code and a
 * shortlist flag.
 */
package com.zenvodor.androidapps.christianbabynames.data;

public class BabyRecord {

    private String name;
    private String meaning;
    private Integer gender;
    /**
     * Starts at 0 so a record is not shortlisted unless set otherwise.
     */
    private Integer shortlisted=0;

    public String getName() {
        return name;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setShortlisted(Integer shortlisted) {
        this.shortlisted = shortlisted;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getShortlisted() {
        return shortlisted;
    }
}
