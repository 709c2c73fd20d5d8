package com.evterex.xem360.request.model;

/**
 * Reply of the location service: {"countryCode":"VN", ...}. Only the country code is read.
 */
public class Location {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
