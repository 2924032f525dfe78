/*
 * Mutable holder for one contact match: a name, phone number, pinyin spelling and similarity
 * value, all kept as strings. It offers plain getters and setters, and toString gives a readable
 * dump.
 */
package com.quavidex.cvoice2.functionPhone.model;

public class ContactInfo {

    public String name;
    public String phone;
    public String pinyin;
    /**
     * Stored as a string, so a caller must parse it before comparing matches by number.
     */
    public String similarity;

    public ContactInfo(String name, String phone, String pinyin, String similarity) {
        this.name = name;
        this.phone = phone;
        this.pinyin = pinyin;
        this.similarity = similarity;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    @Override
    public String toString() {
        // Produces output such as ContactInfo{name='A', phone='1', pinyin='a', similarity='0.9'};
        // a null field prints as null.
        return new StringBuilder().append("ContactInfo{").append("name='").append(name).append('\'').append(", phone='").append(phone).append('\'').append(", pinyin='").append(pinyin).append('\'').append(", similarity='").append(similarity).append('\'').append('}').toString();
    }
}
