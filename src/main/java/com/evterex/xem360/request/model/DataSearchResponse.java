package com.evterex.xem360.request.model;

import java.util.List;

/**
 * One search result group: {"Data":[...]}.
 */
public class DataSearchResponse<T> {
    private List<T> Data;

    public List<T> getData() {
        return Data;
    }
}
