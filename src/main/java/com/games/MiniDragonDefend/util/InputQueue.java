/*
 * Double-buffers touch and back-key input between event callbacks and the game loop. queueDown,
 * queueMove and queueUp fill two-slot write arrays, and snapshot() copies them into read arrays
 * and then clears the write side once per frame. The getters read only the snapshot, so a frame
 * sees a fixed set of events while new ones queue for the next frame. Callers must serialise
 * queueing with snapshot(), which the screens here do with synchronized blocks.
 */
package com.games.MiniDragonDefend.util;

public class InputQueue {
	/**
	 * Write side. The matching Snapshot fields and the three counts form the read side.
	 */
	private static boolean backPressed;
	private static int downIndex;
	private static int moveIndex;
	private static int upIndex;
	private static boolean[] downValid = new boolean[2];
	private static int[] downX = new int[2];
	private static int[] downY = new int[2];
	private static boolean[] moveValid = new boolean[2];
	private static int[] moveX = new int[2];
	private static int[] moveY = new int[2];
	private static boolean[] upValid = new boolean[2];
	private static int[] upX = new int[2];
	private static int[] upY = new int[2];
	private static boolean backPressedSnapshot;
	/**
	 * Valid entries in each snapshot array, from 0 to 2. Slots at or past the count keep stale
	 * values from an earlier frame, because snapshot() copies only the filled slots.
	 */
	private static int downCount;
	private static int moveCount;
	private static int upCount;
	private static boolean[] downValidSnapshot = new boolean[2];
	private static int[] downXSnapshot = new int[2];
	private static int[] downYSnapshot = new int[2];
	private static boolean[] moveValidSnapshot = new boolean[2];
	private static int[] moveXSnapshot = new int[2];
	private static int[] moveYSnapshot = new int[2];
	private static boolean[] upValidSnapshot = new boolean[2];
	private static int[] upXSnapshot = new int[2];
	private static int[] upYSnapshot = new int[2];

	
	public static int getDownCount() {
		return downCount;
	}
	public static boolean isDownValid(int i) {
		return downValidSnapshot[i];
	}
	/**
	 * The index should be below getDownCount() to get a current value. An index of 2 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int getDownX(int i) {
		return downXSnapshot[i];
	}
	public static int getDownY(int i) {
		return downYSnapshot[i];
	}
	public static int getMoveCount() {
		return moveCount;
	}
	public static boolean isMoveValid(int i) {
		return moveValidSnapshot[i];
	}
	public static int getMoveX(int i) {
		return moveXSnapshot[i];
	}
	public static int getUpCount() {
		return upCount;
	}
	public static boolean isUpValid(int i) {
		return upValidSnapshot[i];
	}
	public static int getUpX(int i) {
		return upXSnapshot[i];
	}
	public static int getUpY(int i) {
		return upYSnapshot[i];
	}
	public static boolean isBackPressed() {
		return backPressedSnapshot;
	}
	/**
	 * Sets the write side, so isBackPressed sees the value only after the next snapshot().
	 */
	public static void setBackPressed(boolean pressed) {
		backPressed = pressed;
	}
	/**
	 * Clears only the write side. Snapshot arrays and counts keep their values until the next
	 * snapshot().
	 */
	public static void reset() {
		for (int i = 0; i < 2; i++) {
			downValid[i] = false;
			downX[i] = 0;
			downY[i] = 0;
			moveValid[i] = false;
			moveX[i] = 0;
			moveY[i] = 0;
			upValid[i] = false;
			upX[i] = 0;
			upY[i] = 0;
		}

		downIndex = 0;
		moveIndex = 0;
		upIndex = 0;
		// snapshot() ends with reset(), so this flag drops back to false every frame unless
		// setBackPressed(true) is called again.
		backPressed = false;
	}
	// Copies the events queued since the last frame and clears the queue.
	public static void snapshot() {
		downCount = downIndex;
		moveCount = moveIndex;
		upCount = upIndex;
		backPressedSnapshot = backPressed;
		System.arraycopy(downValid, 0, downValidSnapshot, 0, downIndex);
		System.arraycopy(downX, 0, downXSnapshot, 0, downIndex);
		System.arraycopy(downY, 0, downYSnapshot, 0, downIndex);
		System.arraycopy(moveValid, 0, moveValidSnapshot, 0, moveIndex);
		System.arraycopy(moveX, 0, moveXSnapshot, 0, moveIndex);
		System.arraycopy(moveY, 0, moveYSnapshot, 0, moveIndex);
		System.arraycopy(upValid, 0, upValidSnapshot, 0, upIndex);
		System.arraycopy(upX, 0, upXSnapshot, 0, upIndex);
		System.arraycopy(upY, 0, upYSnapshot, 0, upIndex);
		// Clearing right after the copy means each queued event appears in just one frame's
		// snapshot.
		reset();
	}
	
	// At most two events are kept; further ones overwrite the second slot. The count never exceeds
	// 2: for example, three downs in one frame give downCount 2, with the third touch in slot 1.
	public static void queueDown(int x, int y) {
		if(downIndex >= 2) {
			downIndex = 2 - 1;
		}
		downValid[downIndex] = true;
		downX[downIndex] = x;
		downY[downIndex] = y;
		// The clamp leaves the index at most 1 before this increment, so it ends at most 2,
		// matching the slot count that snapshot() copies.
		downIndex++;
	}
	public static void queueMove(int x, int y) {
		if(moveIndex >= 2) {
			moveIndex = 2 - 1;
		}
		moveValid[moveIndex] = true;
		moveX[moveIndex] = x;
		moveY[moveIndex] = y;
		moveIndex++;
	}
	public static void queueUp(int x, int y) {
		if(upIndex >= 2) {
			upIndex = 2 - 1;
		}
		upValid[upIndex] = true;
		upX[upIndex] = x;
		upY[upIndex] = y;
		upIndex++;
	}

}
