/*
 * Mutable holder of two int counts, person and gold, tied to a date kept as a raw String with no
 * parsing or format check.
 */
package com.ss.yutubox.model;

public class ModelGsonGetGoldIncome {
    private int person;
    private int gold;
    private String date;

    public String getDate() {
        return date;
    }

    public int getGold() {
        return gold;
    }

    public int getPerson() {
        return person;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    @Override
    public String toString() {
        // The date appears in single quotes and the two ints bare, so an unset date prints as
        // 'null'.
        return "ModelGsonGetGoldIncome{" +
                "person=" + person +
                ", gold=" + gold +
                ", date='" + date + '\'' +
                '}';
    }
}
