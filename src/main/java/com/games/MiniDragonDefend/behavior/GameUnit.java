/*
 * Pooled enemy objects. spawn claims the first slot in a range whose sprite is inactive, resets
 * the unit in that slot and makes it the sprite's listener. After that, update runs once per frame
 * through Updatable. Each update copies the sprite position into screenX and screenY and clears
 * the velocity. It then ticks damage over time and the flinch timer, scales speed by slow effects,
 * and lets walk choose a heading from the map cell and set the velocity again. The units share
 * GameState's tables, lives and input lock, and GameScreen's cell lookups.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.screen.GameScreen;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.SoundPlayer;

/**
 * An enemy: a creep (state 0) that walks the road from its entrance to the exit, or a map
 * obstacle (state 1) that stands on its cells until shot down. Each instance drives one pooled
 * sprite; spawn is called on one instance and fills a free slot of the shared arrays.
 *
 * A creep follows the cells' directions (paramA: 1 up, 2 down, 3 left, 4 right): it keeps its
 * heading until it reaches the centre of a cell that gives one. At the exit (role 6) it leaves and,
 * except on timed levels, costs a life; the last life loses the level. While input is locked
 * (countdown, pause, results) every creep stands still.
 */
public class GameUnit implements Updatable
{
    /** Creep frames are 312 + typeId. */
    private static final int FRAME_BASE = 312;
    private static final float[][] params = new float[][] {
            { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f },
            { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f } };
    /**
     * Unit steps per direction code: 1 is y -1, 2 is y +1, 3 is x -1 and 4 is x +1. Index 0 moves
     * nowhere, so a unit with direction 0 gets zero velocity.
     */
    private static final int[] stepX = { 0, 0, 0, -1, 1 };
    private static final int[] stepY = { 0, -1, 1, 0, 0 };

    /**
     * spawnSlot finds free slots by the sprite's own flag, not by this one.
     */
    public boolean active;
    public int typeId;
    /** 0 a walking creep, 1 a map obstacle. */
    public int state;
    /** 1: no longer holds back the next wave. */
    public int blocked;
    /** The obstacle's anchor cell. */
    public int cell;
    /** 0 for creeps, which towers pick by themselves; obstacles are shot only when focused. */
    public int spriteSize;
    /** Spawn order; towers shoot the lowest first. */
    public int ownerSlot;
    /**
     * Last frame's sprite position in whole pixels, refreshed at the start of update.
     */
    public int screenX;
    public int screenY;
    public int health;
    /** Frames the creep flinches after a hit. */
    public int hitPauseTimer;
    public int effectType, effectFrameIndex, effectFrameTimer;
    public float effectTimer, slowFactor;
    public int attackType, attackFrameIndex, attackFrameTimer;
    public float attackTimer, attackPower;
    public int animState, animFrameIndex, animFrameTimer;
    public float animTimer, speedY;
    /** Frames since the last damage-over-time step. */
    public int stepTimer;
    public int pathIndex;
    public float pathProgress;
    /**
     * The current heading as a direction code from 0 to 4, used to index stepX and stepY.
     */
    private int direction;
    /**
     * The sprite this unit drives; spawnSlot sets it on the claimed slot's unit, so
     * units[i].sprite is sprites[i].
     */
    protected Sprite sprite;
    /**
     * Pools shared by all instances and indexed alike: units[i] pairs with sprites[i].
     */
    protected Sprite[] sprites;
    protected GameUnit[] units;

    public GameUnit(Sprite[] sprites, GameUnit[] units, Sprite sprite)
    {
        this.sprite = sprite;
        this.sprites = sprites;
        this.units = units;
        this.active = false;
    }

