/*
 * Generates every wave script at class load from GameConfig's level kind, wave total and backdrop
 * tier, rather than storing the scripts as literals. script both fills the array and counts its
 * creeps into creepCounts. For kind 1, script runs twice for the same level, and the second,
 * identical count is what remains.
 */
package com.games.MiniDragonDefend.levels;

/**
 * The wave scripts of the 60 levels: stageTable for the entrance, stageGroupTable for the second
 * entrance of two-entrance levels (kind 1). A script is type, count pairs, 8000 between waves,
 * 9000 at its end; timed levels (kind 2) start each wave with its delay in seconds. Every script
 * has GameConfig.waveTotals[level] waves, so that the level can be won. A wave is one creep,
 * two from the eleventh wave, three from the twenty-first, and the last adds a strong one; the
 * waves of timed levels are one creep each.
 */
public class LevelData {

    /**
     * Creep types by the level's backdrop tier, weakest first. The fastest types, which outrun the
     * towers, are left out.
     */
    private static final int[][] creeps = { { 1, 7, 8 }, { 19, 21 }, { 32, 34, 35 }, { 32, 34, 35 } };
    /**
     * The strong creep added to the last wave, one per tier and indexed like creeps.
     */
    private static final int[] strong = { 11, 24, 37, 37 };

    public static final int[][] stageTable = new int[60][];
    public static final int[][] stageGroupTable = new int[60][];
    /** The creeps of each stageTable script (one pass of an endless one). */
    public static final int[] creepCounts = new int[60];

    static {
        for (int i = 0; i < 60; i++) {
            int kind = GameConfig.levelKinds[i];
            stageTable[i] = script(i, kind);
            // One-entrance levels get a second script holding only the end marker.
            stageGroupTable[i] = kind == 1 ? script(i, kind) : new int[] { 9000 };
        }
    }

    private static int[] script(int level, int kind) {
        int waves = GameConfig.waveTotals[level];
        int tier = GameConfig.backdropIds[level];
        // Built in a 450-int buffer and then trimmed. Thirty waves of a normal level take 29
        // separators, 60 type and count ints, the strong pair and the end marker, 92 in all.
        int[] s = new int[450];
        int n = 0;
        creepCounts[level] = 0;
        for (int w = 0; w < waves; w++) {
            if (w > 0) {
                s[n++] = 8000;
            }
            if (kind == 2) {
                // The first wave waits 3 s and every later one 10 s.
                s[n++] = w == 0 ? 3 : 10;
            }
            // Types cycle through the tier's list: in tier 0, waves 0, 1, 2 and 3 bring types 1,
            // 7, 8 and 1.
            s[n++] = creeps[tier][w % creeps[tier].length];
            // Waves 0-9 bring 1 creep, 10-19 bring 2 and 20-29 bring 3; level 0 and timed levels
            // always bring 1.
            s[n++] = level == 0 || kind == 2 ? 1 : 1 + w / 10;
            creepCounts[level] += s[n - 1];
            if (w == waves - 1 && level > 0 && kind != 2) {
                s[n++] = strong[tier];
                s[n++] = 1;
                creepCounts[level]++;
            }
        }
        s[n++] = 9000;
        return java.util.Arrays.copyOf(s, n);
    }
}
