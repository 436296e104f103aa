/*
 * Manages pooled markers that show a cost or refund number beside a sprite and scale it in and
 * out. Any Monster holding the shared sprites and monsters arrays can spawn into the first free
 * index of a range. Spawning resets that slot's fields, binds the slot's sprite, registers the
 * marker as the sprite's listener, and picks frame sets, keyframes and a layer by animId in
 * applyAnimation. Each update copies the sprite position into gridX and gridY, applies progress as
 * the scale, and sets inRange by comparing the shown value with GameState.gold. It then steps
 * progress by the sprite's current sequence and deactivates the marker once the shrinking sequence
 * reaches zero.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.dalretec.gbd.Resources;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.util.GameUtil;

public class Monster implements Updatable
{
    /**
     * Set true on spawn and false by deactivate. The spawn methods pick free slots by the sprite's
     * active flag, not by this field.
     */
    public  boolean active;
    /**
     * Refreshed from the sprite position at the start of every update. The int cast truncates
     * toward zero, so a posX of 12.7 gives 12.
     */
    public  int     gridX;
    public  int     gridY;
    /**
     * Scale factor, copied into sprite.scaleX and scaleY and passed to every number and overlay
     * draw. It starts at GameConfig.enabledMask[animId] and is stepped by updateFade, updateGrow
     * or updateAppear.
     */
    public  float   progress;
    /**
     * Cap on progress, read only by updateGrow (type 18) and set only by spawnWithSpeed.
     */
    public  float   maxProgress;
    /**
     * Seconds accumulated from GameState.frameDelta by advanceTimer; only the type 17 pulse uses
     * it.
     */
    public  float   timer;
    /**
     * Value shown and compared with gold by type 19; only spawnFromTable sets it.
     */
    public  int     altCost;
    /**
     * Value shown by type 20; only spawnFromTable sets it.
     */
    public  int     refund;
    /**
     * Recomputed on every update from the gold comparison, or forced by the type 19 and type 20
     * branches.
     */
    public  boolean inRange;
    /**
     * The animId given at spawn. It selects both the frame set in applyAnimation and the branch in
     * updateByType; values outside 1 to 21 get no update behaviour.
     */
    public  int     type;
    protected Sprite  sprite;
    public  int     level;
    /**
     * Shown and compared with gold for types 1 to 16 and 21. Only spawnTimed (fixed 200) and
     * spawnTower set it.
     */
    public  int     cost;
    public  int     phase;
    /**
     * Parallel pools shared by index: monsters[i] drives sprites[i]. Both arrays are stored by
     * reference, so every Monster built with them sees the same slots.
     */
    protected Sprite[]  sprites;
    protected Monster[] monsters;

    /**
     * Frame sets group one int array per sequence. The still and blank sets have two rows, as
     * scaleKeyframes does; the other sets have three, as moveKeyframes does.
     */
    private static final int[] stillFramesA;
    private static final int[] stillFramesB;
    private static final int[][] stillFrameSets;
    private static final int[] blankIndicesA;
    private static final int[] blankIndicesB;
    private static final int[][] blankIndexSets;
    private static final float[][] scaleKeyframes;
    private static final int[] walkFramesA;
    private static final int[][] walkFrameSets;
    private static final int[] attackFramesA;
    private static final int[][] attackFrameSets;
    private static final int[] hitFramesA;
    private static final int[][] hitFrameSets;
    private static final int[] deathFramesA;
    private static final int[][] deathFrameSets;
    private static final int[] castFramesA;
    private static final int[][] castFrameSets;
    private static final int[] stunFramesA;
    private static final int[][] stunFrameSets;
    private static final int[] summonFramesA;
    private static final int[][] summonFrameSets;
    private static final int[] healFramesA;
    private static final int[][] healFrameSets;
    private static final int[] frames361;
    private static final int[][] frameSets361;
    private static final int[] frames366;
    private static final int[][] frameSets366;
    private static final int[] frames372;
    private static final int[][] frameSets372;
    private static final int[] frames371;
    private static final int[][] frameSets371;
    private static final int[] frames644;
    private static final int[][] frameSets644;
    private static final int[] frames666;
    private static final int[][] frameSets666;
    private static final int[] frames649;
    private static final int[][] frameSets649;
    private static final int[] frames659;
    private static final int[][] frameSets659;
    private static final int[] frames308;
    private static final int[][] frameSets308;
    private static final int[] frames143;
    private static final int[][] frameSets143;
    private static final int[] frames145;
    private static final int[][] frameSets145;
    private static final int[] frames377;
    private static final int[][] frameSets377;
    private static final float[][] moveKeyframes;

    /**
     * Stores the shared pools and the marker's own sprite and starts the marker inactive; a marker
     * becomes active only through one of the spawn methods.
     */
    public Monster(Sprite[] sprites, Monster[] monsters, Sprite sprite)
    {
        this.sprites = sprites;
        this.monsters = monsters;
        this.sprite = sprite;
        this.active = false;
    }

    /**
     * Scans slots from start (inclusive) to end (exclusive) and fills the first whose sprite is
     * inactive, then returns. If end exceeds sprites.length, or every sprite in the range is
     * active, nothing is spawned, and the void return gives the caller no sign of it.
     */
    public void spawnBasic(int start, int end, int animId, int monsterType, int spawnX, int spawnY)
    {
        if (end <= this.sprites.length)
        {
            for (int i = start; i < end; i++)
            {
                if (!this.sprites[i].active)
                {
                    this.monsters[i].active = true;
                    this.monsters[i].type = animId;
                    this.monsters[i].level = monsterType;
                    this.monsters[i].phase = 0;
                    // Each spawn sets only some fields. Fields it leaves untouched, such as
                    // maxProgress, altCost, refund or cost, keep whatever the slot's
                    // previous occupant had.
                    this.monsters[i].progress = GameConfig.enabledMask[animId];
                    this.monsters[i].timer = 0.0F;
                    this.monsters[i].inRange = false;
                    // The sprite is bound before the marker can be updated, because updateByType
                    // reads this.sprite on its very first line.
                    this.monsters[i].sprite = this.sprites[i];
                    this.sprites[i].spawn(spawnX, spawnY, 0.0F);
                    this.sprites[i].setListener(this.monsters[i]);
                    applyAnimation(animId, i, monsterType);
                    return;
                }
            }
        }
    }

    /**
     * Same slot search and reset as spawnBasic. The only difference is that the marker's cost is
     * set.
     */
    public void spawnTimed(int start, int end, int animId, int monsterType, int spawnX, int spawnY)
    {
        if (end <= this.sprites.length)
        {
            for (int i = start; i < end; i++)
            {
                if (!this.sprites[i].active)
                {
                    this.monsters[i].active = true;
                    this.monsters[i].type = animId;
                    this.monsters[i].level = monsterType;
                    this.monsters[i].phase = 0;
                    this.monsters[i].progress = GameConfig.enabledMask[animId];
                    this.monsters[i].timer = 0.0F;
                    // A fixed 200 makes this marker in range only while GameState.gold is at
                    // least 200.
                    this.monsters[i].cost = 200;
                    this.monsters[i].inRange = false;
                    this.monsters[i].sprite = this.sprites[i];
                    this.sprites[i].spawn(spawnX, spawnY, 0.0F);
                    this.sprites[i].setListener(this.monsters[i]);
                    applyAnimation(animId, i, monsterType);
                    return;
                }
            }
        }
    }

    /**
     * Reads cost from row animId of GameState.unitParams at column 6 + monsterType. For animId 2
     * and monsterType 1, that is index 2*30 + 6 + 1 = 67.
     */
    public void spawnTower(int start, int end, int animId, int monsterType, int spawnX, int spawnY)
    {
        if (end <= this.sprites.length)
        {
            for (int i = start; i < end; i++)
            {
                if (!this.sprites[i].active)
                {
                    this.monsters[i].active = true;
                    this.monsters[i].type = animId;
                    this.monsters[i].level = monsterType;
                    this.monsters[i].phase = 0;
                    this.monsters[i].progress = GameConfig.enabledMask[animId];
                    this.monsters[i].timer = 0.0F;
                    this.monsters[i].cost = (int) GameState.unitParams[animId * 30 + 6 + monsterType];
                    this.monsters[i].inRange = false;
                    this.monsters[i].sprite = this.sprites[i];
                    this.sprites[i].spawn(spawnX, spawnY, 0.0F);
                    this.sprites[i].setListener(this.monsters[i]);
                    applyAnimation(animId, i, monsterType);
                    return;
                }
            }
        }
    }

    /**
     * Unlike the other spawns, the table row comes from tableIndex, not animId, so the animation
     * and the looked-up values can be chosen independently.
     */
    public void spawnFromTable(int start, int end, int animId, int tableIndex, int monsterType, int spawnX, int spawnY)
    {
        if (end <= this.sprites.length)
        {
            for (int i = start; i < end; i++)
            {
                if (!this.sprites[i].active)
                {
                    this.monsters[i].active = true;
                    this.monsters[i].type = animId;
                    this.monsters[i].level = monsterType;
                    this.monsters[i].phase = 0;
                    this.monsters[i].progress = GameConfig.enabledMask[animId];
                    this.monsters[i].timer = 0.0F;

                    // Each table row holds 30 values
                    if (monsterType == 2)
                    {
                        // monsterType 2 reads column 8 of the row.
                        this.monsters[i].altCost = (int) GameState.unitParams[tableIndex * 30 + 6 + monsterType];
                    }
                    else
                    {
                        // Other monsterTypes read column 7 + monsterType, so 0 reads column 7 and
                        // 1 reads column 8, the same column as type 2. For tableIndex 3 and
                        // monsterType 1, the index is 90 + 6 + 1 + 1 = 98.
                        this.monsters[i].altCost = (int) GameState.unitParams[tableIndex * 30 + 6 + monsterType + 1];
                    }

                    // Refund reads column 9 + monsterType. For tableIndex 3 and monsterType 1,
                    // that is index 100.
                    this.monsters[i].refund = (int) GameState.unitParams[tableIndex * 30 + 9 + monsterType];
                    this.monsters[i].inRange = false;
                    this.monsters[i].sprite = this.sprites[i];
                    this.sprites[i].spawn(spawnX, spawnY, 0.0F);
                    this.sprites[i].setListener(this.monsters[i]);
                    applyAnimation(animId, i, monsterType);
                    return;
                }
            }
        }
    }

    /**
     * The only spawn that sets maxProgress. Only type 18 reads it, through updateGrow, as the
     * scale at which growth stops.
     */
    public void spawnWithSpeed(int start, int end, int animId, int monsterType, float speed, int spawnX, int spawnY)
    {
        if (end <= this.sprites.length)
        {
            for (int i = start; i < end; i++)
            {
                if (!this.sprites[i].active)
                {
                    this.monsters[i].active = true;
                    this.monsters[i].type = animId;
                    this.monsters[i].level = monsterType;
                    this.monsters[i].phase = 0;
                    this.monsters[i].progress = GameConfig.enabledMask[animId];
                    // Any other type spawned here stores speed, but none of the other update
                    // branches reads it.
                    this.monsters[i].maxProgress = speed;
                    this.monsters[i].timer = 0.0F;
                    this.monsters[i].inRange = false;
                    this.monsters[i].sprite = this.sprites[i];
                    this.sprites[i].spawn(spawnX, spawnY, 0.0F);
                    this.sprites[i].setListener(this.monsters[i]);
                    applyAnimation(animId, i, monsterType);
                    return;
                }
            }
        }
    }

    /**
     * Ids 1 to 16, 19, 20 and 21 get a three-row frame set, moveKeyframes and layer 6. Id 17 gets
     * scaleKeyframes and layer 1, and id 18 gets layer 5. Any other id leaves the sprite's frames,
     * parameters and layer as they were.
     */
    private void applyAnimation(int animId, int spriteIndex, int level)
    {
        switch (animId)
        {
            case 1:
                this.sprites[spriteIndex].setFrames(walkFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 2:
                this.sprites[spriteIndex].setFrames(attackFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 3:
                this.sprites[spriteIndex].setFrames(hitFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 4:
                this.sprites[spriteIndex].setFrames(deathFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 5:
                this.sprites[spriteIndex].setFrames(castFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 6:
                this.sprites[spriteIndex].setFrames(stunFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 7:
                this.sprites[spriteIndex].setFrames(summonFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 8:
                this.sprites[spriteIndex].setFrames(healFrameSets);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 9:
                this.sprites[spriteIndex].setFrames(frameSets361);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 10:
                this.sprites[spriteIndex].setFrames(frameSets366);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 11:
                this.sprites[spriteIndex].setFrames(frameSets372);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 12:
                this.sprites[spriteIndex].setFrames(frameSets371);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 13:
                this.sprites[spriteIndex].setFrames(frameSets644);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 14:
                this.sprites[spriteIndex].setFrames(frameSets666);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 15:
                this.sprites[spriteIndex].setFrames(frameSets649);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 16:
                this.sprites[spriteIndex].setFrames(frameSets659);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 17:
                // Only levels 0 and 1 choose a frame set here. For either level, scaleKeyframes
                // and layer 1 are still applied below.
                if (level == 0)
                {
                    this.sprites[spriteIndex].setFrames(stillFrameSets);
                }

                if (level == 1)
                {
                    this.sprites[spriteIndex].setFrames(blankIndexSets);
                }

                this.sprites[spriteIndex].setParams(scaleKeyframes);
                this.sprites[spriteIndex].layer = 1;
                return;

            case 18:
                this.sprites[spriteIndex].setFrames(frameSets308);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 5;
                return;

            case 19:
                this.sprites[spriteIndex].setFrames(frameSets143);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 20:
                this.sprites[spriteIndex].setFrames(frameSets145);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;

            case 21:
                this.sprites[spriteIndex].setFrames(frameSets377);
                this.sprites[spriteIndex].setParams(moveKeyframes);
                this.sprites[spriteIndex].layer = 6;
                return;
        }
    }

    /**
     * dt is not used. Fade speed is fixed per call, and only updateAppear paces itself through
     * GameState.frameDelta.
     */
    @Override
    public void update(float dt)
    {
        updateByType();
    }

    private void updateByType()
    {
        // Position is read before any branch runs, so gridX and gridY are current even for types
        // that do nothing else.
        this.gridX = (int) this.sprite.posX;
        this.gridY = (int) this.sprite.posY;

        switch (this.type)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 21:
                // Scale is taken from progress before updateFade steps it, so the sprite shows the
                // previous update's value. For example, 0.3 is drawn this update while 0.4 is
                // stored.
                this.sprite.scaleX = this.progress;
                this.sprite.scaleY = this.progress;

                // With a cost of 150 and 120 gold, inRange becomes false and the extra 144 draw
                // below is made. At 150 gold or more it becomes true.
                if (this.cost <= GameState.gold)
                {
                    this.inRange = true;
                }
                else
                {
                    this.inRange = false;
                }

                // The number is drawn on every update, whether or not the cost is affordable.
                GameUtil.drawNumberAnimated(this.cost, this.sprite.posX, this.sprite.posY, 7, GameConfig.textIds, 37.0F, 14.0F, 3, this.progress);

                if (!this.inRange)
                {
                    Resources.renderer.drawSpriteScaled(144, this.sprite.posX, this.sprite.posY, 7, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
                }

                updateFade();
                break;

            case 17:
                this.sprite.scaleX = this.progress;
                this.sprite.scaleY = this.progress;
                updateAppear();
                break;

            case 18:
                this.sprite.scaleX = this.progress;
                this.sprite.scaleY = this.progress;
                updateGrow();
                break;

            case 19:
                this.sprite.scaleX = this.progress;
                this.sprite.scaleY = this.progress;

                // Same gold test as the other priced types, but against altCost.
                if (this.altCost <= GameState.gold)
                {
                    this.inRange = true;
                }
                else
                {
                    this.inRange = false;
                }

                // When the unit at the current stage index has level 2 or more, the marker is
                // forced out of range, whatever the altCost check above decided. Both overlays
                // below are then spawned as well.
                if (ObjectPools.missiles[GameState.targetIndex].level >= 2)
                {
                    // The number is not drawn in this case; sprite 146 takes its place.
                    Resources.renderer.drawSpriteScaled(146, this.sprite.posX, this.sprite.posY, 7, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
                    this.inRange = false;
                }
                else
                {
                    // Drawn only while the unit's level is below 2.
                    GameUtil.drawNumberAnimated(this.altCost, this.sprite.posX, this.sprite.posY, 7, GameConfig.textIds, 37.0F, 14.0F, 3, this.progress);
                }

                if (!this.inRange)
                {
                    // When the marker is out of range, sprites 144 and 147 are both drawn. This
                    // happens both when gold is short and when the level check above forced
                    // inRange to false.
                    Resources.renderer.drawSpriteScaled(144, this.sprite.posX, this.sprite.posY, 7, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(147, this.sprite.posX, this.sprite.posY, 7, 1.0F, 1.0F, 1.0F, 1.0F, this.progress, this.progress, 0.0F, false, false);
                }

                updateFade();
                break;

            case 20:
                this.sprite.scaleX = this.progress;
                this.sprite.scaleY = this.progress;
                // The refund is drawn without any gold comparison, and inRange is always true, so
                // the 144 overlay never appears for this type.
                GameUtil.drawNumberAnimated(this.refund, this.sprite.posX, this.sprite.posY, 7, GameConfig.textIds, 37.0F, 14.0F, 3, this.progress);
                this.inRange = true;
                updateFade();
                break;

            // A marker with any other type never changes progress and never deactivates itself.
            default:
                break;
        }
    }

    /**
     * Sequence 0 raises progress by 0.1 per update and switches to sequence 1 once it reaches 1.0.
     * Sequence 1 holds, and sequence 2 lowers progress by 0.1 and deactivates at 0. From 0 the
     * rise takes about ten updates. There is no clamp, so a start of 0.95 ends at 1.05.
     */
    private void updateFade()
    {
        switch (this.sprite.currentSequence)
        {
            case 0:
                this.progress += 0.1F;
                if (this.progress >= 1.0F)
                {
                    this.sprite.setSequence(1, 0);
                }
                break;

            case 2:
                this.progress -= 0.1F;
                if (this.progress <= 0.0F)
                {
                    deactivate();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Same as updateFade, except that the rise stops at maxProgress and is clamped to it. With
     * maxProgress 1.5 and a start of 0, growth takes about fifteen updates and leaves progress at
     * exactly 1.5, and shrinking takes about as many updates to reach 0.
     */
    private void updateGrow()
    {
        switch (this.sprite.currentSequence)
        {
            case 0:
                this.progress += 0.1F;
                if (this.progress >= this.maxProgress)
                {
                    this.progress = this.maxProgress;
                    this.sprite.setSequence(1, 0);
                }
                break;

            case 2:
                this.progress -= 0.1F;
                if (this.progress <= 0.0F)
                {
                    deactivate();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Pulses the scale instead of fading. Sequence 0 rises and sequence 1 falls, 0.05 per 0.1 s of
     * frameDelta, switching at 1.15 and 1.0. From 1.0, each half takes about three steps, or
     * roughly 0.3 s. No sequence-2 branch exists, so this routine never deactivates the marker.
     */
    private void updateAppear()
    {
        switch (this.sprite.currentSequence)
        {
            case 0:
                // Both directions share one timer, so time left over when the direction flips
                // counts toward the first step of the next direction.
                if (advanceTimer(0.1F))
                {
                    this.progress += 0.05F;
                    if (this.progress >= 1.15F)
                    {
                        this.sprite.setSequence(1, 0);
                    }
                }
                break;

            case 1:
                if (advanceTimer(0.1F))
                {
                    this.progress -= 0.05F;
                    if (this.progress <= 1.0F)
                    {
                        this.sprite.setSequence(0, 0);
                    }
                }
                break;

            default:
                break;
        }
    }

    // Returns true once the accumulated time reaches the threshold, then resets it
    private boolean advanceTimer(float threshold)
    {
        this.timer += GameState.frameDelta;

        if (this.timer >= threshold)
        {
            // The timer is reset rather than reduced, so time beyond the threshold is dropped. At
            // most one step fires per call, even if frameDelta is larger than the threshold.
            this.timer = 0.0F;
            return true;
        }

        return false;
    }

    /**
     * Clears the marker's flag and calls kill on its bound sprite. updateFade and updateGrow call
     * this when progress drops to zero or below.
     */
    public final void deactivate()
    {
        this.active = false;
        this.sprite.kill();
    }

    /**
     * Touch events are ignored; markers respond only to updates.
     */
    @Override
    public void onTouch(MotionEvent event)
    {
    }

    /**
     * Each three-row set repeats one inner array, so its rows share storage: changing an element
     * in one row changes it in every row of that set.
     */
    static
    {
        stillFramesA = new int[]{28, 28, 28, 28};
        stillFramesB = new int[]{28, 28, 28, 28};
        stillFrameSets = new int[][]{stillFramesA, stillFramesB};

        blankIndicesA = new int[]{-1, -1, -1, -1};
        blankIndicesB = new int[]{-1, -1, -1, -1};
        blankIndexSets = new int[][]{blankIndicesA, blankIndicesB};

        // Two rows, matching the two-row still and blank frame sets; only type 17 uses these.
        scaleKeyframes = new float[][]{
                {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
                {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 3.0F}
        };

        walkFramesA = new int[]{69, 69};
        walkFrameSets = new int[][]{walkFramesA, walkFramesA, walkFramesA};

        attackFramesA = new int[]{77, 77};
        attackFrameSets = new int[][]{attackFramesA, attackFramesA, attackFramesA};

        hitFramesA = new int[]{94, 94};
        hitFrameSets = new int[][]{hitFramesA, hitFramesA, hitFramesA};

        deathFramesA = new int[]{108, 108};
        deathFrameSets = new int[][]{deathFramesA, deathFramesA, deathFramesA};

        castFramesA = new int[]{84, 84};
        castFrameSets = new int[][]{castFramesA, castFramesA, castFramesA};

        stunFramesA = new int[]{93, 93};
        stunFrameSets = new int[][]{stunFramesA, stunFramesA, stunFramesA};

        summonFramesA = new int[]{122, 122};
        summonFrameSets = new int[][]{summonFramesA, summonFramesA, summonFramesA};

        healFramesA = new int[]{129, 129};
        healFrameSets = new int[][]{healFramesA, healFramesA, healFramesA};

        frames361 = new int[]{361, 361};
        frameSets361 = new int[][]{frames361, frames361, frames361};

        frames366 = new int[]{366, 366};
        frameSets366 = new int[][]{frames366, frames366, frames366};

        frames372 = new int[]{372, 372};
        frameSets372 = new int[][]{frames372, frames372, frames372};

        frames371 = new int[]{371, 371};
        frameSets371 = new int[][]{frames371, frames371, frames371};

        frames644 = new int[]{644, 644};
        frameSets644 = new int[][]{frames644, frames644, frames644};

        frames666 = new int[]{666, 666};
        frameSets666 = new int[][]{frames666, frames666, frames666};

        frames649 = new int[]{649, 649};
        frameSets649 = new int[][]{frames649, frames649, frames649};

        frames659 = new int[]{659, 659};
        frameSets659 = new int[][]{frames659, frames659, frames659};

        frames308 = new int[]{308, 308};
        frameSets308 = new int[][]{frames308, frames308, frames308};

        frames143 = new int[]{143, 143};
        frameSets143 = new int[][]{frames143, frames143, frames143};

        frames145 = new int[]{145, 145};
        frameSets145 = new int[][]{frames145, frames145, frames145};

        frames377 = new int[]{377, 377};
        frameSets377 = new int[][]{frames377, frames377, frames377};

        // Three rows, matching the three-row frame sets used by every type except 17.
        moveKeyframes = new float[][]{
                {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.05F, 2.0F},
                {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5F, 2.0F},
                {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.05F, 2.0F}
        };
    }
}