    /** A creep of the given type at an entrance cell's centre. */
    public void spawn(int start, int end, int type, int x, int y)
    {
        // Returns the claimed slot, or -1 when every sprite in [start, end) is active, in which
        // case the creep is dropped. The unit set up is units[i], which need not be this instance.
        int i = spawnSlot(start, end, type, x, y, 0);
        if (i >= 0)
        {
            // Each wave adds its bonus from the level's table to the type's health.
            units[i].health += GameState.waveCounts[Math.max(GameState.enemiesDone - 1, 0)];
            // Stamps the spawn order from GameState.actionCount, which this class only reads.
            units[i].ownerSlot = GameState.actionCount;
            // The entrance cell's paramA gives the first heading; LevelTable gives the entrance
            // paramA 4, so creeps start moving right.
            units[i].direction = GameScreen.getTileParamA(cellAt(x, y));
        }
    }

    /** A map obstacle standing on its anchor cell. */
    public void spawn(int start, int end, int type, int x, int y, int cell)
    {
        // Kind 1 makes update return before any movement, so an obstacle stays where it was
        // placed.
        int i = spawnSlot(start, end, type, x, y, 1);
        if (i >= 0)
        {
            units[i].cell = cell;
            units[i].spriteSize = 1;
            // 1000 places obstacles after creeps in the lowest-first order, as long as actionCount
            // stays below 1000.
            units[i].ownerSlot = 1000;
        }
    }

    private int spawnSlot(int start, int end, int type, int x, int y, int kind)
    {
        for (int i = start; i < end && i < sprites.length; i++)
        {
            if (!sprites[i].active)
            {
                GameUnit u = units[i];
                u.active = true;
                u.typeId = type;
                u.state = kind;
                u.blocked = 0;
                u.cell = 0;
                u.spriteSize = 0;
                // Base health is entry 0 of the type's five-entry row in dirTable; a creep spawn
                // then adds the wave bonus.
                u.health = GameState.dirTable[type * 5];
                u.hitPauseTimer = 0;
                u.effectType = u.attackType = u.animState = 0;
                u.effectTimer = u.attackTimer = u.animTimer = 0.0f;
                u.stepTimer = 0;
                u.pathIndex = 0;
                u.pathProgress = 0.0f;
                u.direction = 0;
                u.screenX = x;
                u.screenY = y;
                u.sprite = sprites[i];
                // The slot number is what a focused target (GameState.lockedTarget) is compared with.
                sprites[i].frameIndexInt = i;
                sprites[i].spawn(x, y, 0.0f);
                // Both frame rows hold the single frame 312 + type, so type 7 uses frame 319.
                sprites[i].setFrames(new int[][] { { FRAME_BASE + type }, { FRAME_BASE + type } });
                sprites[i].setParams(params);
                sprites[i].layer = 2;
                // The claimed unit u, not necessarily this instance, becomes the sprite's
                // listener.
                sprites[i].setListener(u);
                return i;
            }
        }
        return -1;
    }

    /** Keeps typeId, which the kill reward is read from afterwards. */
    public final void deactivate()
    {
        active = false;
        sprite.kill();
    }

    @Override
    public void update(float delta)
    {
        // Reads the position first, so obstacles and frozen creeps still report where they stand.
        screenX = (int) sprite.posX;
        screenY = (int) sprite.posY;
        // Velocity is cleared every frame and set again only at the end of walk. Any early return
        // (obstacle, locked input, flinch or exit) therefore leaves the unit standing.
        sprite.velX = 0.0f;
        sprite.velY = 0.0f;
        if (state != 0 || GameState.inputLocked)
        {
            return;
        }
        // Effects tick before the flinch check, so they keep running while a hit holds the creep.
        runEffects(delta);
        if (hitPauseTimer > 0)
        {
            hitPauseTimer--;
            return;
        }
        // Entry 2 of the type's row is speed. The two slows multiply: with speed 100, a slowFactor
        // of 0.3 gives 70, and adding a speedY of 0.5 gives 35.
        float speed = GameState.dirTable[typeId * 5 + 2];
        if (effectTimer > 0.0f)
        {
            speed *= 1.0f - slowFactor;
        }
        if (animTimer > 0.0f)
        {
            speed *= 1.0f - speedY;
        }
        walk(speed, delta);
    }

