/*
 * Runs the per-frame behavior of one placed unit. Each update copies the sprite position, picks a
 * routine by the state number 1 to 16, and that routine steps a small machine keyed on the
 * sprite's current sequence: sequence 0 waits out a search interval from GameState.unitParams and
 * looks for an enemy (acquireTargets for state 8, findTargetAngle otherwise), turning units rotate
 * 16 degrees per update in sequence 1, and the shot goes out through ObjectPools.towers[0] in
 * sequence 1 or 2 before the sprite returns to sequence 0. The projectile kind passed as the third
 * spawn argument equals the state number, apart from the kind 28 variant in updateMultiShot.
 * spawnUnit fills a free slot of the shared arrays and then calls setAnimation, which reads the
 * slot's level, so state and level must be set before the frames are chosen. GameState.inputLocked
 * suspends targeting and, for most states, drops the sprite back to sequence 0.
 */
package com.games.MiniDragonDefend.behavior;

import android.view.MotionEvent;

import com.games.MiniDragonDefend.levels.GameConfig;
import com.games.MiniDragonDefend.levels.GameState;
import com.games.MiniDragonDefend.util.GameUtil;
import com.games.MiniDragonDefend.util.SoundPlayer;
import com.dalretec.gbd.Resources;

/**
 * One unit slot. sprites and units are shared parallel arrays, where units[i] drives sprites[i],
 * so spawnUnit and setAnimation on any instance may change another slot. Each update reads the
 * GameState and Resources globals, and every projectile goes through ObjectPools.towers[0].
 */
