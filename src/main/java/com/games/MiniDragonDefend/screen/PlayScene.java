/*
 * Runs a level-select map: a horizontally scrolling strip of 60 level markers, a detail popup for
 * a tapped level, and fade transitions in and out. init resets shared GameState, pools and input,
 * selects the last unlocked level and fades in. Each update takes the touch input queued by
 * onTouch under the same lock, runs the handler for GameState.scene (32 idle, 33 browse, 34 popup,
 * 36 menu), then draws the map and runs the shared steps. A tap on an unlocked level loads it and
 * opens the popup with two buttons. Cooldown ids 5 and 14 and the back key route through scene 36,
 * where pendingAction picks between returning to the map and switching mode. Screen changes wait
 * for a fade-out, whose completion sets GameState.paused so checkScreenChange can store the scroll
 * position and switch.
 */
package com.games.MiniDragonDefend.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.p;
import com.games.MiniDragonDefend.GameDelegate;
import com.games.MiniDragonDefend.behavior.ObjectPools;
import com.games.MiniDragonDefend.util.Cooldown;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.InputQueue;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.levels.SaveState;
import com.dalretec.gbd.Resources;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

/**
 * Registered as the renderer's transition listener by fadeIn and fadeOut, so the two fade
 * callbacks below drive GameState.running and GameState.paused.
 */
public class PlayScene implements InputListener, TransitionListener {
    /**
     * Set by the back key (13) or handleSelection (5 or 14) just before scene 36. onStateMenu
     * reads it on every frame that scene lasts, and nothing here clears it.
     */
    private int pendingAction;
    /**
     * Lets scrollMap run in a browse frame; checkLevelTap clears it on the frame a level opens.
     */
    private boolean canScroll;

    /**
     * Order matters: resetMap returns the map to its starting state before the music check and the
     * fade-in begin. Music restarts only when musicState is 2, and musicState is left at 1 either
     * way.
     */
    public void init()
    {
        resetMap();
        p.a(false);
        if (GameState.musicState == 2) {
            SoundPlayer.playBgmOne();
        }
        GameState.musicState = 1;
        fadeIn();
    }

    /**
     * Both label types switch the body at index to sequence 1 and mark sound 2. checkPopupButtons
     * skips bodies not at sequence 0, so each button fires once. Any other type does nothing.
     */
    private void pressPopupButton(int state, int index) {
        switch (state) {
            case 13:
                ObjectPools.labelBodies[index].setSequence(1, 0);
                SoundPlayer.markPlayed(2);
                break;
            case 14:
                ObjectPools.labelBodies[index].setSequence(1, 0);
                SoundPlayer.markPlayed(2);
                break;
        }
    }

    /**
     * Returns true only for the back key, consuming it; every other key is left unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // pendingAction 13 makes onStateMenu call setMode(3) on the next frame.
            case KeyEvent.KEYCODE_BACK:
                pendingAction = 13;
                GameUtil.setScene(36);
                return true;
        }
        return false;
    }

    /**
     * Only queues coordinates for the frame loop. The lock on this matches the one around
     * InputQueue.snapshot() in updateFrame, so queueing and snapshotting never overlap.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        int x;
        int y;
        // Actions other than down, move and up are dropped. Every path returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The cast truncates, so a touch at 12.7 is queued as 12.
            x = (int)event.getX();
            y = (int)event.getY();
            synchronized (this) {
                InputQueue.queueDown(x, y);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            x = (int)event.getX();
            y = (int)event.getY();
            synchronized (this) {
                InputQueue.queueMove(x, y);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            x = (int)event.getX();
            y = (int)event.getY();
            synchronized (this) {
                InputQueue.queueUp(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * delta is ignored; frame timing goes through GameUtil.updateFrameTimer() inside updateFrame.
     */
    @Override
    public void update(float delta) {
        updateFrame();
    }

    @Override
    public void onFadeInComplete() {
        // Clearing paused also holds back any pending scene change in checkScreenChange until
        // onFadeOutComplete() runs.
        GameState.running = true;
        GameState.paused = false;
    }

    /**
     * Setting paused here lets checkScreenChange perform the pending screen switch on the next
     * frame.
     */
    @Override
    public void onFadeOutComplete() {
        GameState.paused = true;
        GameState.running = false;
        GameUtil.setVisible(0);
    }

