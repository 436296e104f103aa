/*
 * Keeps fixed pools of sprites, each paired with a game object, and resolves hits between pooled
 * tower objects and enemies. initPools fills every pool and must run before any other method,
 * since each array stays null until then. Each frame, updateBodies advances every active sprite
 * and checkCollisions tests each active tower object against each active enemy. On an overlap it
 * calls attackTarget, which applies damage or a kill depending on the tower type. attackTarget
 * uses claimTargetSlot to hit each enemy once, fireSpread for extra shots, and resetEnemyFlag on
 * kills, and it writes gold, flags and health back into GameState.
 */
package com.games.MiniDragonDefend.behavior;

import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.screen.GameScreen;
import com.dalretec.gbd.Resources;

/**
 * All state is static, so there is one set of pools for the whole game; index i of a body array
 * and index i of its object array always belong together.
 */
public class ObjectPools {

    /**
     * A sprite array and its object array always share one length; resetAll and checkCollisions
     * hard-code the same counts as initPools, so a size change must be made in all three places.
     */
    public static Sprite[] unitBodies;
    public static Unit2[] unitSprites;

    public static Sprite[] enemyBodies;
    public static GameUnit[] enemies;

    public static Sprite[] effectBodies;
    public static Monster[] effects;

    public static Sprite[] missileBodies;
    public static UnitBehavior[] missiles;

    public static Sprite[] towerBodies;
    public static Tower[] towers;

    public static Sprite[] particleBodies;
    public static Unit[] particles;

    public static Sprite[] labelBodies;
    public static UnitStateMachine[] labels;

    public static void initPools() {
        int i;

        // Each object receives the whole body array, the whole object array and its own sprite.
        // The arrays are still being filled while the earlier objects are built, so slots after i
        // are null when object i's constructor runs.
        unitBodies = new Sprite[70];
        unitSprites = new Unit2[70];
        for (i = 0; i < 70; i++) {
            unitBodies[i] = new Sprite();
            unitSprites[i] = new Unit2(unitBodies, unitSprites, unitBodies[i]);
        }

        enemyBodies = new Sprite[100];
        enemies = new GameUnit[100];
        for (i = 0; i < 100; i++) {
            enemyBodies[i] = new Sprite();
            enemies[i] = new GameUnit(enemyBodies, enemies, enemyBodies[i]);
        }

        effectBodies = new Sprite[15];
        effects = new Monster[15];
        for (i = 0; i < 15; i++) {
            effectBodies[i] = new Sprite();
            effects[i] = new Monster(effectBodies, effects, effectBodies[i]);
        }

        missileBodies = new Sprite[45];
        missiles = new UnitBehavior[45];
        for (i = 0; i < 45; i++) {
            missileBodies[i] = new Sprite();
            missiles[i] = new UnitBehavior(missileBodies, missiles, missileBodies[i]);
        }

        towerBodies = new Sprite[35];
        towers = new Tower[35];
        for (i = 0; i < 35; i++) {
            towerBodies[i] = new Sprite();
            towers[i] = new Tower(towerBodies, towers, towerBodies[i]);
        }

        particleBodies = new Sprite[25];
        particles = new Unit[25];
        for (i = 0; i < 25; i++) {
            particleBodies[i] = new Sprite();
            particles[i] = new Unit(particleBodies, particles, particleBodies[i]);
        }

        labelBodies = new Sprite[10];
        labels = new UnitStateMachine[10];
        for (i = 0; i < 10; i++) {
            labelBodies[i] = new Sprite();
            labels[i] = new UnitStateMachine(labelBodies, labels, labelBodies[i]);
        }
    }

