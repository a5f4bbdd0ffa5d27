// Stand-in for the Places SDK's AutocompleteActivityMode, written from this app's calls; not the
// library's code.
package com.google.android.libraries.places.widget.model;

/** How the picker screen is shown. */
public enum AutocompleteActivityMode { FULLSCREEN }