public class UnitBehavior implements Updatable {
	/**
	 * Selects the behavior: updateState switches on it for values 1 to 16, setAnimation picks the
	 * matching frame bank, and it picks the 30-entry block read from GameState.unitParams. Any
	 * other value makes update do nothing at all.
	 */
	public int state;
	/**
	 * Upgrade tier, used as 0 to 2: it indexes the three-entry frame banks in setAnimation,
	 * offsets the unitParams reads, and sets how many target slots acquireTargets fills and how
	 * many shots updateFanAttack spreads. A value above 2 makes setAnimation throw.
	 */
	public int level;
	/**
	 * Sprite this unit reads its position from and writes its rotation and sequence to; spawnUnit
	 * replaces the constructor's value with sprites[i] for the slot it fills.
	 */
	protected Sprite sprite;
	protected Sprite[] sprites;
	protected UnitBehavior[] units;
	public boolean active;
	/**
	 * Reset to 0 by spawnUnit; no other method in this class reads or writes it.
	 */
	public int shotCount;
	/**
	 * Integer copy of the sprite position, refreshed at the start of each updateState, so the
	 * attack methods aim and place shots from where the sprite is this frame.
	 */
	public int posX;
	public int posY;
	/**
	 * Facing in degrees, copied into sprite.rotation on every update. Turning keeps it within 0 to
	 * 360 by resetting it to 0 when it reaches 360 and to 360 when it drops to 0 or below.
	 */
	public float angle;
	/**
	 * Seconds accumulated from GameState.frameDelta in sequence 0; once it reaches the interval
	 * from unitParams it resets to 0 and a search runs, so a search that finds nothing waits a
	 * whole interval before the next one.
	 */
	public float attackTimer;
	/**
	 * Accumulator owned by tickCooldown, which only playIdleSound uses; keeping it apart from
	 * attackTimer lets the overlay animation run without touching attack timing.
	 */
	public float cooldownTimer;
	/**
	 * Position 0 to 7 in GameConfig.animFrames for the overlay drawn by playIdleSound; it advances
	 * once per 0.1 seconds.
	 */
	public int frameIndex;
	/**
	 * Result of turnDirectionOf for the current turn: 0 makes sequence 1 add 16 degrees per
	 * update, 1 makes it subtract 16.
	 */
	public int turnDirection;
	/**
	 * Angle from 0 up to 360 towards the chosen enemy, or 8000 when the last findTargetAngle call
	 * found none; the attack methods test it against 8000 before leaving sequence 0.
	 * acquireTargets also writes it when it fills a slot.
	 */
	public float targetAngle;
	/**
	 * Each unit kind has three levels, and each level has a frame set of three int rows. In most
	 * kinds the base row repeats one frame id four times while the ALT row holds a run of ids. The
	 * update methods only ever select sequence numbers 0, 1 and 2.
	 */
	private static final int[] FRAMES_A = {71, 71, 71, 71};
	private static final int[] FRAMES_A_ALT = {429, 430, 431, 432};
	private static final int[][] FRAME_SET_A = {FRAMES_A, FRAMES_A, FRAMES_A_ALT};
	private static final int[] FRAMES_B = {72, 72, 72, 72};
	private static final int[] FRAMES_B_ALT = {433, 434, 435, 436};
	private static final int[][] FRAME_SET_B = {FRAMES_B, FRAMES_B, FRAMES_B_ALT};
	private static final int[] FRAMES_C = {73, 73, 73, 73};
	private static final int[] FRAMES_C_ALT = {437, 438, 439, 440};
	private static final int[][] FRAME_SET_C = {FRAMES_C, FRAMES_C, FRAMES_C_ALT};
	/**
	 * Indexed by level in setAnimation, so FRAME_BANK_A[2] is FRAME_SET_C; a bank holds exactly
	 * three sets, which is why level must stay within 0 to 2.
	 */
	private static final int[][][] FRAME_BANK_A = {FRAME_SET_A, FRAME_SET_B, FRAME_SET_C};
	/**
	 * Passed whole to setParams and not indexed by level, so all three levels of a kind share
	 * these timings. Each of the three rows has eight floats, and only the last two values of a
	 * row are non-zero.
	 */
	private static final float[][] FRAME_TIMING_A = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_D = {78, 78, 78, 78};
	private static final int[] FRAMES_D_ALT = {441, 442, 443, 444};
	private static final int[][] FRAME_SET_D = {FRAMES_D, FRAMES_D, FRAMES_D_ALT};
	private static final int[] FRAMES_E = {79, 79, 79, 79};
	private static final int[] FRAMES_E_ALT = {445, 446, 447, 448};
	private static final int[][] FRAME_SET_E = {FRAMES_E, FRAMES_E, FRAMES_E_ALT};
	private static final int[] FRAMES_F = {80, 80, 80, 80};
	private static final int[] FRAMES_F_ALT = {449, 450, 451, 452};
	private static final int[][] FRAME_SET_F = {FRAMES_F, FRAMES_F, FRAMES_F_ALT};
	private static final int[][][] FRAME_BANK_B = {FRAME_SET_D, FRAME_SET_E, FRAME_SET_F};
	private static final float[][] FRAME_TIMING_B = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_G = {96, 96, 96, 96};
	private static final int[] FRAMES_G_ALT = {477, 478, 479, 480};
	private static final int[][] FRAME_SET_G = {FRAMES_G, FRAMES_G, FRAMES_G_ALT};
	private static final int[] FRAMES_H = {97, 97, 97, 97};
	private static final int[] FRAMES_H_ALT = {481, 482, 483, 484};
	private static final int[][] FRAME_SET_H = {FRAMES_H, FRAMES_H, FRAMES_H_ALT};
	private static final int[] FRAMES_I = {98, 98, 98, 98};
	private static final int[] FRAMES_I_ALT = {485, 486, 487, 488};
	private static final int[][] FRAME_SET_I = {FRAMES_I, FRAMES_I, FRAMES_I_ALT};
	private static final int[][][] FRAME_BANK_C = {FRAME_SET_G, FRAME_SET_H, FRAME_SET_I};
	private static final float[][] FRAME_TIMING_C = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_J = {110, 110, 110, 110};
	private static final int[] FRAMES_J_ALT = {489, 490, 491, 492};
	private static final int[][] FRAME_SET_J = {FRAMES_J, FRAMES_J, FRAMES_J_ALT};
	private static final int[] FRAMES_K = {111, 111, 111, 111};
	private static final int[] FRAMES_K_ALT = {493, 494, 495, 496};
	private static final int[][] FRAME_SET_K = {FRAMES_K, FRAMES_K, FRAMES_K_ALT};
	private static final int[] FRAMES_L = {112, 112, 112, 112};
	private static final int[] FRAMES_L_ALT = {497, 498, 499, 500};
	private static final int[][] FRAME_SET_L = {FRAMES_L, FRAMES_L, FRAMES_L_ALT};
	private static final int[][][] FRAME_BANK_D = {FRAME_SET_J, FRAME_SET_K, FRAME_SET_L};
	private static final float[][] FRAME_TIMING_D = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_M = {86, 86, 86, 86};
	private static final int[] FRAMES_M_ALT = {453, 454, 455, 456};
	private static final int[][] FRAME_SET_M = {FRAMES_M, FRAMES_M, FRAMES_M_ALT};
	private static final int[] FRAMES_N = {87, 87, 87, 87};
	private static final int[] FRAMES_N_ALT = {457, 458, 459, 460};
	private static final int[][] FRAME_SET_N = {FRAMES_N, FRAMES_N, FRAMES_N_ALT};
	private static final int[] FRAMES_O = {88, 88, 88, 88};
	private static final int[] FRAMES_O_ALT = {461, 462, 463, 464};
	private static final int[][] FRAME_SET_O = {FRAMES_O, FRAMES_O, FRAMES_O_ALT};
	private static final int[][][] FRAME_BANK_E = {FRAME_SET_M, FRAME_SET_N, FRAME_SET_O};
	private static final float[][] FRAME_TIMING_E = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_P = {90, 90, 90, 90};
	private static final int[] FRAMES_P_ALT = {465, 466, 467, 468};
	private static final int[][] FRAME_SET_P = {FRAMES_P, FRAMES_P, FRAMES_P_ALT};
	private static final int[] FRAMES_Q = {91, 91, 91, 91};
	private static final int[] FRAMES_Q_ALT = {469, 470, 471, 472};
	private static final int[][] FRAME_SET_Q = {FRAMES_Q, FRAMES_Q, FRAMES_Q_ALT};
	private static final int[] FRAMES_R = {92, 92, 92, 92};
	private static final int[] FRAMES_R_ALT = {473, 474, 475, 476};
	private static final int[][] FRAME_SET_R = {FRAMES_R, FRAMES_R, FRAMES_R_ALT};
	private static final int[][][] FRAME_BANK_F = {FRAME_SET_P, FRAME_SET_Q, FRAME_SET_R};
	private static final float[][] FRAME_TIMING_F = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	/**
	 * In banks G and H the ALT arrays hold the same id in all four entries, so all three rows of
	 * each set repeat one frame; their timing tables keep 0.2 in row three where banks A to F use
	 * 0.04.
	 */
	private static final int[] FRAMES_S = {126, 126, 126, 126};
	private static final int[] FRAMES_S_ALT = {126, 126, 126, 126};
	private static final int[][] FRAME_SET_S = {FRAMES_S, FRAMES_S, FRAMES_S_ALT};
	private static final int[] FRAMES_T = {127, 127, 127, 127};
	private static final int[] FRAMES_T_ALT = {127, 127, 127, 127};
	private static final int[][] FRAME_SET_T = {FRAMES_T, FRAMES_T, FRAMES_T_ALT};
	private static final int[] FRAMES_U = {128, 128, 128, 128};
	private static final int[] FRAMES_U_ALT = {128, 128, 128, 128};
	private static final int[][] FRAME_SET_U = {FRAMES_U, FRAMES_U, FRAMES_U_ALT};
	private static final int[][][] FRAME_BANK_G = {FRAME_SET_S, FRAME_SET_T, FRAME_SET_U};
	private static final float[][] FRAME_TIMING_G = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
	private static final int[] FRAMES_V = {130, 130, 130, 130};
	private static final int[] FRAMES_V_ALT = {130, 130, 130, 130};
	private static final int[][] FRAME_SET_V = {FRAMES_V, FRAMES_V, FRAMES_V_ALT};
	private static final int[] FRAMES_W = {131, 131, 131, 131};
	private static final int[] FRAMES_W_ALT = {131, 131, 131, 131};
	private static final int[][] FRAME_SET_W = {FRAMES_W, FRAMES_W, FRAMES_W_ALT};
	private static final int[] FRAMES_X = {132, 132, 132, 132};
	private static final int[] FRAMES_X_ALT = {132, 132, 132, 132};
	private static final int[][] FRAME_SET_X = {FRAMES_X, FRAMES_X, FRAMES_X_ALT};
	private static final int[][][] FRAME_BANK_H = {FRAME_SET_V, FRAME_SET_W, FRAME_SET_X};
	private static final float[][] FRAME_TIMING_H = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F}};
	private static final int[] FRAMES_Y = {363, 363, 363, 363};
	private static final int[] FRAMES_Y_ALT = {363, 363, 363, 363};
	/**
	 * Here row 1 is the ALT array rather than the base array, though both hold the same repeated
	 * id; bank J follows the same pattern.
	 */
	private static final int[][] FRAME_SET_Y = {FRAMES_Y, FRAMES_Y_ALT, FRAMES_Y_ALT};
	private static final int[] FRAMES_Z = {364, 364, 364, 364};
	private static final int[] FRAMES_Z_ALT = {364, 364, 364, 364};
	private static final int[][] FRAME_SET_Z = {FRAMES_Z, FRAMES_Z_ALT, FRAMES_Z_ALT};
	private static final int[] FRAMES_AA = {365, 365, 365, 365};
	private static final int[] FRAMES_AA_ALT = {365, 365, 365, 365};
	private static final int[][] FRAME_SET_AA = {FRAMES_AA, FRAMES_AA_ALT, FRAMES_AA_ALT};
	private static final int[][][] FRAME_BANK_I = {FRAME_SET_Y, FRAME_SET_Z, FRAME_SET_AA};
	/**
	 * Row three uses 0.4 where banks A to F use 0.04; FRAME_TIMING_J has the same value.
	 */
	private static final float[][] FRAME_TIMING_I = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.4F, 4.0F}};
	private static final int[] FRAMES_AB = {368, 368, 368, 368};
	private static final int[] FRAMES_AB_ALT = {368, 368, 368, 368};
	private static final int[][] FRAME_SET_AB = {FRAMES_AB, FRAMES_AB_ALT, FRAMES_AB_ALT};
	private static final int[] FRAMES_AC = {369, 369, 369, 369};
	private static final int[] FRAMES_AC_ALT = {369, 369, 369, 369};
	private static final int[][] FRAME_SET_AC = {FRAMES_AC, FRAMES_AC_ALT, FRAMES_AC_ALT};
	private static final int[] FRAMES_AD = {370, 370, 370, 370};
	private static final int[] FRAMES_AD_ALT = {370, 370, 370, 370};
	private static final int[][] FRAME_SET_AD = {FRAMES_AD, FRAMES_AD_ALT, FRAMES_AD_ALT};
	private static final int[][][] FRAME_BANK_J = {FRAME_SET_AB, FRAME_SET_AC, FRAME_SET_AD};
	private static final float[][] FRAME_TIMING_J = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.4F, 4.0F}};
	/**
	 * In banks K, L, N and O the ALT run starts with the base id, so FRAMES_AE_ALT begins at 513
	 * just as FRAMES_AE does.
	 */
	private static final int[] FRAMES_AE = {513, 513, 513, 513};
	private static final int[] FRAMES_AE_ALT = {513, 514, 515, 516};
	private static final int[][] FRAME_SET_AE = {FRAMES_AE, FRAMES_AE, FRAMES_AE_ALT};
	private static final int[] FRAMES_AF = {517, 517, 517, 517};
	private static final int[] FRAMES_AF_ALT = {517, 518, 519, 520};
	private static final int[][] FRAME_SET_AF = {FRAMES_AF, FRAMES_AF, FRAMES_AF_ALT};
	private static final int[] FRAMES_AG = {521, 521, 521, 521};
	private static final int[] FRAMES_AG_ALT = {521, 522, 523, 524};
	private static final int[][] FRAME_SET_AG = {FRAMES_AG, FRAMES_AG, FRAMES_AG_ALT};
	private static final int[][][] FRAME_BANK_K = {FRAME_SET_AE, FRAME_SET_AF, FRAME_SET_AG};
	private static final float[][] FRAME_TIMING_K = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_AH = {501, 501, 501, 501};
	private static final int[] FRAMES_AH_ALT = {501, 502, 503, 504};
	private static final int[][] FRAME_SET_AH = {FRAMES_AH, FRAMES_AH, FRAMES_AH_ALT};
	private static final int[] FRAMES_AI = {505, 505, 505, 505};
	private static final int[] FRAMES_AI_ALT = {505, 506, 507, 508};
	private static final int[][] FRAME_SET_AI = {FRAMES_AI, FRAMES_AI, FRAMES_AI_ALT};
	private static final int[] FRAMES_AJ = {509, 509, 509, 509};
	private static final int[] FRAMES_AJ_ALT = {509, 510, 511, 512};
	private static final int[][] FRAME_SET_AJ = {FRAMES_AJ, FRAMES_AJ, FRAMES_AJ_ALT};
	private static final int[][][] FRAME_BANK_L = {FRAME_SET_AH, FRAME_SET_AI, FRAME_SET_AJ};
	private static final float[][] FRAME_TIMING_L = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	/**
	 * Bank M repeats one id in every entry of all three rows, ALT arrays included, though its
	 * third timing row still uses 0.04.
	 */
	private static final int[] FRAMES_AK = {646, 646, 646, 646};
	private static final int[] FRAMES_AK_ALT = {646, 646, 646, 646};
	private static final int[][] FRAME_SET_AK = {FRAMES_AK, FRAMES_AK, FRAMES_AK_ALT};
	private static final int[] FRAMES_AL = {647, 647, 647, 647};
	private static final int[] FRAMES_AL_ALT = {647, 647, 647, 647};
	private static final int[][] FRAME_SET_AL = {FRAMES_AL, FRAMES_AL, FRAMES_AL_ALT};
	private static final int[] FRAMES_AM = {648, 648, 648, 648};
	private static final int[] FRAMES_AM_ALT = {648, 648, 648, 648};
	private static final int[][] FRAME_SET_AM = {FRAMES_AM, FRAMES_AM, FRAMES_AM_ALT};
	private static final int[][][] FRAME_BANK_M = {FRAME_SET_AK, FRAME_SET_AL, FRAME_SET_AM};
	private static final float[][] FRAME_TIMING_M = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 4.0F}};
	private static final int[] FRAMES_AN = {821, 821, 821, 821};
	/**
	 * FRAMES_AN_ALT has five entries while the base rows have four, and the third row of
	 * FRAME_TIMING_N ends in 5.0 where banks A to M end in 4.0.
	 */
	private static final int[] FRAMES_AN_ALT = {821, 822, 823, 824, 825};
	private static final int[][] FRAME_SET_AN = {FRAMES_AN, FRAMES_AN, FRAMES_AN_ALT};
	private static final int[] FRAMES_AO = {826, 826, 826, 826};
	private static final int[] FRAMES_AO_ALT = {826, 827, 828, 829, 830};
	private static final int[][] FRAME_SET_AO = {FRAMES_AO, FRAMES_AO, FRAMES_AO_ALT};
	private static final int[] FRAMES_AP = {831, 831, 831, 831};
	private static final int[] FRAMES_AP_ALT = {831, 832, 833, 834, 835};
	private static final int[][] FRAME_SET_AP = {FRAMES_AP, FRAMES_AP, FRAMES_AP_ALT};
	private static final int[][][] FRAME_BANK_N = {FRAME_SET_AN, FRAME_SET_AO, FRAME_SET_AP};
	private static final float[][] FRAME_TIMING_N = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 5.0F}};
	private static final int[] FRAMES_AQ = {803, 803, 803, 803};
	/**
	 * The ALT rows of bank O have six entries, and the third row of FRAME_TIMING_O ends in 6.0.
	 */
	private static final int[] FRAMES_AQ_ALT = {803, 804, 805, 806, 807, 808};
	private static final int[][] FRAME_SET_AQ = {FRAMES_AQ, FRAMES_AQ, FRAMES_AQ_ALT};
	private static final int[] FRAMES_AR = {809, 809, 809, 809};
	private static final int[] FRAMES_AR_ALT = {809, 810, 811, 812, 813, 814};
	private static final int[][] FRAME_SET_AR = {FRAMES_AR, FRAMES_AR, FRAMES_AR_ALT};
	private static final int[] FRAMES_AS = {815, 815, 815, 815};
	private static final int[] FRAMES_AS_ALT = {815, 816, 817, 818, 819, 820};
	private static final int[][] FRAME_SET_AS = {FRAMES_AS, FRAMES_AS, FRAMES_AS_ALT};
	private static final int[][][] FRAME_BANK_O = {FRAME_SET_AQ, FRAME_SET_AR, FRAME_SET_AS};
	private static final float[][] FRAME_TIMING_O = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 4.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 6.0F}};
	/**
	 * Bank P differs from the others: its base rows already hold three ids with the last one
	 * repeated, and its ALT arrays hold the same ids as the base arrays.
	 */
	private static final int[] FRAMES_AT = {747, 748, 749, 749};
	private static final int[] FRAMES_AT_ALT = {747, 748, 749, 749};
	private static final int[][] FRAME_SET_AT = {FRAMES_AT, FRAMES_AT, FRAMES_AT_ALT};
	private static final int[] FRAMES_AU = {744, 745, 746, 746};
	private static final int[] FRAMES_AU_ALT = {744, 745, 746, 746};
	private static final int[][] FRAME_SET_AU = {FRAMES_AU, FRAMES_AU, FRAMES_AU_ALT};
	private static final int[] FRAMES_AV = {741, 742, 743, 743};
	private static final int[] FRAMES_AV_ALT = {741, 742, 743, 743};
	private static final int[][] FRAME_SET_AV = {FRAMES_AV, FRAMES_AV, FRAMES_AV_ALT};
	private static final int[][][] FRAME_BANK_P = {FRAME_SET_AT, FRAME_SET_AU, FRAME_SET_AV};
	/**
	 * Every row of this table ends in 3.0, while the frame arrays of bank P have four entries.
	 */
	private static final float[][] FRAME_TIMING_P = {{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 3.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2F, 3.0F},
			{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.04F, 3.0F}};
	/**
	 * Indexes ObjectPools.enemies. acquireTargets sets it to 110 after filling a slot from a scan.
	 */
	public int targetIndex;
	/**
	 * Enemy indices held by the multi-target unit of state 8. 110 marks a slot as free, spawnUnit
	 * sets all three to 110, and acquireTargets fills a slot only while it holds 110. Within this
	 * class nothing else sets them back to 110.
	 */
	public int slotA;
	public int slotB;
	public int slotC;
	/**
	 * ownerSlot of the enemy chosen when updateArrowAttack starts a turn; the arrow shot passes
	 * this stored value, while the other attacks read ownerSlot again when they fire.
	 */
	public int targetLevel;

	/**
	 * Stores the shared parallel arrays and a starting sprite; the unit stays inactive until
	 * spawnUnit sets it up, and that call overwrites sprite with the slot's own entry.
	 */
	public UnitBehavior(Sprite[] sprites, UnitBehavior[] units, Sprite sprite)
	{
		this.sprite = sprite;
		this.sprites = sprites;
		this.units = units;
		active = false;
	}

	// Returns the angle towards the chosen enemy, or 8000 when none is in range.
	private float findTargetAngle(int x, int y, int range)
	{
		// 1000 serves as nothing found: the scan keeps a candidate only when its ownerSlot is at
		// most bestSlot, and a result counts only if bestSlot fell below 1000, so the scan never
		// picks an enemy whose ownerSlot is 1000 or more.
		int bestSlot = 1000;
		int bestIndex = 0;
		float targetAngle;
		// 65535 means no enemy is focused
		if (GameState.lockedTarget != 65535 && ObjectPools.enemies[GameState.lockedTarget].active)
		{
			// The locked enemy is checked first and wins whenever it is active and within range,
			// whatever its ownerSlot; unlike the scan below, this path does not check spriteSize.
			int focusX = (int)ObjectPools.enemyBodies[GameState.lockedTarget].posX;
			int focusY = (int)ObjectPools.enemyBodies[GameState.lockedTarget].posY;
			// dirTable is read at 1 + 5 * typeId, so each enemy type takes five entries. For
			// example, typeId 2 reads entry 11.
			if (GameUtil.circlesOverlap(x, y, focusX, focusY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[GameState.lockedTarget].typeId)]))
			{
				// atan2 takes dy before dx and gives -180 to 180 after conversion to degrees;
				// adding 360 to negatives maps the result into 0 up to 360. Example: dy = -10 and
				// dx = 0 gives -90, stored as 270.
				targetAngle = (float)Math.toDegrees(Math.atan2(focusY - y, focusX - x));
				if (targetAngle < 0.0F)
					targetAngle += 360.0F;
				// The attack methods later pass targetIndex to the projectile pool, so it must
				// name the enemy the returned angle points at.
				targetIndex = GameState.lockedTarget;
				return targetAngle;
			}
		}
		// Scans enemy slots 0 to 99, so both enemy pools must hold at least 100 entries. The <=
		// comparison lets a later index win a tie: with ownerSlot 5 at k = 3 and again at k = 7, k
		// = 7 is chosen.
		for (int k = 0; k < 100; k++)
		{
			// Candidates must be active, have spriteSize 0 and overlap the range circle; the
			// enemy's own radius comes from dirTable by its typeId.
			if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
					&& GameUtil.circlesOverlap(x, y, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
					&& ObjectPools.enemies[k].ownerSlot <= bestSlot)
			{
				bestSlot = ObjectPools.enemies[k].ownerSlot;
				bestIndex = k;
			}
		}
		// When nothing was found, targetIndex keeps its previous value and only the 8000 return
		// tells callers to stay idle.
		if (bestSlot < 1000)
		{
			int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
			targetAngle = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - y, bestX - x));
			if (targetAngle < 0.0F)
				targetAngle += 360.0F;
			targetIndex = bestIndex;
		}
		else
		{
			targetAngle = 8000.0F;
		}
		return targetAngle;
	}

	// 0 turns clockwise (increasing angle), 1 turns the other way.
	private int turnDirectionOf(float from, float to)
	{
		// Callers pass the target as from and the current facing as to, so the result says which
		// way angle must move. Equal angles give 0.
		int direction = 1;
		// forward applies when the facing is at or above the target: a gap under 180 gives 1
		// (count down to the target) and 180 or more gives 0 (count up through 360). Example:
		// target 5, facing 350 gives a gap of 345, so 0, and the facing climbs past 360 to 0 and
		// then snaps to 5.
		int forward = to > from ? (to - from >= 180.0F ? 0 : 1) : 0;
		// When the facing is below the target, a gap under 180 gives 0 (count up) and 180 or more
		// gives 1. Example: target 350, facing 10 gives a gap of 340, so 1, and the facing goes
		// 10, then -6 reset to 360, then snaps to 350.
		if (to < from)
		{
			if (!(from - to >= 180.0F))
				direction = 0;
		}
		else
		{
			direction = forward;
		}
		return direction;
	}

	private void updateState()
	{
		// Position is re-read from the sprite every frame so aiming and muzzle offsets follow the
		// sprite if it moves.
		posX = (int)sprite.posX;
		posY = (int)sprite.posY;
		// Each case follows one pattern: an optional base image drawn at the unit, rotation taken
		// from angle, the state's attack routine unless input is locked, and the upgrade overlay
		// from playIdleSound last. States 7, 8, 9, 10, 13 and 16 do not reset the sequence while
		// locked, so their sequence stays where it was until the lock ends.
		switch (state)
		{
		case 1:
			Resources.renderer.drawSprite(70, posX, posY, 0);
			sprite.rotation = angle;
			// While locked, targeting is skipped and the sequence is forced to 0, which cancels a
			// turn or wind-up in progress; attackTimer keeps its value, so the next search can
			// come soon after the lock ends.
			if (!GameState.inputLocked)
				updateArrowAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 2:
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateSpearAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 3:
			Resources.renderer.drawSprite(95, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateFireAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 4:
			Resources.renderer.drawSprite(109, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateBlastAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 5:
			Resources.renderer.drawSprite(85, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateIceAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 6:
			Resources.renderer.drawSprite(89, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updatePoisonAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 7:
			// Base image chosen by level and drawn at posY + 20; a level outside 0 to 2 draws
			// none.
			if (level == 0)
				Resources.renderer.drawSprite(123, posX, posY + 20, 0);
			if (level == 1)
				Resources.renderer.drawSprite(124, posX, posY + 20, 0);
			if (level == 2)
				Resources.renderer.drawSprite(125, posX, posY + 20, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateSpinAttack();
			playIdleSound();
			break;
		case 8:
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateWaitState();
			playIdleSound();
			break;
		case 9:
			Resources.renderer.drawSprite(362, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateSummonAttack();
			playIdleSound();
			break;
		case 10:
			// This base image is drawn at posY - 8.
			Resources.renderer.drawSprite(367, posX, posY - 8, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateLaserAttack();
			playIdleSound();
			break;
		case 11:
			Resources.renderer.drawSprite(373, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateCannonAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 12:
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateMultiShot();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 13:
			Resources.renderer.drawSprite(645, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateHealAttack();
			playIdleSound();
			break;
		case 14:
			Resources.renderer.drawSprite(667, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateFanAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 15:
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateBeamAttack();
			if (GameState.inputLocked)
				sprite.setSequence(0, 0);
			playIdleSound();
			break;
		case 16:
			if (level == 0)
				Resources.renderer.drawSprite(663, posX, posY, 0);
			if (level == 1)
				Resources.renderer.drawSprite(664, posX, posY, 0);
			if (level == 2)
				Resources.renderer.drawSprite(665, posX, posY, 0);
			sprite.rotation = angle;
			if (!GameState.inputLocked)
				updateMissileAttack();
			playIdleSound();
			break;
		// An unknown state skips drawing, attacking and the overlay alike.
		default:
			break;
		}
	}

	// Fills the free target slots (110 marks a free slot), one per level.
	private void acquireTargets(int pX, int pY, int range)
	{
		// Shared by the level 1 and level 2 scans; each scan overwrites it only when it finds a
		// candidate, and a scan's result is used only when its own best value fell below 1000, so
		// an index left by an earlier scan is not reused.
		int bestIndex = 0;
		// 0 means the locked enemy was taken and no scan runs this call; 1 means scan by level.
		int bestTargetCheck;
		if (GameState.lockedTarget != 65535 && ObjectPools.enemies[GameState.lockedTarget].active)
		{
			int focusX = (int)ObjectPools.enemyBodies[GameState.lockedTarget].posX;
			int focusY = (int)ObjectPools.enemyBodies[GameState.lockedTarget].posY;
			if (GameUtil.circlesOverlap(pX, pY, focusX, focusY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[GameState.lockedTarget].typeId)]))
			{
				float focusAngle = (float)Math.toDegrees(Math.atan2(focusY - pY, focusX - pX));
				if (focusAngle < 0.0F)
					focusAngle += 360.0F;
				targetIndex = GameState.lockedTarget;
				// Only a free slotA takes the locked enemy; slotB and slotC are not filled on this
				// path even at level 2, because the scans are skipped.
				if (slotA == 110)
				{
					slotA = GameState.lockedTarget;
					targetAngle = focusAngle;
					SoundPlayer.markPlayed(21);
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotA, ObjectPools.enemies[slotA].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
				}
				bestTargetCheck = 0;
			}
			else
			{
				bestTargetCheck = 1;
			}
		}
		else
		{
			bestTargetCheck = 1;
		}
		// Reached when no enemy is locked, the locked one is inactive, or it is out of range.
		if (bestTargetCheck != 0)
		{
			switch (level)
			{
			// Level 0 fills slotA alone, using the same lowest-ownerSlot scan as findTargetAngle,
			// with a later index winning ties.
			case 0:
			{
				int bestSlot = 1000;
				int nearest = 0;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= bestSlot)
					{
						bestSlot = ObjectPools.enemies[k].ownerSlot;
						nearest = k;
					}
				}
				if (bestSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[nearest].posX;
					float newAngle = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[nearest].posY - pY, bestX - pX));
					if (newAngle < 0.0F)
						newAngle += 360.0F;
					// The scan runs even when slotA is taken, and its result is then discarded.
					// targetIndex is set to 110 after a fill, unlike the locked path, which leaves
					// it at the locked enemy.
					if (slotA == 110)
					{
						slotA = nearest;
						targetIndex = 110;
						targetAngle = newAngle;
						SoundPlayer.markPlayed(21);
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotA, ObjectPools.enemies[slotA].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
					}
				}
				break;
			}
			// Level 1 runs two scans in order. The first skips enemies in slotB and slotC, the
			// second skips slotA and slotC, so when slotA was just filled the second scan picks
			// someone else. Example: enemies 4 (ownerSlot 2) and 9 (ownerSlot 6) in range with
			// both slots free: slotA becomes 4, then slotB becomes 9. With a single enemy in
			// range, slotB stays 110.
			case 1:
			{
				int bestSlot = 1000;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= bestSlot && k != slotB && k != slotC)
					{
						bestSlot = ObjectPools.enemies[k].ownerSlot;
						bestIndex = k;
					}
				}
				if (bestSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
					float newAngle = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - pY, bestX - pX));
					if (newAngle < 0.0F)
						newAngle += 360.0F;
					if (slotA == 110)
					{
						slotA = bestIndex;
						targetIndex = 110;
						targetAngle = newAngle;
						SoundPlayer.markPlayed(21);
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotA, ObjectPools.enemies[slotA].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
					}
				}
				int secondSlot = 1000;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= secondSlot && k != slotA && k != slotC)
					{
						secondSlot = ObjectPools.enemies[k].ownerSlot;
						bestIndex = k;
					}
				}
				if (secondSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
					float angle2 = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - pY, bestX - pX));
					if (angle2 < 0.0F)
						angle2 += 360.0F;
					if (slotB == 110)
					{
						slotB = bestIndex;
						targetIndex = 110;
						targetAngle = angle2;
						SoundPlayer.markPlayed(21);
						// The argument after frameIndexInt names the slot being filled: 0 for
						// slotA, 1 for slotB, 2 for slotC.
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotB, ObjectPools.enemies[slotB].ownerSlot, targetAngle, sprite.frameIndexInt, 1, posX, posY);
					}
				}
				break;
			}
			// Level 2 adds a third scan for slotC that skips the enemies in slotA and slotB; the
			// first two scans match level 1, so up to three slots can be filled in one call.
			case 2:
			{
				int bestSlot = 1000;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= bestSlot && k != slotB && k != slotC)
					{
						bestSlot = ObjectPools.enemies[k].ownerSlot;
						bestIndex = k;
					}
				}
				if (bestSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
					float newAngle = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - pY, bestX - pX));
					if (newAngle < 0.0F)
						newAngle += 360.0F;
					if (slotA == 110)
					{
						slotA = bestIndex;
						targetIndex = 110;
						targetAngle = newAngle;
						SoundPlayer.markPlayed(21);
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotA, ObjectPools.enemies[slotA].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
					}
				}
				int secondSlot = 1000;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= secondSlot && k != slotA && k != slotC)
					{
						secondSlot = ObjectPools.enemies[k].ownerSlot;
						bestIndex = k;
					}
				}
				if (secondSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
					float angle2 = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - pY, bestX - pX));
					if (angle2 < 0.0F)
						angle2 += 360.0F;
					if (slotB == 110)
					{
						slotB = bestIndex;
						targetIndex = 110;
						targetAngle = angle2;
						SoundPlayer.markPlayed(21);
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotB, ObjectPools.enemies[slotB].ownerSlot, targetAngle, sprite.frameIndexInt, 1, posX, posY);
					}
				}
				int thirdSlot = 1000;
				for (int k = 0; k < 100; k++)
				{
					if (ObjectPools.enemies[k].active && ObjectPools.enemies[k].spriteSize == 0
							&& GameUtil.circlesOverlap(pX, pY, (int)ObjectPools.enemyBodies[k].posX, (int)ObjectPools.enemyBodies[k].posY, range, GameState.dirTable[(1 + 5 * ObjectPools.enemies[k].typeId)])
							&& ObjectPools.enemies[k].ownerSlot <= thirdSlot && k != slotA && k != slotB)
					{
						thirdSlot = ObjectPools.enemies[k].ownerSlot;
						bestIndex = k;
					}
				}
				if (thirdSlot < 1000)
				{
					int bestX = (int)ObjectPools.enemyBodies[bestIndex].posX;
					float float2 = (float)Math.toDegrees(Math.atan2((int)ObjectPools.enemyBodies[bestIndex].posY - pY, bestX - pX));
					if (float2 < 0.0F)
						float2 += 360.0F;
					if (slotC == 110)
					{
						slotC = bestIndex;
						targetIndex = 110;
						targetAngle = float2;
						SoundPlayer.markPlayed(21);
						ObjectPools.towers[0].spawnProjectileEx(0, 35, 8, level, slotC, ObjectPools.enemies[slotC].ownerSlot, targetAngle, sprite.frameIndexInt, 2, posX, posY);
					}
				}
				break;
			}
			// Levels above 2 fill nothing.
			default:
				break;
			}
		}
	}

	/**
	 * Adds this frame's delta and reports true once the total reaches cooldown, then restarts from
	 * 0 and drops the overshoot. Example with cooldown 0.1 and a delta of 0.06 per frame: 0.06
	 * returns false, 0.12 returns true and stores 0. With a delta of 0.25 it returns true on every
	 * call.
	 */
	private boolean tickCooldown(float cooldown)
	{
		float localcooldown = cooldownTimer + GameState.frameDelta;
		boolean result = localcooldown >= cooldown;
		cooldownTimer = (localcooldown >= cooldown ? 0.0F : localcooldown);
		return result;
	}

	/**
	 * Turning attack: sequence 0 searches, sequence 1 rotates towards targetAngle, and sequence 2
	 * fires once the sprite animation ends. It records targetLevel when it aims and fires from a
	 * point 28 units out along the facing.
	 */
	private void updateArrowAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			// unitParams holds 30 entries per kind. Offset 0 + level is the time between target
			// searches, offset 3 + level is the search range, and offset 6 + level is compared
			// with gold. Example: state 2, level 1 reads entries 61 and 64.
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				// 8000 is the no-target value from findTargetAngle; on it the unit stays in
				// sequence 0 and waits another interval.
				if (targetAngle < 8000.0F)
				{
					// Target first, then current facing, in the order turnDirectionOf expects.
					turnDirection = turnDirectionOf(targetAngle, angle);
					targetLevel = ObjectPools.enemies[targetIndex].ownerSlot;
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			// Steps of 16 degrees per update; once the plain difference is under 16 the facing
			// snaps to the target and the firing sequence starts. The difference is not wrapped,
			// but the direction from turnDirectionOf carries the facing across 360 so it still
			// reaches the target.
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					// Resetting to exactly 0 drops any overshoot: 352 + 16 = 368 becomes 0, not 8.
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					// The reverse wrap sets 360 rather than 0 so the next subtraction keeps moving
					// down, for example 10 - 16 = -6 becomes 360.
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			// The shot leaves only when the wind-up animation has played out; until then this case
			// does nothing.
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(28);
				// Example: rotation 90 puts the shot at (posX, posY + 28). The sums are doubles
				// and the int cast truncates them.
				int shotX = (int)(posX + Math.cos(Math.toRadians(sprite.rotation)) * 28.0D);
				int shotY = (int)(posY + Math.sin(Math.toRadians(sprite.rotation)) * 28.0D);
				ObjectPools.towers[0].spawnProjectile(0, 35, 1, level, targetIndex, targetLevel, sprite.rotation, shotX, shotY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Non-turning attack: it goes straight from the search to sequence 2, leaves the facing
	 * unchanged and fires along targetAngle from the unit's position after the animation ends.
	 */
	private void updateSpearAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(31);
				// ownerSlot is read again at firing time, while targetIndex is the value
				// findTargetAngle left at the search.
				ObjectPools.towers[0].spawnProjectile(0, 35, 2, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same turn-then-fire steps as updateArrowAttack, but the shot starts at the unit's position
	 * and the ownerSlot is read at firing time.
	 */
	private void updateFireAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(25);
				// Fires along sprite.rotation, which updateState set from angle; angle equals
				// targetAngle after the snap in sequence 1.
				ObjectPools.towers[0].spawnProjectile(0, 35, 3, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, sprite.rotation, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same steps as updateFireAttack, with sound 24 and projectile kind 4.
	 */
	private void updateBlastAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(24);
				ObjectPools.towers[0].spawnProjectile(0, 35, 4, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, sprite.rotation, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same steps as updateSpearAttack, with sound 29 and projectile kind 5.
	 */
	private void updateIceAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(29);
				ObjectPools.towers[0].spawnProjectile(0, 35, 5, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same steps as updateSpearAttack, with sound 30 and projectile kind 6.
	 */
	private void updatePoisonAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(30);
				ObjectPools.towers[0].spawnProjectile(0, 35, 6, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * While idle the facing advances 2 degrees per update and wraps from 360 to 0, so the sprite
	 * keeps turning; shots go along targetAngle, not the facing. Sequence 2 fires on the next
	 * update without waiting for an animation.
	 */
	private void updateSpinAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			// The check comes before the add, so angle sits at 360 for one update before
			// resetting: 358 becomes 360, then 0.
			if (angle >= 360.0F)
			{
				angle = 0.0F;
			}
			else
			{
				angle += 2.0F;
			}
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			SoundPlayer.markPlayed(22);
			ObjectPools.towers[0].spawnProjectile(0, 35, 7, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, posX, posY);
			sprite.setSequence(0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Multi-target unit: on each elapsed interval it calls acquireTargets, which spawns the shots
	 * itself. Neither method changes the sprite sequence, so it stays in case 0.
	 */
	private void updateWaitState()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				acquireTargets(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fires as soon as sequence 1 is reached, one update after the search, then waits in sequence
	 * 2 for the animation to end before searching again; attackTimer does not advance during that
	 * wait.
	 */
	private void updateSummonAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(1, 0);
			}
			break;
		case 1:
			SoundPlayer.markPlayed(26);
			ObjectPools.towers[0].spawnProjectile(0, 35, 9, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, posX, posY);
			sprite.setSequence(2, 0);
			break;
		case 2:
			if (sprite.isAnimationEnded())
				sprite.setSequence(0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Same order as updateSummonAttack, but through spawnProjectileEx, which also receives this
	 * sprite's frameIndexInt, set by spawnUnit to the slot index.
	 */
	private void updateLaserAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(1, 0);
			}
			break;
		case 1:
			SoundPlayer.markPlayed(27);
			ObjectPools.towers[0].spawnProjectileEx(0, 35, 10, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
			sprite.setSequence(2, 0);
			break;
		case 2:
			if (sprite.isAnimationEnded())
				sprite.setSequence(0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Same turn-then-fire steps as updateFireAttack, with sound 32 and projectile kind 11.
	 */
	private void updateCannonAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(32);
				ObjectPools.towers[0].spawnProjectile(0, 35, 11, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, sprite.rotation, posX, posY);
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Turns like updateFireAttack, then picks one of two projectile kinds when it fires.
	 */
	private void updateMultiShot()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(19);
				// Kind 12 is used only when randomBelow(20) returns 10; any other result uses kind
				// 28, which also receives a distance.
				if (GameUtil.randomBelow(20) == 10)
				{
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 12, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
				}
				else
				{
					// The distance uses the enemy's screenX and screenY, not the enemyBodies
					// position used for aiming.
					int dist = GameUtil.distance(posX, posY, ObjectPools.enemies[targetIndex].screenX, ObjectPools.enemies[targetIndex].screenY);
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 28, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, dist, posX, posY);
				}
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same idle spin and next-update firing as updateSpinAttack, but through spawnProjectileEx
	 * with kind 13.
	 */
	private void updateHealAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			if (angle >= 360.0F)
			{
				angle = 0.0F;
			}
			else
			{
				angle += 2.0F;
			}
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			SoundPlayer.markPlayed(23);
			ObjectPools.towers[0].spawnProjectileEx(0, 35, 13, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
			sprite.setSequence(0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Turns like updateFireAttack, then fires a spread sized by level: one shot at level 0, two at
	 * plus and minus 15 degrees at level 1, three at 0 and plus and minus 20 degrees at level 2.
	 * Levels above 2 fire nothing but still return to sequence 0.
	 */
	private void updateFanAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(18);
				if (level == 0)
				{
					float centerAngle = targetAngle;
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, centerAngle, sprite.frameIndexInt, 0, posX, posY);
				}
				if (level == 1)
				{
					float plusAngle;
					// Keeps the offset angle under 360: targetAngle 350 gives 350 + 15 - 360 = 5.
					if (targetAngle > 345.0F)
					{
						plusAngle = targetAngle + 15.0F - 360.0F;
					}
					else
					{
						plusAngle = targetAngle + 15.0F;
					}
					float minusAngle;
					// Keeps the offset angle non-negative: targetAngle 10 gives 360 - (15 - 10) =
					// 355 rather than -5.
					if (targetAngle < 15.0F)
					{
						minusAngle = 360.0F - (15.0F - targetAngle);
					}
					else
					{
						minusAngle = targetAngle - 15.0F;
					}
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, plusAngle, sprite.frameIndexInt, 0, posX, posY);
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, minusAngle, sprite.frameIndexInt, 0, posX, posY);
				}
				// Example: targetAngle 10 gives shots at 10, 30 and 350.
				if (level == 2)
				{
					float centerAngle = targetAngle;
					float plusAngle;
					if (targetAngle > 340.0F)
					{
						plusAngle = targetAngle + 20.0F - 360.0F;
					}
					else
					{
						plusAngle = targetAngle + 20.0F;
					}
					float minusAngle;
					if (targetAngle < 20.0F)
					{
						minusAngle = 360.0F - (20.0F - targetAngle);
					}
					else
					{
						minusAngle = targetAngle - 20.0F;
					}
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, centerAngle, sprite.frameIndexInt, 0, posX, posY);
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, plusAngle, sprite.frameIndexInt, 0, posX, posY);
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 14, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, minusAngle, sprite.frameIndexInt, 0, posX, posY);
				}
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Turns like updateFireAttack, then fires from a point ahead of the unit whose distance grows
	 * with level: 32, 40 or 48 units.
	 */
	private void updateBeamAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
				{
					turnDirection = turnDirectionOf(targetAngle, angle);
					sprite.setSequence(1, 0);
				}
			}
			break;
		case 1:
			if (turnDirection == 0)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle += 16.0F;
					if (angle >= 360.0F)
						angle = 0.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			if (turnDirection == 1)
			{
				if (Math.abs(targetAngle - angle) >= 16.0F)
				{
					angle -= 16.0F;
					if (angle <= 0.0F)
						angle = 360.0F;
				}
				else
				{
					angle = targetAngle;
					sprite.setSequence(2, 0);
				}
			}
			break;
		case 2:
			if (sprite.isAnimationEnded())
			{
				SoundPlayer.markPlayed(33);
				if (level == 0)
				{
					// Example: rotation 0 at level 0 gives (posX + 32, posY). The position follows
					// sprite.rotation while the angle argument is targetAngle; after the snap in
					// sequence 1 the two are equal.
					int shotX = (int)(posX + 32.0D * Math.cos(Math.toRadians(sprite.rotation)));
					int shotY = (int)(posY + 32.0D * Math.sin(Math.toRadians(sprite.rotation)));
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 15, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, shotX, shotY);
				}
				if (level == 1)
				{
					int shotX = (int)(posX + 40.0D * Math.cos(Math.toRadians(sprite.rotation)));
					int shotY = (int)(posY + 40.0D * Math.sin(Math.toRadians(sprite.rotation)));
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 15, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, shotX, shotY);
				}
				if (level == 2)
				{
					int shotX = (int)(posX + 48.0D * Math.cos(Math.toRadians(sprite.rotation)));
					int shotY = (int)(posY + 48.0D * Math.sin(Math.toRadians(sprite.rotation)));
					ObjectPools.towers[0].spawnProjectileEx(0, 35, 15, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, shotX, shotY);
				}
				sprite.setSequence(0, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Like updateSpinAttack without the idle rotation: the facing stays put and sequence 2 fires
	 * on the next update.
	 */
	private void updateMissileAttack()
	{
		switch (sprite.currentSequence)
		{
		case 0:
			attackTimer += GameState.frameDelta;
			if (attackTimer >= GameState.unitParams[(0 + level + 30 * state)])
			{
				attackTimer = 0.0F;
				targetAngle = findTargetAngle(posX, posY, (int)GameState.unitParams[(3 + level + 30 * state)]);
				if (targetAngle < 8000.0F)
					sprite.setSequence(2, 0);
			}
			break;
		case 2:
			SoundPlayer.markPlayed(20);
			ObjectPools.towers[0].spawnProjectileEx(0, 35, 16, level, targetIndex, ObjectPools.enemies[targetIndex].ownerSlot, targetAngle, sprite.frameIndexInt, 0, posX, posY);
			sprite.setSequence(0, 0);
			break;
		default:
			break;
		}
	}

	// Shows the looping overlay above the unit once its next level is within the stage limit.
	private void playIdleSound()
	{
		// Reads the next level's entry, offset 6 + level + 1, and compares it with gold; at level
		// 2 there is no next level and nothing is drawn. Example: state 3 at level 0 reads entry
		// 97.
		if (level < 2 && (int)GameState.unitParams[(6 + level + 1 + 30 * state)] <= GameState.gold)
		{
			// The overlay frame advances once per 0.1 seconds of accumulated delta and loops
			// through eight entries of GameConfig.animFrames.
			if (tickCooldown(0.1F))
			{
				frameIndex = frameIndex + 1;
				if (frameIndex >= 8)
					frameIndex = 0;
			}
			// Drawn at posY - 40 with final argument 3 on every frame the condition holds, whether
			// or not input is locked.
			Resources.renderer.drawSprite(GameConfig.animFrames[frameIndex], posX, posY - 40, 3);
		}
	}

	/**
	 * Clears active and kills the sprite. spawnUnit decides whether a slot is free from
	 * sprites[i].active, not from this flag.
	 */
	public final void reset()
	{
		active = false;
		sprite.kill();
	}

	/**
	 * dt is ignored; the timers here advance by GameState.frameDelta instead.
	 */
	@Override
	public void update(float dt)
	{
		updateState();
	}

	/**
	 * Works on slot index of the shared arrays, not on this instance. type picks a bank from 1 to
	 * 16, matching the state numbers in updateState, and units[index].level picks that bank's
	 * frame set, so the level must already be 0 to 2. The timing table goes in whole and layer
	 * becomes 1; other types leave the sprite as it was. Within this class this is the only place
	 * frames are set, so a level change reaches the sprite only through another call here.
	 */
	public final void setAnimation(int type, int index)
	{
		switch (type)
		{
		case 1:
			sprites[index].setFrames(FRAME_BANK_A[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_A);
			sprites[index].layer = 1;
			break;
		case 2:
			sprites[index].setFrames(FRAME_BANK_B[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_B);
			sprites[index].layer = 1;
			break;
		case 3:
			sprites[index].setFrames(FRAME_BANK_C[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_C);
			sprites[index].layer = 1;
			break;
		case 4:
			sprites[index].setFrames(FRAME_BANK_D[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_D);
			sprites[index].layer = 1;
			break;
		case 5:
			sprites[index].setFrames(FRAME_BANK_E[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_E);
			sprites[index].layer = 1;
			break;
		case 6:
			sprites[index].setFrames(FRAME_BANK_F[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_F);
			sprites[index].layer = 1;
			break;
		case 7:
			sprites[index].setFrames(FRAME_BANK_G[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_G);
			sprites[index].layer = 1;
			break;
		case 8:
			sprites[index].setFrames(FRAME_BANK_H[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_H);
			sprites[index].layer = 1;
			break;
		case 9:
			sprites[index].setFrames(FRAME_BANK_I[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_I);
			sprites[index].layer = 1;
			break;
		case 10:
			sprites[index].setFrames(FRAME_BANK_J[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_J);
			sprites[index].layer = 1;
			break;
		case 11:
			sprites[index].setFrames(FRAME_BANK_K[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_K);
			sprites[index].layer = 1;
			break;
		case 12:
			sprites[index].setFrames(FRAME_BANK_L[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_L);
			sprites[index].layer = 1;
			break;
		case 13:
			sprites[index].setFrames(FRAME_BANK_M[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_M);
			sprites[index].layer = 1;
			break;
		case 14:
			sprites[index].setFrames(FRAME_BANK_N[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_N);
			sprites[index].layer = 1;
			break;
		case 15:
			sprites[index].setFrames(FRAME_BANK_O[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_O);
			sprites[index].layer = 1;
			break;
		case 16:
			sprites[index].setFrames(FRAME_BANK_P[units[index].level]);
			sprites[index].setParams(FRAME_TIMING_P);
			sprites[index].layer = 1;
			break;
		default:
			break;
		}
	}

	// Activates the first free sprite slot in [start, end).
	public void spawnUnit(int start, int end, int type, int level, int x, int yOffset)
	{
		// An end beyond sprites.length makes the call do nothing; units must be at least as long
		// as the range used, and start is not checked, so a negative start throws.
		if (end <= sprites.length)
		{
			// Takes the lowest free index in the range and returns straight after; if every sprite
			// in the range is active, nothing is spawned and no error is raised.
			for (int i = start; i < end; i++)
			{
				// A slot counts as free by the sprite's active flag rather than units[i].active.
				if (!sprites[i].active)
				{
					units[i].active = true;
					units[i].state = type;
					units[i].level = level;
					units[i].shotCount = 0;
					// The starting facing and the y offset come from GameConfig tables indexed by
					// type, so type must be a valid index there too.
					units[i].angle = GameConfig.rotationAngles[type];
					units[i].attackTimer = 0.0F;
					units[i].cooldownTimer = 0.0F;
					units[i].frameIndex = 0;
					// All three target slots start free. targetIndex, targetAngle, turnDirection
					// and targetLevel are not reset and keep their values from the slot's previous
					// use.
					units[i].slotA = 110;
					units[i].slotB = 110;
					units[i].slotC = 110;
					// Links the unit to its own sprite so updateState reads and writes slot i.
					units[i].sprite = sprites[i];
					// Stores the slot index on the sprite; the attack methods pass it on to
					// spawnProjectileEx as frameIndexInt.
					sprites[i].frameIndexInt = i;
					// x is used as given while y is the per-type offset plus yOffset; rotation
					// starts at 0 and is replaced by angle on the first update.
					sprites[i].spawn(x, GameConfig.spawnOffsets[type] + yOffset, 0.0F);
					sprites[i].setListener(units[i]);
					// Must come after level is set, since setAnimation indexes the bank with
					// units[i].level.
					setAnimation(type, i);
					return;
				}
			}
		}
	}

	/**
	 * Touch input is ignored; the unit acts only through update.
	 */
	@Override
	public void onTouch(MotionEvent event) {
	}
}
