/*
 * Holds a CatSettings reference and a long value in two public fields, with no methods.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

public class mouse
{
    public CatSettings basis;
    public long braun;
}
