/*
 * Runs one stage of a grid defence game on a board of 91 cells, 13 columns of 7, spaced 70 px
 * apart: enemies come from level scripts, and units are bought with gold through tap menus.
 * start() rebuilds GameState and ObjectPools from the level tables and fades in. Each update()
 * then calls runFrame, which snapshots queued touches, does the work for the current
 * GameState.scene, and runs the per-frame steps shared by every scene. The level kind decides
 * which wave script drives waveStepA, and also waveStepB for kind 1; the scripts, the opening
 * sequence, the touch handlers and the HUD exchange state through static fields of GameState and
 * the slots of ObjectPools. Menus and the end of a stage move through Cooldown ids and scene
 * numbers, and a screen switch waits until the fade-out has finished.
 */
package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.AdBanner;
import com.games.MiniDragonDefend.GameDelegate;
import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.levels.ExtraLevelTable;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.LevelData;
import com.games.MiniDragonDefend.levels.LevelTable;
import com.games.MiniDragonDefend.levels.SaveState;
import com.games.MiniDragonDefend.util.Cooldown;
import com.games.MiniDragonDefend.util.EffectManager;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.InputQueue;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

/**
 * Implements InputListener for touches and keys and TransitionListener for the fade callbacks;
 * apart from the script cursors declared below, all game state it reads and writes lives in
 * GameState and ObjectPools.
 */
