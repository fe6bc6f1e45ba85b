/*
 * Names the game levels; the values key preferences and select dialogs.
 */
package com.zendavex.unlockpuzzleapp;

public interface GameType {
    String MAIN = "main";
    String SIMPLE = "simple";
    String INTERMEDIATE ="intermediate";
    String COMPLEX = "complex";
}
