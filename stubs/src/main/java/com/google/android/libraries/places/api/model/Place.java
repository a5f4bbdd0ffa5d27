// Stand-in for the Places SDK's Place, written from this app's calls; not the library's code.
package com.google.android.libraries.places.api.model;

/** A picked place: its name and its address. */
public final class Place {
    /** The parts of a place that the picker is asked to return. */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String name;
    private final String address;

    public Place(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
