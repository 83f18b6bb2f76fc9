package ru.prirevan.day.model.prognoz;

public class PrognozDataModel {

    private String yesterday;
    private String today;
    private String tomorrow;
    private String week;
    private String month;
    private String year;

    /**
     * The text for a day code, from 0 for yesterday to 5 for year.
     */
    public String getText(int day) {
        return new String[] {yesterday, today, tomorrow, week, month, year}[day];
    }
}
