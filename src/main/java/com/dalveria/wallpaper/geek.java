package com.dalveria.wallpaper;

/**
 * Holds a long and a microbial config, with no behaviour of its own.
 */
public class geek {
    public long invision;
    public microbial canonical;
}
