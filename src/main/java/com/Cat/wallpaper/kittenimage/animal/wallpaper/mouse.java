package com.Cat.wallpaper.kittenimage.animal.wallpaper;

/**
 * Plain data holder with public fields and no behaviour.
 */
public class mouse
{
    public com.Cat.wallpaper.kittenimage.animal.wallpaper.yogendra basis;
    public long braun;
}
