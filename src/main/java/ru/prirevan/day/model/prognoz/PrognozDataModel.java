/*
 * Holds six forecast texts for one sign. It is serializable so that MainFragment can keep it in
 * its arguments.
 */
package ru.prirevan.day.model.prognoz;

public class PrognozDataModel implements java.io.Serializable {

    private String yesterday;
    private String today;
    private String tomorrow;
    private String week;
    private String month;
    private String year;

    public String getText(int day) {
        // Index 0 is yesterday and index 5 is year. Any other index throws, and a field missing
        // from the answer gives null.
        return new String[] {yesterday, today, tomorrow, week, month, year}[day];
    }
}