public class GameScreen implements
        InputListener,
        TransitionListener
{

    private int spareInt;
    private boolean ready;
    /**
     * Read position in GameState.waveScriptA, used by whichever wave-script runner the level kind
     * selects; resetLevel sets it back to 0.
     */
    private int scriptPosA;
    /**
     * Read position in GameState.waveScriptB, advanced only by runPathScript and runSyncedScripts.
     */
    private int scriptPosB;
    /**
     * Enemy type and number still to spawn in the current group of waveScriptA; step 4 counts
     * spawnRemaining down to 0.
     */
    private int spawnType;
    private int spawnRemaining;
    /**
     * The same pair for waveScriptB, kept apart so the two scripts of a level kind 1 stage can be
     * mid-group at the same time.
     */
    private int spawnTypeB;
    private int spawnRemainingB;
    /**
     * Seconds that runWaveScriptB waits at step 2, taken from the first value of each three-value
     * wave header.
     */
    private float spawnDelay;

    /**
     * Picks the script runners for GameState.levelKind; a kind outside 0 to 3 runs none. Kind 1
     * calls runWaveScriptD and runPathScript before runSyncedScripts, so two scripts that both
     * park at step 10 during a frame can be released together in that same frame.
     */
    private void runStageScripts()
    {
        switch (GameState.levelKind)
        {
            case 0:
                runWaveScriptA();

                break;

            case 1:
                runWaveScriptD();
                runPathScript();
                runSyncedScripts();

                break;

            case 2:
                runWaveScriptB();

                break;

            case 3:
                runWaveScriptC();

                break;
        }
    }


    /**
     * Advances waveStepA by at most one step per call: 0 reads an entry, 3 waits 0.8 s, 4 spawns
     * one enemy, 5 waits 0.5 s after a group, 7 reads a wave header after an 8000 marker, 6 waits
     * for the field to clear, and 2 waits 1.5 s and counts the wave. Step 8, set by resetLevel,
     * and step 9, the end, are not handled here; updateAttackAnimation moves 8 to 7. While
     * inputLocked is set nothing advances.
     */
    private void runWaveScriptA()
    {
        if (!GameState.inputLocked)
        {
            switch (GameState.waveStepA)
            {
                case 0:
                    // 8000 marks a wave break, 9000 the end of the script.
                    if (GameState.waveScriptA[scriptPosA + 0] == 8000)
                    {
                        ++scriptPosA;
                        GameState.waveStepA = 7;

                        break;
                    }

                    if (GameState.waveScriptA[scriptPosA + 0] == 9000)
                    {
                        GameState.waveStepA = 9;

                        break;
                    }

                    // A plain entry is a (type, count) pair whose enemies join the current wave at
                    // once, with no wait for the field to clear.
                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 3;

                    break;

                // enemiesDone counts waves as they start. With the script 3, 2, 8000, 5, 1, 9000:
                // step 7 reads (3, 2), the field clears, and this step sets enemiesDone to 1. The
                // 8000 then leads to (5, 1) and a second count of 2, and the 9000 sets step 9.
                case 2:
                    if (isSpawnReady(1.5F))
                    {
                        ++GameState.enemiesDone;
                        GameState.waveStepA = 3;
                    }

                    break;

                case 3:
                    if (isSpawnReady(0.8F))
                    {
                        GameState.waveStepA = 4;
                    }

                    break;

                case 4:
                    // Particle kind 10 sits 50 px left of and 70 px above the start cell's centre;
                    // the kind 9 particle below it takes an offset pair from dirTable.
                    ObjectPools.particles[0].spawnAt(0, 25, 10,
                            (220 + 70 * (GameState.startCell / 7)) - 50,
                            (140 + 70 * (GameState.startCell % 7)) - 70,
                            0, 0);

                    // startDir 1 and 2 put minus or plus dirTable[spawnType * 5 + 2] into
                    // degSpawn, and 3 and 4 put it into distSpawn; any other direction leaves both
                    // at 0. Example: spawnType 4 with startDir 3 reads dirTable[22] and negates it
                    // into distSpawn.
                    int distSpawn = 0;
                    int degSpawn = 0;

                    switch (GameState.startDir)
                    {
                        case 1:
                            degSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 2:
                            degSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 3:
                            distSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 4:
                            distSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;
                    }

                    ObjectPools.particles[0].spawnAt(0, 25, 9,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7),
                            distSpawn, degSpawn);

                    // Enemies appear at the start cell's centre; for startCell 15 that is (360,
                    // 210).
                    ObjectPools.enemies[0].spawn(0, 100, spawnType,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7));

                    ++GameState.actionCount;

                    --spawnRemaining;

                    // After the last enemy of a group, step 5 adds a 0.5 s pause before the next
                    // entry is read; within a group, step 3 spaces enemies 0.8 s apart.
                    if (spawnRemaining == 0)
                    {
                        GameState.waveStepA = 5;
                    }
                    else
                    {
                        GameState.waveStepA = 3;
                    }

                    break;

                case 5:
                    if (isSpawnReady(0.5F))
                    {
                        GameState.waveStepA = 0;
                    }

                    break;

                case 6:
                    // An enemy counts as live when it is active, its state is not 1 and blocked is
                    // not 1; all 100 pool slots are checked.
                    int liveEnemies = 0;

                    for (int i = 0; i < 100; ++i)
                    {
                        if ((ObjectPools.enemies[i].active) &&
                                (ObjectPools.enemies[i].state != 1) &&
                                (ObjectPools.enemies[i].blocked != 1))
                        {
                            ++liveEnemies;
                        }
                    }

                    if (liveEnemies == 0)
                    {
                        GameState.waveStepA = 2;

                        // This test runs before step 2 increments enemiesDone, which is why it
                        // adds 1: the particle appears as the last wave is about to start. With
                        // enemiesTotal 5 it fires while enemiesDone is still 4.
                        if (GameState.enemiesDone + 1 >= GameState.enemiesTotal)
                        {
                            ObjectPools.particles[0].spawnScaled(0, 25, 21,
                                    640, 360, 0, 0);
                        }
                    }

                    break;

                case 7:
                    // A header read after an 8000 marker leads to step 6, so each new wave waits
                    // for the field to be clear.
                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 6;

                    break;
            }
        }
    }


    /**
     * Same steps as runWaveScriptA, with two differences. A header holds three values (delay in
     * seconds, type, count), and step 6 skips the clear-field wait, so the next wave starts
     * spawnDelay seconds after its header whatever is still on the field. Example: the header 4,
     * 7, 3 waits 4 s, counts the wave, then spawns three enemies of type 7. The first header, read
     * when the opening sequence sets step 7, also has three values.
     */
    private void runWaveScriptB()
    {
        if (!GameState.inputLocked)
        {
            switch (GameState.waveStepA)
            {
                case 0:
                    if (GameState.waveScriptA[scriptPosA + 0] == 8000)
                    {
                        ++scriptPosA;
                        GameState.waveStepA = 7;

                        break;
                    }

                    if (GameState.waveScriptA[scriptPosA + 0] == 9000)
                    {
                        GameState.waveStepA = 9;

                        break;
                    }

                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 3;

                    break;

                case 2:
                    if (isSpawnReady(spawnDelay))
                    {
                        ++GameState.enemiesDone;
                        GameState.waveStepA = 3;
                    }

                    break;

                case 3:
                    if (isSpawnReady(0.8F))
                    {
                        GameState.waveStepA = 4;
                    }

                    break;

                case 4:
                    ObjectPools.particles[0].spawnAt(0, 25, 10,
                            (220 + 70 * (GameState.startCell / 7)) - 50,
                            (140 + 70 * (GameState.startCell % 7)) - 70,
                            0, 0);

                    int distSpawn = 0;
                    int degSpawn = 0;

                    switch (GameState.startDir)
                    {
                        case 1:
                            degSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 2:
                            degSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 3:
                            distSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 4:
                            distSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;
                    }

                    ObjectPools.particles[0].spawnAt(0, 25, 9,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7), distSpawn,
                            degSpawn);

                    ObjectPools.enemies[0].spawn(0, 100, spawnType,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7));

                    ++GameState.actionCount;

                    --spawnRemaining;

                    if (spawnRemaining == 0)
                    {
                        GameState.waveStepA = 5;
                    }
                    else
                    {
                        GameState.waveStepA = 3;
                    }

                    break;

                case 5:
                    if (isSpawnReady(0.5F))
                    {
                        GameState.waveStepA = 0;
                    }

                    break;

                case 6:
                    GameState.waveStepA = 2;

                    break;

                case 7:
                    // The int delay from the script becomes the float number of seconds passed to
                    // isSpawnReady.
                    spawnDelay = GameState.waveScriptA[scriptPosA + 0];
                    spawnType = GameState.waveScriptA[scriptPosA + 1];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 2];

                    scriptPosA += 3;
                    GameState.waveStepA = 6;

                    break;
            }
        }
    }


    /**
     * Steps match runWaveScriptA with three differences. Reaching 9000 rewinds the script instead
     * of ending it, so waveStepA never becomes 9 here, and checkLevelClear ends a kind 3 stage
     * through baseHealth alone. Each spawn first calls activateBossEnemy. Step 6 spawns no
     * final-wave particle.
     */
    private void runWaveScriptC()
    {
        int liveEnemies = 0;

        if (!GameState.inputLocked)
        {
            switch (GameState.waveStepA)
            {
                case 0:
                    if (GameState.waveScriptA[scriptPosA + 0] == 8000)
                    {
                        ++scriptPosA;
                        GameState.waveStepA = 7;

                        break;
                    }

                    if (GameState.waveScriptA[scriptPosA + 0] == 9000)
                    {
                        // The script loops: restart it and raise the wave counts.
                        scriptPosA = 0;
                        // Resetting enemiesDone restarts the HUD's wave count for the next pass
                        // through the script.
                        GameState.enemiesDone = 0;
                        GameState.waveStepA = 7;

                        // waveCounts[enemiesTotal] is the increment for slots 0 to enemiesTotal -
                        // 1, so enemiesTotal has to stay below the 30 slots that loadLevel fills.
                        // Example: enemiesTotal 3 and counts 2, 4, 6, 1 become 3, 5, 7, 1.
                        for (int i = 0; i < GameState.enemiesTotal; ++i)
                        {
                            GameState.waveCounts[i] +=
                                    GameState.waveCounts[GameState.enemiesTotal];
                        }

                        break;
                    }

                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 3;

                    break;

                case 2:
                    if (isSpawnReady(1.5F))
                    {
                        ++GameState.enemiesDone;
                        GameState.waveStepA = 3;
                    }

                    break;

                case 3:
                    if (isSpawnReady(0.8F))
                    {
                        GameState.waveStepA = 4;
                    }

                    break;

                case 4:
                    ObjectPools.particles[0].spawnAt(0, 25, 10,
                            (220 + 70 * (GameState.startCell / 7)) - 50,
                            (140 + 70 * (GameState.startCell % 7)) - 70,
                            0, 0);

                    // Called before every spawn, but activateBossEnemy only changes a body that is
                    // still at sequence 0, so later calls leave an already woken enemy alone.
                    activateBossEnemy();

                    int distSpawn = 0;
                    int degSpawn = 0;

                    // Here directions 1 and 2 fill distSpawn and 3 and 4 fill degSpawn, but the
                    // call below passes the two in swapped order. The particle therefore gets the
                    // same offsets as in runWaveScriptA: startDir 1 still yields (0,
                    // -dirTable[...]).
                    switch (GameState.startDir)
                    {
                        case 1:
                            distSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 2:
                            distSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 3:
                            degSpawn = -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 4:
                            degSpawn = GameState.dirTable[spawnType * 5 + 2];

                            break;
                    }

                    ObjectPools.particles[0].spawnAt(0, 25, 9,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7),
                            degSpawn, distSpawn);

                    ObjectPools.enemies[0].spawn(0, 100, spawnType,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7));

                    ++GameState.actionCount;

                    --spawnRemaining;

                    if (spawnRemaining == 0)
                    {
                        GameState.waveStepA = 5;
                    }
                    else
                    {
                        GameState.waveStepA = 3;
                    }

                    break;

                case 5:
                    if (isSpawnReady(0.5F))
                    {
                        GameState.waveStepA = 0;
                    }

                    break;

                case 6:
                    liveEnemies = 0;

                    for (int i = 0; i < 100; ++i)
                    {
                        if ((ObjectPools.enemies[i].active) &&
                                (ObjectPools.enemies[i].state != 1) &&
                                (ObjectPools.enemies[i].blocked != 1))
                        {
                            ++liveEnemies;
                        }
                    }

                    if (liveEnemies == 0)
                    {
                        GameState.waveStepA = 2;
                    }

                    break;

                case 7:
                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 6;

                    break;
            }
        }
    }


    /**
     * Runs waveScriptA for level kind 1 alongside runPathScript. An 8000 marker parks the script
     * at step 10 instead of reading the next header, and runSyncedScripts moves it on once both
     * scripts are parked and the field is clear. Unlike runWaveScriptA, step 2 does not count
     * waves; step 6 counts them, once for each joint wave.
     */
    private void runWaveScriptD()
    {
        if (!GameState.inputLocked)
        {
            switch (GameState.waveStepA)
            {
                case 0:
                    if (GameState.waveScriptA[scriptPosA + 0] == 8000)
                    {
                        ++scriptPosA;
                        GameState.waveStepA = 10;

                        break;
                    }

                    if (GameState.waveScriptA[scriptPosA + 0] == 9000)
                    {
                        GameState.waveStepA = 9;

                        break;
                    }

                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 3;

                    break;

                case 2:
                    if (isSpawnReady(1.5F))
                    {
                        GameState.waveStepA = 3;
                    }

                    break;

                case 3:
                    if (isSpawnReady(0.8F))
                    {
                        GameState.waveStepA = 4;
                    }

                    break;

                case 4:
                    ObjectPools.particles[0].spawnAt(0, 25, 10,
                            (220 + 70 * (GameState.startCell / 7)) - 50,
                            (140 + 70 * (GameState.startCell % 7)) - 70,
                            0, 0);

                    int distSpawn = 0;
                    int degSpawn = 0;

                    switch (GameState.startDir)
                    {
                        case 1:
                            degSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 2:
                            degSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 3:
                            distSpawn =
                                    -GameState.dirTable[spawnType * 5 + 2];

                            break;

                        case 4:
                            distSpawn =
                                    GameState.dirTable[spawnType * 5 + 2];

                            break;
                    }

                    ObjectPools.particles[0].spawnAt(0, 25, 9,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7), distSpawn,
                            degSpawn);

                    ObjectPools.enemies[0].spawn(0, 100, spawnType,
                            220 + 70 * (GameState.startCell / 7),
                            140 + 70 * (GameState.startCell % 7));

                    ++GameState.actionCount;

                    --spawnRemaining;

                    if (spawnRemaining == 0)
                    {
                        GameState.waveStepA = 5;
                    }
                    else
                    {
                        GameState.waveStepA = 3;
                    }

                    break;

                case 5:
                    if (isSpawnReady(0.5F))
                    {
                        GameState.waveStepA = 0;
                    }

                    break;

                case 6:
                    int liveEnemies = 0;

                    for (int i = 0; i < 100; ++i)
                    {
                        if ((ObjectPools.enemies[i].active) &&
                                (ObjectPools.enemies[i].state != 1) &&
                                (ObjectPools.enemies[i].blocked != 1))
                        {
                            ++liveEnemies;
                        }
                    }

                    if (liveEnemies == 0)
                    {
                        GameState.waveStepA = 2;

                        // runWaveScriptD runs before runPathScript each frame. When both wait at
                        // step 6 and the field empties, this side finds the path script still at 6
                        // and does not count, and the path script, seeing this side at 2, counts.
                        // If the path script is parked at 10, this side counts. Either way a wave
                        // is counted once.
                        if ((GameState.waveStepB == 10) ||
                                (GameState.waveStepB == 2))
                        {
                            ++GameState.enemiesDone;
                        }

                        // No +1 is needed, unlike runWaveScriptA, because the count for this wave
                        // has already been added when this test runs.
                        if (GameState.enemiesDone >= GameState.enemiesTotal)
                        {
                            ObjectPools.particles[0].spawnScaled(0, 25, 21,
                                    640, 340, 0, 0);
                        }
                    }

                    break;

                case 7:
                    // The header step also accepts an 8000 in first place, which parks the script
                    // at step 10 straight away.
                    if (GameState.waveScriptA[scriptPosA + 0] == 8000)
                    {
                        ++scriptPosA;
                        GameState.waveStepA = 10;

                        break;
                    }

                    spawnType = GameState.waveScriptA[scriptPosA + 0];
                    spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                    scriptPosA += 2;
                    GameState.waveStepA = 6;

                    break;
            }
        }
    }


    /**
     * Mirror of runWaveScriptD for waveScriptB. It spawns at endCell using endDir and keeps its
     * own read position, group and timer (timerB, through isWaveReady), so its pauses run
     * independently of waveStepA's.
     */
    private void runPathScript()
    {
        if (!GameState.inputLocked)
        {
            switch (GameState.waveStepB)
            {
                case 0:
                    if (GameState.waveScriptB[scriptPosB + 0] == 8000)
                    {
                        ++scriptPosB;
                        GameState.waveStepB = 10;

                        break;
                    }

                    if (GameState.waveScriptB[scriptPosB + 0] == 9000)
                    {
                        GameState.waveStepB = 9;

                        break;
                    }

                    spawnTypeB = GameState.waveScriptB[scriptPosB + 0];
                    spawnRemainingB = GameState.waveScriptB[scriptPosB + 1];

                    scriptPosB += 2;
                    GameState.waveStepB = 3;

                    break;

                case 2:
                    if (isWaveReady(1.5F))
                    {
                        GameState.waveStepB = 3;
                    }

                    break;

                case 3:
                    if (isWaveReady(0.8F))
                    {
                        GameState.waveStepB = 4;
                    }

                    break;

                case 4:
                    ObjectPools.particles[0].spawnAt(0, 25, 10,
                            (220 + 70 * (GameState.endCell / 7)) - 50,
                            (140 + 70 * (GameState.endCell % 7)) - 70, 0, 0);

                    int distSpawn = 0;
                    int degSpawn = 0;

                    switch (GameState.endDir)
                    {
                        case 1:
                            degSpawn = -GameState.dirTable[spawnTypeB * 5 + 2];

                            break;

                        case 2:
                            degSpawn = GameState.dirTable[spawnTypeB * 5 + 2];

                            break;

                        case 3:
                            distSpawn = -GameState.dirTable[spawnTypeB * 5 + 2];

                            break;

                        case 4:
                            distSpawn = GameState.dirTable[spawnTypeB * 5 + 2];

                            break;
                    }

                    ObjectPools.particles[0].spawnAt(0, 25, 9,
                            220 + 70 * (GameState.endCell / 7),
                            140 + 70 * (GameState.endCell % 7),
                            distSpawn, degSpawn);

                    ObjectPools.enemies[0].spawn(0, 100, spawnTypeB,
                            220 + 70 * (GameState.endCell / 7),
                            140 + 70 * (GameState.endCell % 7));

                    ++GameState.actionCount;

                    --spawnRemainingB;

                    if (spawnRemainingB == 0)
                    {
                        GameState.waveStepB = 5;
                    }
                    else
                    {
                        GameState.waveStepB = 3;
                    }

                    break;

                case 5:
                    if (isWaveReady(0.5F))
                    {
                        GameState.waveStepB = 0;
                    }

                    break;

                case 6:
                    int liveEnemies = 0;

                    for (int i = 0; i < 100; ++i)
                    {
                        if ((ObjectPools.enemies[i].active) &&
                                (ObjectPools.enemies[i].state != 1) &&
                                (ObjectPools.enemies[i].blocked != 1))
                        {
                            ++liveEnemies;
                        }
                    }

                    if (liveEnemies == 0)
                    {
                        GameState.waveStepB = 2;

                        // When both sides cleared in the same frame, waveStepA is already 2 here,
                        // so this is usually the side that adds the count.
                        if ((GameState.waveStepA == 10) ||
                                (GameState.waveStepA == 2))
                        {
                            ++GameState.enemiesDone;
                        }

                        if (GameState.enemiesDone >= GameState.enemiesTotal)
                        {
                            ObjectPools.particles[0].spawnScaled(0, 25, 21,
                                    640, 340, 0, 0);
                        }
                    }

                    break;

                case 7:
                    if (GameState.waveScriptB[scriptPosB + 0] == 8000)
                    {
                        ++scriptPosB;
                        GameState.waveStepB = 10;

                        break;
                    }

                    spawnTypeB = GameState.waveScriptB[scriptPosB + 0];
                    spawnRemainingB = GameState.waveScriptB[scriptPosB + 1];

                    scriptPosB += 2;
                    GameState.waveStepB = 6;

                    break;
            }
        }
    }


    /**
     * Releases the two kind 1 scripts together: only when both are parked at 10, input is unlocked
     * and no live enemy remains does it read the next header of each and send that side to step 6.
     * A side whose next entry is another 8000 consumes it and stays parked, sitting that wave out
     * while the other side plays it. The next release needs both parked again and the field clear.
     */
    private void runSyncedScripts()
    {
        if ((GameState.inputLocked) ||
                (!(GameState.waveStepA == 10)) ||
                (!(GameState.waveStepB == 10)))
        {
            return;
        }

        int liveEnemies = 0;

        for (int i = 0; i < 100; ++i)
        {
            if ((ObjectPools.enemies[i].active) &&
                    (ObjectPools.enemies[i].state != 1) &&
                    (ObjectPools.enemies[i].blocked != 1))
            {
                ++liveEnemies;
            }
        }

        if (liveEnemies == 0)
        {
            // Each side is handled on its own, so one side's header is read even when the other
            // side stays parked.
            if (GameState.waveScriptA[scriptPosA + 0] == 8000)
            {
                ++scriptPosA;
                GameState.waveStepA = 10;
            }
            else
            {
                spawnType = GameState.waveScriptA[scriptPosA + 0];
                spawnRemaining = GameState.waveScriptA[scriptPosA + 1];

                scriptPosA += 2;
                GameState.waveStepA = 6;
            }

            if (GameState.waveScriptB[scriptPosB + 0] == 8000)
            {
                ++scriptPosB;
                GameState.waveStepB = 10;

                return;
            }

            spawnTypeB = GameState.waveScriptB[scriptPosB + 0];
            spawnRemainingB = GameState.waveScriptB[scriptPosB + 1];

            scriptPosB += 2;
            GameState.waveStepB = 6;
        }
    }


    // Wakes the first active enemy of type 30.
    private void activateBossEnemy()
    {
        for (int i = 0; i < 100; ++i)
        {
            if ((!ObjectPools.enemies[i].active) ||
                    (ObjectPools.enemies[i].typeId != 30))
            {
                continue;
            }

            if (ObjectPools.enemyBodies[i].currentSequence == 0)
            {
                ObjectPools.enemyBodies[i].setSequence(1, 0);
            }

            // The loop stops at the first active type 30 enemy whether or not its sequence
            // changed, so later type 30 enemies are not woken here.
            break;
        }
    }


    /**
     * Plays a 16-step opening sequence at the start cell, and also at the end cell for level kind
     * 1, then starts the wave scripts. Steps 3, 7 and 11 are 1.4 s pauses; the other steps up to
     * 14 each spawn a kind 6 particle after 0.1 s. Step 15 sets both waveSteps to 7, and from 16
     * on nothing happens. It shares timerA with the wave scripts, but they stay idle at step 8
     * until step 15, so the timer has one user at a time.
     */
    private void updateAttackAnimation()
    {
        int cellX1 = 220 + 70 * (GameState.startCell / 7);
        int cellY1 = 140 + 70 * (GameState.startCell % 7);
        float rot1 = GameConfig.rotationSteps[GameState.startDir];
        int cellX2 = 220 + 70 * (GameState.endCell / 7);
        int cellY2 = 140 + 70 * (GameState.endCell % 7);
        float rot2 = GameConfig.rotationSteps[GameState.endDir];

        // scene 2 freezes the sequence.
        if (GameState.scene == 2)
        {
            return;
        }

        switch (GameState.effectStep)
        {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
                if (isSpawnReady(0.1F))
                {
                    if (GameState.levelKind != 1)
                    {
                        // turnAngles holds 8 values per step, an (x, y) offset pair for each
                        // direction 1 to 4. Example: step 5 with startDir 2 reads turnAngles[42]
                        // and [43], added to the cell centre, with the y value shifted up 4 px.
                        ObjectPools.particles[0].spawnWithAngle(0, 25, 6,
                                cellX1 + GameConfig.turnAngles[GameState.effectStep * 8 +
                                        (GameState.startDir - 1) *
                                                2],
                                cellY1 - 4 + GameConfig.turnAngles[(GameState.effectStep * 8) +
                                        (GameState.startDir - 1) *
                                                2 +
                                        1],
                                rot1);
                    }
                    else
                    {
                        ObjectPools.particles[0].spawnWithAngle(0, 25, 6,
                                cellX1 + GameConfig.turnAngles[GameState.effectStep * 8 +
                                        (GameState.startDir - 1) *
                                                2],
                                cellY1 - 4 + GameConfig.turnAngles[(GameState.effectStep * 8) +
                                        (GameState.startDir - 1) *
                                                2 +
                                        1],
                                rot1);
                        ObjectPools.particles[0].spawnWithAngle(0, 25, 6,
                                cellX2 + GameConfig.turnAngles[GameState.effectStep * 8 +
                                        (GameState.endDir - 1) *
                                                2],
                                cellY2 - 4 + GameConfig.turnAngles[(GameState.effectStep * 8) +
                                        (GameState.endDir - 1) *
                                                2 +
                                        1],
                                rot2);
                    }

                    ++GameState.effectStep;
                }
                break;

            case 3:
            case 7:
            case 11:
                if (isSpawnReady(1.4F))
                {
                    ++GameState.effectStep;
                }
                break;

            case 15:
                ++GameState.effectStep;

                GameState.waveStepA = 7;
                GameState.waveStepB = 7;

                break;
        }
    }


    /**
     * Restores dirTable from GameConfig.upgradeCostTable. The wave scripts read it as 5 values per
     * enemy type, so its 225 entries cover types 0 to 44; resetLevel calls this after loadLevel.
     */
    private void resetSpeedTable()
    {
        for (int i = 0; i < 225; ++i)
        {
            GameState.dirTable[i] = GameConfig.upgradeCostTable[i];
        }
    }


    /**
     * unitParams is read as 30 values per item kind in handleSpecialTap, so 900 entries cover 30
     * kinds.
     */
    private void resetPathTable()
    {
        for (int i = 0; i < 900; ++i)
        {
            GameState.unitParams[i] = GameConfig.unitStats[i];
        }
    }


    /**
     * Draws each cell's decoration from field 4 of cellData: the hundreds digit picks one of four
     * sprite tables and the last two digits pick the entry. Example: 312 draws idRangeC[12] at the
     * cell centre, while a hundreds digit of 0 or above 4 draws nothing. For level kinds 0 and 1,
     * sprite 31 then marks the start cell, and for kind 1 the end cell as well.
     */
    private void drawMapSprites()
    {
        for (int i = 0; i < 91; ++i)
        {
            int range = GameState.cellData[i * 6 + 4];

            int rID = range % 1000 / 100;
            // rA rebuilds the tens and units digits, so it equals range % 100.
            int rA = range % 100 / 10 * 10 + range % 10;

            switch (rID)
            {
                case 1:
                    Resources.renderer.drawSprite(
                            GameConfig.idRangeA[rA],
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), 0);

                    break;

                case 2:
                    Resources.renderer.drawSprite(
                            GameConfig.idRangeB[rA],
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), 0);

                    break;

                case 3:
                    Resources.renderer.drawSprite(
                            GameConfig.idRangeC[rA],
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), 0);

                    break;

                case 4:
                    Resources.renderer.drawSprite(
                            GameConfig.idRangeD[rA],
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), 0);

                    break;
            }
        }

        switch (GameState.levelKind)
        {
            case 0:
                Resources.renderer.drawSprite(31, 220 + 70 * (GameState.startCell / 7),
                        140 + 70 * (GameState.startCell % 7), 1);

                break;

            case 1:
                Resources.renderer.drawSprite(31, 220 + 70 * (GameState.startCell / 7),
                        140 + 70 * (GameState.startCell % 7), 1);
                Resources.renderer.drawSprite(31, 220 + 70 * (GameState.endCell / 7),
                        140 + 70 * (GameState.endCell % 7), 1);

                break;
        }
    }


    /**
     * Draws the top bar for the level kind. Gold is drawn left-aligned from x 280 in 18 px steps
     * with as many digits as it has; only the last four fit, so 12345 shows as 2345. Kinds 0 and 1
     * show the wave counter and the speed toggle, kind 2 a base bar and a countdown, and kind 3
     * the bar and the toggle. Every kind except 2 also shows lives near the exit cell.
     */
    private void drawHud()
    {
        switch (GameState.levelKind)
        {
            case 0:
            case 1:
                Resources.renderer.drawSprite(61, 280, 40, 7);

                // Example: gold 352 takes the 100 branch and draws 3, 5 and 2 at x 280, 298 and
                // 316.
                if (GameState.gold >= 1000)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10000 / 1000],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            316, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            334, 46, 7);
                }
                else if (GameState.gold >= 100)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            316, 46, 7);
                }
                else if (GameState.gold >= 10)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            298, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            280, 46, 7);
                }

                Resources.renderer.drawSprite(62, 580, 40, 7);
                Resources.renderer.drawSprite(60, 628, 46, 7);

                // The wave count is right-aligned so its last digit is at x 504 for both 7 and 17,
                // while the total after the separator always has two digits: 8 shows as 08.
                if (GameState.enemiesDone >= 10)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.enemiesDone % 100 / 10],
                            486, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.enemiesDone % 10],
                            504, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.enemiesDone % 10],
                            504, 46, 7);
                }

                Resources.renderer.drawSprite(58, 520, 46, 7);
                Resources.renderer.drawSprite(
                        GameConfig.keyCodes[GameState.enemiesTotal % 100 / 10],
                        534, 46, 7);
                Resources.renderer.drawSprite(
                        GameConfig.keyCodes[GameState.enemiesTotal % 10], 552,
                        46, 7);
                Resources.renderer.drawSprite(63, 880, 40, 7);
                Resources.renderer.drawSprite(59, 852, 47, 7);

                if (GameState.fastMode)
                {
                    Resources.renderer.drawSprite(50, 880, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(49, 880, 46, 7);
                }

                break;

            case 2:
                Resources.renderer.drawSprite(61, 280, 40, 7);

                if (GameState.gold >= 1000)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10000 / 1000],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            316, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            334, 46, 7);
                }
                else if (GameState.gold >= 100)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            316, 46, 7);
                }
                else if (GameState.gold >= 10)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            298, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            280, 46, 7);
                }

                // baseHealth over baseMax scales the bar; resetLevel sets both to 500, so after a
                // reset the divisor is not 0. Example: 250 of 500 passes 0.5 to drawClipped.
                float progEnergy = (float)GameState.baseHealth / GameState.baseMax;

                Resources.renderer.drawSprite(551, 480, 40, 7);
                GameUtil.drawClipped(550, 480, 40, 7, progEnergy);
                Resources.renderer.drawSprite(553, 472, 40, 7);

                // timeLeft in seconds is split into minutes and seconds of two digits each: 125
                // gives 02 and 05. Minutes above 99 wrap, since only the last two digits are
                // drawn.
                int timeMinutes = GameState.timeLeft / 60;
                int timeSeconds = GameState.timeLeft % 60;

                Resources.renderer.drawSprite(552, 860, 40, 7);
                Resources.renderer.drawSprite(
                        GameConfig.stringIds[timeMinutes % 100 / 10],
                        856, 40, 7);
                Resources.renderer.drawSprite(GameConfig.stringIds[timeMinutes % 10],
                        872, 40, 7);
                Resources.renderer.drawSprite(564, 886, 40, 7);
                Resources.renderer.drawSprite(
                        GameConfig.stringIds[timeSeconds % 100 / 10],
                        900, 40, 7);
                Resources.renderer.drawSprite(GameConfig.stringIds[timeSeconds % 10],
                        916, 40, 7);

                break;

            case 3:
                Resources.renderer.drawSprite(61, 280, 40, 7);

                if (GameState.gold >= 1000)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10000 / 1000],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            316, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            334, 46, 7);
                }
                else if (GameState.gold >= 100)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 1000 / 100],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            298, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            316, 46, 7);
                }
                else if (GameState.gold >= 10)
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 100 / 10],
                            280, 46, 7);
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            298, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(
                            GameConfig.keyCodes[GameState.gold % 10],
                            280, 46, 7);
                }

                progEnergy = (float)GameState.baseHealth / GameState.baseMax;

                Resources.renderer.drawSprite(551, 480, 40, 7);
                GameUtil.drawClipped(550, 480, 40, 7, progEnergy);
                Resources.renderer.drawSprite(553, 472, 40, 7);
                Resources.renderer.drawSprite(63, 880, 40, 7);
                Resources.renderer.drawSprite(59, 852, 47, 7);

                if (GameState.fastMode)
                {
                    Resources.renderer.drawSprite(50, 880, 46, 7);
                }
                else
                {
                    Resources.renderer.drawSprite(49, 880, 46, 7);
                }

                break;
        }

        // Lives are drawn relative to hudX and hudY, which resetLevel places on the exit cell. Two
        // digits go at offsets 4 and 21, and a single digit at offset 12.
        if (GameState.levelKind != 2)
        {
            Resources.renderer.drawSprite(173, GameState.hudX, GameState.hudY - 16, 4);

            if (GameState.lives >= 10)
            {
                Resources.renderer.drawSprite(
                        GameConfig.keyCodes[GameState.lives % 100 / 10],
                        GameState.hudX + 4, GameState.hudY - 11, 4);
                Resources.renderer.drawSprite(
                        GameConfig.keyCodes[GameState.lives % 10],
                        GameState.hudX + 21, GameState.hudY - 11, 4);
            }
            else
            {
                Resources.renderer.drawSprite(
                        GameConfig.keyCodes[GameState.lives % 10],
                        GameState.hudX + 12, GameState.hudY - 11, 4);
            }
        }
    }


    /**
     * Offers the frame's touch to handlers in a fixed order: checkEnemyTouch, handleTowerTap,
     * handleSpecialTap, handleEnemyTap, handleTowerPlacement, handleCancelTap. touchActive starts
     * true, and each handler that uses the tap clears it so the rest skip. On level 0 with the
     * tutorial showing, touchActive starts false, checkEnemyTouch is skipped, and only a tap that
     * the current tutorial step accepts is passed on. While an overlay is open, only this first
     * stage runs.
     */
    private void updateTouchInteraction()
    {
        GameState.touchActive = true;

        if ((GameState.showTutorial) && (GameState.levelIndex == 0))
        {
            GameState.touchActive = false;
            runTutorialSteps();
        } else {
            checkEnemyTouch();
        }

        if (GameState.overlayOpen)
        {
            return;
        }

        if (GameState.touchActive)
        {
            handleTowerTap();
        }

        if (GameState.touchActive)
        {
            handleSpecialTap();
        }

        if (GameState.touchActive)
        {
            handleEnemyTap();
        }

        if (GameState.touchActive)
        {
            handleTowerPlacement();
        }

        if (GameState.touchActive)
        {
            handleCancelTap();
        }
    }


    /**
     * Walks the level 0 tutorial one step per accepted event. Steps 1, 2, 4, 5 and 7 wait for a
     * tap within 48 px of a fixed point and then let that tap through; steps 3 and 6 wait 1.8 s on
     * timerC. Step 0 spawns a unit sprite in the 68 to 69 slot range, and step 8 removes slot 69
     * and sets slot 68's body to sequence 2. Step 9 clears showTutorial, after which this method
     * is no longer called. Taps elsewhere are swallowed because touchActive stays false.
     */
    private void runTutorialSteps()
    {
        switch (GameState.tutorialStep)
        {
            case 0:
                ObjectPools.unitSprites[0].spawn(68, 69, 4, 980, -80);
                ++GameState.tutorialStep;

                break;

            case 1:
                if ((GameUtil.hasTouch()) && (
                        GameUtil.distance(500, 310, GameState.touchX,
                                GameState.touchY) <= 48))
                {
                    ++GameState.tutorialStep;
                    GameState.touchActive = true;
                }

                break;

            case 2:
                if ((GameUtil.hasTouch()) && (
                        GameUtil.distance(500, 216, GameState.touchX,
                                GameState.touchY) <= 48))
                {
                    ++GameState.tutorialStep;
                    GameState.touchActive = true;
                }

                break;

            case 3:
                if (isBuildReady(1.8F))
                {
                    ++GameState.tutorialStep;
                }

                break;

            case 4:
                if ((GameUtil.hasTouch()) && (
                        GameUtil.distance(500, 310, GameState.touchX,
                                GameState.touchY) <= 48))
                {
                    ++GameState.tutorialStep;
                    GameState.touchActive = true;
                }

                break;

            case 5:
                if ((GameUtil.hasTouch()) && (
                        GameUtil.distance(610, 310, GameState.touchX,
                                GameState.touchY) <= 48))
                {
                    ++GameState.tutorialStep;
                    GameState.touchActive = true;
                }

                break;

            case 6:
                if (isBuildReady(1.8F))
                {
                    ++GameState.tutorialStep;
                }

                break;

            case 7:
                if ((GameUtil.hasTouch()) && (
                        GameUtil.distance(570, 380, GameState.touchX,
                                GameState.touchY) <= 48))
                {
                    ++GameState.tutorialStep;
                    GameState.touchActive = true;
                }

                break;

            case 8:
                ObjectPools.unitSprites[69].deactivate();
                ObjectPools.unitBodies[68].setSequence(2, 0);
                ++GameState.tutorialStep;

                break;

            case 9:
                GameState.showTutorial = false;

                break;
        }

    }


    /**
     * Scans the 10 label slots for a touched one. A label in states 1 to 3 reacts only in scene 4
     * with no overlay open; states 5 to 12 and 15 react in any scene. Reacting sets the label's
     * body to sequence 1, queues sound 2 and uses up the tap. Any other state, or a state 1 to 3
     * label outside play, lets the scan go on to the next label.
     */
    private void checkEnemyTouch()
    {
        for (int i = 0; i < 10; ++i)
        {
            if (ObjectPools.labels[i].active)
            {
                // These locals hold the label's own position, which isAnyTouchAt compares with the
                // touch together with the label's frame.
                int touchX = (int)ObjectPools.labelBodies[i].posX;
                int touchY = (int)ObjectPools.labelBodies[i].posY;

                if (!GameUtil.isAnyTouchAt(ObjectPools.labelBodies[i].frameId, touchX, touchY))
                {
                    continue;
                }

                switch (ObjectPools.labels[i].state)
                {
                    case 1:
                    case 2:
                    case 3:
                        if ((GameState.scene == 4) && (!GameState.overlayOpen))
                        {
                            ObjectPools.labelBodies[i].setSequence(1, 0);

                            SoundPlayer.markPlayed(2);

                            GameState.touchActive = false;

                            return;
                        }

                        break;

                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 15:
                        ObjectPools.labelBodies[i].setSequence(1, 0);

                        SoundPlayer.markPlayed(2);

                        GameState.touchActive = false;

                        return;
                }
            }
        }
    }


    /**
     * Acts on a tap that lands on a cell of role 0; the check for 65535 comes first so getTileRole
     * is never called with an off-board value. If a menu is already open, the tap closes it.
     * Otherwise it places a kind 17 marker on the cell and opens a menu there: the formation of
     * offered units when pathFlag is 0, or else a single kind 21 option. Either way the tap is
     * used up; taps elsewhere fall through to handleCancelTap.
     */
    private void handleTowerPlacement()
    {
        if (GameUtil.hasTouch())
        {
            int cell = findTileAt(GameState.touchX, GameState.touchY);

            if ((cell != 65535) && (getTileRole(cell) == 0))
            {
                if (GameState.placingTower)
                {
                    for (int i = 1; i < 15; ++i)
                    {
                        if (ObjectPools.effects[i].active)
                        {
                            ObjectPools.effectBodies[i].setSequence(2, 0);
                        }
                    }

                    ObjectPools.effects[0].deactivate();

                    SoundPlayer.markPlayed(16);

                    GameState.touchActive = false;
                    GameState.placingTower = false;
                }
                else
                {
                    int cellX = 220 + 70 * (cell / 7);
                    int cellY = 140 + 70 * (cell % 7);

                    ObjectPools.effects[0].spawnBasic(0, 1, 17, 0, cellX, cellY);

                    SoundPlayer.markPlayed(15);

                    if (GameState.pathFlag == 0)
                    {
                        spawnFormation(cellX, cellY);
                    }
                    else
                    {
                        // Only the top row, y 140, puts the single option below the cell; on any
                        // lower row it goes 108 px above.
                        if (cellY <= 140)
                        {
                            ObjectPools.effects[0].spawnTimed(1, 14, 21, 0,
                                    cellX, cellY + 108);
                        }
                        else
                        {
                            ObjectPools.effects[0].spawnTimed(1, 14, 21, 0,
                                    cellX, cellY - 108);
                        }

                    }

                    GameState.touchActive = false;
                    GameState.placingTower = true;
                }
            }
        }
    }


    /**
     * Tapping an enemy toggles it as lockedTarget (65535 means none) and sets its pathIndex and
     * pathProgress back to 0. If a menu is open, the tap only closes the menu.
     */
    private void handleEnemyTap()
    {
        for (int i = 0; i < 100; ++i)
        {
            if (!ObjectPools.enemies[i].active)
            {
                continue;
            }

            int touchX = (int)ObjectPools.enemyBodies[i].posX;
            int touchY = (int)ObjectPools.enemyBodies[i].posY;

            if (GameUtil
                    .isAnyTouchAt(ObjectPools.enemyBodies[i].frameId, touchX, touchY))
            {
                if (GameState.placingTower)
                {
                    for (int j = 1; j < 15; ++j)
                    {
                        if (ObjectPools.effects[j].active)
                        {
                            ObjectPools.effectBodies[j].setSequence(2, 0);
                        }
                    }

                    ObjectPools.effects[0].deactivate();

                    SoundPlayer.markPlayed(16);

                    GameState.placingTower = false;
                    GameState.touchActive = false;

                    return;
                }

                if (GameState.lockedTarget == i)
                {
                    GameState.lockedTarget = 65535;
                }
                else
                {
                    SoundPlayer.markPlayed(3);

                    GameState.lockedTarget = i;
                }

                ObjectPools.enemies[i].pathIndex = 0;
                ObjectPools.enemies[i].pathProgress = 0.0F;

                GameState.touchActive = false;

                return;
            }
        }
    }


    /**
     * Scans effect slots 0 to 14 for a touched one. Touching the kind 17 marker closes it.
     * Touching any other entry runs its action through applyTowerEvent only if the entry's inRange
     * is set and its body is at sequence 1; otherwise sound 16 is queued instead. The action uses
     * the position of effectBodies[0]. In every case the menu closes and the tap is used up.
     */
    private void handleTowerTap()
    {
        for (int i = 0; i < 15; ++i)
        {
            if (!ObjectPools.effects[i].active)
            {
                continue;
            }

            int touchX = (int)ObjectPools.effectBodies[i].posX;
            int touchY = (int)ObjectPools.effectBodies[i].posY;

            if (GameUtil
                    .isAnyTouchAt(ObjectPools.effectBodies[i].frameId, touchX, touchY))
            {
                if (ObjectPools.effects[i].type == 17)
                {
                    SoundPlayer.markPlayed(16);

                    ObjectPools.effects[i].deactivate();
                }
                else
                {
                    if (ObjectPools.effects[i].inRange)
                    {
                        if (ObjectPools.effectBodies[i].currentSequence == 1)
                        {
                            applyTowerEvent(i, (int)ObjectPools.effectBodies[0].posX,
                                    (int)ObjectPools.effectBodies[0].posY,
                                    ObjectPools.effects[i].type);
                        }
                        else
                        {
                            SoundPlayer.markPlayed(16);
                        }
                    }
                    else
                    {
                        SoundPlayer.markPlayed(16);
                    }

                    ObjectPools.effects[0].deactivate();
                }

                for (int j = 1; j < 15; ++j)
                {
                    if (ObjectPools.effects[j].active)
                    {
                        ObjectPools.effectBodies[j].setSequence(2, 0);
                    }
                }

                GameState.placingTower = false;
                GameState.touchActive = false;

                return;
            }
        }
    }


    /**
     * Touching a placed unit in the 45 missile slots opens its menu, unless a menu is already
     * open, in which case the tap just closes it. targetIndex records the unit so that
     * applyTowerEvent's types 19 and 20 act on it. The menu is a kind 17 marker, a kind 18 gauge
     * driven by progress, and two table-driven entries 110 px to either side with kind arguments
     * 20 (left) and 19 (right).
     */
    private void handleSpecialTap()
    {
        for (int i = 0; i < 45; ++i)
        {
            if (!ObjectPools.missiles[i].active)
            {
                continue;
            }

            int touchX = (int)ObjectPools.missileBodies[i].posX;
            int touchY = (int)ObjectPools.missileBodies[i].posY;

            if (GameUtil
                    .isAnyTouchAt(ObjectPools.missileBodies[i].frameId, touchX, touchY)
            )
            {
                if (GameState.placingTower)
                {
                    for (int j = 1; j < 15; ++j)
                    {
                        if (ObjectPools.effects[j].active)
                        {
                            ObjectPools.effectBodies[j].setSequence(2, 0);
                        }
                    }

                    ObjectPools.effects[0].deactivate();

                    SoundPlayer.markPlayed(16);

                    GameState.placingTower = false;
                    GameState.touchActive = false;

                    return;
                }

                int posX = (int)ObjectPools.missileBodies[i].posX;
                int posY = (int)ObjectPools.missileBodies[i].posY;
                int type = ObjectPools.missiles[i].level;
                int level = ObjectPools.missiles[i].state;

                // kind selects a row of 30 values in unitParams and frame the offset within it. For
                // example, kind 2, frame 1 reads unitParams[64], and a value of 105 gives a gauge
                // of 0.5.
                float progress = GameState.unitParams[level * 30 + 3 + type] / 210.0F;

                GameState.targetIndex = i;

                SoundPlayer.markPlayed(15);

                ObjectPools.effects[0].spawnBasic(0, 1, 17, 1, posX, posY);
                ObjectPools.effects[0].spawnWithSpeed(14, 15, 18, 0, progress, posX, posY);
                ObjectPools.effects[0].spawnFromTable(1, 14, 20, level, type, posX - 110, posY);
                ObjectPools.effects[0].spawnFromTable(1, 14, 19, level, type, posX + 110, posY);

                GameState.touchActive = false;
                GameState.placingTower = true;
            }
        }
    }


    /**
     * Last in the chain, so it sees only taps no other handler used: it closes an open menu, or
     * else queues sound 11 and shows a kind 5 particle at the touch point.
     */
    private void handleCancelTap()
    {
        if (GameUtil.hasTouch())
        {
            if (GameState.placingTower)
            {
                for (int i = 1; i < 15; ++i)
                {
                    if (ObjectPools.effects[i].active)
                    {
                        ObjectPools.effectBodies[i].setSequence(2, 0);
                    }
                }

                ObjectPools.effects[0].deactivate();

                SoundPlayer.markPlayed(16);
                GameState.placingTower = false;
            }
            else
            {
                SoundPlayer.markPlayed(11);
                ObjectPools.particles[0].spawnAt(0, 25, 5,
                        GameState.touchX, GameState.touchY, 0, 0);
            }
        }
    }


    /**
     * Turns the category codes in field 0 of cellData into objects in the enemy pool, passing the
     * cell index as the last argument for later use by processTileEffect. 1101 to 1103 fill one
     * cell. 1201 also covers the next column (i + 7) and is drawn 34 px right of the cell centre.
     * 1301 to 1304 cover a 2 by 2 block (i + 1, i + 7, i + 8). Covered cells get flag 1 through
     * markTileRevealed. Example: 1301 at cell 15 marks 16, 22 and 23 and places type 5 at (394,
     * 238).
     */
    private void spawnMapObjects()
    {
        for (int i = 0; i < 91; ++i)
        {
            int category = getTileCategory(i);

            switch (category)
            {
                case 1101:
                    ObjectPools.enemies[0].spawn(0, 100, 2,
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), i);

                    break;

                case 1102:
                    ObjectPools.enemies[0].spawn(0, 100, 3,
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), i);

                    break;

                case 1103:
                    ObjectPools.enemies[0].spawn(0, 100, 17,
                            220 + 70 * (i / 7), 140 + 70 * (i % 7), i);

                    break;

                case 1201:
                    markTileRevealed(i + 7);

                    ObjectPools.enemies[0].spawn(0, 100, 4,
                            220 + 70 * (i / 7) + 34, 140 + 70 * (i % 7), i);

                    break;

                case 1301:
                    markTileRevealed(i + 1);
                    markTileRevealed(i + 7);
                    markTileRevealed(i + 8);

                    ObjectPools.enemies[0].spawn(0, 100, 5,
                            220 + 70 * (i / 7) + 34, 140 + 70 * (i % 7) + 28, i);

                    break;

                case 1302:
                    markTileRevealed(i + 1);
                    markTileRevealed(i + 7);
                    markTileRevealed(i + 8);

                    ObjectPools.enemies[0].spawn(0, 100, 6,
                            220 + 70 * (i / 7) + 34, 140 + 70 * (i % 7) + 30, i);

                    break;

                case 1303:
                    markTileRevealed(i + 1);
                    markTileRevealed(i + 7);
                    markTileRevealed(i + 8);

                    ObjectPools.enemies[0].spawn(0, 100, 18,
                            220 + 70 * (i / 7) + 34, 140 + 70 * (i % 7) + 30, i);

                    break;

                case 1304:
                    markTileRevealed(i + 1);
                    markTileRevealed(i + 7);
                    markTileRevealed(i + 8);

                    ObjectPools.enemies[0].spawn(0, 100, 30,
                            220 + 70 * (i / 7) + 34, 140 + 70 * (i % 7) + 30, i);

                    break;
            }
        }
    }


    /**
     * For a cell with category 0 and a nonzero flag, the flag's digits name a unit: hundreds and
     * tens give its kind, and units give its grade plus one. Example: flag 123 spawns kind 12 at
     * grade 2. resetLevel runs this before spawnMapObjects writes flag 1; if it ran later, covered
     * cells with category 0 would decode as kind 0, grade 0.
     */
    private void spawnPlaceholders()
    {
        for (int i = 0; i < 91; ++i)
        {
            int cat = getTileCategory(i);
            int rangeID = getTileFlag(i);

            if ((cat == 0) && (rangeID != 0))
            {
                int id = rangeID % 10;
                int id2 = rangeID % 1000 / 100 * 10 + rangeID % 100 / 10;

                ObjectPools.missiles[0].spawnUnit(0, 45, id2, id - 1,
                        220 + 70 * (i / 7), 140 + 70 * (i % 7));
            }
        }
    }


    /**
     * Places unit sprite kind 1 on each cell whose category, role and flag are all 0. Because it
     * runs after spawnMapObjects, cells covered by large objects already carry flag 1 and are
     * skipped.
     */
    private void spawnGroundTiles()
    {
        for (int i = 0; i < 91; ++i)
        {
            if ((getTileCategory(i) == 0) &&
                    (getTileRole(i) == 0) &&
                    (getTileFlag(i) == 0))
            {
                ObjectPools.unitSprites[0].spawn(0, 70, 1,
                        220 + 70 * (i / 7), 140 + 70 * (i % 7));
            }
        }
    }


    /**
     * Places unit sprite kind 2 on each cell whose role is 4 or 5.
     */
    private void spawnRoadTiles()
    {
        for (int i = 0; i < 91; ++i)
        {
            if ((getTileRole(i) == 4) || (getTileRole(i) == 5))
            {
                ObjectPools.unitSprites[0].spawn(0, 70, 2,
                        220 + 70 * (i / 7), 140 + 70 * (i % 7));
            }
        }
    }


    // Cells are numbered column by column, 7 cells per column, 70 px apart.
    public static int gridToScreenX(int cell)
    {
        // Example: cell 15 lies in column 2, so its x is 360.
        return 220 + 70 * (cell / 7);
    }


    /**
     * Lays out formationType entries (1 to 8) from formationIds in rows 108 px apart and columns
     * 104 px apart around the tapped cell. Entries go below the cell when it is near the top and
     * above it otherwise. For 1 to 5 entries the cut-off is y 210 (rows 0 and 1); for 6 to 8
     * entries, which use two rows, it is y 280. Example: type 3 at cell 15 (360, 210) places
     * entries at x 256, 360 and 464, y 318. Types outside 1 to 8 place nothing.
     */
    private void spawnFormation(int cellX, int cellY)
    {
        switch (GameState.formationType)
        {
            case 1:
                if (cellY <= 210)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX, cellY + 108);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX, cellY - 108);
                }

                break;

            case 2:
                if (cellY <= 210)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 52, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX + 52, cellY + 108);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 52, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX + 52, cellY - 108);
                }

                break;

            case 3:
                if (cellY <= 210)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY + 108);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                }

                break;

            case 4:
                if (cellY <= 210)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY);
                }

                break;

            case 5:
                if (cellY <= 210)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX - 104, cellY);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX - 104, cellY);
                }

                break;

            case 6:
                if (cellY <= 280)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX - 104, cellY + 216);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX - 104, cellY - 216);
                }

                break;

            case 7:
                if (cellY <= 280)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX + 104, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[6], 0, cellX - 104, cellY + 216);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX - 104, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[6], 0, cellX - 104, cellY);
                }

                break;

            case 8:
                if (cellY <= 280)
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX + 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX - 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX + 104, cellY + 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX + 104, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[6], 0, cellX, cellY + 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[7], 0, cellX - 104, cellY + 216);
                }
                else
                {
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[0], 0, cellX - 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[1], 0, cellX, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[2], 0, cellX + 104, cellY - 108);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[3], 0, cellX + 104, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[4], 0, cellX, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[5], 0, cellX - 104, cellY - 216);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[6], 0, cellX - 104, cellY);
                    ObjectPools.effects[0].spawnTower(1, 14, GameState.formationIds[7], 0, cellX + 104, cellY);
                }

                break;
        }
    }


    /**
     * Carries out a tapped menu entry at (cellX, cellY). Types 1 to 16 buy a unit: they subtract
     * the entry's cost, show particle 4 and spawn a unit of that kind at grade 0; type 5 at (360,
     * 210) calls spawnUnit(0, 45, 5, 0, 360, 210). Type 19 subtracts altCost and raises the level
     * of the unit at targetIndex. Type 20 adds refund and resets that unit. Type 21 subtracts cost
     * and shows particle 11. Other types do nothing.
     */
    private void applyTowerEvent(int effectIndex, int cellX, int cellY, int eventType)
    {
        switch (eventType)
        {
            case 1:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 1, 0, cellX, cellY);

                break;

            case 2:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 2, 0, cellX, cellY);

                break;

            case 3:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 3, 0, cellX, cellY);

                break;

            case 4:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 4, 0, cellX, cellY);

                break;

            case 5:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 5, 0, cellX, cellY);

                break;

            case 6:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 6, 0, cellX, cellY);

                break;

            case 7:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 7, 0, cellX, cellY);

                break;

            case 8:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 8, 0, cellX, cellY);

                break;

            case 9:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 9, 0, cellX, cellY);

                break;

            case 10:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 10, 0, cellX, cellY);

                break;

            case 11:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 11, 0, cellX, cellY);

                break;

            case 12:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 12, 0, cellX, cellY);

                break;

            case 13:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 13, 0, cellX, cellY);

                break;

            case 14:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 14, 0, cellX, cellY);

                break;

            case 15:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 15, 0, cellX, cellY);

                break;

            case 16:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                ObjectPools.missiles[0].spawnUnit(0, 45, 16, 0, cellX, cellY);

                break;

            case 19:
                SoundPlayer.markPlayed(14);

                GameState.gold -= ObjectPools.effects[effectIndex].altCost;

                // The unit's state is read before its level is raised and is passed with
                // targetIndex to setAnimation.
                int grade = ObjectPools.missiles[GameState.targetIndex].state;

                ++ObjectPools.missiles[GameState.targetIndex].level;

                ObjectPools.missiles[GameState.targetIndex].setAnimation(grade, GameState.targetIndex);

                int posX = ObjectPools.missiles[GameState.targetIndex].posX;
                int posY = ObjectPools.missiles[GameState.targetIndex].posY;

                ObjectPools.particles[0].spawnAt(0, 25, 20, posX, posY, 0, 0);

                break;

            case 20:
                SoundPlayer.markPlayed(13);

                GameState.gold += ObjectPools.effects[effectIndex].refund;

                ObjectPools.missiles[GameState.targetIndex].reset();

                ObjectPools.particles[0].spawnAt(0, 25, 4, cellX, cellY, 0, 0);

                break;

            case 21:
                SoundPlayer.markPlayed(12);

                GameState.gold -= ObjectPools.effects[effectIndex].cost;

                ObjectPools.particles[0].spawnAt(0, 25, 11, cellX, cellY, 0, 0
                );

                break;
        }
    }


    /**
     * Returns the first cell whose centre lies within 35 px of the point on both axes, or 65535
     * when none does. Cells are 70 px apart, so a point exactly on a shared edge goes to the
     * lower-numbered cell. Example: (370, 200) is 10 px from cell 15's centre (360, 210) on each
     * axis.
     */
    private int findTileAt(int cursorX, int cursorY)
    {
        for (int i = 0; i < 91; ++i)
        {
            int posX = gridToScreenX(i);
            int posY = gridToScreenY(i);

            if ((Math.abs(posX - cursorX) <= 35) &&
                    (Math.abs(posY - cursorY) <= 35))
            {
                return i;
            }
        }
        return 65535;
    }


    /**
     * Adds frameDelta to timerA and returns true once the total reaches seconds, setting it back
     * to 0 so any overshoot is dropped. Example: with 0.3 s frames, a 0.8 s wait returns true on
     * the third call and drops 0.1 s. The wave scripts and updateAttackAnimation share this one
     * timer.
     */
    public static boolean isSpawnReady(float seconds)
    {
        GameState.timerA += GameState.frameDelta;

        if (GameState.timerA >= seconds)
        {
            GameState.timerA = 0;

            return true;
        }
        return false;
    }


    /**
     * The row within a column is cell % 7; cell 15 is row 1, at y 210.
     */
    public static int gridToScreenY(int cell)
    {
        return 140 + 70 * (cell % 7);
    }


    /**
     * Fills cellData (91 cells with 6 values each) for levelIndex, finds the start, end, base and
     * exit cells from field 5, copies per-level settings from GameConfig, and copies both wave
     * scripts. Levels 30 and up read their grid from ExtraLevelTable at levelIndex - 30, while
     * every other table is indexed by levelIndex itself.
     */
    public static void loadLevel()
    {
        for (int i = 0; i < 546; ++i)
        {
            // Cells a level does not list stay all zero: category 0, flag 0, role 0.
            GameState.cellData[i] = 0;
        }

        // Each entry is a cell index followed by its six values; 65535 ends the list.
        if (GameState.levelIndex >= 30)
        {
            boolean running = true;

            // The end marker is tested only after an entry is copied, so each list must hold at
            // least one entry. Example: 12, 0, 0, 3, 0, 0, 2, 65535 fills cell 12 and stops; its
            // role 2 then makes it the start cell with direction 3.
            for (int offset = 0; running;)
            {
                int i = ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 0];

                GameState.cellData[i * 6 + 0] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 1];
                GameState.cellData[i * 6 + 1] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 2];
                GameState.cellData[i * 6 + 2] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 3];
                GameState.cellData[i * 6 + 3] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 4];
                GameState.cellData[i * 6 + 4] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 5];
                GameState.cellData[i * 6 + 5] =
                        ExtraLevelTable.entries[GameState.levelIndex - 30][offset + 6];

                offset += 7;

                if (ExtraLevelTable.entries[GameState.levelIndex - 30][offset] == 65535)
                {
                    running = false;
                }
            }
        }
        else
        {
            boolean running = true;

            for (int offset = 0; running;)
            {
                int i = LevelTable.entries[GameState.levelIndex][offset + 0];

                GameState.cellData[i * 6 + 0] =
                        LevelTable.entries[GameState.levelIndex][offset + 1];
                GameState.cellData[i * 6 + 1] =
                        LevelTable.entries[GameState.levelIndex][offset + 2];
                GameState.cellData[i * 6 + 2] =
                        LevelTable.entries[GameState.levelIndex][offset + 3];
                GameState.cellData[i * 6 + 3] =
                        LevelTable.entries[GameState.levelIndex][offset + 4];
                GameState.cellData[i * 6 + 4] =
                        LevelTable.entries[GameState.levelIndex][offset + 5];
                GameState.cellData[i * 6 + 5] =
                        LevelTable.entries[GameState.levelIndex][offset + 6];

                offset += 7;

                if (LevelTable.entries[GameState.levelIndex][offset] == 65535)
                {
                    running = false;
                }
            }
        }

        // If several cells share one of these roles, the last one scanned wins.
        for (int i = 0; i < 91; ++i)
        {
            if (GameState.cellData[i * 6 + 5] == 2)
            {
                GameState.startCell = i;
                GameState.startDir = GameState.cellData[(i * 6 + 2)];
                GameState.startDirB = GameState.cellData[(i * 6 + 3)];
            }

            if (GameState.cellData[i * 6 + 5] == 7)
            {
                GameState.endCell = i;
                GameState.endDir = GameState.cellData[(i * 6 + 2)];
                GameState.endDirB = GameState.cellData[(i * 6 + 3)];
            }

            if (GameState.cellData[i * 6 + 5] == 3)
            {
                GameState.baseCell = i;
            }

            if (GameState.cellData[i * 6 + 5] == 6)
            {
                GameState.exitCell = i;
            }
        }

        GameState.levelKind = GameConfig.levelKinds[GameState.levelIndex];
        GameState.gold = GameConfig.startGold[GameState.levelIndex];
        GameState.timeLeft = GameConfig.timeLimits[GameState.levelIndex];
        GameState.enemiesTotal = GameConfig.waveTotals[GameState.levelIndex];
        GameState.backdropId = GameConfig.backdropIds[GameState.levelIndex];
        GameState.missileCount = GameConfig.missileCounts[GameState.levelIndex];
        GameState.rewardId = GameConfig.newTowerKinds[GameState.levelIndex];

        // waveCounts takes 30 values per level; runWaveScriptC reads slot enemiesTotal as its
        // per-pass increment.
        for (int i = 0; i < 30; ++i)
        {
            GameState.waveCounts[i] =
                    GameConfig.levelTableB[GameState.levelIndex][i];
        }

        GameState.formationType = GameConfig.offerCounts[GameState.levelIndex];

        for (int i = 0; i < 8; ++i)
        {
            GameState.formationIds[i] =
                    GameConfig.offeredTowers[GameState.levelIndex][i];
        }

        GameState.pathFlag = GameConfig.mysteryPoolSizes[GameState.levelIndex];

        for (int i = 0; i < 8; ++i)
        {
            GameState.pathIds[i] =
                    GameConfig.mysteryPools[GameState.levelIndex][i];
        }

        // Copying stops after the 9000 end marker, leaving later slots as they were; a script
        // without 9000 is copied in full, 450 values.
        for (int i = 0; i < 450; ++i)
        {
            int value = LevelData.stageTable[GameState.levelIndex][i];

            if (value == 9000)
            {
                GameState.waveScriptA[i] = value;

                break;
            }
            GameState.waveScriptA[i] = value;
        }

        for (int i = 0; i < 450; ++i)
        {
            int value = LevelData.stageGroupTable[GameState.levelIndex][i];

            if (value == 9000)
            {
                GameState.waveScriptB[i] = value;

                break;
            }
            GameState.waveScriptB[i] = value;
        }
    }


    /**
     * Same as isSpawnReady but on timerB, which in this class only runPathScript uses, so the path
     * script's pauses do not disturb those of waveStepA.
     */
    public static boolean isWaveReady(float seconds)
    {
        GameState.timerB += GameState.frameDelta;

        if (GameState.timerB >= seconds)
        {
            GameState.timerB = 0.0F;

            return true;
        }
        return false;
    }


    /**
     * Field 2, which loadLevel reads as the direction of the start and end cells.
     */
    public static int getTileParamA(int cell)
    {
        return GameState.cellData[cell * 6 + 2];
    }


    /**
     * Only on level 0: removes the unit sprites in slots 68 and 69 and ends the tutorial.
     * checkBonusWave calls it when a kind 2 countdown runs out.
     */
    public static void hideStartHints()
    {
        if (GameState.levelIndex == 0)
        {
            ObjectPools.unitSprites[68].deactivate();
            ObjectPools.unitSprites[69].deactivate();

            GameState.showTutorial = false;
        }
    }


    /**
     * Field 3, which loadLevel copies into startDirB and endDirB.
     */
    public static int getTileParamB(int cell)
    {
        return GameState.cellData[cell * 6 + 3];
    }


    /**
     * Same as isSpawnReady but on timerC, used by the tutorial waits, scenes 11 and 13 and
     * drawRewardReveal; resetLevel zeroes this timer but not timerA or timerB.
     */
    public static boolean isBuildReady(float seconds)
    {
        GameState.timerC += GameState.frameDelta;

        if (GameState.timerC >= seconds)
        {
            GameState.timerC = 0.0F;

            return true;
        }
        return false;
    }


    /**
     * Field 1: spawnPlaceholders and processTileEffect decode it as a unit kind and grade, and
     * markTileRevealed sets it to 1.
     */
    public static int getTileFlag(int cell)
    {
        return GameState.cellData[cell * 6 + 1];
    }


    /**
     * Field 5: 0 marks cells where handleTowerPlacement opens a menu, 2, 7, 3 and 6 mark the
     * start, end, base and exit cells, and 4 and 5 receive kind 2 sprites.
     */
    public static int getTileRole(int cell)
    {
        return GameState.cellData[cell * 6 + 5];
    }


    /**
     * Puts the stage into its starting state, and the order matters. loadLevel must come before
     * hudX and hudY, which read exitCell, and before the spawn calls, which read cellData.
     * ObjectPools.resetAll empties the pools before anything is spawned. spawnPlaceholders runs
     * before spawnMapObjects, which runs before spawnGroundTiles. Both wave steps start at 8,
     * where the scripts idle until the opening sequence sets 7, and scene 1 hands control to the
     * first case of runFrame.
     */
    private void resetLevel()
    {
        ready = false;

        GameState.levelReady = false;
        GameState.frameCount = 0;
        // Making currentScreen equal requestedScreen keeps handleSceneChange from leaving at once.
        GameState.currentScreen = GameState.requestedScreen;
        GameState.inputLocked = false;
        GameState.overlayOpen = false;
        GameState.fastMode = false;
        GameState.placingTower = false;
        GameState.eventCounter = 0;
        GameState.lockedTarget = 65535;
        GameState.actionCount = 1;
        GameState.enemiesDone = 0;
        GameState.waveStepA = 8;
        GameState.waveStepB = 8;
        GameState.effectStep = 0;
        GameState.lives = 10;
        GameState.baseMax = 500;
        GameState.baseHealth = 500;
        GameState.enemyCount = LevelData.creepCounts[GameState.levelIndex];
        GameState.secondAccum = 0.0F;
        GameState.timerC = 0.0F;
        GameState.tutorialStep = 0;
        GameState.showTutorial = false;

        scriptPosA = 0;
        scriptPosB = 0;
        spawnType = 0;
        spawnTypeB = 0;
        spawnDelay = 0.0F;
        spawnRemaining = 0;
        spawnRemainingB = 0;

        Cooldown.reset();
        InputQueue.reset();
        GameUtil.onResume();
        resetPathTable();
        GameUtil.onPress(GameState.levelIndex);
        loadLevel();
        GameUtil.onRelease(GameState.levelIndex);
        GameUtil.onPause();
        resetSpeedTable();

        // hudY is 4 px above the exit cell's centre; drawHud draws lives relative to this point.
        GameState.hudX = 220 + 70 * (GameState.exitCell / 7);
        GameState.hudY = 140 + 70 * (GameState.exitCell % 7) - 4;

        ObjectPools.resetAll();

        spawnPlaceholders();
        spawnMapObjects();
        spawnGroundTiles();
        spawnRoadTiles();

        // Level kind 2 gets neither the base particle nor label 1; labels 2 and 3 are spawned for
        // every kind.
        if (GameState.levelKind != 2)
        {
            ObjectPools.particles[0].spawnAt(24, 25, 3,
                    220 + 8 + 70 * (GameState.baseCell / 7),
                    140 - 20 + 70 * (GameState.baseCell % 7), 0, 0);
            ObjectPools.labels[0].spawnUnit(0, 10, 1, 928, 44);
        }

        ObjectPools.labels[0].spawnUnit(0, 10, 2, 1000, 44);
        ObjectPools.labels[0].spawnUnit(0, 10, 3, 1072, 44);
        GameUtil.setScene(1);
    }


    /**
     * Field 0, read by spawnMapObjects as codes 1101 to 1304 and by the spawn helpers as empty
     * when 0.
     */
    public static int getTileCategory(int cell)
    {
        return GameState.cellData[cell * 6 + 0];
    }


    /**
     * When another screen is requested, the fade-out is started once; the fadeState 2 check stops
     * it restarting every frame. The switch and the save wait until paused is true, and only
     * onFadeOutComplete sets that.
     */
    private void handleSceneChange()
    {
        if (GameState.currentScreen != GameState.requestedScreen)
        {
            if (GameState.fadeState != 2)
            {
                fadeOut();
            }

            if (GameState.paused)
            {
                GameDelegate.screen.setScreen(GameState.requestedScreen);

                SaveState.save();
            }
        }
    }

    /**
     * Shows the backdrop texture chosen by backdropId, using the first one for values outside 0 to
     * 3, then starts a fade from black with a duration argument of 0.15. When it ends,
     * onFadeInComplete clears paused; fadeState 1 records that a fade-in is running.
     */
    private void fadeIn()
    {
        switch (GameState.backdropId)
        {
            case 0:
                GameUtil.showBackground("scr_defend00.tex");

                break;

            case 1:
                GameUtil.showBackground("scr_defend01.tex");

                break;

            case 2:
                GameUtil.showBackground("scr_defend02.tex");

                break;

            case 3:
                GameUtil.showBackground("scr_defend03.tex");

                break;

            default:
                GameUtil.showBackground("scr_defend00.tex");

                break;
        }

        Resources.renderer.setTransitionListener(this);
        Resources.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.15F);

        GameState.fadeState = 1;
    }


    /**
     * Setting the flag to 1 makes spawnGroundTiles skip the cell, and processTileEffect decodes 1
     * as id 0, which spawns nothing.
     */
    public void markTileRevealed(int cell)
    {
        GameState.cellData[cell * 6 + 1] = 1;
    }


    /**
     * Registers this screen for the completion callback before the fade starts, with the same
     * duration argument as fadeIn.
     */
    private void fadeOut()
    {
        Resources.renderer.setTransitionListener(this);
        Resources.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.15F);

        GameState.fadeState = 2;
    }


    /**
     * Acts on the flag under an object once its state is 1; inactive slots and other states return
     * at once. The flag of the object's own cell decodes as in spawnPlaceholders: 123 gives id 12,
     * grade 2. Ids 1 to 29 spawn that unit on each cell the object covers, by typeId; id 30 adds
     * grade + 1 seconds to timeLeft; id 31 spawns tower effect kind 27 at the cell. Example:
     * typeId 5 on cell 15 spawns units on 15, 16, 22 and 23.
     */
    public static void processTileEffect(int slot)
    {
        if ((!ObjectPools.enemies[slot].active) ||
                (ObjectPools.enemies[slot].state != 1))
        {
            return;
        }

        int cell = ObjectPools.enemies[slot].cell;

        int rangeID = getTileFlag(cell);
        int gridA = rangeID % 1000 / 100;
        int gridB = rangeID % 100 / 10;
        int id = gridA * 10 + gridB;
        int grade = rangeID % 10 - 1;

        if ((id > 0) && (id < 30))
        {
            switch (ObjectPools.enemies[slot].typeId)
            {
                case 2:
                case 3:
                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    break;

                case 4:
                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    cell += 7;

                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    break;

                case 5:
                case 6:
                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    ++cell;

                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    cell += 6;

                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    ++cell;

                    ObjectPools.missiles[0].spawnUnit(
                            0, 45,
                            id, grade,
                            220 + 70 * (cell / 7),
                            140 + 70 * (cell % 7));

                    break;
            }

        }

        if (id == 30)
        {
            GameState.timeLeft += grade + 1;
        }

        if (id == 31)
        {
            ObjectPools.towers[0].spawnEffect(
                    0, 35,
                    27,
                    0, 0, 0,
                    0.0F, 1,
                    220 + 70 * (cell / 7),
                    140 + 70 * (cell % 7)
            );
        }
    }

    /**
     * Only queues down, move and up coordinates, under the same lock runFrame takes for
     * InputQueue.snapshot, so a frame never reads the queue while it is being written. Other
     * actions are ignored, and returning false leaves every event unconsumed.
     */
    @Override
    public boolean onTouch(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            synchronized (this)
            {
                InputQueue.queueDown(x, y);
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            synchronized (this)
            {
                InputQueue.queueMove(x, y);
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();

            synchronized (this)
            {
                InputQueue.queueUp(x, y);
            }
        }

        return false;
    }

    /**
     * Returning true for back tells Android the key was handled; the flag is acted on next frame
     * by handleBackKey.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            InputQueue.setBackPressed(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }

    /**
     * Called once per update. It snapshots queued input, does the work for the current scene, then
     * runs the steps below that are common to every scene, ending with sounds and any pending
     * screen switch.
     */
    private void runFrame()
    {
        synchronized (this)
        {
            InputQueue.snapshot();
        }
        switch (GameState.scene)
        {
            // Runs once after resetLevel, since every branch changes the scene. A reward kind not
            // yet unlocked is unlocked, announced with particle 14 and held in scene 2 until
            // handleSceneEvent sees Cooldown id 16; otherwise the stage goes straight to scene 3
            // with particle 16. Both paths lock input and open the overlay.
            case 1:
                AdBanner.setVisible(false);

                GameUtil.setScene(2);

                if (GameState.rewardId != 0)
                {
                    if (!SaveState
                            .isBonusUnlocked(GameState.rewardId))
                    {
                        SaveState.unlockBonus(GameState.rewardId);

                        ObjectPools.particles[0].spawnScaled(20, 24, 14,
                                640, 300, 0, 0);

                        GameState.inputLocked = true;
                        GameState.overlayOpen = true;

                        GameUtil.setScene(2);
                    } else {
                        GameState.inputLocked = true;
                        GameState.overlayOpen = true;

                        ObjectPools.particles[0].spawnAt(0, 25, 16,
                                640, -80, 0, 0);

                        GameUtil.setScene(3);
                    }
                } else {
                    GameState.inputLocked = true;
                    GameState.overlayOpen = true;

                    ObjectPools.particles[0].spawnAt(0, 25, 16,
                            640, -80, 0, 0);

                    GameUtil.setScene(3);
                }

                break;

            case 2:
                GameUtil.drawOverlay();

                break;

            case 4: // Gameplay
                runStageScripts();
                checkLevelClear();
                checkBonusWave();

                break;

            case 5:
                GameUtil.drawOverlay();
                Resources.renderer.drawSprite(885, 640, 350, 9);

                break;

            case 6:
                GameUtil.drawOverlay();
                Resources.renderer.drawSprite(890, 640, 350, 9);
                drawWinOverlay();

                break;

            case 7:
                GameUtil.drawOverlay();
                Resources.renderer.drawSprite(891, 640, 350, 9);
                drawWaveHud();

                break;

            case 10:
                noOp();

                break;

            // After 1.5 s on timerC, the banner is refreshed and result labels appear. On level
            // index 59 or above there is a single centred label 10. Otherwise labels 10 and 11
            // appear and the next level is unlocked. Scene 12 then reveals the stars.
            case 11:
                if (isBuildReady(1.5F))
                {
                    AdBanner.setVisible(false);

                    AdBanner.prepare();

                    AdBanner.show();

                    if (GameState.levelIndex + 1 >= 60)
                    {
                        ObjectPools.labels[0].spawnUnit(3, 10, 10, 640, 580);
                    }
                    else
                    {
                        SaveState.unlock(GameState.levelIndex + 1);

                        ObjectPools.labels[0].spawnUnit(3, 10, 10, 500, 580);
                        ObjectPools.labels[0].spawnUnit(3, 10, 11, 780, 580);
                    }

                    GameUtil.setScene(12);
                }

                break;

            case 12:
                GameUtil.drawOverlay();
                Resources.renderer.drawSprite(890, 640, 350, 9);
                drawRewardReveal();

                break;

            // Reached from checkBonusWave: after 1.5 s it shows labels 10 and 12 and moves on to
            // scene 7, which draws drawWaveHud.
            case 13:
                if (isBuildReady(1.5F))
                {
                    AdBanner.setVisible(false);

                    AdBanner.prepare();

                    AdBanner.show();

                    ObjectPools.labels[0].spawnUnit(3, 10, 10, 500, 580);
                    ObjectPools.labels[0].spawnUnit(3, 10, 12, 780, 580);

                    GameUtil.setScene(7);
                }

                break;
        }

        // The calls below run in every scene; updateAttackAnimation skips scene 2 by itself, and
        // updateClock counts only in scene 4.
        GameUtil.updateFrameTimer();

        updateClock();
        updateAttackAnimation();
        drawMapSprites();
        ObjectPools.updateBodies();
        ObjectPools.checkCollisions();
        idleStep();
        handleSceneEvent();
        drawHud();
        updateTouchInteraction();
        handleBackKey();

        SoundPlayer.flushSounds();

        handleSceneChange();
    }

    /**
     * State 0 picks one of five sound ids from enemySoundIds at random; state 1 plays sound 17;
     * other states stay silent.
     */
    public static void playEnemySound(int slot)
    {
        if (ObjectPools.enemies[slot].state == 0)
        {
            SoundPlayer.markPlayed(GameConfig.enemySoundIds[GameUtil.randomBelow(5)]);
        }

        if (ObjectPools.enemies[slot].state == 1)
        {
            SoundPlayer.markPlayed(17);
        }
    }

    /**
     * Back in scene 4 starts Cooldown 4 unless the tutorial is showing; back in scene 5 starts
     * 101. handleSceneEvent carries out both when Cooldown reports the id.
     */
    private void handleBackKey()
    {
        if (InputQueue.isBackPressed())
        {
            switch (GameState.scene)
            {
                case 4:
                    if (!GameState.showTutorial)
                    {
                        Cooldown.start(4);
                    }
                    break;

                case 5:
                    Cooldown.start(101);
                    break;
            }
        }
    }


    private void noOp()
    {
        int value = spareInt;
    }

    private void idleStep() {}


    /**
     * Acts on the id that Cooldown.tick reports, then sets lastId to -1 so each id is acted on
     * once. 4 opens scene 5 with five labels; 7 and 8 toggle sound and music; 16 moves from scene
     * 2 to 3; 101 returns to scene 4. 102 to 106 clear labels, state 0 enemies and tower effects,
     * set scene 10 and choose a mode; 104 also moves on to the next level and unlocks it.
     */
    private void handleSceneEvent()
    {
        Cooldown.tick();

        switch (Cooldown.lastId)
        {
            case 4:
                // wasInputLocked keeps the lock state from before the menu, so closing it with 101
                // does not unlock input that the stage had locked by itself.
                GameState.wasInputLocked = GameState.inputLocked;
                GameState.inputLocked = true;
                GameState.overlayOpen = true;

                AdBanner.setVisible(false);

                ObjectPools.labels[0].spawnUnit(3, 10, 7, 640, 260);
                ObjectPools.labels[0].spawnUnit(3, 10, 8, 640, 370);
                ObjectPools.labels[0].spawnUnit(3, 10, 9, 640, 480);
                ObjectPools.labels[0].spawnUnit(3, 10, 5, 560, 590);
                ObjectPools.labels[0].spawnUnit(3, 10, 6, 720, 590);

                GameUtil.setScene(5);

                break;

            case 7:
                GameUtil.toggleSound();

                break;

            case 8:
                GameUtil.toggleMusic();

                break;

            case 16:
                ObjectPools.particles[20].deactivate();
                ObjectPools.particles[21].deactivate();

                ObjectPools.particles[0].spawnAt(0, 25, 16,
                        640, -80, 0, 0);

                if (GameState.levelIndex == 0)
                {
                    GameState.showTutorial = true;
                }

                GameUtil.setScene(3);

                break;

            case 101:
                GameState.inputLocked = GameState.wasInputLocked;
                GameState.overlayOpen = false;

                AdBanner.setVisible(true);

                clearButtons();

                GameUtil.setScene(4);

                break;

            case 102:
            case 103:
                GameState.inputLocked = false;
                GameState.overlayOpen = false;

                clearButtons();
                clearCreeps();
                clearProjectiles();

                GameUtil.setScene(10);

                // Screen 5 selects mode 4 and screen 4 selects mode 5; any other screen sets no
                // mode.
                if (GameState.currentScreen == 5)
                {
                    GameUtil.setMode(4);
                }

                if (GameState.currentScreen == 4)
                {
                    GameUtil.setMode(5);
                }

                break;

            case 104:
                GameState.inputLocked = false;
                GameState.overlayOpen = false;

                clearButtons();
                clearCreeps();
                clearProjectiles();

                ++GameState.levelIndex;

                SaveState.unlock(GameState.levelIndex);

                GameUtil.setScene(10);

                if (GameState.currentScreen == 5)
                {
                    GameUtil.setMode(4);
                }

                if (GameState.currentScreen == 4)
                {
                    GameUtil.setMode(5);
                }

                break;

            case 105:
            case 106:
                GameState.inputLocked = false;
                GameState.overlayOpen = false;

                clearButtons();
                clearCreeps();
                clearProjectiles();

                GameUtil.setScene(10);
                GameUtil.setMode(6);

                break;
        }

        Cooldown.lastId = -1;
    }

    /**
     * Counts whole seconds of play, only in scene 4 with input unlocked. Subtracting 1 keeps the
     * remainder, so 0.98 + 0.05 gives a tick and leaves 0.03; at most one second is counted per
     * frame. timeLeft stops at 0, the value checkBonusWave tests for level kind 2.
     */
    private void updateClock()
    {
        if ((GameState.scene == 4) && (!GameState.inputLocked))
        {
            GameState.secondAccum += GameState.frameDelta;

            if (GameState.secondAccum >= 1.0F)
            {
                --GameState.secondAccum;
                ++GameState.secondsElapsed;

                if (GameState.timeLeft != 0)
                {
                    --GameState.timeLeft;
                }
            }
        }
    }

    /**
     * Draws the level number with 1 to 3 digits centred near x 640: level index 11 shows as 12 at
     * x 628 and 652. Kinds 0 and 1 add a bar of enemiesDone over enemiesTotal, with the count
     * right-aligned at x 820 and the total left-aligned at x 876; kinds 2 and 3 show fixed
     * sprites.
     */
    private void drawWaveHud()
    {
        Resources.renderer.drawSprite(892, 640, 250, 9);

        int numA = GameState.levelIndex + 1;

        if (numA >= 100)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 1000 / 100], 616, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 640, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 664, 280, 9);
        }
        else if (numA >= 10)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 628, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 652, 280, 9);
        }
        else
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 640, 280, 9);
        }

        switch (GameState.levelKind)
        {
            case 0:
            case 1:
                Resources.renderer.drawSprite(930, 420, 380, 9);
                Resources.renderer.drawSprite(905, 570, 414, 9);

                GameUtil.drawClipped(904, 570, 414, 9,
                        (float) GameState.enemiesDone / GameState.enemiesTotal);

                Resources.renderer.drawSprite(906, 680, 414, 9);

                numA = GameState.enemiesDone;

                int numB = GameState.enemiesTotal;

                if (numA >= 10)
                {
                    Resources.renderer.drawSprite(GameConfig.idRangeG[numA % 100 / 10], 792, 414, 9);
                    Resources.renderer.drawSprite(GameConfig.idRangeG[numA % 10], 820, 414, 9);
                }
                else
                {
                    Resources.renderer.drawSprite(GameConfig.idRangeG[numA % 10], 820, 414, 9);
                }

                Resources.renderer.drawSprite(928, 848, 414, 9);

                if (numB >= 10)
                {
                    Resources.renderer.drawSprite(GameConfig.idRangeF[numB % 100 / 10], 876, 414, 9);
                    Resources.renderer.drawSprite(GameConfig.idRangeF[numB % 10], 904, 414, 9);
                }
                else
                {
                    Resources.renderer.drawSprite(GameConfig.idRangeF[numB % 10], 876, 414, 9);
                }

                break;

            case 2:
                Resources.renderer.drawSprite(930, 480, 380, 9);
                Resources.renderer.drawSprite(610, 800, 414, 9);

                break;

            case 3:
                Resources.renderer.drawSprite(930, 480, 380, 9);
                Resources.renderer.drawSprite(609, 820, 414, 9);

                break;
        }

    }


    /**
     * Draws three empty star slots at x 620, 760 and 900 and fills the first revealTotal of them;
     * a value outside 1 to 3 fills none.
     */
    private void drawWinOverlay()
    {
        Resources.renderer.drawSprite(929, 420, 380, 9);
        Resources.renderer.drawSprite(892, 640, 250, 9);

        int numA = GameState.levelIndex + 1;

        if (numA >= 100)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 1000 / 100], 616, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 640, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 664, 280, 9);
        }
        else if (numA >= 10)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 628, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 652, 280, 9);
        }
        else
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 640, 280, 9);
        }

        Resources.renderer.drawSprite(583, 620, 414, 9);
        Resources.renderer.drawSprite(583, 760, 414, 9);
        Resources.renderer.drawSprite(583, 900, 414, 9);

        switch (GameState.revealTotal)
        {
            case 1:
                Resources.renderer.drawSprite(582, 620, 414, 9);

                break;

            case 2:
                Resources.renderer.drawSprite(582, 620, 414, 9);
                Resources.renderer.drawSprite(582, 760, 414, 9);

                break;

            case 3:
                Resources.renderer.drawSprite(582, 620, 414, 9);
                Resources.renderer.drawSprite(582, 760, 414, 9);
                Resources.renderer.drawSprite(582, 900, 414, 9);

                break;
        }

    }


    /**
     * Fills the slots one by one: every 0.3 s on timerC it spawns effect 12 on the next slot (x
     * 620 + 140 × revealIndex), queues sound 5 and advances revealIndex, switching to scene 6 once
     * revealIndex reaches revealTotal. Example: revealTotal 2 fills 620, then 760, then switches.
     * The star updates set revealTotal to at least 1.
     */
    private void drawRewardReveal()
    {
        Resources.renderer.drawSprite(929, 420, 380, 9);
        Resources.renderer.drawSprite(892, 640, 250, 9);

        int numA = GameState.levelIndex + 1;

        if (numA >= 100)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 1000 / 100], 616, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 640, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 664, 280, 9);
        }
        else if (numA >= 10)
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 100 / 10], 628, 280, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 652, 280, 9);
        }
        else
        {
            Resources.renderer.drawSprite(GameConfig.idRangeE[numA % 10], 640, 280, 9);
        }

        Resources.renderer.drawSprite(583, 620, 414, 9);
        Resources.renderer.drawSprite(583, 760, 414, 9);
        Resources.renderer.drawSprite(583, 900, 414, 9);

        switch (GameState.revealIndex)
        {
            case 1:
                Resources.renderer.drawSprite(582, 620, 414, 9);

                break;

            case 2:
                Resources.renderer.drawSprite(582, 620, 414, 9);
                Resources.renderer.drawSprite(582, 760, 414, 9);

                break;

            case 3:
                Resources.renderer.drawSprite(582, 620, 414, 9);
                Resources.renderer.drawSprite(582, 760, 414, 9);
                Resources.renderer.drawSprite(582, 900, 414, 9);

                break;
        }

        if (isBuildReady(0.3F))
        {
            EffectManager.spawnEffect(0, 620 + GameState.revealIndex * 140, 414.0F, 12);

            ++GameState.revealIndex;

            SoundPlayer.markPlayed(5);

            if (GameState.revealIndex >= GameState.revealTotal)
            {
                GameUtil.setScene(6);
            }
        }

    }


    /**
     * For level kind 2, a countdown that reaches 0 ends the stage: input locks, sound 9 is queued,
     * scene 13 takes over and the level 0 tutorial sprites are removed. Leaving scene 4 stops
     * runFrame from calling this again.
     */
    private void checkBonusWave()
    {
        if ((GameState.levelKind == 2) && (GameState.timeLeft == 0))
        {
            GameState.inputLocked = true;
            GameState.overlayOpen = true;

            SoundPlayer.markPlayed(9);

            GameUtil.setScene(13);

            hideStartHints();
        }

    }


    /**
     * Ends the stage once the kind's goal is met. Kind 0 needs waveStepA at 9; kind 1 needs both
     * waveSteps at 9. Both also need every wave counted and no state 0 enemy left. Kind 2 needs
     * baseHealth 0 and no state 0 enemy, and kind 3 only baseHealth 0. Each branch locks input,
     * resets revealIndex, turns off fast mode and enters scene 11 before setting the star count,
     * from time left for kind 2 and from lives otherwise.
     */
    private void checkLevelClear()
    {
        switch (GameState.levelKind)
        {
            case 0:
                if ((GameState.waveStepA == 9) &&
                        (GameState.enemiesDone == GameState.enemiesTotal) &&
                        (allEnemiesDefeated()))
                {
                    GameState.inputLocked = true;
                    GameState.overlayOpen = true;
                    GameState.revealIndex = 0;
                    GameState.fastMode = false;

                    SoundPlayer.markPlayed(8);

                    GameUtil.setScene(11);

                    updateStarsFromLives();
                }

                break;

            case 1:
                if ((GameState.waveStepA == 9) &&
                        (GameState.waveStepB == 9) &&
                        (GameState.enemiesDone == GameState.enemiesTotal) &&
                        (allEnemiesDefeated()))
                {
                    GameState.inputLocked = true;
                    GameState.overlayOpen = true;
                    GameState.revealIndex = 0;
                    GameState.fastMode = false;

                    SoundPlayer.markPlayed(8);

                    GameUtil.setScene(11);

                    updateStarsFromLives();
                }

                break;

            case 2:
                if ((GameState.baseHealth == 0) &&
                        (allEnemiesDefeated()))
                {
                    GameState.inputLocked = true;
                    GameState.overlayOpen = true;
                    GameState.revealIndex = 0;
                    GameState.fastMode = false;

                    SoundPlayer.markPlayed(8);

                    GameUtil.setScene(11);

                    updateStarsFromTime();
                }

                break;

            case 3:
                if (GameState.baseHealth == 0)
                {
                    GameState.inputLocked = true;
                    GameState.overlayOpen = true;
                    GameState.revealIndex = 0;
                    GameState.fastMode = false;

                    SoundPlayer.markPlayed(8);

                    GameUtil.setScene(11);

                    updateStarsFromLives();
                }

                break;
        }
    }


    /**
     * True when no active slot has state 0, a different test from the wave scripts' live count,
     * which skips state 1 and blocked 1 instead.
     */
    private boolean allEnemiesDefeated()
    {
        for (int i = 0; i < 100; ++i)
        {
            if ((ObjectPools.enemies[i].active) && (ObjectPools.enemies[i].state == 0))
            {
                return false;
            }
        }
        return true;
    }


    /**
     * 10 lives give 3 stars, 6 to 9 give 2, and fewer give 1. The saved value is only raised, so
     * replaying for fewer stars keeps the earlier best.
     */
    private void updateStarsFromLives()
    {
        GameState.revealTotal = 1;

        if (GameState.lives >= 6)
        {
            GameState.revealTotal = 2;
        }

        if (GameState.lives == 10)
        {
            GameState.revealTotal = 3;
        }

        if (SaveState.getStars(GameState.levelIndex) < GameState.revealTotal)
        {
            SaveState.setStars(GameState.levelIndex, GameState.revealTotal);
        }

    }


    /**
     * 10 or more seconds left give 3 stars, 5 to 9 give 2, otherwise 1; saved the same way as
     * updateStarsFromLives.
     */
    private void updateStarsFromTime()
    {
        GameState.revealTotal = 1;

        if (GameState.timeLeft >= 5)
        {
            GameState.revealTotal = 2;
        }

        if (GameState.timeLeft >= 10)
        {
            GameState.revealTotal = 3;
        }

        if (SaveState.getStars(GameState.levelIndex) < GameState.revealTotal)
        {
            SaveState.setStars(GameState.levelIndex, GameState.revealTotal);
        }

    }


    /**
     * Removes the active labels in slots 3 to 9 and leaves slots 0 to 2 alone.
     */
    private void clearButtons()
    {
        for (int i = 3; i < 10; ++i)
        {
            if (ObjectPools.labels[i].active)
            {
                ObjectPools.labels[i].deactivate();
            }
        }

    }


    /**
     * Removes only active enemies in state 0; objects in other states stay.
     */
    private void clearCreeps()
    {
        for (int i = 0; i < 100; ++i)
        {
            if ((ObjectPools.enemies[i].active) && (ObjectPools.enemies[i].state == 0))
            {
                ObjectPools.enemies[i].deactivate();
            }
        }
    }


    /**
     * Resets each active slot among the 35 tower slots.
     */
    private void clearProjectiles()
    {
        for (int i = 0; i < 35; ++i)
        {
            if (ObjectPools.towers[i].active)
            {
                ObjectPools.towers[i].reset();
            }
        }

    }


    /**
     * Resets the stage, starts music through playBgmTwo only when musicState is not already 2, so
     * the track is not restarted, then fades in.
     */
    public void start()
    {
        resetLevel();

        if (GameState.musicState != 2)
        {
            SoundPlayer.playBgmTwo();
        }
        GameState.musicState = 2;

        fadeIn();
    }

    /**
     * delta is not used here; the timers read GameState.frameDelta instead.
     */
    @Override
    public void update(float delta)
    {
        runFrame();
    }

    /**
     * Clearing paused here lets a later fade-out set it again, which is what handleSceneChange
     * waits for.
     */
    @Override
    public void onFadeInComplete()
    {
        GameState.paused = false;
        GameState.running = true;
    }

    /**
     * Runs when the screen has faded to black; the paused flag set here lets handleSceneChange
     * switch screens and save.
     */
    @Override
    public void onFadeOutComplete()
    {
        GameState.paused = true;
        GameState.running = false;
        GameUtil.setVisible(0);
    }
}
