/*
 * Robolectric tests of engine pieces. They cover sprite-file parsing, hit boxes and per-layer draw
 * queues, fade timing, the GL frame loop with its delta and touch mapping, sound config loading,
 * and music stopped while paused. Resources.files is a static that the tests replace, with either
 * a folder-backed resolver or the app's assets, before they read files. SoundEffects and
 * MediaPlayerPool are inspected through private fields read by reflection.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.dalretec.gbd.app.GameActivity;
import com.dalretec.gbd.b.MediaPlayerPool;
import com.dalretec.gbd.b.SoundEffects;
import com.dalretec.gbd.d.a.AssetFiles;
import com.dalretec.gbd.d.FileHandle;
import com.dalretec.gbd.graphics.g2d.SpriteAtlas;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;
import com.dalretec.gbd.listener.GameListener;
import com.dalretec.gbd.utils.Stage;
import com.games.MiniDragonDefend.DeviceGL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * JUnit gives each test a fresh temporary directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A game that records what the engine hands it. */
    public static class Game extends GameActivity implements GameListener {
        int created, rendered;
        float delta;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // 1280 x 720 is the virtual screen that the touch mapping below scales to.
            initialize(this, this, 1280, 720, 1, 64);
        }

        public void create() {
            created++;
        }

        public void resize(GL10 gl, int width, int height) {
        }

        public void render() {
            rendered++;
            // Captures what Stage holds during render, which the frame-loop test checks.
            delta = Stage.getDeltaTime();
        }

        public void pause() {
        }

        public void resume() {
        }

        public void dispose() {
        }
    }

    /** Files read from a folder instead of the assets. */
    private void filesFrom(File dir) {
        // Replaces the resolver for every file read until another test sets it again.
        Resources.files = new FileResolver() {
            public FileHandle resolve(String path) {
                // Every path resolves inside dir as an internal file.
                return new FileHandle(new File(dir, path).getPath(), FileType.Internal) {
                };
            }

            public String getExternalPath() {
                return dir.getPath();
            }
        };
    }

    private SpriteAtlas atlasWithOneFrame() throws IOException {
        File sprites = folder.newFile("sprite.act");
        try (FileWriter w = new FileWriter(sprites)) {
            // A comment line, then one record for frame id 7; the tests check its width 60, height
            // 40 and x 10, and the hit box shows a centre anchor.
            w.write("# a frame 60x40 anchored at its centre\n7 0 10 20 60 40 30 20\n");
        }
        filesFrom(folder.getRoot());
        SpriteAtlas atlas = new SpriteAtlas(16);
        // Two layers, so the layer 1 used by the draw-queue test exists.
        atlas.setLayerCount(2);
        atlas.loadSpriteFile("sprite.act");
        return atlas;
    }

    @Test
    public void spriteFileGivesFrameSizeAndHitBox() throws IOException {
        SpriteAtlas atlas = atlasWithOneFrame();
        assertEquals(60, atlas.getWidth(7));
        assertEquals(40, atlas.getHeight(7));
        assertEquals(10, atlas.getFrame(7).getX());
        // An unknown frame id reports width 0.
        assertEquals(0, atlas.getWidth(-1));
        // Frame 7 at (100, 100) covers x 70..130, y 80..120.
        assertTrue(atlas.overlaps(130, 120, 0, 0, 0, 0, 7, 100, 100));
        // The right edge at 130 counts as inside, and 131 is outside.
        assertFalse(atlas.overlaps(131, 100, 0, 0, 0, 0, 7, 100, 100));
        // With nonzero extents, a point outside the frame can still overlap it.
        assertTrue(atlas.overlaps(150, 100, 20, 20, 22, 22, 7, 100, 100));
        // Frame -1 has no box, so even a point at the centre misses.
        assertFalse(atlas.overlaps(100, 100, 2, 2, 2, 2, -1, 100, 100));
    }

    @Test
    public void drawsQueueOnTheirLayerUntilTheNextFrame() throws IOException {
        SpriteAtlas atlas = atlasWithOneFrame();
        atlas.drawSprite(7, 5, 6, 1);
        // A draw with frame -1 is not queued.
        atlas.drawSprite(-1, 5, 6, 1);
        assertEquals(1, atlas.getQueue(1).size());
        assertEquals(7, atlas.getQueue(1).get(0).id);
        // beginFrame empties the queues.
        atlas.beginFrame();
        assertEquals(0, atlas.getQueue(1).size());
    }

    @Test
    public void fadeTellsItsListenerOnceAfterItsTime() {
        SpriteAtlas atlas = new SpriteAtlas(16);
        int[] calls = new int[2];
        atlas.setTransitionListener(new TransitionListener() {
            public void onFadeInComplete() {
                calls[0]++;
            }

            public void onFadeOutComplete() {
                calls[1]++;
            }
        });
        // A 0.15 s fade-out: after 0.1 s it is still running, the second update passes 0.15 s and
        // fires the listener, and the third shows it does not fire again.
        atlas.startTransition(TransitionType.FadeOutToBlack, 0, 0.15f);
        atlas.update(0.1f);
        assertEquals(0, calls[1]);
        atlas.update(0.1f);
        atlas.update(0.1f);
        assertEquals(1, calls[1]);
        assertEquals(0, calls[0]);
        // The finished fade no longer reports fading, and a fade-out never calls the fade-in
        // callback.
        assertFalse(atlas.isFading());
    }

    @Test
    public void frameLoopHandsTheDeltaToTheGameAndTouchesMapToTheVirtualScreen() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        GL10 gl = DeviceGL.create();
        // Creating the surface twice must call create only once.
        game.onSurfaceCreated(gl, null);
        game.onSurfaceCreated(gl, null);
        assertEquals(1, game.created);
        // The surface is half the virtual size, so touch mapping scales by 2.
        game.onSurfaceChanged(gl, 640, 360);
        // Advances the shadow clock by 20 ms, so the frame's delta is 0.02 s.
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        game.onDrawFrame(gl);
        assertEquals(1, game.rendered);
        assertEquals(0.02f, game.delta, 1e-4);
        // 320 surface pixels map to 640 virtual ones, and the bottom edge at 360 maps to 720.
        assertEquals(640f, Resources.viewport.toVirtualX(320), 1e-3);
        assertEquals(720f, Resources.viewport.toVirtualY(360), 1e-3);
    }

    @Test
    public void soundConfigLoadsItsGroupsSounds() throws ReflectiveOperationException {
        // Reads the app's real assets through its AssetManager.
        Resources.files = new AssetFiles(RuntimeEnvironment.getApplication().getAssets());
        SoundEffects effects = new SoundEffects(18, 36);
        effects.loadSounds("audio/sound.cfg", 1);
        Field sounds = SoundEffects.class.getDeclaredField("sounds");
        sounds.setAccessible(true);
        // A loaded slot has a soundId other than -1; the config fills slots 0 to 34 and leaves
        // slot 35 empty.
        Object[] slots = (Object[]) sounds.get(effects);
        Field soundId = slots[0].getClass().getDeclaredField("soundId");
        soundId.setAccessible(true);
        for (int i = 0; i < 35; i++) {
            assertTrue("sound " + i, soundId.getInt(slots[i]) != -1);
        }
        assertEquals(-1, soundId.getInt(slots[35]));
    }

    @Test
    public void aTrackStoppedWhilePausedStaysStoppedOnResume() throws ReflectiveOperationException {
        // Gives every media source a one-hour duration and no preparation delay, so the shadow
        // player can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Resources.files = new AssetFiles(RuntimeEnvironment.getApplication().getAssets());
        MediaPlayerPool music = new MediaPlayerPool(1);
        Field players = MediaPlayerPool.class.getDeclaredField("players");
        players.setAccessible(true);
        // Player slot 0, the one that playTrack(0, ...) uses.
        MediaPlayer player = ((MediaPlayer[]) players.get(music))[0];
        music.playTrack(0, "audio/de_bg00.ogg", true);
        assertTrue(player.isPlaying());
        music.pauseAll();
        // A player stopped while paused must stay stopped when resumeAll runs.
        music.stopPlayer(0);
        music.resumeAll();
        assertFalse(player.isPlaying());
    }
}
