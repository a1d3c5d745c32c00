/*
 * Holds settings as public mutable fields with no logic: five long values and twelve String
 * values, left at zero and null until something assigns them.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

public class CatSettings {
    public long debug;
    public long cole;
    public long assembled;
    public long hridik;
    public long gallons;
    public String koch;
    public String promised;
    public String shahid;
    public String shikha;
    public String judaism11;
    public String judaism12;
    public String judaism21;
    public String judaism22;
    public String judaism31;
    public String judaism32;
    public String judaism41;
    public String judaism42;
}
