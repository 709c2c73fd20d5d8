package com.evterex.xem360.request.model;

import java.util.List;

/**
 * A DataResponse whose result r is a list: {"e":0, "r":[...]}.
 */
public class DataResponseList<T> extends DataResponse<List<T>> {
}
