/*
 * Holds the game's tuning data as public static final arrays and declares no methods. A static
 * initializer fills the sparse arrays once, when the class is first used. Many one-dimensional
 * arrays are gathered into two-dimensional tables by reference, so a table row and its named array
 * are one object. Rows 0 and 1 of most such tables point at the same array. Several groups of
 * arrays share a length (17, 42, 45, 60, 84 or 120) and their contents agree index by index where
 * noted below, so editing one usually means editing its partners. final fixes only the references,
 * and the contents stay writable.
 */
package com.games.MiniDragonDefend.levels;

/**
 * Статические таблицы игровых параметров.
 */
public class GameConfig {
    /**
     * Flat records of 30 floats, record k at [30k .. 30k + 29], each made of ten triples, so
     * triple t of record k, position j, is index 30k + 3t + j. Record 0 is all zeros. Record 1
     * starts at 30 with 0.5, 0.3, 0.15, then 130, 150, 210, then 100, 180, 260, then 80, 224, 432.
     * In records 1 and 2 the fourth triple is 0.8 times the running sum of the third: 0.8 × 100 =
     * 80, 80 + 0.8 × 180 = 224, 224 + 0.8 × 260 = 432. Record 2 likewise turns 120, 220, 260 into
     * 96, 272, 480.
     */
    public static final float[] unitStats = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.3F,
            0.15F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F, 260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 420.0F,
            420.0F, 420.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.8F, 0.6F, 0.4F,
            90.0F, 100.0F, 120.0F, 120.0F, 220.0F, 260.0F, 96.0F, 272.0F, 480.0F, 20.0F, 25.0F, 35.0F, 350.0F, 350.0F,
            350.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 3.0F, 3.0F, 3.0F, 0.2F, 0.3F, 0.5F, 1.3F, 1.1F, 0.8F, 130.0F,
            140.0F, 160.0F, 160.0F, 220.0F, 320.0F, 128.0F, 304.0F, 560.0F, 50.0F, 70.0F, 100.0F, 400.0F, 400.0F,
            400.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 0.2F, 0.3F, 0.4F, 1.8F, 1.4F, 1.0F, 140.0F,
            160.0F, 200.0F, 220.0F, 320.0F, 380.0F, 176.0F, 432.0F, 736.0F, 100.0F, 130.0F, 180.0F, 400.0F, 400.0F,
            400.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 1.0F, 2.0F, 4.0F, 1.3F, 1.1F, 0.8F, 120.0F,
            130.0F, 150.0F, 180.0F, 260.0F, 320.0F, 144.0F, 352.0F, 608.0F, 24.0F, 32.0F, 50.0F, 350.0F, 350.0F, 350.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 3.0F, 3.0F, 3.0F, 0.2F, 0.3F, 0.5F, 1.5F, 1.3F, 1.0F, 120.0F, 140.0F,
            170.0F, 180.0F, 260.0F, 320.0F, 144.0F, 352.0F, 608.0F, 110.0F, 150.0F, 220.0F, 350.0F, 350.0F, 350.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5F, 1.3F, 1.0F, 130.0F, 150.0F,
            180.0F, 160.0F, 220.0F, 260.0F, 128.0F, 304.0F, 512.0F, 50.0F, 65.0F, 90.0F, 350.0F, 350.0F, 350.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1F, 0.1F, 0.1F, 130.0F, 150.0F, 180.0F,
            160.0F, 320.0F, 360.0F, 128.0F, 384.0F, 672.0F, 5.0F, 6.0F, 8.0F, 350.0F, 350.0F, 350.0F, 1.0F, 1.0F, 1.0F,
            0.1F, 0.1F, 0.1F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 4.0F, 3.0F, 2.0F, 90.0F, 110.0F, 130.0F, 260.0F,
            350.0F, 420.0F, 208.0F, 488.0F, 824.0F, 100.0F, 130.0F, 180.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.6F, 150.0F, 170.0F, 220.0F, 180.0F,
            260.0F, 320.0F, 144.0F, 352.0F, 608.0F, 120.0F, 150.0F, 180.0F, 350.0F, 350.0F, 350.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 2.5F, 2.0F, 1.5F, 130.0F, 150.0F, 180.0F, 220.0F,
            300.0F, 380.0F, 176.0F, 416.0F, 720.0F, 200.0F, 280.0F, 340.0F, 450.0F, 350.0F, 350.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.4F, 0.3F, 140.0F, 160.0F, 190.0F, 140.0F,
            240.0F, 300.0F, 112.0F, 304.0F, 544.0F, 300.0F, 450.0F, 600.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 1.5F, 1.3F, 1.0F, 130.0F, 150.0F, 180.0F, 180.0F,
            240.0F, 320.0F, 144.0F, 336.0F, 592.0F, 100.0F, 130.0F, 160.0F, 350.0F, 350.0F, 350.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 1.0F, 0.8F, 0.6F, 150.0F, 170.0F, 200.0F, 180.0F,
            240.0F, 300.0F, 144.0F, 336.0F, 576.0F, 100.0F, 130.0F, 180.0F, 460.0F, 460.0F, 460.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 1.0F, 0.8F, 0.6F, 130.0F, 140.0F, 160.0F, 200.0F,
            260.0F, 320.0F, 160.0F, 368.0F, 624.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F,
            0.5F, 0.5F, 0.5F, 3.0F, 3.0F, 3.0F, 0.005F, 0.01F, 0.02F, 1.2F, 0.9F, 0.6F, 130.0F, 150.0F, 210.0F, 160.0F,
            220.0F, 280.0F, 80.0F, 224.0F, 432.0F, 100.0F, 130.0F, 160.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F,
            0.2F, 0.2F, 0.2F, 0.4F, 0.4F, 0.4F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F,
            180.0F, 260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F,
            0.2F, 0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 60.0F, 80.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 280.0F, 320.0F, 360.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.25F, 0.35F, 0.6F, 0.6F, 0.4F, 0.2F, 130.0F, 150.0F, 210.0F, 100.0F, 180.0F,
            260.0F, 80.0F, 224.0F, 432.0F, 70.0F, 90.0F, 120.0F, 450.0F, 450.0F, 450.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F,
            0.2F, 3.0F, 3.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.6F, 0.4F, 0.2F, 100.0F, 120.0F, 150.0F, 100.0F, 180.0F, 260.0F,
            80.0F, 224.0F, 40.0F, 20.0F, 30.0F, 40.0F, 320.0F, 320.0F, 320.0F, 1.0F, 1.0F, 1.0F, 0.2F, 0.2F, 0.2F, 3.0F,
            3.0F, 3.0F, 0.25F, 0.35F, 0.6F};

    /**
     * Three entries each, read by a position j from 0 to 2; an index of 3 or more throws
     * ArrayIndexOutOfBoundsException. fadeFactors is the only one of these placed twice in
     * factorTable.
     */
    public static final float[] fadeFactors = {0.6f, 0.4f, 0.2f};
    public static final float[] scaleFactors = {1.0f, 0.8f, 0.6f};
    public static final float[] speedFactors = {0.8f, 0.6f, 0.4f};
    public static final float[] damageFactors = {0.8f, 0.6f, 0.4f};
    public static final float[] rangeFactors = {1.8f, 1.5f, 1.2f};
    public static final float[] cooldownFactors = {1.8f, 1.5f, 1.2f};
    public static final float[] splashFactors = {1.4f, 1.2f, 1.0f};
    public static final float[] slowFactors = {0.1f, 0.1f, 0.1f};
    /**
     * Nine rows of three floats, gathered by reference: factorTable[r] is the named array itself,
     * not a copy, and rows 0 and 1 are both fadeFactors. Writing factorTable[0][j] therefore also
     * changes factorTable[1][j] and fadeFactors[j]. Example: factorTable[5][2] reads
     * rangeFactors[2] = 1.2, and factorTable[8][j] is 0.1 for every j.
     */
    public static final float[][] factorTable = {fadeFactors, fadeFactors, scaleFactors, speedFactors, damageFactors,
            rangeFactors, cooldownFactors, splashFactors, slowFactors};

    /**
     * Three ints each; only healthLevels is placed twice in levelTable. rangeLevels and
     * attackLevels hold the same numbers (130, 150, 200) but are separate arrays, so changing one
     * leaves the other as it is.
     */
    public static final int[] healthLevels = {130, 150, 210};
    public static final int[] costLevels = {90, 100, 110};
    public static final int[] rangeLevels = {130, 150, 200};
    public static final int[] attackLevels = {130, 150, 200};
    public static final int[] speedLevels = {130, 150, 180};
    public static final int[] reloadLevels = {130, 150, 180};
    public static final int[] sellLevels = {120, 130, 150};
    public static final int[] upgradeLevels = {120, 130, 150};
    /**
     * Same layout as factorTable: nine rows of three ints, row r being the named array, with rows
     * 0 and 1 both healthLevels. Example: levelTable[2][0] is costLevels[0] = 90 and
     * levelTable[8][2] is upgradeLevels[2] = 150.
     */
    public static final int[][] levelTable = {healthLevels, healthLevels, costLevels, rangeLevels, attackLevels,
            speedLevels, reloadLevels, sellLevels, upgradeLevels};

    /**
     * Four entries here instead of three, and in every array of this group the last two are equal
     * (260, 260 or 210, 210), so index 3 returns the same value as index 2.
     */
    public static final int[] pathLengths = {100, 180, 260, 260};
    public static final int[] pathWidths = {120, 220, 260, 260};
    public static final int[] trapRanges = {130, 150, 210, 210};
    public static final int[] trapDelays = {130, 150, 210, 210};
    public static final int[] trapCosts = {130, 150, 210, 210};
    public static final int[] trapSpeeds = {130, 150, 210, 210};
    public static final int[] trapDamages = {130, 150, 210, 210};
    public static final int[] trapLimits = {130, 150, 210, 210};
    /**
     * Nine rows of four ints, with rows 0 and 1 both pathLengths. A row index of 9 or more, or a
     * column of 4 or more, throws. Example: trapTable[2][3] is pathWidths[3] = 260.
     */
    public static final int[][] trapTable = {pathLengths, pathLengths, pathWidths, trapRanges, trapDelays, trapCosts,
            trapSpeeds, trapDamages, trapLimits};

    /**
     * bossHealths matches the fourth triple of unitStats record 1 (indices 39 to 41: 80, 224,
     * 432), and bossSpeeds matches the fourth triple of record 2 (indices 69 to 71: 96, 272, 480).
     * The six minion arrays repeat record 1's second triple, 130, 150, 210. They are separate
     * arrays, so editing unitStats does not change them, nor the reverse.
     */
    public static final int[] bossHealths = {80, 224, 432};
    public static final int[] bossSpeeds = {96, 272, 480};
    public static final int[] minionHealths = {130, 150, 210};
    public static final int[] minionSpeeds = {130, 150, 210};
    public static final int[] minionCosts = {130, 150, 210};
    public static final int[] minionRanges = {130, 150, 210};
    public static final int[] minionDelays = {130, 150, 210};
    public static final int[] minionLimits = {130, 150, 210};
    /**
     * Nine rows, with rows 0 and 1 both bossHealths, so minionTable[1][2] reads 432 just as
     * minionTable[0][2] does.
     */
    public static final int[][] minionTable = {bossHealths, bossHealths, bossSpeeds, minionHealths, minionSpeeds,
            minionCosts, minionRanges, minionDelays, minionLimits};

    /**
     * 17 entries, each 0 or 270, with 270 at indices 1, 3, 4, 11, 12, 14 and 15. spawnOffsets,
     * idListB, idListC, idListD and idRangeB have the same length of 17.
     */
    public static final float[] rotationAngles = {0f, 270f, 0f, 270f, 270f, 0f, 0f, 0f, 0f, 0f, 0f, 270f, 270f, 0f, 270f,
            270f, 0f};
    /**
     * 17 zeros at allocation; the static block later writes only indices 7 and 8.
     */
    public static final int[] spawnOffsets = new int[17];
    /**
     * Eight frames that climb from 39 to 43 and step back down to 40. Read in order and wrapped
     * with i % 8, the sequence turns at 43 and at 39 without showing either one twice in a row.
     * Example: i = 4 gives 43, i = 7 gives 40, and i = 8 wraps to 39.
     */
    public static final int[] animFrames = {39, 40, 41, 42, 43, 42, 41, 40};
    /**
     * By reference, arrowDamages becomes rows 0 and 1 of rewardTable and arrowSpeeds becomes row
     * 2.
     */
    public static final int[] arrowDamages = {60, 80, 120};
    public static final int[] arrowSpeeds = {15, 20, 30};

    /**
     * Most arrays from here down to orbValues hold 20, 50, 70. The exceptions are sellPricesA (30,
     * 60, 80), upgradeCosts (80, 110, 150) and ammoCounts (2, 4, 6). Each is its own array object,
     * so arrays with equal values do not change together when one is edited.
     */
    public static final int[] sellPrices = {20, 50, 70};
    public static final int[] sellPricesA = {30, 60, 80};
    public static final int[] sellPricesB = {20, 50, 70};
    public static final int[] repairCosts = {20, 50, 70};
    public static final int[] upgradeCosts = {80, 110, 150};
    public static final int[] ammoCounts = {2, 4, 6};
    public static final int[] ammoCosts = {20, 50, 70};
    public static final int[] fuelCosts = {20, 50, 70};
    public static final int[] energyCosts = {20, 50, 70};
    public static final int[] coolantCosts = {20, 50, 70};
    public static final int[] lootValues = {20, 50, 70};
    public static final int[] bountyValues = {20, 50, 70};
    public static final int[] rewardValues = {20, 50, 70};
    public static final int[] gemValues = {20, 50, 70};
    public static final int[] coinValues = {20, 50, 70};
    public static final int[] scrapValues = {20, 50, 70};
    public static final int[] mineralValues = {20, 50, 70};
    public static final int[] crystalValues = {20, 50, 70};
    public static final int[] essenceValues = {20, 50, 70};
    public static final int[] relicValues = {20, 50, 70};
    public static final int[] tokenValues = {20, 50, 70};
    public static final int[] chipValues = {20, 50, 70};
    public static final int[] shardValues = {20, 50, 70};
    public static final int[] orbValues = {20, 50, 70};
    /**
     * Same values as upgradeCosts but a separate array; upgradeCosts is row 7 of rewardTable and
     * upgradeBonuses is row 27.
     */
    public static final int[] upgradeBonuses = {80, 110, 150};
    /**
     * 28 rows of three ints, gathered by reference, with rows 0 and 1 both arrowDamages.
     * stageTable, colorMulTable and decayTable also have 28 rows with the same doubled first row,
     * so a row index valid in one is valid in all four. Example: rewardTable[8][1] is
     * ammoCounts[1] = 4.
     */
    public static final int[][] rewardTable = {arrowDamages, arrowDamages, arrowSpeeds, sellPrices, sellPricesA,
            sellPricesB, repairCosts, upgradeCosts, ammoCounts, ammoCosts, fuelCosts, energyCosts, coolantCosts,
            lootValues, bountyValues, rewardValues, gemValues, coinValues, scrapValues, mineralValues, crystalValues,
            essenceValues, relicValues, tokenValues, chipValues, shardValues, orbValues, upgradeBonuses};

    /**
     * Both hold 450 in all three slots; bossDelays fills rows 0 and 1 of stageTable and bossTimers
     * fills row 2.
     */
    public static final int[] bossDelays = {450, 450, 450};
    public static final int[] bossTimers = {450, 450, 450};
    public static final int[] stageDurations = {300, 400, 500};
    public static final int[] stageRewards = {300, 400, 500};
    public static final int[] stageLimits = {300, 400, 500};
    public static final int[] stageBonuses = {300, 400, 500};
    /**
     * stageCaps and stageCapsB hold 400 in all three slots, while the arrays around them rise 300,
     * 400, 500. They sit at rows 7 and 27 of stageTable.
     */
    public static final int[] stageCaps = {400, 400, 400};
    public static final int[] stageGoals = {300, 400, 500};
    public static final int[] stageTimesA = {300, 400, 500};
    public static final int[] stageTimesB = {300, 400, 500};
    public static final int[] stageTimesC = {300, 400, 500};
    public static final int[] stageTimesD = {300, 400, 500};
    public static final int[] stageTimesE = {300, 400, 500};
    public static final int[] stageTimesF = {300, 400, 500};
    public static final int[] stageTimesG = {300, 400, 500};
    public static final int[] stageTimesH = {300, 400, 500};
    public static final int[] stageTimesI = {300, 400, 500};
    public static final int[] stageTimesJ = {300, 400, 500};
    public static final int[] stageTimesK = {300, 400, 500};
    public static final int[] stageTimesL = {300, 400, 500};
    public static final int[] stageTimesM = {300, 400, 500};
    public static final int[] stageTimesN = {300, 400, 500};
    public static final int[] stageTimesO = {300, 400, 500};
    public static final int[] stageTimesP = {300, 400, 500};
    public static final int[] stageTimesQ = {300, 400, 500};
    public static final int[] stageTimesR = {300, 400, 500};
    public static final int[] stageCapsB = {400, 400, 400};
    /**
     * 28 rows. For rows 3 to 26 other than row 7, stageTable[r][j] is 300 + 100 × j. Rows 7 and 27
     * read 400 for every j, and rows 0 to 2 read 450. Example: stageTable[15][2] = stageTimesG[2]
     * = 500.
     */
    public static final int[][] stageTable = {bossDelays, bossDelays, bossTimers, stageDurations, stageRewards,
            stageLimits, stageBonuses, stageCaps, stageGoals, stageTimesA, stageTimesB, stageTimesC, stageTimesD,
            stageTimesE, stageTimesF, stageTimesG, stageTimesH, stageTimesI, stageTimesJ, stageTimesK, stageTimesL,
            stageTimesM, stageTimesN, stageTimesO, stageTimesP, stageTimesQ, stageTimesR, stageCapsB};

    /**
     * Every colorMul array holds 1 in all three slots except colorMul25, which holds 1.1.
     * glowScaleA and glowScaleB rise 0.75, 0.85, 1.0.
     */
    public static final float[] colorMul1 = {1f, 1f, 1f};
    public static final float[] colorMul2 = {1f, 1f, 1f};
    public static final float[] colorMul3 = {1f, 1f, 1f};
    public static final float[] colorMul4 = {1f, 1f, 1f};
    public static final float[] glowScaleA = {0.75f, 0.85f, 1.0f};
    public static final float[] glowScaleB = {0.75f, 0.85f, 1.0f};
    public static final float[] colorMul5 = {1f, 1f, 1f};
    public static final float[] colorMul6 = {1f, 1f, 1f};
    public static final float[] colorMul7 = {1f, 1f, 1f};
    public static final float[] colorMul8 = {1f, 1f, 1f};
    public static final float[] colorMul9 = {1f, 1f, 1f};
    public static final float[] colorMul10 = {1f, 1f, 1f};
    public static final float[] colorMul11 = {1f, 1f, 1f};
    public static final float[] colorMul12 = {1f, 1f, 1f};
    public static final float[] colorMul13 = {1f, 1f, 1f};
    public static final float[] colorMul14 = {1f, 1f, 1f};
    public static final float[] colorMul15 = {1f, 1f, 1f};
    public static final float[] colorMul16 = {1f, 1f, 1f};
    public static final float[] colorMul17 = {1f, 1f, 1f};
    public static final float[] colorMul18 = {1f, 1f, 1f};
    public static final float[] colorMul19 = {1f, 1f, 1f};
    public static final float[] colorMul20 = {1f, 1f, 1f};
    public static final float[] colorMul21 = {1f, 1f, 1f};
    public static final float[] colorMul22 = {1f, 1f, 1f};
    public static final float[] colorMul23 = {1f, 1f, 1f};
    public static final float[] colorMul24 = {1f, 1f, 1f};
    public static final float[] colorMul25 = {1.1f, 1.1f, 1.1f};
    /**
     * 28 rows by reference, with rows 0 and 1 both colorMul1. glowScaleA and glowScaleB land at
     * rows 5 and 6 and colorMul25 at row 27; these three are the only rows not 1 throughout.
     * Example: colorMulTable[6][0] = 0.75.
     */
    public static final float[][] colorMulTable = {colorMul1, colorMul1, colorMul2, colorMul3, colorMul4, glowScaleA,
            glowScaleB, colorMul5, colorMul6, colorMul7, colorMul8, colorMul9, colorMul10, colorMul11, colorMul12,
            colorMul13, colorMul14, colorMul15, colorMul16, colorMul17, colorMul18, colorMul19, colorMul20, colorMul21,
            colorMul22, colorMul23, colorMul24, colorMul25};

    /**
     * All decay arrays hold 0.25, 0.2, 0.15 except decayRateHeavy (1.0, 0.8, 0.6) and
     * decayRateLight (0.3, 0.25, 0.2).
     */
    public static final float[] decayRate1 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate2 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate3 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate4 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate5 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate6 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate7 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRateHeavy = {1.0f, 0.8f, 0.6f};
    public static final float[] decayRate8 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRateLight = {0.3f, 0.25f, 0.2f};
    public static final float[] decayRate9 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate10 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate11 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate12 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate13 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate14 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate15 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate16 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate17 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate18 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate19 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate20 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate21 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate22 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate23 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate24 = {0.25f, 0.2f, 0.15f};
    public static final float[] decayRate25 = {0.25f, 0.2f, 0.15f};
    /**
     * 28 rows, with rows 0 and 1 both decayRate1. decayRateHeavy is row 8 and decayRateLight is
     * row 10, which puts decayRate8 at row 9 and decayRate9 onward at rows 11 onward. Example:
     * decayTable[10][1] = 0.25.
     */
    public static final float[][] decayTable = {decayRate1, decayRate1, decayRate2, decayRate3, decayRate4, decayRate5,
            decayRate6, decayRate7, decayRateHeavy, decayRate8, decayRateLight, decayRate9, decayRate10, decayRate11,
            decayRate12, decayRate13, decayRate14, decayRate15, decayRate16, decayRate17, decayRate18, decayRate19,
            decayRate20, decayRate21, decayRate22, decayRate23, decayRate24, decayRate25};

    /**
     * Arrays of three 3s alternate with ratio arrays. shieldRatio's 0.25, 0.35, 0.6 is the same
     * triple that closes many unitStats records. shieldRatioB and shieldRatioC both rise 0.5,
     * 0.65, 0.8 as separate arrays.
     */
    public static final float[] shieldA = {3f, 3f, 3f};
    public static final float[] shieldRatio = {0.25f, 0.35f, 0.6f};
    public static final float[] shieldB = {3f, 3f, 3f};
    public static final float[] shieldRatioB = {0.5f, 0.65f, 0.8f};
    public static final float[] shieldC = {3f, 3f, 3f};
    public static final float[] shieldRatioC = {0.5f, 0.65f, 0.8f};
    /**
     * Three consecutive ids, 258 to 260.
     */
    public static final int textureIds[] = {258, 259, 260};

    /**
     * 225 slots read as 45 records of five, record k at [5k .. 5k + 4]; armorValues also has 45
     * entries. The static block sets only some slots and the rest stay 0, so records can have
     * gaps. Record 0 is all zero, record 1 is {80, 35, 125, 14, 0} and record 2 is {2000, 35, 0,
     * 70, 0}.
     */
    public static final int upgradeCostTable[] = new int[225];
    /**
     * Four flags, all false at allocation; the static block turns on only [1] and [2].
     */
    public static final boolean flagsEnabled[] = new boolean[4];

    /**
     * 84 entries in strict pairs: every even index holds -30 and every odd index holds -45 or -65.
     * Pair i sits at [2i] and [2i + 1] for i from 0 to 41, which gives 42 pairs, the length of
     * alphaTable and the other 42-entry arrays. Example: pair 11 reads -30, -65 from indices 22
     * and 23.
     */
    public static final int angleOffsets[] = {-30, -45, -30, -45, -30, -45, -30, -45, -30, -45, -30, -45, -30, -45, -30,
            -45, -30, -45, -30, -45, -30, -45, -30, -65, -30, -65, -30, -65, -30, -65, -30, -65, -30, -65, -30, -45,
            -30, -65, -30, -45, -30, -45, -30, -45, -30, -45, -30, -45, -30, -65, -30, -65, -30, -65, -30, -65, -30,
            -65, -30, -65, -30, -65, -30, -45, -30, -45, -30, -45, -30, -45, -30, -45, -30, -65, -30, -65, -30, -65,
            -30, -65, -30, -65, -30, -65};

    /**
     * Same 84-entry pair layout as angleOffsets, but the static block writes only odd indices, so
     * every even index stays 0.
     */
    public static final int angleOffsetsB[] = new int[84];
    /**
     * 42 entries, all 1.0 except 0.9 at indices 11 to 15 and 24 to 28.
     */
    public static final float alphaTable[] = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F,
            0.9F, 0.9F, 0.9F, 0.9F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.9F, 0.9F, 0.9F, 1.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};

    /**
     * 168 values, four per entry across 42 entries (the length of alphaTable, flyingFlags and
     * groundFlags), with entry i at [4i .. 4i + 3]. Example: entry 0 is 35, 35, 35, 35 and entry 1
     * is 25, 25, 40, 20. Entries 29, 30 and 41 are 65 in all four slots.
     */
    public static final int hitboxSizes[] = {35, 35, 35, 35, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 56, 56, 28,
            28, 56, 56, 56, 56, 56, 56, 56, 56, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 35, 35,
            50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 45, 45, 60, 40, 25, 25, 40, 20, 56,
            56, 56, 56, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 35, 35, 50, 30,
            35, 35, 50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 65, 65, 65, 65, 65, 65, 65, 65, 25, 25, 40,
            20, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 25, 25, 40, 20, 35, 35, 50, 30, 35, 35, 50, 30, 35, 35,
            50, 30, 35, 35, 50, 30, 35, 35, 50, 30, 65, 65, 65, 65};
    /**
     * 42 entries each, zero at allocation. For each index from 0 to 41 the static block sets 1 in
     * exactly one of the two arrays, never both and never neither.
     */
    public static final int flyingFlags[] = new int[42];
    public static final int groundFlags[] = new int[42];

    /**
     * 42 entries: [0] and [1] are both 1 and [i] = i for i from 1 to 41. This is the same doubled
     * start as rows 0 and 1 of the nine-row and 28-row tables.
     */
    public static final int indexTable[] = {1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41};

    /** Sounds of a creep's death, one picked at random: ids no other event plays. */
    public static final int enemySoundIds[] = {0, 1, 4, 6, 7};

    /**
     * Each holds one id three times, so every position returns the same value.
     */
    public static final int soundIdsA[] = {44, 44, 44};
    public static final int soundIdsB[] = {250, 250, 250};
    public static final int soundIdsC[] = {45, 45, 45};
    /**
     * Three consecutive ids, 309 to 311.
     */
    public static final int musicIds[] = {309, 310, 311};

    /**
     * Three runs of three consecutive ids; effectIdsB (528 to 530) and effectIdsC (525 to 527) are
     * joined in effectTable below.
     */
    public static final int effectIdsA[] = {656, 657, 658};
    public static final int effectIdsB[] = {528, 529, 530};
    public static final int effectIdsC[] = {525, 526, 527};
    /**
     * Rows 1 and 2 are both effectIdsC, by reference, so effectTable[1][k] and effectTable[2][k]
     * always match. Example: effectTable[0][0] is 528 and effectTable[2][0] is 525.
     */
    public static final int effectTable[][] = {effectIdsB, effectIdsC, effectIdsC};
    public static final int effectIdsD[] = {675, 676, 677};
    public static final int effectIdsE[] = {672, 673, 674};
    /**
     * Same shape as effectTable: row 0 is effectIdsD and rows 1 and 2 are both effectIdsE, so
     * effectTableB[2][1] = 673.
     */
    public static final int effectTableB[][] = {effectIdsD, effectIdsE, effectIdsE};

    /**
     * Six and twelve zeros at allocation. The static block writes only indices 1, 3 and 5 of each,
     * so knockbackB[6] to [11] stay 0.
     */
    public static final int knockbackA[] = new int[6];
    public static final int knockbackB[] = new int[12];

    /**
     * 45 zeros at allocation, one per upgradeCostTable record; the static block fills eight of
     * them.
     */
    public static final int armorValues[] = new int[45];
    /**
     * Ten consecutive values, as are stringIds and textIds: keyCodes[i] = 48 + i, stringIds[i] =
     * 554 + i and textIds[i] = 133 + i for i from 0 to 9.
     */
    public static final int keyCodes[] = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57};
    public static final int stringIds[] = {554, 555, 556, 557, 558, 559, 560, 561, 562, 563};
    /**
     * 22 entries, 1.0 only at indices 0 and 17 and 0.0 everywhere else.
     */
    public static final float enabledMask[] = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    public static final int textIds[] = {133, 134, 135, 136, 137, 138, 139, 140, 141, 142};
    /**
     * 60 stage entries, all 0 at allocation. The static block gives kind 1, 2 or 3 to 17 of them
     * and leaves 43 at 0.
     */
    public static final int levelKinds[] = new int[60];
    /**
     * One of the 60-entry per-stage arrays, together with timeLimits, waveTotals, backdropIds,
     * offerCounts, levelKinds, missileCounts, newTowerKinds, mysteryPoolSizes, offeredTowers,
     * mysteryPools and the rows of levelTableB. positionPairs also holds 120 values, which makes 60
     * (x, y) pairs; pair i sits at [2i] and [2i + 1]. Adding a stage means adding an entry to all
     * of these. Entry 3 is 0.
     */
    public static final int startGold[] = {400, 550, 600, 0, 300, 550, 400, 500, 500, 700, 1000, 600, 500, 1500, 2000,
            500, 880, 750, 450, 660, 1650, 950, 580, 1000, 800, 750, 550, 2300, 1000, 660, 550, 700, 880, 740, 990, 760,
            750, 1000, 1000, 660, 1200, 880, 990, 760, 750, 550, 1000, 750, 1000, 660, 760, 660, 880, 770, 700, 550,
            1000, 750, 770, 880};

    /**
     * 300 for every stage except the seven listed at missileCounts; the smallest value there is
     * 180, at stage 16.
     */
    public static final int timeLimits[] = {300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 200, 300,
            300, 180, 300, 300, 300, 210, 300, 300, 300, 300, 300, 300, 230, 300, 300, 300, 300, 300, 300, 220, 300,
            300, 300, 300, 300, 300, 300, 220, 300, 300, 300, 300, 300, 260, 300, 300, 300, 300, 300, 300, 300, 300,
            300, 300, 300};

    /**
     * 5 at stages 13 and 16, and 6 at stages 20, 27, 34, 42 and 48. Elsewhere totals run from 15
     * to 30. The value 15 falls at stages 0, 28, 40, 52 and 59, and the last four are exactly the
     * stages where levelKinds is 3.
     */
    public static final int waveTotals[] = {15, 20, 20, 20, 30, 25, 20, 25, 25, 20, 20, 20, 20, 5, 20, 20, 5, 25, 20,
            25, 6, 30, 20, 23, 25, 18, 20, 6, 15, 20, 20, 25, 18, 20, 6, 20, 18, 20, 20, 25, 15, 18, 6, 20, 25, 20, 25,
            20, 6, 30, 20, 25, 15, 23, 25, 20, 25, 25, 22, 15};
    /**
     * Four blocks of 15: stage i reads i / 15 in integer division, so stage 29 gives 1 and stage
     * 30 gives 2.
     */
    public static final int backdropIds[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
    /**
     * 60 zeros, one per stage, until the static block sets its seven entries.
     */
    public static final int missileCounts[] = new int[60];
    /**
     * 60 zeros, one per stage; the static block writes 16 entries, whose values are 1 to 16.
     */
    public static final int newTowerKinds[] = new int[60];
    /**
     * These 60 arrays become the rows of levelTableB in the order declared here. xpThresholdsA,
     * for example, holds 30 values, and levelTableB[0][3] reads its 70.
     */
    public static final int xpThresholdsA[] = {0, 20, 40, 70, 160, 210, 260, 310, 360, 420, 480, 580, 680, 780, 880,
            1190, 1280, 1380, 1480, 1700, 1810, 1920, 2030, 2140, 2400, 2530, 2660, 2800, 2940, 3300};
    public static final int xpThresholdsB[] = {0, 30, 70, 110, 250, 280, 360, 440, 520, 700, 800, 900, 1000, 1100, 1300,
            1400, 1500, 1600, 1700, 2000, 1810, 1920, 2030, 2140, 2400, 2530, 2660, 2800, 2940, 3300};
    public static final int xpThresholdsC[] = {0, 30, 70, 110, 250, 280, 360, 440, 520, 700, 800, 900, 1000, 1100, 1300,
            1500, 1700, 1900, 2100, 2300, 1810, 1920, 2030, 2140, 2400, 2530, 2660, 2800, 2940, 3300};
    public static final int xpThresholdsD[] = {0, 30, 70, 110, 250, 300, 350, 410, 470, 600, 700, 800, 900, 1000, 1100,
            1300, 1500, 1700, 2000, 2300, 1810, 1920, 2030, 2140, 2400, 2530, 2660, 2800, 2940, 3300};
    public static final int goldTableA[] = {0, 50, 100, 150, 300, 360, 420, 480, 600, 800, 1000, 1200, 1400, 1600, 1800,
            2000, 2200, 2400, 2600, 2800, 3000, 3200, 3400, 3600, 3800, 4000, 4200, 4400, 4600, 4800};
    public static final int goldTableB[] = {0, 50, 100, 150, 300, 360, 420, 480, 540, 780, 900, 1050, 1200, 1350, 1500,
            1700, 1900, 2100, 2300, 2500, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int goldTableC[] = {0, 50, 100, 150, 250, 400, 500, 700, 900, 1100, 1300, 1500, 1700, 1900, 2100,
            2300, 2500, 2700, 2900, 3100, 2450, 2600, 2750, 2900, 3400, 3600, 3800, 4000, 4200, 5000};
    public static final int goldTableD[] = {0, 50, 100, 150, 250, 400, 500, 700, 900, 1100, 1300, 1500, 1700, 1900, 2100,
            2300, 2500, 2700, 3000, 3300, 3600, 3900, 4200, 4500, 4800, 5100, 4500, 4700, 4900, 5100};
    public static final int goldTableE[] = {0, 50, 100, 200, 400, 600, 800, 1000, 1200, 1400, 1700, 2000, 2300, 2600,
            2900, 3200, 3500, 3800, 4100, 4400, 4700, 5000, 5300, 5600, 5900, 6200, 3800, 4000, 4200, 5000};
    public static final int scoreTableA[] = {100, 200, 400, 600, 1000, 1200, 1400, 1600, 1800, 2200, 2400, 2600, 2800,
            3000, 3300, 3600, 3900, 4200, 4500, 4800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int scoreTableB[] = {0, 100, 200, 300, 400, 500, 700, 900, 1100, 1300, 1500, 1700, 1900, 2100,
            2300, 2600, 2800, 3000, 3200, 3500, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int scoreTableC[] = {0, 50, 100, 200, 300, 400, 600, 900, 1200, 1500, 1800, 2200, 2600, 3000,
            3400, 3800, 4200, 4600, 5000, 5500, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int scoreTableD[] = {0, 50, 100, 200, 500, 900, 1300, 1700, 2100, 2500, 3000, 3500, 4000, 4500,
            5000, 5500, 6000, 6500, 7000, 8000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int bonusScores[] = {8000, 12000, 16000, 20000, 40000, 360, 420, 480, 540, 780, 850, 920, 990,
            1060, 1400, 1500, 1600, 1700, 1800, 2300, 2450, 2600, 2750, 2900, 3400, 3600, 3800, 4000, 4200, 5000};
    public static final int gemTableA[] = {0, 100, 200, 300, 500, 700, 900, 1100, 1400, 1800, 2200, 2600, 3000, 3400,
            3800, 4200, 4700, 5200, 5700, 6200, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int gemTableB[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 2000, 2400, 2800, 3200, 3600,
            4000, 4500, 5000, 5500, 6000, 6500, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    /**
     * Row 16 of levelTableB. It opens with six large values, 3000 up to 28000, and holds 900 from
     * index 11 to the end.
     */
    public static final int bountyBaseA[] = {3000, 5000, 7000, 9000, 12000, 28000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int gemTableC[] = {0, 50, 100, 200, 400, 600, 900, 1200, 1500, 1800, 2100, 2400, 2700, 3000,
            3300, 3400, 3800, 4200, 4600, 5000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int gemTableD[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 2000, 2400, 2800, 3200, 3600,
            4000, 4500, 5000, 5500, 6000, 6500, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int gemTableE[] = {0, 50, 100, 200, 400, 600, 900, 1200, 1500, 1800, 2100, 2400, 2700, 3000,
            3300, 3400, 3800, 4200, 4600, 5000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int bountyBaseB[] = {3000, 5000, 7000, 9000, 12000, 30000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int hpTableA[] = {0, 50, 100, 200, 400, 500, 600, 700, 800, 1000, 1150, 1300, 1450, 1600, 1900,
            2100, 2300, 2500, 2700, 2900, 3100, 3400, 3700, 4000, 4300, 4600, 4900, 5200, 5500, 5800};
    public static final int hpTableB[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2500, 2800, 3100,
            3400, 3800, 4300, 4800, 5300, 5800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int hpTableC[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2500, 2800, 3200,
            3600, 4000, 4400, 4800, 5200, 5600, 6000, 6400, 6800, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int hpTableD[] = {0, 50, 100, 200, 500, 800, 1100, 1400, 1700, 2200, 2600, 3000, 3400, 3800,
            4200, 4600, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 3600, 3800, 4000, 4200, 5000};
    public static final int hpTableE[] = {0, 50, 100, 200, 400, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 4800, 5300, 5800, 6500, 5800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int hpTableF[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2500, 2800, 3100,
            3400, 3800, 4300, 4800, 5300, 5800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int bountyBaseC[] = {6000, 9000, 13000, 17000, 21000, 40000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int dmgTableA[] = {0, 300, 600, 900, 1200, 1600, 2000, 2400, 2800, 3300, 3800, 4300, 4800, 5300,
            5800, 5800, 3900, 4200, 4500, 4800, 5100, 5400, 5700, 6000, 6300, 6300, 3800, 4000, 4200, 5000};
    public static final int dmgTableB[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2500, 2800, 3100,
            3400, 3800, 4300, 4800, 5300, 5800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableC[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3100, 3600, 4000, 4600, 5200,
            5700, 6500, 7200, 7900, 8600, 9300, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableD[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3100, 3600, 4000, 4600, 5200,
            5700, 6500, 7000, 7500, 8000, 8500, 9000, 9500, 10000, 10500, 11000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableE[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2500, 2800, 3100,
            3400, 3800, 4300, 4800, 5300, 5800, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableF[] = {0, 50, 100, 200, 500, 800, 1100, 1400, 1800, 2200, 2600, 3000, 3500, 4000,
            4500, 5000, 5600, 6200, 6800, 7400, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int bountyBaseD[] = {4000, 7000, 10000, 14000, 18000, 40000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int dmgTableG[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3200, 3800, 4400, 5000, 5600,
            6200, 6900, 7600, 8300, 9000, 10000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableH[] = {0, 50, 100, 200, 400, 700, 1000, 1300, 1600, 2000, 2400, 2800, 3200, 3600,
            4000, 4500, 5000, 5500, 6000, 6400, 6800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableI[] = {0, 50, 100, 200, 400, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 5000, 5800, 6600, 7400, 8200, 7900, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableJ[] = {0, 50, 100, 200, 500, 800, 1100, 1400, 1700, 2000, 2300, 2700, 3100, 3500,
            3900, 4300, 4700, 5100, 5500, 5900, 6600, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int rangeTableA[] = {0, 100, 200, 400, 700, 1000, 1300, 1700, 2100, 2500, 2900, 3300, 3700,
            4100, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500, 10000, 10500, 11000, 11500, 12000};
    public static final int rangeTableB[] = {0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 900, 4300, 4800, 5300, 5800,
            5800, 3900, 4200, 4500, 4800, 5100, 5400, 5700, 6000, 6300, 6300, 3800, 4000, 4200, 5000};
    public static final int rangeTableC[] = {0, 50, 100, 200, 400, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 5000, 5800, 6600, 7400, 8200, 7900, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int bountyBaseE[] = {3000, 6000, 9000, 12000, 15000, 42000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int dmgTableK[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3200, 3800, 4400, 5000, 5600,
            6200, 6900, 7600, 8300, 9000, 10000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int dmgTableL[] = {0, 50, 100, 200, 400, 600, 800, 1100, 1400, 1700, 2000, 2300, 2600, 2900,
            3200, 3600, 4000, 4400, 4800, 5200, 5700, 6200, 6700, 7200, 7700, 3600, 3800, 4000, 4200, 5000};
    public static final int rareTableA[] = {0, 50, 100, 300, 500, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 5000, 5600, 6200, 6800, 7400, 9000, 9800, 10600, 11400, 12200, 13000, 13800, 14600, 15400, 16200};
    public static final int rareTableB[] = {0, 50, 150, 300, 500, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 4800, 5200, 5600, 6000, 6400, 7000, 7600, 8200, 8800, 9400, 13000, 13800, 14600, 15400, 16200};
    public static final int rareTableC[] = {0, 50, 100, 250, 500, 800, 1200, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 4800, 5300, 6000, 6700, 8000, 7900, 8600, 9300, 10000, 10700, 11400, 12100, 12800, 13500, 14200};
    public static final int bountyBaseF[] = {3000, 5000, 7000, 9000, 12000, -210000, 400, 500, 600, 700, 800, 900, 900,
            900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900, 900};
    public static final int speedTableA[] = {0, 100, 300, 600, 900, 1300, 1700, 2100, 2500, 3000, 3500, 4000, 4600, 5200,
            5800, 6500, 7200, 7900, 8600, 9300, 10000, 10800, 11600, 12400, 13200, 14100, 15000, 15900, 16800, 18000};
    public static final int speedTableB[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3200, 3800, 4400, 5000, 5600,
            6200, 6900, 7600, 8300, 9000, 10000, 2800, 3100, 3400, 3700, 4000, 3600, 3800, 4000, 4200, 5000};
    public static final int speedTableC[] = {0, 100, 200, 400, 700, 1000, 1300, 1600, 1900, 2200, 2600, 3000, 3400, 3800,
            4200, 4600, 5000, 5400, 5800, 6200, 6600, 7000, 7400, 7800, 8200, 3600, 3800, 4000, 4200, 5000};
    public static final int speedTableD[] = {0, 300, 600, 900, 1200, 1500, 1800, 2100, 2400, 2700, 3000, 3300, 3600,
            3900, 4200, 4200, 3900, 4200, 4500, 4800, 5100, 5400, 5700, 6000, 6300, 6300, 3800, 4000, 4200, 5000};
    public static final int speedTableE[] = {0, 50, 200, 400, 700, 1100, 1500, 1900, 2300, 2800, 3300, 3800, 4300, 4800,
            5400, 6000, 6600, 7200, 7800, 8400, 9000, 9600, 10200, 10800, 11400, 12000, 12600, 13200, 13800, 13800};
    public static final int speedTableF[] = {0, 100, 200, 400, 700, 1200, 1700, 2200, 2700, 3100, 3600, 4000, 4400, 4800,
            5200, 5600, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500, 10000, 10500, 11000, 11500, 12000, 12500};
    public static final int speedTableG[] = {0, 50, 100, 200, 400, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 5000, 5800, 6600, 7400, 8200, 9000, 9800, 10600, 11400, 12200, 13000, 13800, 14600, 15400, 16200};
    public static final int rareTableD[] = {0, 50, 150, 300, 500, 700, 1100, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 4800, 5200, 5600, 6000, 6400, 7000, 7600, 8200, 8800, 9400, 13000, 13800, 14600, 15400, 16200};
    public static final int rareTableE[] = {0, 50, 100, 250, 500, 800, 1200, 1500, 1900, 2300, 2700, 3100, 3500, 3900,
            4300, 4700, 5100, 5600, 6200, 6800, 7400, 8000, 8600, 9200, 9800, 10400, 12100, 12800, 13500, 14200};
    public static final int rareTableF[] = {0, 200, 500, 800, 1200, 1600, 2000, 2500, 3000, 3600, 4200, 4800, 5400, 6000,
            6700, 7400, 8100, 8800, 9500, 10300, 11100, 11900, 10800, 11400, 12000, 12600, 13200, 13800, 14400, 15000};
    public static final int bountyBaseG[] = {100, 800, 1600, 2400, 30000, 4000, 5000, 6000, 7000, -100000, 8000, 6000,
            7200, 7800, 8400, 8400, 3900, 4200, 4500, 4800, 5100, 5400, 5700, 6000, 6300, 6300, 3800, 4000, 4200, 5000};
    /**
     * 60 rows by reference, row i for stage i. bountyBaseA to bountyBaseF sit at rows 16, 20, 27,
     * 34, 42 and 48, six of the seven stages with a nonzero missileCounts entry. bountyBaseG sits
     * at row 59, a stage where levelKinds is 3. Row 13, the seventh of those stages, is
     * bonusScores, which also opens with large values: levelTableB[13][4] = 40000.
     */
    public static final int[][] levelTableB = {xpThresholdsA, xpThresholdsB, xpThresholdsC, xpThresholdsD, goldTableA,
            goldTableB, goldTableC, goldTableD, goldTableE, scoreTableA, scoreTableB, scoreTableC, scoreTableD,
            bonusScores, gemTableA, gemTableB, bountyBaseA, gemTableC, gemTableD, gemTableE, bountyBaseB, hpTableA,
            hpTableB, hpTableC, hpTableD, hpTableE, hpTableF, bountyBaseC, dmgTableA, dmgTableB, dmgTableC, dmgTableD,
            dmgTableE, dmgTableF, bountyBaseD, dmgTableG, dmgTableH, dmgTableI, dmgTableJ, rangeTableA, rangeTableB,
            rangeTableC, bountyBaseE, dmgTableK, dmgTableL, rareTableA, rareTableB, rareTableC, bountyBaseF, speedTableA,
            speedTableB, speedTableC, speedTableD, speedTableE, speedTableF, speedTableG, rareTableD, rareTableE,
            rareTableF, bountyBaseG};

    /**
     * Five entries, each a multiple of 90, beginning and ending at 0.
     */
    public static final float[] rotationSteps = {0f, 270f, 90f, 180f, 0f};
    /**
     * 120 zeros at allocation. The static block then writes a pattern that repeats every 32
     * entries, starting at 0, 32, 64 and 96, and is cut off at 120. Within each repeat,
     * eight-entry groups 0, 1 and 2 hold -a, a, -a, a at offsets 1, 3, 4 and 6, with a = 60, 90
     * and 120. Group 3 stays zero, so each group sums to 0.
     */
    public static final int[] turnAngles = new int[120];
    /**
     * 11 ids, 177 to 186 in order and then 176 at index 10, so spriteIdsA[i] is 177 + i only for i
     * below 10. idRangeD and idListE also have 11 entries.
     */
    public static final int[] spriteIdsA = {177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 176};
    /**
     * 60 stage entries. Each equals the count of nonzero values at the front of the matching
     * offeredTowers row. Example: offerCounts[13] = 5 and neighbors13 is {2, 3, 6, 7, 8, 0, 0, 0},
     * while offerCounts[59] = 8 fills neighbors59 to the end. Changing a row's values means
     * updating its count here.
     */
    public static final int[] offerCounts = {1, 2, 2, 3, 2, 4, 2, 3, 4, 2, 1, 4, 4, 5, 5, 3, 2, 2, 3, 4, 3, 3, 3,
            3, 1, 3, 3, 2, 3, 4, 3, 4, 4, 1, 3, 4, 4, 4, 1, 4, 4, 5, 4, 5, 5, 4, 5, 6, 4, 6, 5, 5, 6, 5, 5, 5, 5, 6, 5,
            8};

    /**
     * Rows of eight with the nonzero values first and zero padding after, so a scan can stop at
     * the first 0 or at 8. Values run from 1 to 16 and are not sorted within a row; neighbors35,
     * for example, is 8, 3, 13, 7.
     */
    public static final int[] neighbors0 = {1, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors1 = {1, 2, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors2 = {2, 7, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors3 = {1, 2, 7, 0, 0, 0, 0, 0};
    public static final int[] neighbors4 = {1, 6, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors5 = {1, 2, 6, 7, 0, 0, 0, 0};
    public static final int[] neighbors6 = {1, 8, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors7 = {2, 6, 8, 0, 0, 0, 0, 0};
    public static final int[] neighbors8 = {1, 6, 7, 8, 0, 0, 0, 0};
    public static final int[] neighbors9 = {1, 3, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors10 = {1, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors11 = {2, 3, 7, 8, 0, 0, 0, 0};
    public static final int[] neighbors12 = {1, 2, 3, 7, 0, 0, 0, 0};
    public static final int[] neighbors13 = {2, 3, 6, 7, 8, 0, 0, 0};
    public static final int[] neighbors14 = {1, 2, 6, 7, 8, 0, 0, 0};
    public static final int[] neighbors15 = {5, 6, 8, 0, 0, 0, 0, 0};
    public static final int[] neighbors16 = {6, 7, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors17 = {2, 3, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors18 = {1, 4, 5, 0, 0, 0, 0, 0};
    public static final int[] neighbors19 = {1, 3, 4, 8, 0, 0, 0, 0};
    public static final int[] neighbors20 = {1, 2, 7, 0, 0, 0, 0, 0};
    public static final int[] neighbors21 = {4, 5, 6, 0, 0, 0, 0, 0};
    public static final int[] neighbors22 = {1, 5, 10, 0, 0, 0, 0, 0};
    public static final int[] neighbors23 = {3, 4, 10, 0, 0, 0, 0, 0};
    public static final int[] neighbors24 = {1, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors25 = {2, 8, 10, 0, 0, 0, 0, 0};
    public static final int[] neighbors26 = {3, 11, 10, 0, 0, 0, 0, 0};
    public static final int[] neighbors27 = {1, 7, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors28 = {5, 7, 11, 0, 0, 0, 0, 0};
    public static final int[] neighbors29 = {3, 4, 10, 11, 0, 0, 0, 0};
    public static final int[] neighbors30 = {5, 10, 12, 0, 0, 0, 0, 0};
    public static final int[] neighbors31 = {3, 4, 8, 12, 0, 0, 0, 0};
    public static final int[] neighbors32 = {4, 5, 10, 12, 0, 0, 0, 0};
    public static final int[] neighbors33 = {1, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors34 = {3, 8, 12, 0, 0, 0, 0, 0};
    public static final int[] neighbors35 = {8, 3, 13, 7, 0, 0, 0, 0};
    public static final int[] neighbors36 = {5, 8, 10, 12, 0, 0, 0, 0};
    public static final int[] neighbors37 = {3, 4, 8, 12, 0, 0, 0, 0};
    public static final int[] neighbors38 = {1, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] neighbors39 = {1, 9, 4, 11, 0, 0, 0, 0};
    public static final int[] neighbors40 = {5, 12, 11, 6, 0, 0, 0, 0};
    public static final int[] neighbors41 = {4, 5, 10, 12, 9, 0, 0, 0};
    public static final int[] neighbors42 = {3, 8, 12, 9, 0, 0, 0, 0};
    public static final int[] neighbors43 = {8, 3, 13, 7, 9, 0, 0, 0};
    public static final int[] neighbors44 = {5, 8, 10, 11, 9, 0, 0, 0};
    public static final int[] neighbors45 = {11, 10, 12, 14, 0, 0, 0, 0};
    public static final int[] neighbors46 = {5, 9, 4, 11, 8, 0, 0, 0};
    public static final int[] neighbors47 = {5, 8, 10, 12, 6, 9, 0, 0};
    public static final int[] neighbors48 = {6, 7, 8, 11, 0, 0, 0, 0};
    public static final int[] neighbors49 = {15, 6, 8, 12, 11, 9, 0, 0};
    public static final int[] neighbors50 = {15, 3, 13, 12, 9, 0, 0, 0};
    public static final int[] neighbors51 = {15, 9, 1, 11, 5, 0, 0, 0};
    public static final int[] neighbors52 = {5, 12, 11, 6, 4, 8, 0, 0};
    public static final int[] neighbors53 = {4, 5, 10, 12, 15, 0, 0, 0};
    public static final int[] neighbors54 = {3, 4, 8, 12, 16, 0, 0, 0};
    public static final int[] neighbors55 = {11, 10, 12, 14, 16, 0, 0, 0};
    public static final int[] neighbors56 = {5, 9, 16, 11, 8, 0, 0, 0};
    public static final int[] neighbors57 = {16, 8, 15, 12, 6, 9, 0, 0};
    public static final int[] neighbors58 = {16, 5, 10, 12, 15, 0, 0, 0};
    public static final int[] neighbors59 = {5, 12, 11, 6, 14, 8, 10, 16};
    /**
     * 60 rows by reference, row i for stage i. Rows 0, 10, 24, 33 and 38 hold only the value 1 and
     * have an offerCounts entry of 1. Apart from row 0, these are the four stages whose
     * mysteryPools row is nonempty.
     */
    public static final int[][] offeredTowers = {neighbors0, neighbors1, neighbors2, neighbors3, neighbors4, neighbors5,
            neighbors6, neighbors7, neighbors8, neighbors9, neighbors10, neighbors11, neighbors12, neighbors13,
            neighbors14, neighbors15, neighbors16, neighbors17, neighbors18, neighbors19, neighbors20, neighbors21,
            neighbors22, neighbors23, neighbors24, neighbors25, neighbors26, neighbors27, neighbors28, neighbors29,
            neighbors30, neighbors31, neighbors32, neighbors33, neighbors34, neighbors35, neighbors36, neighbors37,
            neighbors38, neighbors39, neighbors40, neighbors41, neighbors42, neighbors43, neighbors44, neighbors45,
            neighbors46, neighbors47, neighbors48, neighbors49, neighbors50, neighbors51, neighbors52, neighbors53,
            neighbors54, neighbors55, neighbors56, neighbors57, neighbors58, neighbors59};

    /**
     * 60 entries, one per mysteryPools row. The static block sets only rows 10, 24, 33 and 38.
     */
    public static final int[] mysteryPoolSizes = new int[60];
    /**
     * Rows for mysteryPools, eight slots each; every row except pathSlot10, pathSlot24, pathSlot33
     * and pathSlot38 stays all zero.
     */
    public static final int[] pathSlot0 = new int[8];
    public static final int[] pathSlot1 = new int[8];
    public static final int[] pathSlot2 = new int[8];
    public static final int[] pathSlot3 = new int[8];
    public static final int[] pathSlot4 = new int[8];
    public static final int[] pathSlot5 = new int[8];
    public static final int[] pathSlot6 = new int[8];
    public static final int[] pathSlot7 = new int[8];
    public static final int[] pathSlot8 = new int[8];
    public static final int[] pathSlot9 = new int[8];
    /**
     * Its six values are the ones newTowerKinds introduces at stages 0 to 9 (1, 2, 7, 6, 8, 3),
     * here in sorted order.
     */
    public static final int[] pathSlot10 = {1, 2, 3, 6, 7, 8, 0, 0};
    public static final int[] pathSlot11 = new int[8];
    public static final int[] pathSlot12 = new int[8];
    public static final int[] pathSlot13 = new int[8];
    public static final int[] pathSlot14 = new int[8];
    public static final int[] pathSlot15 = new int[8];
    public static final int[] pathSlot16 = new int[8];
    public static final int[] pathSlot17 = new int[8];
    public static final int[] pathSlot18 = new int[8];
    public static final int[] pathSlot19 = new int[8];
    public static final int[] pathSlot20 = new int[8];
    public static final int[] pathSlot21 = new int[8];
    public static final int[] pathSlot22 = new int[8];
    public static final int[] pathSlot23 = new int[8];
    /**
     * Same values as pathSlot10, with 10 added in the seventh slot.
     */
    public static final int[] pathSlot24 = {1, 2, 3, 6, 7, 8, 10, 0};
    public static final int[] pathSlot25 = new int[8];
    public static final int[] pathSlot26 = new int[8];
    public static final int[] pathSlot27 = new int[8];
    public static final int[] pathSlot28 = new int[8];
    public static final int[] pathSlot29 = new int[8];
    public static final int[] pathSlot30 = new int[8];
    public static final int[] pathSlot31 = new int[8];
    public static final int[] pathSlot32 = new int[8];
    /**
     * These six values reappear as the first six of pathSlot38, which adds 13 and 2.
     */
    public static final int[] pathSlot33 = {1, 4, 12, 5, 11, 8, 0, 0};
    public static final int[] pathSlot34 = new int[8];
    public static final int[] pathSlot35 = new int[8];
    public static final int[] pathSlot36 = new int[8];
    public static final int[] pathSlot37 = new int[8];
    public static final int[] pathSlot38 = {1, 4, 12, 5, 11, 8, 13, 2};
    public static final int[] pathSlot39 = new int[8];
    public static final int[] pathSlot40 = new int[8];
    public static final int[] pathSlot41 = new int[8];
    public static final int[] pathSlot42 = new int[8];
    public static final int[] pathSlot43 = new int[8];
    public static final int[] pathSlot44 = new int[8];
    public static final int[] pathSlot45 = new int[8];
    public static final int[] pathSlot46 = new int[8];
    public static final int[] pathSlot47 = new int[8];
    public static final int[] pathSlot48 = new int[8];
    public static final int[] pathSlot49 = new int[8];
    public static final int[] pathSlot50 = new int[8];
    public static final int[] pathSlot51 = new int[8];
    public static final int[] pathSlot52 = new int[8];
    public static final int[] pathSlot53 = new int[8];
    public static final int[] pathSlot54 = new int[8];
    public static final int[] pathSlot55 = new int[8];
    public static final int[] pathSlot56 = new int[8];
    public static final int[] pathSlot57 = new int[8];
    public static final int[] pathSlot58 = new int[8];
    public static final int[] pathSlot59 = new int[8];

    /**
     * 60 rows of 8. Only rows 10, 24, 33 and 38 hold data, and mysteryPoolSizes holds their fill counts:
     * 6, 7, 6, 8. pathSlot38 fills all 8 slots, so a scan that stops at the first zero must also
     * stop at 8. Changing a row here means updating its mysteryPoolSizes count.
     */
    public static final int[][] mysteryPools = {pathSlot0, pathSlot1, pathSlot2, pathSlot3, pathSlot4, pathSlot5, pathSlot6,
            pathSlot7, pathSlot8, pathSlot9, pathSlot10, pathSlot11, pathSlot12, pathSlot13, pathSlot14, pathSlot15,
            pathSlot16, pathSlot17, pathSlot18, pathSlot19, pathSlot20, pathSlot21, pathSlot22, pathSlot23, pathSlot24,
            pathSlot25, pathSlot26, pathSlot27, pathSlot28, pathSlot29, pathSlot30, pathSlot31, pathSlot32, pathSlot33,
            pathSlot34, pathSlot35, pathSlot36, pathSlot37, pathSlot38, pathSlot39, pathSlot40, pathSlot41, pathSlot42,
            pathSlot43, pathSlot44, pathSlot45, pathSlot46, pathSlot47, pathSlot48, pathSlot49, pathSlot50, pathSlot51,
            pathSlot52, pathSlot53, pathSlot54, pathSlot55, pathSlot56, pathSlot57, pathSlot58, pathSlot59};

    /**
     * Runs of consecutive ids, so each element is the first value plus its index. idRangeA covers
     * 199 to 225 (27 values), idRangeB covers 398 to 414 (17) and idRangeC covers 632 to 638 (7).
     */
    public static final int[] idRangeA = {199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214,
            215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225};
    public static final int[] idRangeB = {398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412,
            413, 414};
    public static final int[] idRangeC = {632, 633, 634, 635, 636, 637, 638};
    /**
     * idRangeE, idRangeF and idRangeG hold ten consecutive ids, idRangeD holds eleven and idRangeH
     * holds eight. idRangeE is declared before idRangeD.
     */
    public static final int[] idRangeE = {893, 894, 895, 896, 897, 898, 899, 900, 901, 902};
    public static final int[] idRangeD = {759, 760, 761, 762, 763, 764, 765, 766, 767, 768, 769};
    public static final int[] idRangeF = {907, 908, 909, 910, 911, 912, 913, 914, 915, 916};
    public static final int[] idRangeG = {918, 919, 920, 921, 922, 923, 924, 925, 926, 927};
    public static final int[] idRangeH = {934, 935, 936, 937, 938, 939, 940, 941};
    /**
     * Five entries whose first and last are both 546, so index 4 gives the same id as index 0.
     */
    public static final int[] idListA = {546, 547, 548, 549, 546};
    /**
     * 17 entries with [0] and [1] both 534, the same doubled start seen in indexTable; the
     * remaining values are not in numeric order.
     */
    public static final int[] idListB = {534, 534, 537, 538, 539, 535, 536, 540, 541, 542, 543, 545, 544, 670, 671, 668,
            669};
    /**
     * idListC holds 837 twice and then odd numbers up to 867. At every index idListD[i] is
     * idListC[i] + 1, so the two lists must be edited together.
     */
    public static final int[] idListC = {837, 837, 839, 841, 843, 845, 847, 849, 851, 853, 855, 857, 859, 861, 863, 865,
            867};
    public static final int[] idListD = {838, 838, 840, 842, 844, 846, 848, 850, 852, 854, 856, 858, 860, 862, 864, 866,
            868};
    /**
     * Ten consecutive ids, 957 to 966.
     */
    public static final int[] idRangeI = {957, 958, 959, 960, 961, 962, 963, 964, 965, 966};

    /**
     * 14 entries: seven of -100, then seven of -110. offsetsZ has the same shape, and offsetsZ[i]
     * = offsetsY[i] + 10 at every index.
     */
    public static final int[] offsetsY = {-100, -100, -100, -100, -100, -100, -100, -110, -110, -110, -110, -110, -110,
            -110};
    // Пары координат (x, y)
    public static final int[] positionPairs = {162, 303, 171, 525, 387, 474, 291, 246, 459, 78, 495, 303, 504, 543, 762,
            567, 750, 309, 759, 138, 1014, 141, 909, 309, 984, 483, 1245, 513, 1239, 282, 1434, 255, 1623, 126, 1881,
            150, 1665, 300, 1527, 492, 1764, 519, 2001, 606, 2154, 489, 1983, 375, 2040, 174, 2229, 63, 2325, 189, 2253,
            342, 2439, 426, 2502, 597, 2688, 490, 2834, 220, 2822, 448, 2865, 654, 3096, 544, 3132, 288, 2980, 128, 3188,
            46, 3380, 156, 3282, 432, 3404, 612, 3430, 340, 3590, 120, 3670, 262, 3780, 484, 4030, 580, 4288, 616, 4464,
            578, 4566, 458, 4356, 400, 4220, 336, 4120, 256, 4112, 88, 4310, 82, 4484, 80, 4636, 78, 4788, 124, 4638,
            218, 4818, 620, 4902, 478};
    /**
     * Six zeros at allocation; the static block sets [1] to [4] to 1, 4, 6 and 7 and leaves [0]
     * and [5] at 0.
     */
    public static final int slotFlags[] = new int[6];

    /**
     * 11 entries, the length of spriteIdsA and idRangeD. Values repeat, so several positions give
     * one id; [7] to [10] are all 874.
     */
    public static final int[] idListE = {871, 871, 871, 872, 873, 873, 870, 874, 874, 874, 874};
    /**
     * 18 entries. -100 appears at indices 6, 7, 12 and 13, and every other entry is positive, from
     * 250 to 640.
     */
    public static final int[] speedsB = {530, 350, 530, 350, 530, 250, -100, -100, 530, 350, 640, 350, -100, -100, 600,
            420, 600, 420};
    public static final int[] offsetsZ = {-90, -90, -90, -90, -90, -90, -90, -100, -100, -100, -100, -100, -100, -100};

    // Инициализация разреженных массивов (остальные элементы равны нулю)
    static {
        // The block must stay after the declarations it writes to. Java runs static initializers
        // in source order, so an earlier block would reach these arrays before they are allocated.
        spawnOffsets[7] = -16;
        spawnOffsets[8] = -4;

        // Slots skipped below stay 0, and those zeros are part of the data: record 2 (indices 10
        // to 14) sets only slots 0, 1 and 3.
        upgradeCostTable[5] = 80;
        upgradeCostTable[6] = 35;
        upgradeCostTable[7] = 125;
        upgradeCostTable[8] = 14;
        upgradeCostTable[10] = 2000;
        upgradeCostTable[11] = 35;
        upgradeCostTable[13] = 70;
        upgradeCostTable[15] = 2000;
        upgradeCostTable[16] = 35;
        upgradeCostTable[18] = 70;
        upgradeCostTable[20] = 4000;
        upgradeCostTable[21] = 55;
        upgradeCostTable[23] = 140;
        upgradeCostTable[25] = 8000;
        upgradeCostTable[26] = 70;
        upgradeCostTable[28] = 210;
        upgradeCostTable[30] = 8000;
        upgradeCostTable[31] = 70;
        upgradeCostTable[33] = 210;
        upgradeCostTable[35] = 100;
        upgradeCostTable[36] = 35;
        upgradeCostTable[37] = 125;
        upgradeCostTable[38] = 14;
        upgradeCostTable[40] = 150;
        upgradeCostTable[41] = 35;
        upgradeCostTable[42] = 100;
        upgradeCostTable[43] = 14;
        upgradeCostTable[45] = 30;
        upgradeCostTable[46] = 35;
        upgradeCostTable[47] = 230;
        upgradeCostTable[48] = 14;
        upgradeCostTable[50] = 100;
        upgradeCostTable[51] = 35;
        upgradeCostTable[52] = 140;
        upgradeCostTable[53] = 14;
        // Every record whose slot 3 is 168 has slot 1 = 50 and slot 4 = 2. These come in runs of
        // five: records 11 to 15, 24 to 28 and 36 to 40. Records 16, 29 and 41, each right after a
        // run, are the only ones with slot 4 = 1.
        upgradeCostTable[55] = 3000;
        upgradeCostTable[56] = 50;
        upgradeCostTable[57] = 120;
        upgradeCostTable[58] = 168;
        upgradeCostTable[59] = 2;
        upgradeCostTable[60] = 3000;
        upgradeCostTable[61] = 50;
        upgradeCostTable[62] = 120;
        upgradeCostTable[63] = 168;
        upgradeCostTable[64] = 2;
        upgradeCostTable[65] = 3000;
        upgradeCostTable[66] = 50;
        upgradeCostTable[67] = 100;
        upgradeCostTable[68] = 168;
        upgradeCostTable[69] = 2;
        upgradeCostTable[70] = 2000;
        upgradeCostTable[71] = 50;
        upgradeCostTable[72] = 230;
        upgradeCostTable[73] = 168;
        upgradeCostTable[74] = 2;
        upgradeCostTable[75] = 2500;
        upgradeCostTable[76] = 50;
        upgradeCostTable[77] = 140;
        upgradeCostTable[78] = 168;
        upgradeCostTable[79] = 2;
        // Record 16 (indices 80 to 84) reads 350000, 70, 15, 2000, 1. Record 41 at 205 to 209 has
        // the same pattern except 300000 in slot 0.
        upgradeCostTable[80] = 350000;
        upgradeCostTable[81] = 70;
        upgradeCostTable[82] = 15;
        upgradeCostTable[83] = 2000;
        upgradeCostTable[84] = 1;
        // Records 17 and 18 leave slots 2 and 4 at 0. Records 30 and 42 to 44 follow record 18's
        // shape, with slot 1 = 70 and slot 3 = 2000.
        upgradeCostTable[85] = 10000;
        upgradeCostTable[86] = 35;
        upgradeCostTable[88] = 1000;
        upgradeCostTable[90] = 30000;
        upgradeCostTable[91] = 70;
        upgradeCostTable[93] = 2000;
        // Records 19 to 23 (indices 95 to 119) take slot 1 = 35 and slot 3 = 14, as do records 1,
        // 7 to 10 and 31 to 35. None of these records sets slot 4.
        upgradeCostTable[95] = 80;
        upgradeCostTable[96] = 35;
        upgradeCostTable[97] = 125;
        upgradeCostTable[98] = 14;
        upgradeCostTable[100] = 100;
        upgradeCostTable[101] = 35;
        upgradeCostTable[102] = 140;
        upgradeCostTable[103] = 14;
        upgradeCostTable[105] = 150;
        upgradeCostTable[106] = 35;
        upgradeCostTable[107] = 100;
        upgradeCostTable[108] = 14;
        upgradeCostTable[110] = 100;
        upgradeCostTable[111] = 35;
        upgradeCostTable[112] = 140;
        upgradeCostTable[113] = 14;
        upgradeCostTable[115] = 30;
        upgradeCostTable[116] = 35;
        upgradeCostTable[117] = 230;
        upgradeCostTable[118] = 14;
        upgradeCostTable[120] = 3000;
        upgradeCostTable[121] = 50;
        upgradeCostTable[122] = 120;
        upgradeCostTable[123] = 168;
        upgradeCostTable[124] = 2;
        upgradeCostTable[125] = 3000;
        upgradeCostTable[126] = 50;
        upgradeCostTable[127] = 140;
        upgradeCostTable[128] = 168;
        upgradeCostTable[129] = 2;
        upgradeCostTable[130] = 3000;
        upgradeCostTable[131] = 50;
        upgradeCostTable[132] = 100;
        upgradeCostTable[133] = 168;
        upgradeCostTable[134] = 2;
        upgradeCostTable[135] = 2500;
        upgradeCostTable[136] = 50;
        upgradeCostTable[137] = 140;
        upgradeCostTable[138] = 168;
        upgradeCostTable[139] = 2;
        upgradeCostTable[140] = 2000;
        upgradeCostTable[141] = 50;
        upgradeCostTable[142] = 220;
        upgradeCostTable[143] = 168;
        upgradeCostTable[144] = 2;
        upgradeCostTable[145] = 28000;
        upgradeCostTable[146] = 70;
        upgradeCostTable[147] = 80;
        upgradeCostTable[148] = 1000;
        upgradeCostTable[149] = 1;
        upgradeCostTable[150] = 290000;
        upgradeCostTable[151] = 70;
        upgradeCostTable[153] = 2000;
        upgradeCostTable[155] = 50;
        upgradeCostTable[156] = 35;
        upgradeCostTable[157] = 230;
        upgradeCostTable[158] = 14;
        upgradeCostTable[160] = 100;
        upgradeCostTable[161] = 35;
        upgradeCostTable[162] = 125;
        upgradeCostTable[163] = 14;
        upgradeCostTable[165] = 120;
        upgradeCostTable[166] = 35;
        upgradeCostTable[167] = 140;
        upgradeCostTable[168] = 14;
        upgradeCostTable[170] = 150;
        upgradeCostTable[171] = 35;
        upgradeCostTable[172] = 110;
        upgradeCostTable[173] = 14;
        upgradeCostTable[175] = 200;
        upgradeCostTable[176] = 35;
        upgradeCostTable[177] = 100;
        upgradeCostTable[178] = 14;
        upgradeCostTable[180] = 1000;
        upgradeCostTable[181] = 50;
        upgradeCostTable[182] = 210;
        upgradeCostTable[183] = 168;
        upgradeCostTable[184] = 2;
        upgradeCostTable[185] = 4000;
        upgradeCostTable[186] = 50;
        upgradeCostTable[187] = 120;
        upgradeCostTable[188] = 168;
        upgradeCostTable[189] = 2;
        upgradeCostTable[190] = 3800;
        upgradeCostTable[191] = 50;
        upgradeCostTable[192] = 140;
        upgradeCostTable[193] = 168;
        upgradeCostTable[194] = 2;
        upgradeCostTable[195] = 4100;
        upgradeCostTable[196] = 50;
        upgradeCostTable[197] = 100;
        upgradeCostTable[198] = 168;
        upgradeCostTable[199] = 2;
        upgradeCostTable[200] = 4300;
        upgradeCostTable[201] = 50;
        upgradeCostTable[202] = 100;
        upgradeCostTable[203] = 168;
        upgradeCostTable[204] = 2;
        upgradeCostTable[205] = 300000;
        upgradeCostTable[206] = 70;
        upgradeCostTable[207] = 15;
        upgradeCostTable[208] = 2000;
        upgradeCostTable[209] = 1;
        upgradeCostTable[210] = 350000;
        upgradeCostTable[211] = 70;
        upgradeCostTable[213] = 2000;
        upgradeCostTable[215] = 350000;
        upgradeCostTable[216] = 70;
        upgradeCostTable[218] = 2000;
        upgradeCostTable[220] = 350000;
        upgradeCostTable[221] = 70;
        upgradeCostTable[223] = 2000;

        // Indices 0 and 3 stay false.
        flagsEnabled[1] = true;
        flagsEnabled[2] = true;

        // Only odd indices are written, with -30, -35 or -50, so each value is the second half of
        // a pair whose even half still holds 0. Example: pair 11 reads 0, -50 here, against -30,
        // -65 in angleOffsets.
        angleOffsetsB[1] = -30;
        angleOffsetsB[3] = -30;
        angleOffsetsB[5] = -30;
        angleOffsetsB[7] = -30;
        angleOffsetsB[9] = -30;
        angleOffsetsB[11] = -35;
        angleOffsetsB[13] = -35;
        angleOffsetsB[15] = -30;
        angleOffsetsB[17] = -30;
        angleOffsetsB[19] = -30;
        angleOffsetsB[21] = -30;
        angleOffsetsB[23] = -50;
        angleOffsetsB[25] = -50;
        angleOffsetsB[27] = -50;
        angleOffsetsB[29] = -50;
        angleOffsetsB[31] = -50;
        angleOffsetsB[33] = -50;
        angleOffsetsB[35] = -30;
        angleOffsetsB[37] = -35;
        angleOffsetsB[39] = -30;
        angleOffsetsB[41] = -30;
        angleOffsetsB[43] = -30;
        angleOffsetsB[45] = -30;
        angleOffsetsB[47] = -30;
        angleOffsetsB[49] = -50;
        angleOffsetsB[51] = -50;
        angleOffsetsB[53] = -50;
        angleOffsetsB[55] = -50;
        angleOffsetsB[57] = -50;
        angleOffsetsB[59] = -50;
        angleOffsetsB[61] = -50;
        angleOffsetsB[63] = -30;
        angleOffsetsB[65] = -30;
        angleOffsetsB[67] = -30;
        angleOffsetsB[69] = -30;
        angleOffsetsB[71] = -30;
        angleOffsetsB[73] = -50;
        angleOffsetsB[75] = -50;
        angleOffsetsB[77] = -50;
        angleOffsetsB[79] = -50;
        angleOffsetsB[81] = -50;
        angleOffsetsB[83] = -50;

        // flyingFlags gets 1 at indices 2 to 6, 17, 18 and 30, and groundFlags below gets 1 at
        // every other index from 0 to 41. Adding an entry means setting it in one of the two
        // arrays and not the other.
        flyingFlags[2] = 1;
        flyingFlags[3] = 1;
        flyingFlags[4] = 1;
        flyingFlags[5] = 1;
        flyingFlags[6] = 1;
        flyingFlags[17] = 1;
        flyingFlags[18] = 1;
        flyingFlags[30] = 1;

        groundFlags[0] = 1;
        groundFlags[1] = 1;
        groundFlags[7] = 1;
        groundFlags[8] = 1;
        groundFlags[9] = 1;
        groundFlags[10] = 1;
        groundFlags[11] = 1;
        groundFlags[12] = 1;
        groundFlags[13] = 1;
        groundFlags[14] = 1;
        groundFlags[15] = 1;
        groundFlags[16] = 1;
        groundFlags[19] = 1;
        groundFlags[20] = 1;
        groundFlags[21] = 1;
        groundFlags[22] = 1;
        groundFlags[23] = 1;
        groundFlags[24] = 1;
        groundFlags[25] = 1;
        groundFlags[26] = 1;
        groundFlags[27] = 1;
        groundFlags[28] = 1;
        groundFlags[29] = 1;
        groundFlags[31] = 1;
        groundFlags[32] = 1;
        groundFlags[33] = 1;
        groundFlags[34] = 1;
        groundFlags[35] = 1;
        groundFlags[36] = 1;
        groundFlags[37] = 1;
        groundFlags[38] = 1;
        groundFlags[39] = 1;
        groundFlags[40] = 1;
        groundFlags[41] = 1;

        // Each knockbackB entry set here is its knockbackA partner plus 50: -70 + 50 = -20, -110 +
        // 50 = -60 and -90 + 50 = -40.
        knockbackA[1] = -70;
        knockbackA[3] = -110;
        knockbackA[5] = -90;
        knockbackB[1] = -20;
        knockbackB[3] = -60;
        knockbackB[5] = -40;

        // armorValues becomes nonzero at exactly the indices flagged in flyingFlags: 10 at 2, 3, 4
        // and 17, and 40 at 5, 6, 18 and 30. Every other entry, including 42 to 44, stays 0.
        armorValues[2] = 10;
        armorValues[3] = 10;
        armorValues[4] = 10;
        armorValues[5] = 40;
        armorValues[6] = 40;
        armorValues[17] = 10;
        armorValues[18] = 40;
        armorValues[30] = 40;

        // Kind 2 goes to the seven stages named at missileCounts, kind 3 to stages 28, 40, 52 and
        // 59, and kind 1 to stages 21, 25, 36, 44, 47 and 57. Each index is written once, so no
        // stage gets two kinds.
        levelKinds[13] = 2;
        levelKinds[16] = 2;
        levelKinds[20] = 2;
        levelKinds[21] = 1;
        levelKinds[25] = 1;
        levelKinds[27] = 2;
        levelKinds[28] = 3;
        levelKinds[34] = 2;
        levelKinds[36] = 1;
        levelKinds[40] = 3;
        levelKinds[42] = 2;
        levelKinds[44] = 1;
        levelKinds[47] = 1;
        levelKinds[48] = 2;
        levelKinds[52] = 3;
        levelKinds[57] = 1;
        levelKinds[59] = 3;

        // Only indices 13, 16, 20, 27, 34, 42 and 48 get a nonzero count. These same seven indices
        // are the only ones where levelKinds is 2, where timeLimits is not 300 (200, 180, 210,
        // 230, 220, 220, 260), and where waveTotals drops to 5 or 6. Edit all four tables
        // together, or the stages stop lining up.
        missileCounts[13] = 14;
        missileCounts[16] = 29;
        missileCounts[20] = 29;
        missileCounts[27] = 29;
        missileCounts[34] = 38;
        missileCounts[42] = 40;
        missileCounts[48] = 41;

        // Each nonzero entry marks the first row of offeredTowers where a new value appears, and
        // holds that value. For example, 13 first shows up in neighbors35 and newTowerKinds[35] =
        // 13; 16 first shows up in neighbors54 and newTowerKinds[54] = 16. The values 1..16 each
        // occur exactly once. Putting a value into an earlier neighbor row, or adding a new one,
        // means moving or adding the matching entry here.
        newTowerKinds[0] = 1;
        newTowerKinds[1] = 2;
        newTowerKinds[2] = 7;
        newTowerKinds[4] = 6;
        newTowerKinds[6] = 8;
        newTowerKinds[9] = 3;
        newTowerKinds[15] = 5;
        newTowerKinds[18] = 4;
        newTowerKinds[22] = 10;
        newTowerKinds[26] = 11;
        newTowerKinds[30] = 12;
        newTowerKinds[35] = 13;
        newTowerKinds[39] = 9;
        newTowerKinds[45] = 14;
        newTowerKinds[49] = 15;
        newTowerKinds[54] = 16;

        // Worked entries of the pattern described at turnAngles: index 41 is 32 + 8 + 1, group 1
        // at offset 1, so it gets -90. Index 86 is 64 + 16 + 6, group 2 at offset 6, so it gets
        // 120.
        turnAngles[1] = -60;
        turnAngles[3] = 60;
        turnAngles[4] = -60;
        turnAngles[6] = 60;
        turnAngles[9] = -90;
        turnAngles[11] = 90;
        turnAngles[12] = -90;
        turnAngles[14] = 90;
        turnAngles[17] = -120;
        turnAngles[19] = 120;
        turnAngles[20] = -120;
        turnAngles[22] = 120;
        turnAngles[33] = -60;
        turnAngles[35] = 60;
        turnAngles[36] = -60;
        turnAngles[38] = 60;
        turnAngles[41] = -90;
        turnAngles[43] = 90;
        turnAngles[44] = -90;
        turnAngles[46] = 90;
        turnAngles[49] = -120;
        turnAngles[51] = 120;
        turnAngles[52] = -120;
        turnAngles[54] = 120;
        turnAngles[65] = -60;
        turnAngles[67] = 60;
        turnAngles[68] = -60;
        turnAngles[70] = 60;
        turnAngles[73] = -90;
        turnAngles[75] = 90;
        turnAngles[76] = -90;
        turnAngles[78] = 90;
        turnAngles[81] = -120;
        turnAngles[83] = 120;
        turnAngles[84] = -120;
        turnAngles[86] = 120;
        turnAngles[97] = -60;
        turnAngles[99] = 60;
        turnAngles[100] = -60;
        turnAngles[102] = 60;
        turnAngles[105] = -90;
        turnAngles[107] = 90;
        turnAngles[108] = -90;
        turnAngles[110] = 90;
        turnAngles[113] = -120;
        turnAngles[115] = 120;
        turnAngles[116] = -120;
        turnAngles[118] = 120;

        // Число заполненных элементов в соответствующих pathSlot
        mysteryPoolSizes[10] = 6;
        mysteryPoolSizes[24] = 7;
        mysteryPoolSizes[33] = 6;
        mysteryPoolSizes[38] = 8;

        slotFlags[1] = 1;
        slotFlags[2] = 4;
        slotFlags[3] = 6;
        slotFlags[4] = 7;
    }
}
