// Stand-in for the Places SDK's TypeFilter, written from this app's calls; not the library's code.
package com.google.android.libraries.places.api.model;

/** Which kind of place the picker offers. */
public enum TypeFilter { CITIES }
