/*
 * One sign for the chooser: the 1-based id sent to the server, and its display name.
 */
package ru.prirevan.day.model;

public class ZnakDataModel {

    private int id;
    private String nameRu;

    public ZnakDataModel(int id, String nameRu) {
        this.id = id;
        this.nameRu = nameRu;
    }

    public int getId() {
        return id;
    }

    public String getNameRu() {
        return nameRu;
    }
}
