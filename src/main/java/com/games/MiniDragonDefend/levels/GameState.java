/*
 * Plain public statics with no methods or locking, read and written directly by screens and
 * behaviours. Defaults here are only starting values. GameUnit reads the level tables and writes
 * lives, inputLocked and overlayOpen when the last life is lost. Tower reads unitParams for damage
 * and speed. LevelData and LevelTable build their tables from GameConfig, not from these fields.
 */
package com.games.MiniDragonDefend.levels;

import com.dalretec.gbd.math.util.MathUtils;

import java.util.Random;

/**
 * The game's running state, shared by every screen as statics. Progress kept between runs lives
 * in SaveState.
 */
public class GameState {

    // Screen flow. scene is the step inside the current screen (GameUtil.setScene); the screens
    // are ScreenManager ids: currentScreen is shown, requestedScreen asked for (GameUtil.setMode).
    public static int scene, prevScene, sceneTicks;
    public static int currentScreen, requestedScreen;
    /** 0 none, 1 fading in, 2 fading out. */
    public static int fadeState;
    /** running: the screen's fade-in has ended; paused: its fade-out has ended. */
    public static boolean running, paused;
    public static boolean levelReady;
    public static int frameCount;
    /** The music playing: 0 none yet, 1 the menu track, 2 the level track. */
    public static int musicState;
    public static boolean loaded;
    /** While set, touches reach the screens in surface pixels. */
    public static boolean rawTouch;

    // Timing: frameDelta is the frame's game time in seconds, doubled in fast mode.
    public static float frameDelta = 0.0167F;
    public static boolean fastMode;
    public static float secondAccum;
    public static int secondsElapsed;
    public static float timerA, timerB, timerC;
    /** The engine's random source, seeded by GameDelegate. */
    public static Random random = MathUtils.random;

    // Input and overlays.
    public static int touchX, touchY;
    public static boolean touchActive;
    /**
     * While inputLocked is set, every GameUnit creep stands still in update; GameUnit sets it when
     * the last life is lost.
     */
    public static boolean inputLocked, wasInputLocked;
    public static boolean overlayOpen;
    public static boolean placingTower;
    public static boolean secondaryToggle;

    // Level map.
    public static int scrollX;
    /** The last unlocked level, where the map marker stands. */
    public static int selectedIndex;

    // The level, as loadLevel and resetLevel set it.
    public static int levelIndex, levelKind, backdropId;
    public static int gold, timeLeft;
    /** Waves in the level, and waves begun. */
    public static int enemiesTotal, enemiesDone;
    public static int missileCount;
    /** The tower kind this level introduces (0 none). */
    public static int rewardId;
    /** The tower kinds on offer, and how many. */
    public static int formationType;
    /**
     * Up to eight kinds; formationType says how many are used.
     */
    public static int[] formationIds = new int[8];
    /** Size of the mystery tower's pool (0: no mystery tower), and the pool. */
    public static int pathFlag;
    public static int[] pathIds = new int[8];
    /**
     * The per-wave health bonus; GameUnit reads index enemiesDone - 1, clamped at 0, so up to 31
     * waves fit.
     */
    public static int[] waveCounts = new int[31];
    /**
     * 450 ints, the same size LevelData builds its scripts in before trimming them.
     */
    public static int[] waveScriptA = new int[450], waveScriptB = new int[450];
    /** 91 cells of 6: category, flag, paramA, paramB, sprite code, role. */
    public static int[] cellData = new int[546];
    /** 30 per tower kind: GameConfig.unitStats. */
    public static float[] unitParams = new float[900];
    /** 5 per enemy type: health, radius, speed, reward, flag (GameConfig.upgradeCostTable). */
    public static int[] dirTable = new int[225];
    public static int startCell, startDir, startDirB, endCell, endDir, endDirB, baseCell, exitCell;
    public static int hudX, hudY;
    /**
     * One life is lost per escaped creep on levels that are not timed, and reaching 0 loses the
     * level.
     */
    public static int lives = 10;
    public static int baseHealth = 500, baseMax = 500;
    public static int waveStepA = 8, waveStepB = 8;
    public static int effectStep;
    /**
     * Copied into each creep's ownerSlot as its spawn order; obstacles get 1000 instead.
     */
    public static int actionCount = 1;
    public static int eventCounter;
    /** The enemy slot the towers shoot first; 65535 is none. */
    public static int lockedTarget = 65535;
    /** The tower slot whose menu is open. */
    public static int targetIndex;
    public static int revealIndex, revealTotal;
    public static int tutorialStep;
    public static boolean showTutorial;
    public static boolean pending;
    public static boolean stageClear;
    /** The creeps of the level's script still to kill: each kill takes its share of the energy bar. */
    public static int enemyCount;
    public static int enemyFlag, flagType;
}
