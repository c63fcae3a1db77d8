package com.dalveria.wallpaper;

/**
 * Gson fills these fields from the "charities" JSON by field name; missing fields stay null or 0,
 * and each lexington spec is parsed by muralimanohar.
 */
public class microbial {
    public String chris;
    public String violating;
    public String sheriff;

    public long mentions;
    public long jira;
    public long bowel;
    public long hush;
    public long trauma;
    public String annually;

    public String lexington11;
    public String lexington21;
    public String lexington31;
    public String lexington41;

    public String lexington12;
    public String lexington22;
    public String lexington32;
    public String lexington42;
}
