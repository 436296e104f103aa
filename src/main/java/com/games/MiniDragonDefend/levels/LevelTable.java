package com.games.MiniDragonDefend.levels;

/**
 * The maps of levels 0 to 29 (ExtraLevelTable holds 30 to 59). A row is a list of 7-int records
 * {cell, category, flag, paramA, paramB, spriteCode, role} ending in 65535, cell = column * 7 +
 * row on the 13 x 7 grid. Cells not listed are buildable ground.
 *
 * Every map is one plain layout: a road along row 4 from the entrance (cell 4, heading right) to
 * the exit (cell 88), the base above the exit, rows 0 and 6 left bare. Two-entrance levels (kind
 * 1) add a second road along row 2 that turns down at the right edge into the exit, with the base
 * below it. Timed and endless levels (kinds 2, 3) hold the type-30 obstacle whose health is their
 * energy bar; some other levels hold an obstacle that drops a tower, and timed ones one that adds
 * time.
 */
public class LevelTable {

    public static final int[][] entries = new int[30][];

    static {
        for (int i = 0; i < 30; i++) {
            entries[i] = build(i);
        }
    }

    static int[] build(int level) {
        int kind = GameConfig.unlockLevels[level];
        int[] row = new int[7 * 91 + 1];
        int n = 0;
        for (int col = 0; col < 13; col++) {
            n = put(row, n, col * 7, 0, 0, 0, 1);
            n = put(row, n, col * 7 + 6, 0, 0, 0, 1);
        }
        n = put(row, n, 4, 0, 4, 0, 2);
        for (int col = 1; col < 12; col++) {
            n = put(row, n, col * 7 + 4, 0, 4, 100, 4);
        }
        n = put(row, n, 88, 0, 0, 100, 6);
        if (kind == 1) {
            n = put(row, n, 2, 0, 4, 0, 7);
            for (int col = 1; col < 12; col++) {
                n = put(row, n, col * 7 + 2, 0, 4, 100, 4);
            }
            n = put(row, n, 86, 0, 2, 100, 4);
            n = put(row, n, 87, 0, 2, 100, 4);
            n = put(row, n, 89, 0, 0, 0, 3);
        } else {
            n = put(row, n, 87, 0, 0, 0, 3);
        }
        if (kind == 2 || kind == 3) {
            n = obstacle(row, n, 15, 1304, 0);
        }
        if (kind == 2) {
            n = obstacle(row, n, 37, 1102, 304);
        } else if (level % 3 == 1) {
            // Shot down, it leaves a tower of the level's first kind on its cell.
            n = obstacle(row, n, 10, 1101, GameConfig.neighborTable[level][0] * 10 + 1);
        }
        row[n] = 65535;
        return java.util.Arrays.copyOf(row, n + 1);
    }

    private static int put(int[] row, int n, int cell, int category, int paramA, int spriteCode, int role) {
        row[n] = cell;
        row[n + 1] = category;
        row[n + 3] = paramA;
        row[n + 5] = spriteCode;
        row[n + 6] = role;
        return n + 7;
    }

    private static int obstacle(int[] row, int n, int cell, int category, int flag) {
        n = put(row, n, cell, category, 0, 0, 0);
        row[n - 5] = flag;
        return n;
    }
}