    private void runEffects(float delta)
    {
        // Both timers keep counting below zero; update only tests whether they are positive.
        effectTimer -= delta;
        animTimer -= delta;
        if (attackTimer > 0.0f)
        {
            attackTimer -= delta;
            // Every tenth frame: a fixed loss (type 1) or a share of what is left (type 2). It never
            // takes the last point; kills and their rewards come from the shots.
            if (++stepTimer >= 10)
            {
                stepTimer = 0;
                // Type 2 takes the ceiling of a fraction, so power 0.1 on 95 health takes 10 and
                // leaves 85. Any other type takes the power truncated, so 2.9 takes 2.
                int loss = attackType == 2 ? (int) Math.ceil(health * attackPower) : (int) attackPower;
                health = Math.max(1, health - loss);
            }
        }
    }

    private void walk(float speed, float delta)
    {
        // cellAt rounds, so this is the nearest cell, and it changes halfway between two centres.
        int here = cellAt((int) sprite.posX, (int) sprite.posY);
        int centreX = GameScreen.gridToScreenX(here);
        int centreY = GameScreen.gridToScreenY(here);
        // This frame's travel also serves as the turn window, so a creep cannot step past a centre
        // without turning there.
        float step = speed * delta;
        // The signed distance to the cell centre along the heading, positive while the centre lies
        // ahead. For example, heading right with the centre 5 pixels ahead and a step of 6, the
        // creep turns this frame. With direction 0 the distance is always 0, so a standing creep
        // takes its cell's heading.
        float toCentre = (centreX - sprite.posX) * stepX[direction] + (centreY - sprite.posY) * stepY[direction];
        // Turning happens at a cell's centre, once the creep reaches it.
        if (toCentre >= 0.0f && toCentre <= step)
        {
            // Role 6 is the exit, which LevelTable places at column 12 of the last road row.
            if (GameScreen.getTileRole(here) == 6)
            {
                reachExit();
                return;
            }
            int turn = GameScreen.getTileParamA(here);
            // Only a new heading snaps the sprite onto the centre. A paramA outside 1..4 keeps the
            // current heading, and a cell giving the same heading is passed without snapping.
            if (turn >= 1 && turn <= 4 && turn != direction)
            {
                sprite.posX = centreX;
                sprite.posY = centreY;
                direction = turn;
            }
        }
        // cellAt clamps to the grid, so past the edge a creep would keep reading an edge cell.
        // Leaving this box (x 150..1130, y 70..630) counts as reaching the exit, including the
        // lost life.
        if (sprite.posX < 150 || sprite.posX > 1130 || sprite.posY < 70 || sprite.posY > 630)
        {
            reachExit();
            return;
        }
        // Only the heading's axis gets speed; the other axis stays 0.
        sprite.velX = speed * stepX[direction];
        sprite.velY = speed * stepY[direction];
    }

    private void reachExit()
    {
        deactivate();
        // Timed levels (kind 2) never cost a life, and once lives reach 0 further escapes change
        // nothing, so the losing branch below runs only once.
        if (GameState.levelKind == 2 || GameState.lives <= 0)
        {
            return;
        }
        --GameState.lives;
        // Reaching 0 sets inputLocked, which stops every creep through update's early return. It
        // also sets overlayOpen and switches to scene 13.
        if (GameState.lives == 0)
        {
            // Lost the way a timed level is lost when its clock runs out.
            GameState.inputLocked = true;
            GameState.overlayOpen = true;
            SoundPlayer.markPlayed(9);
            GameUtil.setScene(13);
            GameScreen.hideStartHints();
        }
    }

    private static int cellAt(int x, int y)
    {
        // 70-pixel cells with column 0 centred at x 220 and row 0 at y 140; positions off the grid
        // clamp to an edge cell. For example, (300, 200) gives column round(80/70) = 1 and row
        // round(60/70) = 1, so cell 1*7 + 1 = 8.
        int col = Math.round((x - 220) / 70.0f);
        int row = Math.round((y - 140) / 70.0f);
        return Math.max(0, Math.min(12, col)) * 7 + Math.max(0, Math.min(6, row));
    }

    @Override
    public void onTouch(MotionEvent event)
    {
    }
}
