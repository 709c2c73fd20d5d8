/*
 * Generic response envelope pairing an integer status code with a typed result. The no-argument
 * constructor and setters let it be created empty and filled field by field.
 */
package com.evterex.xem360.request.model;

public class DataResponse<T> {
    /*
     * {"e":0, "r":T }
     */
    private int e;

    public DataResponse(int e, T r) {
        this.e = e;
        this.r = r;
    }

    public DataResponse() {

    }

    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }

    public T getR() {
        return r;
    }

    public void setR(T r) {
        this.r = r;
    }

    /*
     * Result của API.
     */
    private T r;

}
