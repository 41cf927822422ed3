/*
 * Stand-in for the game's own ad-video class (part of the host game, not of this SDK): it only
 * prints each call it is given.
 */
package org.cocos2dx.javascript;

public class YouXuanVedio {

    public static void loadAd() {
        System.out.println("YouXuanVedio.loadAd");
    }

    public static void playVedio() {
        System.out.println("YouXuanVedio.playVedio");
    }

    public static void giveGDTAction() {
        System.out.println("YouXuanVedio.giveGDTAction");
    }
}
