/*
 * Gives each test class its own GameDriver under Robolectric's runner. The constructor starts
 * nothing, so every test calls launch itself.
 */
package com.games.MiniDragonDefend.jobs;

import com.games.MiniDragonDefend.GameDriver;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job played through main as the game starts. Each job has a class, so a JVM, of its own: the
 * game keeps its state in statics, which a new process starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Job {
    protected final GameDriver game = new GameDriver();
}