    /**
     * Order matters: scrollX is restored and selectLastUnlocked runs before the particle spawn,
     * which is placed at the selected level's marker position shifted by scrollX.
     */
    private void resetMap() {
        canScroll = false;
        GameState.levelReady = false;
        GameState.frameCount = 0;
        // Matching current to target keeps checkScreenChange from firing on the first frame after a
        // reset.
        GameState.currentScreen = GameState.requestedScreen;
        // Restores the scroll position that checkScreenChange stored in bonusCount before leaving.
        GameState.scrollX = SaveState.bonusCount;
        selectLastUnlocked();
        Cooldown.reset();
        InputQueue.reset();
        ObjectPools.resetAll();

        GameUtil.resetTouch();

        // Example: selectedIndex 4 reads positionPairs[8] and [9], and x is moved by scrollX the
        // same way drawMap moves the markers.
        ObjectPools.particles[0].spawnAt(0, 25, 12, GameConfig.positionPairs[2 * GameState.selectedIndex + 0] + GameState.scrollX, GameConfig.positionPairs[2 * GameState.selectedIndex + 1], 0.0F, 0.0F);

        // Scene 32 hands over to 33 on the first frame.
        GameUtil.setScene(32);
    }

    /**
     * Runs at the end of every frame while the current and requested screens differ.
     */
    private void checkScreenChange() {
        if (GameState.currentScreen != GameState.requestedScreen) {
            // fadeOut sets fadeState to 2, so the fade starts once rather than on every frame of
            // the wait.
            if (GameState.fadeState != 2) {
                fadeOut();
            }
            // With paused cleared by onFadeInComplete(), the fade still starts but the switch
            // waits for the first frame after onFadeOutComplete().
            if (GameState.paused) {
                // Stored before switching so resetMap can restore the scroll position on return;
                // SaveState.save() then persists it.
                SaveState.bonusCount = GameState.scrollX;
                GameDelegate.screen.setScreen(GameState.requestedScreen);
                SaveState.save();
            }
        }
    }

