/*
 * Callback contract for objects that need per-frame updates and touch events.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

public interface Updatable {
   void update(float deltaTime);

   void onTouch(MotionEvent event);
}
