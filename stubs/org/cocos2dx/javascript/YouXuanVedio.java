/*
 * Stand-in for the game's own ad-video class (part of the host game, not of this SDK): it only
 * prints and keeps each call it is given.
 */
package org.cocos2dx.javascript;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YouXuanVedio {

    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void loadAd() {
        System.out.println("YouXuanVedio.loadAd");
        calls.add("loadAd");
    }

    public static void playVedio() {
        System.out.println("YouXuanVedio.playVedio");
        calls.add("playVedio");
    }

    public static void giveGDTAction() {
        System.out.println("YouXuanVedio.giveGDTAction");
        calls.add("giveGDTAction");
    }
}