    /**
     * The listener is registered before the transition starts, so onFadeInComplete is delivered
     * here. checkScreenChange only tests fadeState against 2.
     */
    private void fadeIn() {
        GameUtil.showBackground("scr_defend10.tex");
        Resources.renderer.setTransitionListener(this);
        Resources.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.15F);
        GameState.fadeState = 1;
    }

    private void fadeOut() {
        Resources.renderer.setTransitionListener(this);
        Resources.renderer.startTransition(TransitionType.FadeOutToBlack, 0, 0.15F);
        GameState.fadeState = 2;
    }

    private void updateFrame() {
        synchronized (this) {
            // Runs under the same lock as onTouch, so no touch is queued midway through the
            // snapshot.
            InputQueue.snapshot();
        }
        // Scene values outside 32 to 36 run no handler, but the shared steps below still run.
        switch (GameState.scene) {
            case 32:
                onStateIdle();
                break;
            case 33:
                onStateBrowse();
                break;
            case 36:
                onStateMenu();
                break;
            case 34:
                onStatePopup();
                break;
            case 35:
                onStateNone();
        }

        // These run after the scene handler in every scene. checkScreenChange runs last so the
        // frame finishes before a scene switch.
        GameUtil.updateFrameTimer();
        drawMap();
        checkPopupButtons();
        updateCanScroll();
        handleSelection();
        ObjectPools.updateBodies();
        SoundPlayer.flushSounds();
        checkScreenChange();
    }

    private void onStateIdle() {
        // Scene 32 lasts one frame; resetMap and menu case 5 enter it, and it moves on to 33
        // here.
        GameUtil.setScene(33);
    }

    private void onStateBrowse() {
        // canScroll starts true each frame; checkLevelTap clears it so the tap that opens a
        // level does not also drag the map.
        canScroll = true;
        checkLevelTap();
        if (canScroll) {
            scrollMap();
        }
    }

    /**
     * Only draws; presses on the popup's buttons are handled later in the same frame by
     * checkPopupButtons.
     */
    private void onStatePopup() {
        drawLevelPopup();
    }

    /**
     * Scene 35 adds nothing beyond the shared steps.
     */
    private void onStateNone() {
    }

    private void onStateMenu() {
        switch (pendingAction) {
            // 5 goes back to browsing through scene 32. Labels are deactivated first so the popup
            // buttons do not stay on the map.
            case 5:
                deactivateLabels();
                GameUtil.setScene(32);
                break;
            case 13:
                // 13 comes from the back key; the labels are left active on this path.
                GameUtil.setMode(3);
                break;
            case 14:
                deactivateLabels();
                GameUtil.setMode(4);
        }
    }

    private void updateCanScroll() {
        if (GameState.scene == 36)
            canScroll = false;
        else
            canScroll = true;
    }

    // Selects the last unlocked level, or the final one if all are unlocked.
    private void selectLastUnlocked() {
        // Example: levels 0 to 4 unlocked and 5 locked stops at j 5 and selects 4. The scan stops
        // at the first locked level even if later ones are unlocked.
        int j = 0;
        for (; ; ) {
            if (j >= 60) {
                GameState.selectedIndex = 59;
                return;
            }
            if (!SaveState.isUnlocked(j)) {
                break;
            }
            j++;
        }
        GameState.selectedIndex = j - 1;
    }

    private void handleSelection() {
        Cooldown.tick();
        // This runs after the scene handler, so scene 36 set here is handled by onStateMenu on the
        // next frame.
        switch (Cooldown.lastId) {
            case 14:
                pendingAction = Cooldown.lastId;
                GameUtil.setScene(36);
                break;
            case 5:
                pendingAction = Cooldown.lastId;
                GameUtil.setScene(36);
        }

        // Cleared after reading so each id triggers the menu once. Ids other than 5 and 14 are
        // dropped.
        Cooldown.lastId = -1;
    }

    private void scrollMap() {
        GameUtil.processTouches();
        // The offset is subtracted, so a positive offset moves the map left.
        GameState.scrollX -= GameUtil.nextOffset();

        if (GameState.scrollX > 0) {
            GameState.scrollX = 0;
        }
        // The strip is 8 tiles of 640, or 5120 px. At -3840 the last tile starts at 640 and ends
        // at 1280. At 0 the first tile starts at the left edge.
        if (GameState.scrollX < -3840) {
            GameState.scrollX = -3840;
        }
    }

    /**
     * Runs in every scene, before the popup's sprites, so the map stays drawn behind the popup.
     */
    private void drawMap() {
        for (int i = 0; i < 8; i++) {
            // Tile i starts at i*640 shifted by scrollX; with scrollX -1000, tile 2 is at 280.
            Resources.renderer.drawSprite(GameConfig.idRangeH[i], i * 640 + GameState.scrollX, 0, 2);
        }
        // Fixed at 4980 on the strip, so it scrolls with the tiles.
        Resources.renderer.drawSprite(770, GameState.scrollX + 4980, 360, 3);

        for (int j = 0; j < 60; j++) {
            // positionPairs holds one x,y pair per level at 2j and 2j+1; only x follows the
            // scroll.
            int x = GameConfig.positionPairs[j * 2 + 0] + GameState.scrollX;
            int y = GameConfig.positionPairs[2 * j + 1];
            int number = j + 1;
            if (SaveState.isUnlocked(j)) {
                // levelKinds 2 and 3 use the 750/751 pair instead of 967/968.
                if ((GameConfig.levelKinds[j] == 2) || (GameConfig.levelKinds[j] == 3)) {
                    Resources.renderer.drawSprite(750, x, y, 3);
                } else {
                    Resources.renderer.drawSprite(967, x, y, 3);
                }

                // number runs 1..60, so at most two digits. For level 37, 3 is drawn at x-12 and 7 at
                // x+12.
                if (number >= 10) {
                    Resources.renderer.drawSprite(GameConfig.idRangeI[((number % 100) / 10)], x - 12, y - 12, 3);
                    Resources.renderer.drawSprite(GameConfig.idRangeI[number % 10], x + 12, y - 12, 3);
                } else {
                    Resources.renderer.drawSprite(GameConfig.idRangeI[number % 10], x, y - 12, 3);
                }

                // Empty stars go at x-30, x-4 and x+22, and star counts 1..3 overlay filled ones
                // from the left. Any other count leaves all three empty.
                Resources.renderer.drawSprite(584, x + 4, y + 28, 3);
                Resources.renderer.drawSprite(586, x - 4, y + 28, 3);
                Resources.renderer.drawSprite(586, x - 4 - 26, y + 28, 3);
                Resources.renderer.drawSprite(586, x - 4 + 26, y + 28, 3);
                switch (SaveState.getStars(j)) {
                    case 1:
                        Resources.renderer.drawSprite(585, x - 4 - 26, y + 28, 3);
                        break;
                    case 2:
                        Resources.renderer.drawSprite(585, x - 4 - 26, y + 28, 3);
                        Resources.renderer.drawSprite(585, x - 4, y + 28, 3);
                        break;
                    case 3:
                        Resources.renderer.drawSprite(585, x - 4 - 26, y + 28, 3);
                        Resources.renderer.drawSprite(585, x - 4, y + 28, 3);
                        Resources.renderer.drawSprite(585, x - 4 + 26, y + 28, 3);
                        break;
                }
            } else if ((GameConfig.levelKinds[j] == 2) || (GameConfig.levelKinds[j] == 3))
                Resources.renderer.drawSprite(751, x, y, 3);
            else {
                Resources.renderer.drawSprite(968, x, y, 3);
            }
        }
    }

    private void drawLevelPopup() {
        Resources.renderer.drawSpriteScaled(889, 640, 360, 6, 1.0F, 1.0F, 1.0F, 1.0F, 24.0F, 16.0F, 0.0F, false, false);
        Resources.renderer.drawSprite(GameConfig.idListA[GameState.backdropId], 620, 290, 6);

        // The 91 cells form 13 columns of 7: column i/7 and row i%7, 42 px apart (70*0.6) from
        // 360,160 at scale 0.6. Example: cell 20 is column 2, row 6, drawn at 444,412.
        for (int i = 0; i < 91; i++) {
            // Each cell takes 6 ints, and the fifth is a code. Its hundreds digit picks the table
            // and its last two digits pick the entry. Example: 1234 gives table 2, entry 34,
            // drawing idRangeB[34]. Tables 0 and 5 to 9 draw nothing.
            int code = GameState.cellData[i * 6 + 4];
            int table = (code % 1000) / 100;
            int entry = 10 * ((code % 100) / 10) + code % 10;

            switch (table) {
                case 1:
                    Resources.renderer.drawSpriteScaled(GameConfig.idRangeA[entry], 360.0F + (70.0F * 0.6F) * (i / 7), 160.0F + (70.0F * 0.6F) * (i % 7), 7, 1.0F, 1.0F, 1.0F, 1.0F, 0.6F, 0.6F, 0.0F, false, false);

                    break;
                case 2:
                    Resources.renderer.drawSpriteScaled(GameConfig.idRangeB[entry], 360.0F + (70.0F * 0.6F) * (i / 7), 160.0F + (70.0F * 0.6F) * (i % 7), 7, 1.0F, 1.0F, 1.0F, 1.0F, 0.6F, 0.6F, 0.0F, false, false);

                    break;
                case 3:
                    Resources.renderer.drawSpriteScaled(GameConfig.idRangeC[entry], 360.0F + (70.0F * 0.6F) * (i / 7), 160.0F + (70.0F * 0.6F) * (i % 7), 7, 1.0F, 1.0F, 1.0F, 1.0F, 0.6F, 0.6F, 0.0F, false, false);

                    break;
                case 4:
                    Resources.renderer.drawSpriteScaled(GameConfig.idRangeD[entry], 360.0F + (70.0F * 0.6F) * (i / 7), 160.0F + (70.0F * 0.6F) * (i % 7), 7, 1.0F, 1.0F, 1.0F, 1.0F, 0.6F, 0.6F, 0.0F, false, false);
            }
        }

        Resources.renderer.drawSprite(531, 620, 290, 7);
        Resources.renderer.drawSprite(892, 380, 120, 7);

        // levelIndex is 0-based. Up to three digits are centred on x 380: 37 draws 3 at 368 and 7
        // at 392.
        int number = GameState.levelIndex + 1;
        if (number >= 100) {
            Resources.renderer.drawSprite(GameConfig.idRangeE[((number % 1000) / 100)], 356, 145, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[((number % 100) / 10)], 380, 145, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[(number % 10)], 404, 145, 9);
        } else if (number >= 10) {
            Resources.renderer.drawSprite(GameConfig.idRangeE[((number % 100) / 10)], 368, 145, 9);
            Resources.renderer.drawSprite(GameConfig.idRangeE[(number % 10)], 392, 145, 9);
        } else {
            Resources.renderer.drawSprite(GameConfig.idRangeE[(number % 10)], 380, 145, 9);
        }

        // Kinds 0 and 1 show enemiesTotal beside sprite 906: 25 draws 2 at 842 and 5 at 860, and 7
        // draws only at 860. Kinds 2 and 3 show one fixed sprite instead.
        switch (GameState.levelKind) {
            case 0:
            case 1:
                int waves = GameState.enemiesTotal;
                Resources.renderer.drawSprite(906, 740, 90, 9);
                if (waves >= 10) {
                    Resources.renderer.drawSprite(GameConfig.idRangeF[((waves % 100) / 10)], 842, 90, 9);
                    Resources.renderer.drawSprite(GameConfig.idRangeF[(waves % 10)], 860, 90, 9);
                    break;
                }
                Resources.renderer.drawSprite(GameConfig.idRangeF[(waves % 10)], 860, 90, 9);
                break;
            case 2:
                Resources.renderer.drawSprite(580, 790, 90, 9);
                break;
            case 3:
                Resources.renderer.drawSprite(581, 790, 90, 9);
        }

        // With pathFlag 0, formationType 1 to 8 draws that many idListB icons from formationIds,
        // centred on x 630 at y 464. Gaps shrink from 100 for types 1 to 5 to 80, 70 and 64. Types
        // 7 and 8 are also scaled to 0.9 and 0.8, so every row stays between x 406 and 854. Any
        // other type draws nothing, and a nonzero pathFlag shows sprite 579 instead.
        if (GameState.pathFlag == 0) {
            switch (GameState.formationType) {
                case 1:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 630, 464, 9);
                    break;
                case 2:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 580, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[1]], 680, 464, 9);
                    break;
                case 3:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 530, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[1]], 630, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[2]], 730, 464, 9);
                    break;
                case 4:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 480, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[1]], 580, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[2]], 680, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[3]], 780, 464, 9);
                    break;
                case 5:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 430, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[1]], 530, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[2]], 630, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[3]], 730, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[4]], 830, 464, 9);
                    break;
                case 6:
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[0]], 430, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[1]], 510, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[2]], 590, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[3]], 670, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[4]], 750, 464, 9);
                    Resources.renderer.drawSprite(GameConfig.idListB[GameState.formationIds[5]], 830, 464, 9);
                    break;
                case 7:
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[0]], 420, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[1]], 490, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[2]], 560, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[3]], 630, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[4]], 700, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[5]], 770, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[6]], 840, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.9F, 0.9F, 0.0F, false, false);
                    break;
                case 8:
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[0]], 406, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[1]], 470, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[2]], 534, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[3]], 598, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[4]], 662, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[5]], 726, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[6]], 790, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
                    Resources.renderer.drawSpriteScaled(GameConfig.idListB[GameState.formationIds[7]], 854, 464, 9, 1.0F, 1.0F, 1.0F, 1.0F, 0.8F, 0.8F, 0.0F, false, false);
            }

        } else
            Resources.renderer.drawSprite(579, 630, 464, 9);
    }

    /**
     * Tests unlocked levels in index order for a release inside sprite 967's area at each marker
     * and acts on the first hit only; locked markers never react.
     */
    private void checkLevelTap() {
        int i = 0;
        while (i < 60) {
            int x = GameConfig.positionPairs[2 * i + 0] + GameState.scrollX;
            int y = GameConfig.positionPairs[2 * i + 1];
            if ((SaveState.isUnlocked(i)) && (GameUtil.isAnyReleaseAt(967, x, y))) {
                // levelIndex is set first because the press, release and load calls below use it.
                GameState.levelIndex = i;
                canScroll = false;

                SoundPlayer.markPlayed(2);
                GameUtil.onPress(GameState.levelIndex);
                GameUtil.onRelease(GameState.levelIndex);

                GameScreen.loadLevel();
                // Label types 13 and 14 are the only types pressPopupButton reacts to.
                ObjectPools.labels[0].spawnUnit(0, 10, 13, 620, 610);

                ObjectPools.labels[0].spawnUnit(0, 10, 14, 940, 80);

                // The popup shows from the next frame. Scrolling stays off this frame because
                // canScroll was cleared above.
                GameUtil.setScene(34);
                break;
            }
            i++;
        }
    }

    /**
     * Only in scene 34. Scans all 10 label slots, skipping inactive ones and bodies not at
     * sequence 0, and handles at most one touched button per frame, the lowest index.
     */
    private void checkPopupButtons() {
        if (GameState.scene == 34)
            for (int i = 0; i < 10; i++) {
                if ((!ObjectPools.labels[i].active) || (ObjectPools.labelBodies[i].currentSequence != 0))
                    continue;
                int x = (int) ObjectPools.labelBodies[i].posX;
                int y = (int) ObjectPools.labelBodies[i].posY;
                // The hit area is the body's current frame placed at its truncated position.
                if (GameUtil.isAnyTouchAt(ObjectPools.labelBodies[i].frameId, x, y)) {
                    pressPopupButton(ObjectPools.labels[i].state, i);
                    break;
                }
            }
    }

    /**
     * Menu actions 5 and 14 call this so the popup's buttons do not carry over into the next
     * scene.
     */
    private void deactivateLabels() {
        for (int i = 0; i < 10; i++)
            if (ObjectPools.labels[i].active)
                ObjectPools.labels[i].deactivate();
    }
}