    // Clears the enemy flag when the enemy is of the flag type or of type 30. A creep killed takes
    // its share of what is left of the energy bar, which the level's last creep empties.
    public static void resetEnemyFlag(int enemyIndex) {
        // Both checks below compare against the same enemy, so an enemy matching either the
        // level's flag type or type 30 clears the flag.
        if (enemies[enemyIndex].typeId == GameState.flagType) {
            GameState.enemyFlag = 0;
        }
        if (enemies[enemyIndex].typeId == 30) {
            GameState.enemyFlag = 0;
        }
        // The post-decrement means the division uses the count from before this kill: with
        // baseHealth 90 and enemyCount 3, 30 is taken off, leaving 60 and a count of 2. An enemy
        // whose state is not 0, or a count already at 0, changes nothing.
        if (enemies[enemyIndex].state == 0 && GameState.enemyCount > 0) {
            GameState.baseHealth -= GameState.baseHealth / GameState.enemyCount--;
        }
    }

    /**
     * Resolves one overlap between tower object towerIndex and enemy enemyIndex. screenX and
     * screenY are the enemy position passed by checkCollisions and are used only to place
     * particles. Types not listed in the switch do nothing.
     */
    public static void attackTarget(int towerIndex, int enemyIndex, int screenX, int screenY) {
        int towerType = towers[towerIndex].type;
        int towerLevel = towers[towerIndex].level;
        // The velocity is read at entry so the damage particle can move with the enemy; case 2
        // halves it.
        float enemySpX = enemyBodies[enemyIndex].velX;
        float enemySpY = enemyBodies[enemyIndex].velY;

        // Every case shares the same kill test: a hit kills when damage is at least the remaining
        // health. With health 10, damage 10 kills, while damage 9 leaves 1 and goes down the wound
        // path. The cases differ in how they gate repeat hits and what status they add.
        switch (towerType) {
            // Shots of kinds 5, 6, 8, 9, 12 and 28 strike the enemy they were fired at, as kind 1.
            case 5: case 6: case 8: case 9: case 12: case 28:
            case 1:
                // These types only connect with the enemy the object was aimed at; overlaps with
                // other enemies pass through with no effect.
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    // reset() runs before the kill test, which still reads damage from the same
                    // object afterwards.
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        // All particle and effect spawns go through element 0 of their pool,
                        // whatever towerIndex is.
                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        // Only a lock on this particular enemy is dropped; a lock on any other
                        // enemy stays.
                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        // Runs before deactivate() so it reads the enemy's typeId and state as
                        // they were at the hit.
                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        // The kill reward is entry 3 of a five-entry block per enemy type, so
                        // typeId 4 reads dirTable[23]. It reads typeId after deactivate(), so
                        // deactivate() has to leave typeId in place or the wrong amount is paid.
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        // The reward label appears 60 units above the hit point in screen y, with
                        // a y velocity of -20 and no x motion.
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        // On a non-fatal hit the health is reduced here; the kill branch never
                        // touches health.
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            // Type 2 behaves like type 1 on the aimed-at enemy, but a wound also starts status
            // effect 1.
            case 2:
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        enemies[enemyIndex].effectType = 1;
                        // Each tower type owns a 30-entry block of unitParams, with one entry per
                        // level at offsets 24 to 26 for the timer and 27 to 29 for the strength.
                        // For type 2 at level 1 that reads entries 85 and 88. Levels 0 to 2 stay
                        // inside those ranges.
                        enemies[enemyIndex].effectTimer = GameState.unitParams[(towerType * 30) + 24 + towerLevel];
                        enemies[enemyIndex].slowFactor = GameState.unitParams[(towerType * 30) + 27 + towerLevel];
                        enemies[enemyIndex].effectFrameIndex = 0;
                        enemies[enemyIndex].effectFrameTimer = 0;

                        // The particle follows the enemy at half its velocity.
                        particles[0].spawnAt(0, 25, 13, screenX, screenY, enemySpX / 2, enemySpY / 2);
                    }
                }
                break;

