/*
 * Pooled projectiles and short-lived effects. Both spawn variants go through spawnSlot, which
 * claims the first inactive sprite in a range, resets the matching Tower and makes it the sprite's
 * listener; each variant then sets its own speed and lifetime. update runs every frame: it ends
 * the shot when its time is up or it leaves a box around the screen. Otherwise it re-aims
 * single-target kinds at their live enemy and turns the facing angle into velocity. reset is the
 * one way out, and for kind 8 fired by a tower it frees that tower's target slot in
 * ObjectPools.missiles.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.games.MiniDragonDefend.levels.GameState;

/**
 * A shot fired by a placed tower (or an effect left where one hit). It flies from where it is
 * spawned along its angle at the speed the tower table gives its kind; a shot meant for one enemy
 * only turns after that enemy while it lives. The hit itself is ObjectPools.checkCollisions'. Each
 * instance drives one pooled sprite; the spawn methods fill a free slot of the shared arrays.
 */
public class Tower implements Updatable
{
    /** Shot frames are 672 + type. */
    private static final int FRAME_BASE = 672;
    private static final float[][] params = new float[][] { { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f } };
    /** How long an effect (spawnEffect) stays, in seconds. */
    private static final float EFFECT_TIME = 0.5f;

    public boolean active;
    public int type;
    public int level;
    /** The enemy slot it was fired at. */
    public int targetIndex;
    /** Not cleared by reset(): a hit reads it after the shot has ended. */
    public int damage;
    /**
     * Holds whatever the caller passes as ownerSlot, stored unchanged.
     */
    public int spreadCount;
    public float facingAngle;
    /**
     * The spawn position, which stays as it was while the sprite moves.
     */
    public int offsetX;
    public int offsetY;
    /** Enemies already hit, 110 = free. */
    public int slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12,
            slot13, slot14, slot15, slot16, slot17;
    /**
     * Pixels per second from unitParams; effects get 0, so they stay put.
     */
    private float speed;
    /**
     * Seconds left before update ends the shot. For projectiles it is Float.MAX_VALUE, so the
     * timer never ends them.
     */
    private float timeLeft;
    /** The tower slot that fired it, and which of that tower's target slots (0..2) it holds. */
    private int ownerIndex;
    /**
     * For kind 8, which of the owner's target slots reset frees: 0 is slotA, 1 is slotB, 2 is
     * slotC.
     */
    private int param;
    protected Sprite sprite;
    protected Sprite[] sprites;
    protected Tower[] units;

    public Tower(Sprite[] sprites, Tower[] units, Sprite sprite)
    {
        this.sprite = sprite;
        this.sprites = sprites;
        this.units = units;
        this.active = false;
    }

    public void spawnProjectile(int start, int end, int kind, int level, int target, int ownerSlot, float angle, int x,
            int y)
    {
        // An ownerIndex of -1 means no owning tower, so reset frees no target slot, even for kind
        // 8.
        spawnProjectileEx(start, end, kind, level, target, ownerSlot, angle, -1, 0, x, y);
    }

    /** ownerIndex is the firing tower's slot; for kind 8, param is the tower's target slot it holds. */
    public void spawnProjectileEx(int start, int end, int kind, int level, int target, int ownerSlot, float angle,
            int ownerIndex, int param, int x, int y)
    {
        Tower t = spawnSlot(start, end, kind, level, target, ownerSlot, angle, x, y);
        if (t != null)
        {
            t.ownerIndex = ownerIndex;
            t.param = param;
            // Each kind has a 30-float row; speeds by level start at entry 15, so kind 3 at level
            // 2 reads index 3*30 + 17 = 107.
            t.speed = GameState.unitParams[kind * 30 + 15 + level];
            // Subtracting a frame's delta from MAX_VALUE rounds back to MAX_VALUE, so this never
            // times out.
            t.timeLeft = Float.MAX_VALUE;
        }
    }

    /** An effect that stays where it is spawned for a moment. */
    public void spawnEffect(int start, int end, int kind, int level, int target, int ownerSlot, float angle, int param,
            int x, int y)
    {
        Tower t = spawnSlot(start, end, kind, level, target, ownerSlot, angle, x, y);
        if (t != null)
        {
            // Effects have no owner, so reset never frees a tower's target slot for them.
            t.ownerIndex = -1;
            t.param = param;
            t.speed = 0.0f;
            t.timeLeft = EFFECT_TIME;
        }
    }

