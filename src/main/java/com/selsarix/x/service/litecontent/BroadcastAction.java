/*
 * Holds the two wallpaper-change kinds, external add and external remove.
 */
package com.selsarix.x.service.litecontent;

public class BroadcastAction {
    public BroadcastAction() {
    }

    public static enum WALLPAPERCHANGED {
        EXTERNAL_ADD,
        EXTERNAL_REMOVE;

        private WALLPAPERCHANGED() {
        }
    }
}
