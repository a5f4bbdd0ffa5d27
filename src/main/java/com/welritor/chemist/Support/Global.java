package com.welritor.chemist.Support;

/**
 * App-wide constants.
 */
public final class Global {

    /** AES key of the data the server sends encrypted (16 bytes, UTF-8); see AESHelper. */
    public static final String seed = "ChemistPinSeed16";

    /** Base folder for app files; App.onCreate sets it to the app's external files dir. */
    public static String APP_PATH = "";

    /** Sub-folder of APP_PATH for the GTIN upload photos. */
    public static final String FOLDERNAME_GTIN = "GTIN";
}
