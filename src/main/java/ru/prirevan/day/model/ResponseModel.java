/*
 * The server's envelope, filled by Gson: a status flag plus the payload.
 */
package ru.prirevan.day.model;

public class ResponseModel<T> {

    private boolean status;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