    private Tower spawnSlot(int start, int end, int kind, int level, int target, int ownerSlot, float angle, int x,
            int y)
    {
        // The first inactive sprite in [start, end), clipped to the pool length; returns null when
        // all are in use, and the spawn is then dropped.
        for (int i = start; i < end && i < sprites.length; i++)
        {
            if (!sprites[i].active)
            {
                Tower t = units[i];
                t.active = true;
                t.type = kind;
                t.level = level;
                t.targetIndex = target;
                // Damage by level starts at entry 12 of the kind's row and is truncated to int;
                // kind 3 at level 2 reads index 104.
                t.damage = (int) GameState.unitParams[kind * 30 + 12 + level];
                t.spreadCount = ownerSlot;
                t.facingAngle = angle;
                t.offsetX = x;
                t.offsetY = y;
                t.slot0 = t.slot1 = t.slot2 = t.slot3 = t.slot4 = t.slot5 = t.slot6 = t.slot7 = t.slot8 = 110;
                t.slot9 = t.slot10 = t.slot11 = t.slot12 = t.slot13 = t.slot14 = t.slot15 = t.slot16 = t.slot17 = 110;
                t.sprite = sprites[i];
                sprites[i].frameIndexInt = i;
                sprites[i].spawn(x, y, 0.0f);
                sprites[i].setFrames(new int[][] { { FRAME_BASE + kind } });
                sprites[i].setParams(params);
                sprites[i].layer = 3;
                // The starting rotation is the firing angle in degrees, the same unit update uses.
                sprites[i].rotation = angle;
                sprites[i].setListener(t);
                return t;
            }
        }
        return null;
    }

    /** Ends the shot; damage is kept. */
    public final void reset()
    {
        // The active check makes the slot release happen only once, even if reset is called twice.
        if (active && type == 8 && ownerIndex >= 0)
        {
            // The tower may fire at that target slot again.
            UnitBehavior owner = ObjectPools.missiles[ownerIndex];
            // A param outside 0..2 frees nothing.
            if (param == 0)
                owner.slotA = 110;
            if (param == 1)
                owner.slotB = 110;
            if (param == 2)
                owner.slotC = 110;
        }
        active = false;
        sprite.kill();
    }

    @Override
    public void update(float delta)
    {
        // Effects end after EFFECT_TIME. The box, 50 pixels beyond a 1280 x 720 screen on every
        // side, ends projectiles that miss.
        timeLeft -= delta;
        if (timeLeft <= 0.0f || sprite.posX < -50 || sprite.posX > 1330 || sprite.posY < -50 || sprite.posY > 770)
        {
            reset();
            return;
        }
        // Re-aims only at a live enemy in a slot from 0 to 99. Once that enemy is gone, the shot
        // keeps its last angle and flies straight.
        if (isSingleTarget() && targetIndex >= 0 && targetIndex < 100 && ObjectPools.enemies[targetIndex].active)
        {
            Sprite target = ObjectPools.enemyBodies[targetIndex];
            // The angle is in degrees with y growing the way posY does; a target 30 to the right
            // and 30 further along y gives 45.
            facingAngle = (float) Math.toDegrees(Math.atan2(target.posY - sprite.posY, target.posX - sprite.posX));
        }
        sprite.rotation = facingAngle;
        // Velocity is recomputed every frame from the angle: 90 degrees gives velY = speed and
        // velX close to 0, and speed 0 gives no motion.
        sprite.velX = speed * (float) Math.cos(Math.toRadians(facingAngle));
        sprite.velY = speed * (float) Math.sin(Math.toRadians(facingAngle));
    }

    /** Kinds whose hit counts only on the enemy they were fired at (ObjectPools.attackTarget). */
    private boolean isSingleTarget()
    {
        // Kinds not listed keep their spawn angle for the whole flight.
        switch (type)
        {
        case 1: case 2: case 5: case 6: case 7: case 8: case 9: case 12: case 13: case 15: case 16: case 28:
            return true;
        default:
            return false;
        }
    }

    @Override
    public void onTouch(MotionEvent event)
    {
    }
}
