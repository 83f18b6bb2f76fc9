/*
 * One article as Gson reads it from the news and article answers. Any field absent from the JSON
 * stays null, or 0 for id.
 */
package ru.prirevan.day.model.news;

public class ArticleDataModel {

    private int id;
    private String title;
    private String textShort;
    private String text;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTextShort() {
        return textShort;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
