/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge: instead of evaluating the script in the
 * game's JS runtime it prints it and keeps it, so a run can read what the game received.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> received = new ArrayList<>();

    public static int evalString(String value) {
        synchronized (received) {
            received.add(value);
        }
        System.out.println("JS <- " + value);
        return 0;
    }
}