            case 3:
                // Types 3, 4, 10 and 11 are not limited to the aimed-at enemy and do not call
                // reset(). They damage every enemy they overlap, but each enemy only once, while
                // the object's hit slots hold that enemy.
                if (claimTargetSlot(towerIndex, enemyIndex)) {
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        // Uses the same fields as case 2 but with effect 2, so the two types stack
                        // on the same status fields and the later hit overwrites the earlier.
                        enemies[enemyIndex].effectType = 2;
                        enemies[enemyIndex].effectTimer = GameState.unitParams[(towerType * 30) + 24 + towerLevel];
                        enemies[enemyIndex].slowFactor = GameState.unitParams[(towerType * 30) + 27 + towerLevel];
                        enemies[enemyIndex].effectFrameIndex = 0;
                        enemies[enemyIndex].effectFrameTimer = 0;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 4:
                if (claimTargetSlot(towerIndex, enemyIndex)) {
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        // A wound here sets attack-status 1 from the same unitParams layout and
                        // zeroes stepTimer.
                        enemies[enemyIndex].attackType = 1;
                        enemies[enemyIndex].attackTimer = GameState.unitParams[(towerType * 30) + 24 + towerLevel];
                        enemies[enemyIndex].attackPower = GameState.unitParams[(towerType * 30) + 27 + towerLevel];
                        enemies[enemyIndex].attackFrameIndex = 0;
                        enemies[enemyIndex].attackFrameTimer = 0;

                        enemies[enemyIndex].stepTimer = 0;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 10:
                if (claimTargetSlot(towerIndex, enemyIndex)) {
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 11:
                if (claimTargetSlot(towerIndex, enemyIndex)) {
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            // Type 14 has no target or slot check: it resets and damages any enemy it overlaps, on
            // every call.
            case 14:
                towers[towerIndex].reset();
                if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                    GameScreen.processTileEffect(enemyIndex);
                    GameScreen.playEnemySound(enemyIndex);

                    particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                    if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                        GameState.lockedTarget = 65535;
                    }

                    resetEnemyFlag(enemyIndex);
                    enemies[enemyIndex].deactivate();
                    GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                    particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                } else {
                    enemies[enemyIndex].hitPauseTimer = 3;
                    enemies[enemyIndex].health -= towers[towerIndex].damage;

                    particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                }
                break;

            case 13:
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    // The spread shots are fired before reset(), so fireSpread reads the object's
                    // level, target, angle and offsets as they were at the hit.
                    fireSpread(towerIndex);
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 29:
                // Type 29 skips the enemy it was aimed at and, through the slots, hits each other
                // enemy it overlaps once.
                if (towers[towerIndex].targetIndex != enemyIndex) {
                    if (claimTargetSlot(towerIndex, enemyIndex)) {
                        if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                            GameScreen.processTileEffect(enemyIndex);
                            GameScreen.playEnemySound(enemyIndex);

                            particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                            if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                                GameState.lockedTarget = 65535;
                            }

                            resetEnemyFlag(enemyIndex);
                            enemies[enemyIndex].deactivate();
                            GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                            particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                        } else {
                            enemies[enemyIndex].hitPauseTimer = 3;
                            enemies[enemyIndex].health -= towers[towerIndex].damage;

                            particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                        }
                    }
                }
                break;

            case 7:
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    // The effect is spawned before the damage step, so it appears on both kills
                    // and wounds, sized by the enemy's spriteSize.
                    towers[0].spawnEffect(0, 35, 26, towers[towerIndex].level, 0, 0, 0, enemies[enemyIndex].spriteSize, screenX, screenY);
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 15:
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        // Attack-status 2 is only applied to enemies whose spriteSize is 0; other
                        // sizes take the damage alone.
                        if (enemies[enemyIndex].spriteSize == 0) {
                            enemies[enemyIndex].attackType = 2;
                            enemies[enemyIndex].attackTimer = GameState.unitParams[(towerType * 30) + 24 + towerLevel];
                            enemies[enemyIndex].attackPower = GameState.unitParams[(towerType * 30) + 27 + towerLevel];
                            enemies[enemyIndex].attackFrameIndex = 0;
                            enemies[enemyIndex].attackFrameTimer = 0;

                            enemies[enemyIndex].stepTimer = 0;
                        }

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;

