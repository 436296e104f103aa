/*
 * Builds the thirty maps once, at class load, by calling LevelTable.build for levels 30 to 59.
 */
package com.games.MiniDragonDefend.levels;

/** The maps of levels 30 to 59, in LevelTable's format and layout. */
public class ExtraLevelTable {

    public static final int[][] entries = new int[30][];

    static {
        for (int i = 0; i < 30; i++) {
            entries[i] = LevelTable.build(30 + i);
        }
    }
}
