/*
 * build lays out one level as a flat list of 7-int cell records. It writes the bare rows first,
 * then the entrance, the winding road row by row with its downward cells, the exit and the base,
 * the standing towers and at most one obstacle. put writes one record and returns the next free
 * index, so every step passes n along. The list ends in 65535 and is trimmed to its length;
 * ExtraLevelTable uses the same build.
 */
package com.games.MiniDragonDefend.levels;

/**
 * The maps of levels 0 to 29 (ExtraLevelTable holds 30 to 59). A row is a list of 7-int records
 * {cell, category, flag, paramA, paramB, spriteCode, role} ending in 65535, cell = column * 7 +
 * row on the 13 x 7 grid. Cells not listed are buildable ground.
 *
 * The tutorial (level 0) has one straight road along row 4, so that the cells it points at stay
 * buildable. Every other map has one road that winds from the entrance (cell 2, heading right)
 * along rows 2, 4 and 6, turning down at the ends, to the exit (cell 90): the towers built on rows
 * 3 and 5 between the passes reach two of them. Rows 0 and 1 are bare, the base stands above the
 * exit, and two-entrance levels (kind 1) have their second entrance where the road enters row 4.
 * From level 2 on, six top-grade towers of kind 1 stand at the start (flag 13). Timed levels (kind
 * 2) hold an obstacle that adds time; some other levels one that drops a tower of the level's
 * first kind.
 */
public class LevelTable {

    public static final int[][] entries = new int[30][];
    /** The cells of the towers that stand from level 2 on: rows 3 and 5, columns 3, 6 and 9. */
    private static final int[] standing = { 3 * 7 + 3, 6 * 7 + 3, 9 * 7 + 3, 3 * 7 + 5, 6 * 7 + 5, 9 * 7 + 5 };

    static {
        for (int i = 0; i < 30; i++) {
            entries[i] = build(i);
        }
    }

    static int[] build(int level) {
        int kind = GameConfig.levelKinds[level];
        // The road rows: only row 4 on the tutorial, rows 2, 4 and 6 otherwise.
        int first = level == 0 ? 4 : 2, last = level == 0 ? 4 : 6;
        // Room for one record on each of the 91 cells, plus the terminator.
        int[] row = new int[7 * 91 + 1];
        int n = 0;
        for (int col = 0; col < 13; col++) {
            // Role 1 on rows 0 and 1 of every column, or on rows 0 and 6 on the tutorial.
            n = put(row, n, col * 7, 0, 0, 0, 1);
            n = put(row, n, col * 7 + (level == 0 ? 6 : 1), 0, 0, 0, 1);
        }
        // The entrance record: paramA 4 (right) and role 2, at column 0 of the first road row.
        n = put(row, n, first, 0, 4, 0, 2);
        for (int r = first; r <= last; r += 2) {
            // Rows alternate direction: row 2 runs right, row 4 left, row 6 right.
            boolean right = (r - first) % 4 == 0;
            // The first row skips column 0, which holds the entrance, and the last row stops
            // before column 12, which holds the exit.
            for (int i = r == first ? 1 : 0; i < (r == last ? 12 : 13); i++) {
                int col = right ? i : 12 - i;
                // At i == 12, the far end of the row, paramA is 2 (down); elsewhere it is 4 or 3
                // by the row's direction. On kind 1 maps, the first cell of row 4 (column 12) gets
                // role 7 instead of 4.
                n = put(row, n, col * 7 + r, 0, i == 12 ? 2 : right ? 4 : 3, 100, kind == 1 && r == first + 2 && i == 0 ? 7 : 4);
            }
            if (r < last) {
                // The cell between two road rows at the turning end, pointing down; for example,
                // row 3 at column 12 is cell 87.
                n = put(row, n, (right ? 12 : 0) * 7 + r + 1, 0, 2, 100, 4);
            }
        }
        // The exit, role 6, at column 12 of the last road row: cell 90, or 88 on the tutorial.
        n = put(row, n, 84 + last, 0, 0, 100, 6);
        // Role 3 directly above the exit: cell 89, or 87 on the tutorial.
        n = put(row, n, 83 + last, 0, 0, 0, 3);
        // The level > 1 condition skips every standing tower on levels 0 and 1.
        for (int i = 0; level > 1 && i < standing.length; i++) {
            n = withFlag(row, n, standing[i], 0, 13);
        }
        if (kind == 2) {
            // Cell 36 is column 5, row 1.
            n = withFlag(row, n, 36, 1102, 304);
        } else if (level % 3 == 1) {
            // Shot down, it leaves a tower of the level's first kind on its cell.
            n = withFlag(row, n, 8, 1101, GameConfig.offeredTowers[level][0] * 10 + 1);
        }
        // The terminator, which copyOf keeps as the last element.
        row[n] = 65535;
        return java.util.Arrays.copyOf(row, n + 1);
    }

    private static int put(int[] row, int n, int cell, int category, int paramA, int spriteCode, int role) {
        // The flag (offset 2) and paramB (offset 4) are left unwritten here; withFlag writes the
        // flag afterwards.
        row[n] = cell;
        row[n + 1] = category;
        row[n + 3] = paramA;
        row[n + 5] = spriteCode;
        row[n + 6] = role;
        return n + 7;
    }

    private static int withFlag(int[] row, int n, int cell, int category, int flag) {
        n = put(row, n, cell, category, 0, 0, 0);
        // n now points past the record, so n - 5 is that record's flag slot, offset 2.
        row[n - 5] = flag;
        return n;
    }
}