            case 16:
                if (towers[towerIndex].targetIndex == enemyIndex) {
                    towers[towerIndex].reset();
                    if (towers[towerIndex].damage >= enemies[enemyIndex].health) {
                        GameScreen.processTileEffect(enemyIndex);
                        GameScreen.playEnemySound(enemyIndex);

                        particles[0].spawnAt(0, 25, 1, screenX, screenY, 0, 0);

                        if (GameState.lockedTarget == enemyBodies[enemyIndex].frameIndexInt) {
                            GameState.lockedTarget = 65535;
                        }

                        resetEnemyFlag(enemyIndex);
                        enemies[enemyIndex].deactivate();
                        GameState.gold += GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3];
                        particles[0].spawnWithVariant(0, 25, 7, GameState.dirTable[enemies[enemyIndex].typeId * 5 + 3], screenX, screenY - 60, 0, -20);
                    } else {
                        enemies[enemyIndex].hitPauseTimer = 3;
                        enemies[enemyIndex].health -= towers[towerIndex].damage;

                        // This type writes animState, animTimer and speedY from the same
                        // unitParams offsets the other status types use.
                        enemies[enemyIndex].animState = 2;
                        enemies[enemyIndex].animTimer = GameState.unitParams[(towerType * 30) + 24 + towerLevel];
                        enemies[enemyIndex].speedY = GameState.unitParams[(towerType * 30) + 27 + towerLevel];
                        enemies[enemyIndex].animFrameIndex = 0;
                        enemies[enemyIndex].animFrameTimer = 0;

                        enemies[enemyIndex].stepTimer = 0;

                        particles[0].spawnAt(0, 25, 2, screenX, screenY, enemySpX, enemySpY);
                    }
                }
                break;
        }
    }

    // Records the enemy in the tower's first free hit slot (110 marks a free slot);
    // returns false if the enemy is already recorded or no slot is free
    public static boolean claimTargetSlot(int towerIndex, int enemyIndex) {
        // The object has 18 slots, slot0 to slot17, checked in order. At each slot a free value
        // wins before a match is looked for. Because the scan stops at the first free slot,
        // duplicates are found only in the slots before it, which holds when slots fill from slot0
        // upward as they do here. Example: slot0=5 and slot1=110 give false for enemy 5, while
        // enemy 7 is stored in slot1 and gives true. Enemy indices from checkCollisions run 0 to
        // 99, so no real index equals 110.
        boolean claim = true;

        if (towers[towerIndex].slot0 == 110) {
            towers[towerIndex].slot0 = enemyIndex;
        } else if (towers[towerIndex].slot0 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot1 == 110) {
            towers[towerIndex].slot1 = enemyIndex;
        } else if (towers[towerIndex].slot1 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot2 == 110) {
            towers[towerIndex].slot2 = enemyIndex;
        } else if (towers[towerIndex].slot2 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot3 == 110) {
            towers[towerIndex].slot3 = enemyIndex;
        } else if (towers[towerIndex].slot3 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot4 == 110) {
            towers[towerIndex].slot4 = enemyIndex;
        } else if (towers[towerIndex].slot4 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot5 == 110) {
            towers[towerIndex].slot5 = enemyIndex;
        } else if (towers[towerIndex].slot5 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot6 == 110) {
            towers[towerIndex].slot6 = enemyIndex;
        } else if (towers[towerIndex].slot6 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot7 == 110) {
            towers[towerIndex].slot7 = enemyIndex;
        } else if (towers[towerIndex].slot7 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot8 == 110) {
            towers[towerIndex].slot8 = enemyIndex;
        } else if (towers[towerIndex].slot8 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot9 == 110) {
            towers[towerIndex].slot9 = enemyIndex;
        } else if (towers[towerIndex].slot9 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot10 == 110) {
            towers[towerIndex].slot10 = enemyIndex;
        } else if (towers[towerIndex].slot10 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot11 == 110) {
            towers[towerIndex].slot11 = enemyIndex;
        } else if (towers[towerIndex].slot11 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot12 == 110) {
            towers[towerIndex].slot12 = enemyIndex;
        } else if (towers[towerIndex].slot12 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot13 == 110) {
            towers[towerIndex].slot13 = enemyIndex;
        } else if (towers[towerIndex].slot13 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot14 == 110) {
            towers[towerIndex].slot14 = enemyIndex;
        } else if (towers[towerIndex].slot14 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot15 == 110) {
            towers[towerIndex].slot15 = enemyIndex;
        } else if (towers[towerIndex].slot15 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot16 == 110) {
            towers[towerIndex].slot16 = enemyIndex;
        } else if (towers[towerIndex].slot16 == enemyIndex) {
            claim = false;
        } else if (towers[towerIndex].slot17 == 110) {
            towers[towerIndex].slot17 = enemyIndex;
        } else if (towers[towerIndex].slot17 == enemyIndex) {
            claim = false;
        } else {
            // An enemy that is neither among the 18 recorded ones nor able to get a free slot is
            // refused, so a full object stops damaging new enemies.
            claim = false; // ran out of slots
        }

        return claim;
    }

    private static int updateCount = 0;

    /**
     * Every pool is walked in full each frame, and sprites whose active flag is false are skipped
     * without an update.
     */
    public static void updateBodies() {
        // Bodies in the six game pools advance by GameState.frameDelta.
        float gameSpeed = GameState.frameDelta;

        updateCount = 0;

        for (Sprite b : unitBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        for (Sprite b : missileBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        for (Sprite b : enemyBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        for (Sprite b : towerBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        for (Sprite b : particleBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        for (Sprite b : effectBodies) {
            if (b.active) {
                b.update(gameSpeed);
            }
        }

        // Labels advance with the frame delta instead of the game speed
        float delta = com.dalretec.gbd.utils.Stage.getDeltaTime();
        for (Sprite b : labelBodies) {
            if (b.active) {
                b.update(delta);
            }
        }
    }


    /**
     * Spawns extra projectiles around the object's facingAngle, in degrees, keeping each result in
     * 0 to 360. Level 0 fires two shots, level 1 fires three and level 2 fires four; any other
     * level fires none. All shots share the object's level, target, spreadCount and offsets and go
     * through towers[0].
     */
    public static void fireSpread(int towerIndex) {
        int level = towers[towerIndex].level;
        int targetIndex = towers[towerIndex].targetIndex;
        int spreadSlot = towers[towerIndex].spreadCount;
        float angle = towers[towerIndex].facingAngle;
        int mouseX = towers[towerIndex].offsetX;
        int mouseY = towers[towerIndex].offsetY;

        if (level == 0) {
            // Gives the two sides at ±90°. With angle 300, +90 wraps to 30 and -90 is 210; with
            // angle 30, +90 is 120 and -90 wraps to 300.
            float angleFix0 = (angle > 270.0) ? 90.0f + angle - 360.0f : angle + 90.0f;
            float angleFix1 = (angle < 90) ? 360.0f - (90.0f - angle) : angle - 90.0f;

            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix0, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix1, 0, 0, mouseX, mouseY);
        }

        if (level == 1) {
            // Gives ±60° plus the reverse direction. With angle 200, the reverse wraps to 20; with
            // angle 100 it is 280.
            float angleFix0 = (angle > 300.0) ? 60.0f + angle - 360.0f : angle + 60.0f;
            float angleFix1 = (angle < 60) ? 360.0f - (60.0f - angle) : angle - 60.0f;
            float angleFix2 = (angle > 180.0) ? 180.0f + angle - 360.0f : 180.0f + angle;

            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix0, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix1, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix2, 0, 0, mouseX, mouseY);
        }

        if (level == 2) {
            float angleFix0 = (angle > 270.0) ? 90.0f + angle - 360.0f : angle + 90.0f;
            float angleFix1 = (angle < 90) ? 360.0f - (90.0f - angle) : angle - 90.0f;
            float angleFix2 = (angle > 180.0) ? 180.0f + angle - 360.0f : 180.0f + angle;
            // Level 2 combines both sides at ±90°, the reverse, and one shot straight along the
            // facing angle.
            float angleFix3 = angle;

            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix0, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix1, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix2, 0, 0, mouseX, mouseY);
            towers[0].spawnProjectileEx(0, 35, 29, level, targetIndex, spreadSlot, angleFix3, 0, 0, mouseX, mouseY);
        }
    }

    /**
     * Returns every pool to its idle state without reallocating, so objects and sprites keep their
     * identity and index. initPools must already have run.
     */
    public static void resetAll() {
        int i;

        for (i = (int) 0; i < 70; i++) {
            unitBodies[i].kill();
            unitSprites[i].deactivate();
        }

        for (i = (int) 0; i < 100; i++) {
            enemyBodies[i].kill();
            enemies[i].deactivate();
        }

        for (i = (int) 0; i < 15; i++) {
            effectBodies[i].kill();
            effects[i].deactivate();
        }

        for (i = (int) 0; i < 45; i++) {
            missileBodies[i].kill();
            // Missiles and tower objects are cleared with reset(), while the other pools use
            // deactivate().
            missiles[i].reset();
        }

        for (i = (int) 0; i < 35; i++) {
            towerBodies[i].kill();
            towers[i].reset();
        }

        for (i = (int) 0; i < 25; i++) {
            particleBodies[i].kill();
            particles[i].deactivate();
        }

        for (i = (int) 0; i < 10; i++) {
            labelBodies[i].kill();
            labels[i].deactivate();
        }
    }

    /**
     * Tests each of the 35 tower objects against each of the 100 enemies, up to 3,500 pairs per
     * call, and calls attackTarget for every overlapping pair. One object can therefore hit
     * several enemies in a single pass.
     */
    public static void checkCollisions() {
        int iTower;
        int iEnemy;

        int towerX;
        int towerY;
        int enemyX;
        int enemyY;

        int hitboxWidth;
        int hitboxHeight;
        int hitboxXOffset;
        int hitboxYOffset;

        // No collision checks while paused
        if (GameState.paused) {
            return;
        }


        for (iTower = 0; iTower < 35; iTower++) {
            if (towers[iTower].active) {
                // A body with bit 0x800 set in its flags is left out of collision, on both the
                // tower side and the enemy side.
                if ((towerBodies[iTower].flags & 0x800) == 0) {
                    for (iEnemy = (int) 0; iEnemy < 100; iEnemy++) // Scans the enemy pool
                    {
                        if (enemies[iEnemy].active) // Skip inactive enemies
                        {
                            if ((enemyBodies[iEnemy].flags & 0x800) == 0) {
                                // Positions are truncated to int before the overlap test.
                                towerX = (int) towerBodies[iTower].posX;
                                towerY = (int) towerBodies[iTower].posY;

                                enemyX = (int) enemyBodies[iEnemy].posX;
                                enemyY = (int) enemyBodies[iEnemy].posY;

                                // Collision check
                                hitboxWidth = GameConfig.hitboxSizes[enemies[iEnemy].typeId * 4 + 0];
                                hitboxHeight = GameConfig.hitboxSizes[enemies[iEnemy].typeId * 4 + 1];
                                hitboxXOffset = GameConfig.hitboxSizes[enemies[iEnemy].typeId * 4 + 2];
                                hitboxYOffset = GameConfig.hitboxSizes[enemies[iEnemy].typeId * 4 + 3];

                                // Only the enemy uses a hitbox from the table; the tower side is
                                // tested by its sprite frameId at its position.
                                if (Resources.renderer.overlaps(
                                        enemyX, enemyY, hitboxWidth, hitboxHeight, hitboxXOffset, hitboxYOffset,
                                        towerBodies[iTower].frameId, towerX, towerY)) {
                                    // The enemy's truncated position is passed on as the screen
                                    // point where hit and reward particles appear.
                                    attackTarget(iTower, iEnemy, enemyX, enemyY);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
