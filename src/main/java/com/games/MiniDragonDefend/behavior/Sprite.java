/*
 * An animated 2D sprite driven by per-sequence tables: setFrames supplies frame ids and setParams
 * supplies motion and timing, both indexed by sequence. setSequence queues a sequence, and each
 * update() applies it, integrates motion, steps the animation and calls the attached Updatable,
 * then draws only if the sprite is still active. spawn() reuses an inactive instance and kill()
 * frees it.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.games.MiniDragonDefend.screen.InputListener;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.g2d.Frame;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;

public class Sprite implements InputListener {

    /**
     * Bits held in flags; applySequence, move, advanceFrame and loadTextures test them, and
     * setSequence ORs caller settings in with SET_NEXT_SEQUENCE.
     */
    public static final int //animation flags
            NO_TEXTURE_CHANGE = 0x800,
            CONSTANT_VELOCITY = 0x2000,
            STILL_ANIMATION = 0x4000,
            //animation set flags
            NO_VELOCITY_CHANGE = 0x1000,
            SET_NEXT_SEQUENCE = 0x8000;
    public boolean customSize, active, animationEnded, flipX, flipY;
    public float accelX,
            accelY,
            accelZ,
            velX,
            velY,
            velZ,
            posX,
            posY,
            posZ,
            timer,
            frameCount,
            frameTime,
            frameDuration,
            fadeAmount, colorR, colorG, colorB, colorA, scaleX, scaleY, rotation, offsetX, offsetY;
    public int flags,
            frameId,
            layer,
            currentSequence,
            nextSequence,
            animationId,
            texIdDefault,
            texIdAlt,
            texIdFlipped,
            texIdFlippedAlt,
            texWidth,
            texHeight,
            customWidth,
            customHeight,
            frameIndexInt;
    /**
     * Frame ids indexed by [sequence][frame]; each row needs at least as many entries as that
     * sequence's frameCount.
     */
    public int[][] frameTable = null;
    //frameParams format (velX,velY,velZ,accelX,accelY,accelZ,frameDuration,frameCount)
    public float[][] frameParams = null;
    public Updatable listener = null;

    public Sprite() {
        reset();
    }

    /**
     * Scale and all four color channels default to 1, so a fresh sprite draws at normal size and
     * full color.
     */
    public final void reset() {
        active = false;
        animationId = flags = frameId = currentSequence = nextSequence = 0;
        frameCount = frameTime = timer = 0;
        customSize = false;
        customWidth = customHeight = 0;
        posX = posY = posZ = velX = velY = velZ = accelX = accelY = accelZ = 0;
        texIdDefault = texIdAlt = texIdFlipped = texIdFlippedAlt = 0;
        texWidth = texHeight = layer = 0;
        scaleX = scaleY = 1;
        flipX = flipY = false;
        rotation = 0;
        colorR = colorG = colorB = colorA = 1;
        offsetX = offsetY = 0;
        fadeAmount = 0;
        animationEnded = false;
    }

    /**
     * Returns false and leaves an active sprite untouched. It also queues SET_NEXT_SEQUENCE, so
     * the first update applies sequence 0, the value reset() gave nextSequence.
     */
    public final boolean spawn(float x, float y, float z) {
        if (active) {
            return false;
        }
        reset();
        active = true;//must be later to not cause errors during reset()
        flags = SET_NEXT_SEQUENCE;
        posX = x;
        posY = y;
        posZ = z;
        return true;
    }

    @Override
    public void update(float delta) {
        if (!active) {
            return;
        }
        // The queued sequence must set velocity and timing before move and advanceFrame read them.
        applySequence();
        move(delta);
        advanceFrame(delta);
        if (listener != null) {
            listener.update(delta);
        }
        // The listener may have called kill(), in which case nothing is drawn this frame.
        if (active) {
            draw();
        }
    }

    public final void kill() {
        active = false;
        listener = null;
    }

    /**
     * A nonzero fadeAmount draws a horizontal slice of the frame. Otherwise customSize draws at
     * customWidth by customHeight, or the atlas frame is drawn at its own size.
     */
    public final void draw() {
        if (fadeAmount != 0) {
            Frame frame = Resources.renderer.getFrame(frameId);
            // The drawn width is the frame width times fadeAmount: for a 64-pixel frame and
            // fadeAmount 0.25, amount is 48 and 16 pixels are drawn.
            float amount = frame.getWidth() * (1 - fadeAmount);
            Resources.renderer.draw(frameId,
                    posX + offsetX,
                    posY + offsetY,
                    layer,
                    frame.getX(),
                    frame.getY(),
                    frame.getOffsetX(),
                    frame.getOffsetY(),
                    (int) (frame.getWidth() - amount),
                    (int) (frame.getHeight()),
                    colorR,
                    colorG,
                    colorB,
                    colorA,
                    scaleX,
                    scaleY,
                    rotation,
                    flipX,
                    flipY);
        } else if (!customSize) {
            Resources.renderer.drawSpriteScaled(frameId,
                    posX + offsetX,
                    posY + offsetY,
                    layer,
                    colorR,
                    colorG,
                    colorB,
                    colorA,
                    scaleX,
                    scaleY,
                    rotation,
                    flipX,
                    flipY);
        } else {
            Resources.renderer.draw(frameId,
                    posX + offsetX,
                    posY + offsetY,
                    layer,
                    customWidth,
                    customHeight,
                    colorR,
                    colorG,
                    colorB,
                    colorA,
                    scaleX,
                    scaleY,
                    rotation,
                    flipX,
                    flipY);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        if (listener != null) {
            listener.onTouch(event);
        }
        // Always false, so the touch is never reported as consumed, even when the listener used
        // it.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Velocity changes before position. Example: velY 0, accelY -10 and delta 0.1 give velY -1,
     * then posY -0.1.
     */
    public final void move(float delta) {
        if ((flags & CONSTANT_VELOCITY) == 0) {
            velX += accelX * delta;
            velY += accelY * delta;
            velZ += accelZ * delta;
        }
        posX += velX * delta;
        posY += velY * delta;
        posZ += velZ * delta;
    }

    public final void applySequence() {
        // Uses row nextSequence of both tables, so setFrames and setParams must have supplied that
        // row.
        int f = flags;
        if ((f & SET_NEXT_SEQUENCE) != 0) {
            int cs = currentSequence = nextSequence;
            //set velocity
            if ((f & CONSTANT_VELOCITY) == 0) {
                velX = frameParams[cs][0];
                velY = frameParams[cs][1];
                velZ = frameParams[cs][2];
            }
            //set acceleration
            if ((f & NO_VELOCITY_CHANGE) == 0) {
                accelX = frameParams[cs][3];
                accelY = frameParams[cs][4];
                accelZ = frameParams[cs][5];
            }
            //set frame rate
            frameDuration = frameParams[cs][6];
            frameCount = frameParams[cs][7];
            // The timer starts at frameDuration, so the advanceFrame call later in the same update
            // steps from frame 0 to frame 1 at once.
            if ((f & STILL_ANIMATION) == 0) {
                frameTime = 0;
                timer = frameDuration;
            }
            if ((f & NO_TEXTURE_CHANGE) == 0) {
                frameId = frameTable[currentSequence][(int) frameTime];
                loadTextures();
            }
            //clear all sequence flags
            flags = ~(SET_NEXT_SEQUENCE | STILL_ANIMATION | CONSTANT_VELOCITY | NO_VELOCITY_CHANGE | NO_TEXTURE_CHANGE);
        }
    }

    /**
     * Caches the texture edges for frameId, swapping left with right when flipX is set and top
     * with bottom when flipY is set.
     */
    public final void loadTextures() {
        SpriteAtlas res = Resources.renderer;
        if ((flags & NO_TEXTURE_CHANGE) == 0) {
            if (!flipX) {
                texIdDefault = res.getLeft(frameId);
            } else {
                texIdDefault = res.getRight(frameId);
            }
            if (!flipX) {
                texIdAlt = res.getRight(frameId);
            } else {
                texIdAlt = res.getLeft(frameId);
            }
            if (!flipY) {
                texIdFlipped = res.getTop(frameId);
            } else {
                texIdFlipped = res.getBottom(frameId);
            }
            if (!flipY) {
                texIdFlippedAlt = res.getBottom(frameId);
            } else {
                texIdFlippedAlt = res.getTop(frameId);
            }
            texWidth = res.getWidth(frameId);
            texHeight = res.getHeight(frameId);
        }
    }

    /**
     * Advances at most one frame per call, even if delta spans several frameDurations. Example:
     * with frameCount 4, frameTime 3 steps to 4, wraps to 0 and sets animationEnded.
     */
    public final void advanceFrame(float delta) {
        // Cleared on every call, so isAnimationEnded() is true only for the update in which the
        // wrap happened.
        animationEnded = false;
        if ((flags & STILL_ANIMATION) == 0) {
            timer += delta;
            if (timer >= frameDuration) {
                timer -= frameDuration;
                ++frameTime;
                if (frameTime >= frameCount) {
                    frameTime = 0;
                    animationEnded = true;
                }
                frameId = frameTable[currentSequence][(int) frameTime];
                loadTextures();
            }
        }
    }

    public final boolean isAnimationEnded() {
        return animationEnded;
    }

    /**
     * Only queues the change, which applySequence carries out at the next update(). The settings
     * bits choose which velocity, acceleration, frame or texture values it keeps.
     */
    public final void setSequence(int sequence, int settings) {
        flags = ~(SET_NEXT_SEQUENCE | STILL_ANIMATION | CONSTANT_VELOCITY | NO_VELOCITY_CHANGE | NO_TEXTURE_CHANGE);
        flags |= SET_NEXT_SEQUENCE | settings;
        nextSequence = sequence;
    }

    public final void setFrames(int[][] frames) {
        frameTable = frames;
    }

    public final void setParams(float[][] params) {
        frameParams = params;
    }

    public final void setListener(Updatable listener) {
        this.listener = listener;
    }
}
