/*
 * Runs a tap-to-the-beat rhythm game on a SurfaceView: a render thread repeatedly calls OnUpdate
 * and then doDraw under the surface holder's lock, while touch events highlight buttons on press
 * and act on release. The integer field status selects which branch of OnUpdate, doDraw and the
 * touch handlers runs, and the set...Screen methods enter a state by refilling the shared sprites
 * slots and resetting the shared position and velocity fields that the animations then move frame
 * by frame. Coins, settings, the current status and the in-game variables are kept as strings in
 * the static SharedPreferences, saved by gameDeactivated and restored through gameActivated and
 * checkResume. Background threads fetch daily-reward timing and advert lists from a web service,
 * download advert images, register users and swap the rapper animation sprites.
 */
package com.aldaria.taptodabeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * One object is both the drawing surface and the Runnable body of the rapper-sprite thread started
 * in setGameScreen; the inner TapToDaBeatThread drives the frame loop.
 */
public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback,
    Runnable {
    
    /**
     * Set from the canvas height at the start of every drawn frame; both touch handlers divide by
     * it to map touches into the 480-high layout, so it is zero until the first frame is drawn.
     */
    public static int deviceHeight;
    
    /**
     * Canvas width captured each frame; touch x is scaled by 800 / deviceWidth, and drawRect and
     * the font sizes scale the other way from it.
     */
    public static int deviceWidth;
    
    /**
     * Sprites shared by every screen. loadingImage carries the plain beat frames 0-2 and the lit
     * frames 3-5, and the yes and no buttons use frame 1 as their pressed look.
     */
    JavaSprite loadingImage, coin, yesbutton, nobutton, mask, messagebox;
    
    /**
     * Full 800x480 backdrop drawn first by drawBackground and behind the loading and advert
     * states.
     */
    JavaSprite loadingScreen;
    
    /**
     * Sixteen slots that each set...Screen method refills, so a slot's meaning depends on status:
     * slot 9 is a rapper frame in the game but the rewards button on the title screen. Slot 0, the
     * coin bar, is loaded only in LoadContent, and drawPlayerCoins relies on no screen replacing
     * it.
     */
    JavaSprite[] sprites;
    
    /* Achievements */
    Achievements[] achievements;
    boolean showLeaderboards;
    /**
     * Four full-screen overlays; drawBackground picks one as cycleTimer / 100, so the background
     * flickers through them as the timer climbs to 400 and wraps.
     */
    JavaSprite[] particles;
    
    /**
     * Position in the stored advert-info list that ImageThread downloads next; addToAdvertInfo
     * picks it at random and ImageThread advances it after a successful download.
     */
    int currentAdvertIndex = 0;
    /**
     * Cache slot, 0 to 3, into which ImageThread saves the next downloaded advert; it wraps so
     * only four adverts are kept.
     */
    int currentAdvertSaveindex = 0;
    /**
     * Stays -1 until the activity first reports an interstitial; after that every showAdMobAdvert
     * call steps it through 0-7, and the interstitial is shown whenever it lands on 0, so about
     * one call in eight.
     */
    int advertCount = -1;
    double tiltValue;
    /**
     * Text helper created in LoadContent; doDraw checks it for null before drawing the loading
     * box, since the first frames can arrive before LoadContent has built it.
     */
    LanderAlpha landerAlpha;
    /**
     * Next cache slot, 0 to 3, that loadAdvertMemory tries to read.
     */
    int currentLocalAdvertIndex = 0;
    /* Loading */
    boolean loading = false;
    /**
     * Sound-effect switch, separate from the music switch sound; every PlayEffect call site checks
     * it first.
     */
    boolean effects = true;
    /**
     * The confirm and message overlays are mutually exclusive: each setter clears the other flag.
     * While either is true OnUpdate freezes all animation and the touch handlers only react to the
     * box buttons.
     */
    boolean showConfirm = false;
    boolean showMessage = false;
    /**
     * Set by setGameoverWait when the finished game beat the stored best, and shown as a badge on
     * the game-over box.
     */
    boolean newHighscore = false;
    /**
     * Pulse factor for the multiplier badge, the high-score badge and the powerup forward button;
     * events raise it to 1.5 or 2 and OnUpdate shrinks it back toward 1.
     */
    float scale = 0.5f;
    
    /**
     * Seconds until the next daily-reward reset. OnUpdate counts it down by the frame time and,
     * when it reaches zero, asks the backend for the new day.
     */
    double rewardTimeLeft;
    
    /**
     * Background music player; PlaySound replaces it and ReleaseSound drops it.
     */
    MediaPlayer mediaPlayer;
    
    Paint rewardFont;
    
    /**
     * Static store behind every GetValue and AddValue helper; it must be assigned before any of
     * them run, because they dereference it directly.
     */
    public static SharedPreferences settings;
    
    /**
     * Only Vibrate uses this instance field; the other activity calls go through the static
     * TapToDaBeatActivity.tapToDaBeatActivity.
     */
    public TapToDaBeatActivity tapToDaBeatActivity;
    
    /**
     * Music switch; Sound() applies changes by stopping or restarting the track.
     */
    boolean sound = true;
    
    /**
     * Besides holding the signed-in details, fullNames is the text buffer edited by the on-screen
     * keyboard in EDIT_NAME.
     */
    String userName, fullNames;
    
    boolean isFacebook = false;
    /**
     * Milliseconds since each lane was last tapped; ProcessTouchDown zeroes an entry, OnUpdate
     * raises entries 0-2 until 500, and drawBeatKeys shows the flash while the value is between 0
     * and 200.
     */
    int[] tapFlashTimes;
    
    /**
     * Render loop; gameActivated creates and starts it only when it is still null, so a later
     * surface creation reuses the running loop.
     */
    private TapToDaBeatThread thread;
    
    /**
     * Assigned in the thread constructor and used both to lock the canvas and as the monitor that
     * update and draw run under.
     */
    private SurfaceHolder mSurfaceHolder;
    
    private Context mContext;
    
    /**
     * Milliseconds for the rapper animation: below 2000 the intro sprites 12 and 13 play, above it
     * sprites 9 and 10; OnUpdate wraps 4000 back to 2000.
     */
    double animationCount;
    
    /**
     * Seconds since the previous frame, recomputed in OnUpdate; every movement is a velocity times
     * this value, so animation speed does not depend on frame rate.
     */
    double gameTime;
    
    SurfaceHolder holder;
    
    Random random = new Random();
    
    Vibrator vibrator;
    
    /**
     * Five flags replaced only by resetSelected. During play entries 0-2 mark lanes held down, so
     * a lane scores once per press until release clears it; on the powerup screen they are the
     * chosen powerups; on the achievement screens the entry of a just-completed achievement.
     */
    boolean[] selected;
    
    /**
     * Built on the first landscape frame with text sizes scaled from the device width.
     */
    Paint font1, font2, font3;
    
    /**
     * Milliseconds accumulated in OnUpdate; it paces blinking, the loading lights and the
     * background particles.
     */
    int cycleTimer;
    
    /**
     * Horizontal animation value whose meaning depends on status: mic and multiplier slide-in
     * during play, a countdown in NO_MORE_MICS, an offset on the menus.
     */
    int drawVariableX1;
    
    /**
     * Second animation value: the title platform's x on the menus, the y of the sliding box on the
     * game-over, statistics and credits screens (it settles at 58), and the tutorial arrow offset.
     */
    int drawVariableX2;
    
    /**
     * Vertical animation value: the game panels slide in until it reaches 240, the powerup help
     * box sits at 58 when shown and -500 when hidden, and in the achievement wait states it is a
     * timer counting to 2500.
     */
    int drawVariableY1;
    
    /**
     * Speed in layout units per second for the current slide; several states decelerate it each
     * frame.
     */
    int velocityX1;
    
    /**
     * Second slide speed, mostly for vertical moves; the menu states change it by 50 per second to
     * ease in or out.
     */
    int velocityY1;
    
    /**
     * Key under the finger on the name keyboard, set by ProcessTouchDown; 'K' is what both touch
     * handlers store when no key is pressed, while '\r', '\b', '\t' and '\n' stand for the case
     * key, backspace and the first two bottom-row keys.
     */
    char selectedChar;
    /**
     * Letter case on the name keyboard; the settings and powerup screens reuse it as the direction
     * flag of the help-box slide.
     */
    boolean isLowerCase;
    /**
     * Wall-clock milliseconds of the previous frame; gameActivated resets it so time spent paused
     * is not counted as one huge frame.
     */
    long mLastTime;
    
    boolean busy;
    /**
     * Loop flags read by the render thread and written from the UI thread, so every access goes
     * through the synchronized accessors below.
     */
    boolean isRunning;
    boolean isDeactivated;
    /**
     * Pressed look of the yes and no buttons: set on touch down inside a button, cleared at the
     * end of every release.
     */
    boolean okDown;
    boolean cancelDown;
    /**
     * Shared toggle: on the keyboard it shows the second half of each key row, in play it marks
     * that a hit was scored, and on the settings and powerup screens it sets the direction of the
     * scale pulse.
     */
    boolean keySwitched;
    
    /**
     * CONNECTION_ERROR, IDLE, CONNECTING or CONNECTED, written by BackendRequestThread and read by
     * the reward and spin screens.
     */
    int connectionStatus;
    
    /**
     * Current screen or state, one of the constants below or Integer.MAX_VALUE while an
     * interstitial plays before a continued game.
     */
    int status;
    
    /**
     * Status read back from preferences on first activation; checkResume consumes it and sets it
     * to -1 so it is applied once.
     */
    int tombstatus;
    
    /**
     * Target chosen when a menu animation starts; OnUpdate acts on it only after the REVERSE_MENUS
     * or SETTINGS_FORWARD slide has finished.
     */
    int newStatus;
    
    /**
     * MAIN_SCREEN or GAMEOVER, the menu that back and close buttons return to.
     */
    int previousStatus;
    
    /**
     * Menu that a rewards visit returns to, checked when REWARDS_FORWARD finishes.
     */
    int previousReward;
    
    /**
     * Index of the button under the finger, used only to draw its pressed frame; -1 means none and
     * every release resets it. Values 0-4 are menu buttons, while 7 to 11 are screen-specific
     * buttons such as close (10).
     */
    int selectedMenu;
    
    /**
     * Day of the daily challenge as sent by the server; it indexes dailyRewards, whose five
     * entries bound it to 0-4.
     */
    int currentDay;
    /**
     * Screen to return to when the coin shop is closed.
     */
    int previousBuyStatus;
    
    /**
     * Advert shown in LAUNCH_ADVERT and GAME_ADVERT; ImageThread and loadAdvertMemory replace it,
     * so the advert states need it to be non-null.
     */
    Advert advertWithImage;
    
    /* Header */
    String titleString;
    
    /* Menus */
    String[] menuStrings;
    
    /**
     * Eight slots, of which 0-4 are per-button positions on the menus. On the reward screens slot
     * 0 is the board slide from 0 to 400, and on the result boxes slot 4 reaching 400 marks that
     * every row has arrived.
     */
    int[] drawVariableYArray;
    int achievementLevel;
    /**
     * Powerups active in the current game, in powerup-screen order: 0 starting multiplier, 1 extra
     * mic, 2 fixed speed, 3 higher multiplier cap, 4 smaller miss penalty.
     */
    boolean[] powerupsUsed;
    /* Preferences */
    SharedPreferences.Editor editor;
    
    /**
     * Screen states stored in status. They are saved to preferences by number and read back on
     * activation, so changing a value changes how an already-saved status is restored.
     */
    final int PUBLISHER = 0;
    
    final int DEVELOPER = 1;
    
    final int MAIN_SCREEN = 2;
    
    final int NO_MORE_MICS = 3;
    
    final int ACHIEVED = 4;
    
    final int SETTINGS = 5;
    
    final int CREDITS_FORWARD = 6;
    
    final int STATISTICS_FORWARD = 7;
    
    final int GAMEOVER_WAIT_FORWARD = 8;
    
    /**
     * POWERUP_FORWARD ends in startGame(false) once the powerup buttons have slid away.
     */
    final int POWERUP_FORWARD = 9;
    
    final int GAME_RUNNING = 10;
    
    final int GAME_PAUSED = 11;
    
    final int GAMEOVER_WAIT = 12;
    
    final int GAMEOVER = 13;
    
    final int HINTS = 14;
    
    final int STATISTICS = 15;
    
    final int EDIT_NAME = 16;
    
    /**
     * Menu exit animation; newStatus then decides where it leads.
     */
    final int REVERSE_MENUS = 17;
    
    final int SETTINGS_FORWARD = 18;
    
    final int MODE_BACK = 19;
    
    final int MODE_FORWARD = 20;
    
    final int SELECT_LEADERBOARD = 21;
    
    final int CREDITS = 22;
    
    final int SETTINGS_BACK = 23;
    
    final int REWARDS = 24;
    
    final int REWARDS_FORWARD = 25;
    
    final int POWERUP = 26;
    
    final int POWERUP_BACK = 27;
    
    final int ACHIEVED_BACK = 28;
    
    final int DAILY_REWARD = 29;
    
    final int ACHIEVED_WAIT = 30;
    
    final int DAILY_REWARD_WAIT = 31;
    
    final int NEXT_REWARDS = 32;
    
    final int NEW_REWARDS = 33;
    
    final int SUBMIT_SCORE = 34;
    
    /**
     * Full-screen advert shown at start-up; gameDeactivated saves it as CONNECTING so a restart
     * reloads instead of resuming mid-advert.
     */
    final int LAUNCH_ADVERT = 35;
    
    /**
     * Local advert shown in exchange for a continue; backing out of it calls continueGame.
     */
    final int GAME_ADVERT = 36;
    
    final int POST_FACEBOOK = 37;
    
    /**
     * Lies outside the 0-37 range of the other screens; while in it doDraw shows the processing
     * box until RegisterUserThread reports.
     */
    final int REGISTER_USER = 387;
    
    /* Lucky wheel states */
    final int WAITING_FOR_SPIN = 100;
    
    /**
     * Spin-wheel states; during a spin the wheel position is kept in playerScore, so these states
     * reuse the game's score field.
     */
    final int SPINNING = 101;
    
    final int SHOW_SPIN_RESULT = 102;
    
    final int DONE_SPINNING = 103;
    
    final int BUY_COINS = 104;
    
    /* Connection states */
    final int CONNECTION_ERROR = -1;
    
    /**
     * Values of connectionStatus; only CONNECTED allows the daily challenge to count a game.
     */
    final int IDLE = 0;
    
    final int CONNECTING = 1;
    
    final int CONNECTED = 2;
    
    /* General Game variables */
    
    int playerScore, multiplier, lastIndex, gapMin, gapMax, multiplierFill, multiplierPenalty, multiplierFillDisplay, gameSpeed, beatKeyCount, playerMics, speedA, speedB, maxMultiplier, skillLevel, accuracyPoints, tutorialIndex, redBeats, blueBeats, greenBeats, previousCompleteStatus, skillBonus, currentRapAnimation, selectedRapper, countdown;
    
    /**
     * Cached copy of the "PlayerCoins" preference, changed only through updatePlayerCoins.
     */
    int playerCoins;
    
    /**
     * Best score loaded when a game starts; the finished score is compared with it for the
     * new-high-score badge.
     */
    int highestScore;
    
    /**
     * True once the one continue of a game has been taken, and from the start in tutorial games,
     * which stops the free-mic offer.
     */
    boolean micUsed;
    
    /**
     * Animation number 1-6 requested by the game loop; the rapper thread loads it and clears it to
     * 0.
     */
    int rapAnimationToLoad, rapperLoopCount;
    
    /**
     * While true the tutorial box is drawn, touches only reach its OK button and OnUpdate pauses
     * the game.
     */
    boolean showTutorial;
    
    /**
     * Beat list ordered right to left: the last element is the key furthest right, nearest the hit
     * window, and new keys are inserted at index 0 further left. Keys move right each frame.
     */
    ArrayList<BeatKey> beatKeys;
    /**
     * Sample ids returned by SoundPool.load in the thread constructor.
     */
    int multiplierSound, beatMissedSound, swooshSound, soundEffect4, soundEffect5, soundEffect6;
    
    private SoundPool soundPool;
    /**
     * Stream ids of the last effect and the looping sound; only currentLoop starts at -1, meaning
     * no loop.
     */
    int currentEffect, currentLoop = -1;
    
    boolean testing = true;
    
    String boarderror, boardresult;
    
    /**
     * Action doConfirm runs when yes is pressed; both confirm and reject reset it to -1.
     */
    int confirmStatus;
    
    String messageString;
    
    JavaSprite messageImage;
    
    /* Daily Rewards */
    Calendar nextDaily;
    
    /**
     * Whether today's daily challenge is done, mirrored from preferences and sent with each
     * backend request.
     */
    boolean dailyCompleted;
    
    /**
     * Owned upgrade that grants one continue per game without an advert.
     */
    boolean freeMic;
    
    /* Lucky Wheel */
    boolean freeSpin;
    
    /**
     * Owned upgrade that skips the start-up advert and hides the shop's remove-adverts item.
     */
    boolean removedAdvert;
    
    /**
     * Sum of the prices of the powerups ticked on the powerup screen; charged when the forward
     * button is pressed.
     */
    int totalPrice;
    
    /**
     * Latest rapper-sprite thread; setGameScreen starts a new one each time the game screen is
     * entered.
     */
    Thread rapperThread;
    
    /**
     * Coins granted by shop items 0-3; items 4 and 5 are the remove-adverts and extra-mic
     * upgrades, which grant no coins.
     */
    final static int[] quantities = {15000, 45000, 75000, 120000, 0, 0};
    
    /**
     * Registers for surface callbacks and starts in CONNECTING; the render thread is started
     * later, in surfaceCreated through gameActivated.
     */
    public TapToDaBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        holder = getHolder();
        holder.addCallback(this);
        
        mContext = context;
        setFocusable(true);
        status = CONNECTING;
        
        setDeactivated(false);
        setRunning(true);
        Log.w(getClass().getName(), "View Created");
        
    }
    
    /**
     * Size changes need no handling because doDraw reads the canvas size on every frame.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
        
    }
    
    /**
     * Each new surface resumes play; the first one also starts the render thread.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Log.w(getClass().getName(), "Surface Created");
        
        gameActivated();
        
    }
    
    /**
     * The render thread is not stopped here; it keeps running and is paused through
     * setDeactivated.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    
    /**
     * Returns "" for a missing key; every value is stored as a string, so numeric reads parse the
     * result.
     */
    static String GetValue(String name) {
        String n = "";
        if (settings.contains(name)) {
            n = settings.getString(name, "");
        }
        
        return n;
    }
    
    /**
     * A missing or empty value reads as 0, while a stored non-numeric string throws
     * NumberFormatException.
     */
    static int GetValueInt(String name) {
        int i = 0;
        
        String n = GetValue(name);
        
        if (n.length() > 0) {
            i = Integer.parseInt(n);
        }
        
        return i;
    }
    
    /**
     * Stores the number in its decimal string form, so GetValueInt can read it back.
     */
    public static void AddValueCommit(String name, int value) {
        AddValueCommit(name, "" + value);
    }
    
    /**
     * Uses its own editor and commits at once, so it does not touch the shared editor field that
     * AddValue batches write into.
     */
    public static void AddValueCommit(String name, String value) {
        SharedPreferences.Editor lEditor;
        
        lEditor = settings.edit();
        
        if (settings.contains(name)) {
            lEditor.remove(name);
        }
        
        lEditor.putString(name, value);
        lEditor.commit();
    }
    
    /**
     * Writes into the shared editor field without committing. Callers must first assign editor =
     * settings.edit() and call editor.commit() afterwards, or the value is never saved.
     */
    void AddValue(String name, String value) {
        if (settings.contains(name)) {
            editor.remove(name);
        }
        
        editor.putString(name, value);
    }
    
    /**
     * Stopping music also stops the last effect via ReleaseSound; turning it on restarts the track
     * suited to the current state.
     */
    protected void Sound(boolean value) {
        sound = value;
        
        if (sound == false) {
            ReleaseSound();
        }
        else {
            ResumeSound();
        }
    }
    
    /**
     * The game track plays in running, paused and game-over-wait states, or when returning from a
     * pause; every other state gets the menu track.
     */
    void ResumeSound() {
        if (sound == true) {
            
            if (status == GAME_RUNNING || status == GAMEOVER_WAIT
                || status == GAME_PAUSED || previousStatus == GAME_PAUSED) {
                PlaySound(R.raw.gamesound, true);
            }
            else {
                PlaySound(R.raw.mainsound, true);
            }
            
        }
    }
    
    /**
     * Looks the vibrator service up once and reuses it.
     */
    void Vibrate(int pDuration) {
        if (vibrator == null) {
            vibrator = (Vibrator)
                tapToDaBeatActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(pDuration);
    }
    
    /**
     * Replaces the current track: a playing player is stopped and released first. If creating the
     * new player fails, the error is swallowed and mediaPlayer can stay null.
     */
    void PlaySound(int sound, boolean looping) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        
        try {
            mediaPlayer = MediaPlayer.create(mContext, sound);
            mediaPlayer.setLooping(looping);
            
            mediaPlayer.start();
        }
        catch (Exception ex) {
            /*
             * Possible hardware error. Can not create Mediaplayer instance.
             */
        }
    }
    
    /**
     * Keeps the stream id so ReleaseSound can stop this effect.
     */
    void PlayEffect(int id) {
        AudioManager audio = (AudioManager) mContext
            .getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = audio
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentEffect = soundPool.play(id, maxVolume, maxVolume, 1, 0, 1.0f);
    }
    
    /**
     * Plays at the current music volume as a fraction of its maximum, e.g. 9 of 15 gives 0.6; a
     * loop count of -1 repeats until stopped, and any earlier loop is stopped first.
     */
    void PlayLoopSound(int id) {
        AudioManager audio = (AudioManager) mContext
            .getSystemService(Context.AUDIO_SERVICE); // used to get the current music
                                                      // playback volume of the device
        float actualVolume = audio
            .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audio
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = actualVolume / maxVolume;
        int loop = -1;
        if (effects == true) {
            StopLoopSound(true, -1);
            currentLoop = soundPool.play(id, volume, volume, 1, loop, 1.0f);
        }
    }
    
    /**
     * Stops the current loop when stopAll is set or when id equals it. currentLoop is cleared only
     * for a targeted stop, so after stopAll it is still remembered for ResumeLoopSound.
     */
    void StopLoopSound(boolean stopAll, int id) {
        if (soundPool != null) {
            boolean stop = false;
            if (currentLoop == id) {
                stop = true;
            }
            
            if (stopAll == true || stop == true) {
                soundPool.stop(currentLoop);
                if (stopAll == false) {
                    currentLoop = -1;
                }
            }
        }
        
    }
    
    /**
     * Restarts the remembered loop, or stops everything when none is recorded.
     */
    void ResumeLoopSound() {
        if (currentLoop != -1) {
            PlayLoopSound(currentLoop);
        }
        else {
            StopLoopSound(true, -1);
        }
        
    }
    
    /**
     * Music and effect are stopped in separate try blocks, so an exception from the player,
     * including a null mediaPlayer, does not prevent stopping the effect.
     */
    void ReleaseSound() {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        catch (Exception ex) {
            /*
             * Possible hardware error. Can not create Mediaplayer instance.
             */
        }
        try {
            
            if (soundPool != null) {
                soundPool.stop(currentEffect);
            }
            
        }
        catch (Exception ex) {
            
        }
        
        
    }
    
    /**
     * Synchronized because the UI thread writes and the render thread reads these flags.
     */
    public synchronized void setRunning(boolean b) {
        isRunning = b;
    }
    
    public synchronized boolean getRunning() {
        return isRunning;
    }
    
    public synchronized void setDeactivated(boolean b) {
        isDeactivated = b;
    }
    
    public synchronized boolean getDeactivated() {
        return isDeactivated;
    }
    
    /**
     * Preference key used both in the main settings and as the name of a separate preference file.
     */
    private final static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    
    /**
     * Looks for the id in the main settings, then in the separate file; if neither has one, a
     * random UUID is generated and saved into the main settings, so later calls return the same
     * id. An id found only in the separate file is returned without being copied over.
     */
    public synchronized String getPhoneID() {
        String retIMEI = GetValue(PREF_UNIQUE_ID);
        if (retIMEI.length() == 0) {
            final SharedPreferences prefs = mContext.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            retIMEI = prefs.getString(PREF_UNIQUE_ID, null);
            
            if (retIMEI == null) {
                // Generate a unique ID for the user
                retIMEI = UUID.randomUUID().toString();
                editor = settings.edit();
                AddValue(PREF_UNIQUE_ID, retIMEI);
                editor.commit();
            }
        }
        Log.w(getClass().getName(), retIMEI);
        return retIMEI;
    }
    
    /**
     * Keeps the details in memory and commits each to preferences immediately.
     */
    public void updateUserDetails(String pUserName, String pFullNames,
        boolean pIsFacebook) {
        userName = pUserName;
        fullNames = pFullNames;
        isFacebook = pIsFacebook;
        AddValueCommit("userName", userName);
        AddValueCommit("fullNames", fullNames);
        AddValueCommit("isFacebook", "" + isFacebook);
    }
    
    /**
     * The isFacebook flag is parsed only when both it and userName are stored, otherwise the
     * current value stays.
     */
    public void fetchUserDetails() {
        userName = GetValue("userName");
        fullNames = GetValue("fullNames");
        String isFb = GetValue("isFacebook");
        if (isFb.length() > 0 && userName.length() > 0) {
            isFacebook = Boolean.parseBoolean(isFb);
        }
    }
    
    /**
     * Clears the stored details only if the activity reports a successful sign-out.
     */
    public void logout() throws Exception {
        boolean loggedOut = TapToDaBeatActivity.tapToDaBeatActivity
            .signOutPlayStore();
        if (loggedOut) {
            updateUserDetails("", "", false);
            setMessageBox("SUCCESS", "Logout was successfull.");
        }
    }
    
    /**
     * Called once, from the first landscape frame on the render thread. Any exception is logged
     * and loading stops there, leaving later fields null.
     */
    void LoadContent() {
        Resources res = mContext.getResources();
        
        try {
            Log.w(getClass().getName(), "A");
            
            loading = false;
            
            // Replaced by the eight-slot array below before any screen uses it.
            drawVariableYArray = new int[4];
            landerAlpha = new LanderAlpha(res);
            
            random = new Random();
            sound = true;
            effects = true;
            fetchUserDetails();
            
            // Width and height passed to JavaSprite are frame sizes, in the 800x480 layout.
            loadingScreen = new JavaSprite(res, R.drawable.background, 800, 480);
            loadingImage = new JavaSprite(res, R.drawable.controls, 100, 120);
            
            /* Sprite Images */
            sprites = new JavaSprite[16];
            // Slot 0 is set only here, and drawPlayerCoins depends on it on every screen.
            sprites[0] = new JavaSprite(res, R.drawable.settingsbar, 194, 50);
            
            sprites[1] = new JavaSprite(res, R.drawable.logo, 800, 480);
            
            mask = new JavaSprite(res, R.drawable.mask, 800, 480);
            messagebox = new JavaSprite(res, R.drawable.messagebox, 547, 364);
            yesbutton = new JavaSprite(res, R.drawable.yesbutton, 85, 85);
            nobutton = new JavaSprite(res, R.drawable.nobutton, 85, 85);
            coin = new JavaSprite(res, R.drawable.coin, 35, 35);
            
            int images[] = {R.drawable.particles0, R.drawable.particles1,
                R.drawable.particles2, R.drawable.particles3};
            particles = new JavaSprite[images.length];
            
            for (int index = 0; index < particles.length; index++) {
                particles[index] = new JavaSprite(res, images[index], 800, 480);
            }
            
            
            // Eight slots although the menus use 0-4.
            drawVariableYArray = new int[8];
            tapFlashTimes = new int[8];
            selectedChar = 'K';
            
            menuStrings = new String[15];
            powerupsUsed = new boolean[5];
            for (int x = 0; x < powerupsUsed.length; x++) {
                powerupsUsed[x] = false;
            }
            
            for (int i = 0; i < menuStrings.length; i++) {
                menuStrings[i] = "";
            }
            
            // Passing 0 loads the stored coin total into playerCoins without changing it or the
            // earned and spent statistics.
            updatePlayerCoins(0);
            // Restores the purchase and free-spin flags; missing keys leave the field defaults.
            String values = GetValue("freeSpin");
            if (values.length() > 0) {
                freeSpin = Boolean.parseBoolean(values);
            }
            values = GetValue("removedAdvert");
            if (values.length() > 0) {
                removedAdvert = Boolean.parseBoolean(values);
            }
            values = GetValue("freeMic");
            if (values.length() > 0) {
                freeMic = Boolean.parseBoolean(values);
            }
            
            Log.w(getClass().getName(), "Loaded Content");
            
        }
        catch (Exception ee) {
            // ee.getMessage() can be null, which Log.w would then be handed.
            Log.w(getClass().getName(), ee.getMessage());
        }
    }
    
    /**
     * Saving the state and stopping sound are the same work as gameDeactivated.
     */
    void tombstone() {
        gameDeactivated();
    }
    
    /**
     * On first activation it reads the saved status into tombstatus but keeps status at
     * CONNECTING, so the render loop shows the loading screen and later calls checkResume. On
     * later activations it only resumes a game that was waiting on an interstitial.
     */
    void gameActivated() {
        
        try {
            
            // Resets the frame clock so the time spent paused is not counted as one long frame.
            mLastTime = System.currentTimeMillis();
            Log.w(getClass().getName(), "Before Thread " + status);
            setKeepScreenOn(true);
            updateDailyRewardsCounter();
            // A resumed game starts with the four-second countdown.
            countdown = 4000;
            if (thread == null) {
                
                tombstatus = CONNECTING;
                String n = GetValue("status");
                
                if (n.length() > 0) {
                    status = Integer.parseInt(n);
                    
                }
                // Whatever was saved, the loop starts in CONNECTING; the saved value survives only
                // in tombstatus.
                tombstatus = status;
                n = GetValue("tombpreviousstatus");
                if (n.length() > 0) {
                    previousStatus = Integer.parseInt(n);
                }
                
                status = CONNECTING;
                Log.w(getClass().getName(), "Starting thread");
                thread = new TapToDaBeatThread(holder, mContext);
                thread.start();
            }
            else {
                // Integer.MAX_VALUE means an interstitial was shown for a continue, so coming back
                // grants the continue.
                if (status == Integer.MAX_VALUE) {
                    continueGame();
                }
            }
            
        }
        catch (Exception ee) {
            Log.w(getClass().getName(), "Game activated Error:" + ee.getMessage());
        }
        finally {
            // Always saves CONNECTING, so a later start without a fresh save begins from the
            // loading screen rather than an old state.
            editor = settings.edit();
            AddValue("status", CONNECTING + "");
            AddValue("tombstonestatus", CONNECTING + "");
            
            editor.commit();
            selectedMenu = -1;
        }
    }
    
    /**
     * Pauses drawing, saves status, previous status and every game variable in one commit, then
     * stops sound. The render loop keeps spinning while deactivated.
     */
    void gameDeactivated() {
        
        try {
            setDeactivated(true);
            
            editor = settings.edit();
            int actualStatus = status;
            // An interrupted start-up advert is saved as CONNECTING, so a restart reloads instead
            // of resuming mid-advert.
            if (status == LAUNCH_ADVERT) {
                actualStatus = CONNECTING;
            }
            AddValue("status", "" + actualStatus);
            AddValue("tombpreviousstatus", "" + previousStatus);
            saveVariables();
            editor.commit();
            
        }
        catch (Exception ee) {
            
        }
        ReleaseSound();
    }
    
    /**
     * Writes every in-game value as a string through AddValue; the caller must have opened editor
     * and commits afterwards.
     */
    void saveVariables() {
        // Save game variables
        AddValue("variable1", "" + cycleTimer);
        AddValue("drawVariableX1", "" + drawVariableX1);
        AddValue("drawVariableY1", "" + drawVariableY1);
        AddValue("velocityX1", "" + velocityX1);
        AddValue("velocityY1", "" + velocityY1);
        AddValue("playerScore", "" + playerScore);
        AddValue("multiplier", "" + multiplier);
        AddValue("lastIndex", "" + lastIndex);
        AddValue("gapMin", "" + gapMin);
        AddValue("gapMax", "" + gapMax);
        AddValue("multiplierFill", "" + multiplierFill);
        AddValue("multiplierPenalty", "" + multiplierPenalty);
        AddValue("multiplierFillDisplay", "" + multiplierFillDisplay);
        AddValue("gameSpeed", "" + gameSpeed);
        AddValue("beatKeyCount", "" + beatKeyCount);
        AddValue("playerMics", "" + playerMics);
        AddValue("speedA", "" + speedA);
        AddValue("speedB", "" + speedB);
        AddValue("maxMultiplier", "" + maxMultiplier);
        AddValue("skillLevel", "" + skillLevel);
        AddValue("accuracyPoints", "" + accuracyPoints);
        AddValue("previousReward", "" + previousReward);
        AddValue("tutorialIndex", "" + tutorialIndex);
        AddValue("achievementLevelTomb", "" + achievementLevel);
        AddValue("redBeats", "" + redBeats);
        AddValue("blueBeats", "" + blueBeats);
        AddValue("greenBeats", "" + greenBeats);
        AddValue("previousCompleteStatus", "" + previousCompleteStatus);
        AddValue("micUsed", "" + micUsed);
        AddValue("skillBonus", "" + skillBonus);
        AddValue("animationCount", "" + animationCount);
        AddValue("currentRapAnimation", "" + currentRapAnimation);
        AddValue("selectedRapper", "" + selectedRapper);
        AddValue("newHighscore", "" + newHighscore);
        AddValue("currentHighest", "" + highestScore);
        AddValue("previousBuyStatus", "" + previousBuyStatus);
        for (int i = 0; i < powerupsUsed.length; i++) {
            AddValue("powerupsUsed" + i, "" + powerupsUsed[i]);
        }
        
        // Beat keys are stored under indexed keys, 0 up to the list size minus one.
        if (beatKeys != null) {
            for (int i = 0; i < beatKeys.size(); i++) {
                AddValue("beatKeysX" + i, "" + beatKeys.get(i).x);
                AddValue("beatKeysColor" + i, "" + beatKeys.get(i).color);
                AddValue("beatKeysProcessed" + i, "" + beatKeys.get(i).processed);
            }
        }
        
    }
	
	
	/**
	 * Every key must exist and parse, otherwise NumberFormatException aborts the load; checkResume
	 * catches that and falls back to the title screen.
	 */
	void loadVariables()
	{
		//Load all variables from savestate to system.
		cycleTimer = Integer.parseInt(GetValue("variable1"));
		drawVariableX1 = Integer.parseInt(GetValue("drawVariableX1"));
		drawVariableY1 = Integer.parseInt(GetValue("drawVariableY1"));
		velocityX1 = Integer.parseInt(GetValue("velocityX1"));
		velocityY1 = Integer.parseInt(GetValue("velocityY1"));
		playerScore = Integer.parseInt(GetValue("playerScore"));
		multiplier = Integer.parseInt(GetValue("multiplier"));
		multiplierFill = Integer.parseInt(GetValue("multiplierFill"));
		multiplierPenalty = Integer.parseInt(GetValue("multiplierPenalty"));
		multiplierFillDisplay = Integer.parseInt(GetValue("multiplierFillDisplay"));
		lastIndex = Integer.parseInt(GetValue("lastIndex"));
		gapMin =  Integer.parseInt(GetValue("gapMin"));
		gapMax =  Integer.parseInt(GetValue("gapMax"));
		gameSpeed =  Integer.parseInt(GetValue("gameSpeed"));
		beatKeyCount =  Integer.parseInt(GetValue("beatKeyCount"));
		playerMics =  Integer.parseInt(GetValue("playerMics"));
		speedA =  Integer.parseInt(GetValue("speedA"));
		speedB =  Integer.parseInt(GetValue("speedB"));
		maxMultiplier =  Integer.parseInt(GetValue("maxMultiplier"));
		skillLevel =  Integer.parseInt(GetValue("skillLevel"));
		accuracyPoints =  Integer.parseInt(GetValue("accuracyPoints"));
		previousReward =  Integer.parseInt(GetValue("previousReward"));
		tutorialIndex =  Integer.parseInt(GetValue("tutorialIndex"));
		achievementLevel =  Integer.parseInt(GetValue("achievementLevelTomb"));
		redBeats =  Integer.parseInt(GetValue("redBeats"));
		blueBeats =  Integer.parseInt(GetValue("blueBeats"));
		greenBeats =  Integer.parseInt(GetValue("greenBeats"));
		previousCompleteStatus =  Integer.parseInt(GetValue("previousCompleteStatus"));
		micUsed = Boolean.parseBoolean(GetValue("micUsed"));
		skillBonus =  Integer.parseInt(GetValue("skillBonus"));
		currentRapAnimation =  Integer.parseInt(GetValue("currentRapAnimation"));
		animationCount = Double.parseDouble(GetValue("animationCount"));
		selectedRapper =  Integer.parseInt(GetValue("selectedRapper"));
		newHighscore =  Boolean.parseBoolean(GetValue("newHighscore"));
		highestScore =  Integer.parseInt(GetValue("currentHighest"));
		previousBuyStatus =  Integer.parseInt(GetValue("previousBuyStatus"));
		// Beat keys and powerup flags are restored only when a first beat key was saved; at most
		// ten keys are read, stopping at the first missing index.
		String stat =  GetValue("beatKeysX0");
		if(stat.length()>0)
		{
			for(int i = 0; i< powerupsUsed.length; i++)
			{
				powerupsUsed[i] = Boolean.parseBoolean(GetValue("powerupsUsed"+i));
			}
			beatKeys = new ArrayList<BeatKey>();
			for(int i = 0; i< 10; i++)
			{
				//If at end of list stop.
				String str = GetValue("beatKeysX"+i);
				if(str.length()==0)
				{
					break;
				}
				beatKeys.add(new BeatKey(Integer.parseInt(GetValue("beatKeysX"+i)), Integer.parseInt(GetValue("beatKeysColor"+i)), Boolean.parseBoolean(GetValue("beatKeysProcessed"+i))));
			}
			
		}
	}
	
	/**
	 * Back-key handling, tried in priority order: an open message box, a confirm box, the shop,
	 * the spin screen, quitting from the main or loading screen, then screen-specific steps that
	 * run only when nothing is loading. It returns true only in the quitting branch.
	 */
	boolean DoBack() throws Exception
	{
		boolean exit = false;
		// A result box on game-over, statistics or credits counts as a message box once its last
		// row (slot 4) has reached 400.
		if(showMessage|| ((status == GAMEOVER_WAIT || status ==STATISTICS || status==CREDITS) && drawVariableYArray[4]== 400))
			//If Message Box is being displayed.
		{
			showMessage = false;
			if(drawVariableYArray[4]== 400)
			{
				if(status==GAMEOVER_WAIT)
				{
					status=GAMEOVER_WAIT_FORWARD;
				}
				else if(status==STATISTICS)
				{
					status=STATISTICS_FORWARD;
				}
				else if(status==CREDITS)
				{
					status =CREDITS_FORWARD;
				}
				// The rows then slide out at 1200 per second.
				velocityY1=1200;
			}
			else
			{
				okDown = false;
			}
		}
		else if(showConfirm)
		{
			rejectConfirm();
		}
		else if(status == BUY_COINS)
		{
			setScreenWithStatus(previousBuyStatus, false);
		}
		else if(status == SHOW_SPIN_RESULT || status == WAITING_FOR_SPIN)
		{
			setRewardsScreen(REWARDS);
		}
		else if(status == MAIN_SCREEN||status==CONNECTING)
		{
			// Stores 1 (CONNECTING) so the next launch starts from the loading screen.
			AddValueCommit("status", "1");
			setRunning(false);
			System.exit(-1);
			exit=true;
		}
		else if(!loading)
		{
			//A BACK moves from one scene to another depending on the current "status".
			if(status==GAMEOVER)
			{
				previousStatus= GAMEOVER;
				// newStatus 4 makes the exit animation end in DoBack again, which then takes the
				// previousStatus == GAMEOVER branch and opens the title screen.
				newStatus=4;
				status = REVERSE_MENUS;
				velocityX1=1000;
				velocityY1=1500;
			}
			else if(previousStatus==GAMEOVER && status ==REVERSE_MENUS)
			{
				setTitleScreen();
			}	
			else if(status==GAME_RUNNING && !showTutorial)
			{
				confirmStatus=MAIN_SCREEN;
				setConfirmMessageBox("QUIT TO MENU", "Do you want to quit current game? All current progress will be lost.");
			}
			else if(countdown <= 0 && (status == LAUNCH_ADVERT || status ==GAME_ADVERT))
			{
				if(!TapToDaBeatActivity.isAdMob)
				{
					fetchAdvert();
				}
				if(status==LAUNCH_ADVERT)
				{
					// Backing out of the start-up advert continues to the restore step; backing
					// out of the continue advert grants the continue.
					checkResume();
				}
				else
				{
					continueGame();
				}
			}
			else if(status == SETTINGS)
			{
				status=SETTINGS_BACK;
				velocityX1=1000;
				velocityY1=1000;
			}
			else if(status == POWERUP)
			{
				// 58 is the help box at rest; moving it to 8 with isLowerCase false makes OnUpdate
				// slide it up to -500, off the screen.
				if(drawVariableY1==58)
				{
					drawVariableY1=8;
					velocityY1 = 1000;
					this.isLowerCase=false;
				}
				else if(drawVariableY1==657)
				{
					drawVariableY1=656;
				}
				else
				{
					status=POWERUP_BACK;
					velocityX1=1000;
					velocityY1=800;
				}
			}
			else if(status == REWARDS)
			{
				// Back works on the reward boards only once they have fully slid in.
				if(drawVariableYArray[0]>=400)
				{
					// selectedMenu 10 shows the close button pressed during the exit slide.
					selectedMenu=10;
					status=REWARDS_FORWARD;
					velocityX1=1000;
					velocityY1=1500;
				}
			}
			else if(status == ACHIEVED)
			{
				if(drawVariableYArray[0]>=400)
				{
					selectedMenu=10;
					status=ACHIEVED_BACK;
					velocityX1=1000;
					velocityY1=1500;
				}
			}
			else if(status == CREDITS)
			{
				setTitleScreen();
			}
			else if(status == SUBMIT_SCORE)
			{
				setGameoverScreen();
			}
		}
		return exit;
	}
	
	/**
	 * Down and move both go to ProcessTouchDown, so dragging onto a lane also taps it; lift goes
	 * to ProcessTouchRelease. Exceptions are logged and the event is always consumed.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		int eventAction = event.getAction();
		switch(eventAction)
		{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				{
					try
					{
						ProcessTouchDown(event, eventAction);
					}
					catch(Exception e)
					{
						Log.d(this.getClass().getName(), "Touch Error:"+e.getMessage());
					}
					break;
				}
				case MotionEvent.ACTION_UP:
				{
					try
					{
						ProcessTouchRelease(event);
					}
					catch(Exception e)
					{
						Log.d(this.getClass().getName(), "Touch Error:"+e.getMessage());
					}
					break;
				}
		}
		return true;
	}

	/**
	 * Acts on the button released over, checking overlays first (message, confirm, tutorial) and
	 * then the current status; whatever happens, selection and pressed flags are cleared at the
	 * end.
	 */
	void ProcessTouchRelease(MotionEvent event) throws Exception {
		selectedChar = 'K';
		// Scale the touch to the 800x480 layout
		int y = (int)(event.getY() * 480.0F / deviceHeight );
		// On a 1280x720 screen a touch at (640, 360) maps to (400, 240).
		int x = (int)(event.getX() * 800.0F / deviceWidth );
		if(!loading) {
			if(showMessage || ((status == GAMEOVER_WAIT || status == STATISTICS || status == CREDITS) && drawVariableYArray[4] == 400)) {
				// The OK button of the message box is the area 300-500 by 300-400; releasing
				// elsewhere only drops the pressed look.
				if(x > 300 && x < 500 && y > 300 && y < 400) {
					showMessage = false;
					// Closing the spin-result box is a chance to show an interstitial.
					if(status == SHOW_SPIN_RESULT) {
						showAdMobAdvert();
					}
					else if(drawVariableYArray[4] == 400) {
						if(status == GAMEOVER_WAIT) {
							status = GAMEOVER_WAIT_FORWARD;
						}
						else if(status == STATISTICS) {
							status = STATISTICS_FORWARD;
						}
						else if(status == CREDITS) {
							status = CREDITS_FORWARD;
						}
						velocityY1 = 1200;
					}
				}
				else {
					okDown = false;
				}
			} // End of Show Message
			else if(showConfirm) {
				// Yes is the area 126-276 and no 523-673, both between y 300 and 400.
				if(x > 126 && x < 276 && y > 300 && y < 400) {
					doConfirm();
				}
				else if(x > 523 && x < 673 && y > 300 && y < 400) {
					rejectConfirm();
				}
				else {
					cancelDown = false;
					okDown = false;
				}
			} // End of Show Confirm
			else if(showTutorial) {
				// The OK area is relative to the tutorial box: for a box at (250, 140) it covers x
				// 300-500 and y 240-440.
				int[][] tutorialCoord = tutorialCoordinates();
				if(x > tutorialCoord[tutorialIndex][0] + 50 && x < tutorialCoord[tutorialIndex][0] + 250
						&& y > tutorialCoord[tutorialIndex][1] + 100 && y < tutorialCoord[tutorialIndex][1] + 300) {
					showTutorial = false;
					// The next message is shown only for steps 1-5, 8-11, 14-15 and 18-21. Other
					// steps, such as 6 after "Ok, lets go", close the box and hand control back to
					// play, which later advances the step itself.
					tutorialIndex++;
					if((tutorialIndex > 0 && tutorialIndex <= 5) || (tutorialIndex > 7 && tutorialIndex <= 11) || (tutorialIndex > 13
							&& tutorialIndex <= 15) || (tutorialIndex > 17 && tutorialIndex <= 21)) {
						// Reaching step 21 pays the promised 1000 coins and records that the
						// powerup tutorial has been seen, so it is not offered again.
						if(tutorialIndex == 21) {
							updatePlayerCoins(1000);
							AddValueCommit("poweruptutorial", "yes");
							if(effects) {
								PlayEffect(multiplierSound);
							}
						}
						setTutorialMessage();
					}
				}
			} // End of Show Tutorial
			else if(status == BUY_COINS) {
				if(y > 200 && y < 300) {
					// The coin packs are four 200-wide buttons: x / 200 gives 0 for x 0-199 up to
					// 3 for x 600-799.
					selectedMenu = x / 200;
					if(TapToDaBeatActivity.canPurchase) {
						TapToDaBeatActivity.tapToDaBeatActivity.buyItem(selectedMenu);
					}
					else {
						TapToDaBeatActivity.tapToDaBeatActivity.initIAP();
						setMessageBox("NO CONNECTION", "Cannot establish connection to google services.");
					}
				}
				else if(x > 700 && y > 400) {
					DoBack();
				}
				else if(y > 400 && x > 200 && x < 600) {
					// Bottom row: x 200-399 gives item 4 (remove adverts) and x 400-599 item 5
					// (extra mic); items already owned ignore the press.
					selectedMenu = ((x - 200) / 200) + 4;
					if((selectedMenu == 4 && removedAdvert) || (selectedMenu == 5 && freeMic)) {
						return;
					}
					if(TapToDaBeatActivity.canPurchase) {
						TapToDaBeatActivity.tapToDaBeatActivity.buyItem(selectedMenu);
					}
					else {
						TapToDaBeatActivity.tapToDaBeatActivity.initIAP();
						setMessageBox("NO CONNECTION", "Cannot establish connection to google services.");
					}
				}
			} // End of Show Basket
			else if(status == WAITING_FOR_SPIN || status == SHOW_SPIN_RESULT) {
				if(x > 700 && y > 400) {
					DoBack();
				}
				else if(x > 300 && x < 500 && y > 400 && connectionStatus != CONNECTING) {
					if(freeSpin) {
						freeSpin = false;
						AddValueCommit("freeSpin", "" + freeSpin);
					}
					else if(playerCoins >= 5000) {
						updatePlayerCoins(-5000);
					}
					else {
						confirmStatus = BUY_COINS;
						setConfirmMessageBox("INSUFFICIENT FUNDS", "Sorry you need " + (5000 - playerCoins) + " more coins to spin. Try to buy some coins?");
						return;
					}
					// The wheel position lives in playerScore: a random jump of 0 to 10,000 in
					// steps of 1000, a starting speed of 1500 per second in multiplierFillDisplay,
					// and a braking rate of 150 per second squared in tutorialIndex, used by the
					// SPINNING branch of OnUpdate.
					int addPoints = (getRandomNumber() % 11) * 1000;
					playerScore += addPoints;
					multiplierFillDisplay = 1500;
					tutorialIndex = 150;
					status = SPINNING;
				}
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			} // End of spin
			else if(status == LAUNCH_ADVERT || status == GAME_ADVERT) {
				// The advert is centred in the 800x480 layout, and every release on this screen
				// adds a view to the advert's statistics.
				int advertx = (800 - advertWithImage.advertImage.getWidth()) / 2;
				int adverty = (480 - advertWithImage.advertImage.getHeight()) / 2;
				addToAdvertStats(advertWithImage.advert_image_id);
				if(x > 700 && y < 150 && countdown <= 0) {
					DoBack();
				}
				else if(x > advertx && x < advertx + advertWithImage.advertImage.getWidth() && y > adverty && y < adverty + advertWithImage.advertImage.getHeight()) {
					// Zeroing the countdown lets DoBack treat the advert as skippable after
					// opening its target.
					countdown = 0;
					TapToDaBeatActivity.tapToDaBeatActivity.openAdvertURL(advertWithImage.advert_image_target_url);
					DoBack();
				}
			} // End of advert
			else if(status == HINTS || status == CREDITS) {
				DoBack();
			}
			else if(status == GAME_RUNNING) {
				// Releasing clears the lane holds, so each lane scores once per press.
				keySwitched = false;
				for(int n = 0; n < selected.length; n++) {
					selected[n] = false;
				}
			}
			else if(status == REWARDS || status == ACHIEVED) {
				// Three achievement rows 100 high from y 90: y = 250 selects row 1. Unlocking
				// costs 1000 + 500 per level, e.g. 2000 coins at level 2.
				if(x > 10 && x < 400 && y > 90 && y < 390) {
					if(status == REWARDS && achievements != null) {
						selectedMenu = (y - 90) / 100;
						if(!achievements[selectedMenu].isCompleted()) {
							int req = 1000 + (500 * achievementLevel);
							if(playerCoins >= req) {
								previousCompleteStatus = selectedMenu;
								confirmStatus = REWARDS;
								setConfirmMessageBox("UNLOCK SKILL MISSION", "Are you sure you want to unlock this skill mission with " + req + " coins?");
							}
							else {
								setMessageBox("INSUFFICIENT FUNDS", "Sorry you need " + (req - playerCoins) + " more coins to unlock this skill mission. Try to buy some coins.");
							}
						}
					}
				}
				else if(x > 700 && y > 400 && drawVariableYArray[0] >= 400) {
					selectedMenu = 10;
					if(status == ACHIEVED) {
						status = ACHIEVED_BACK;
					}
					else {
						status = REWARDS_FORWARD;
					}
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x > 350 && x < 600 && y > 400 && status == REWARDS) {
					setSpinScreen(WAITING_FOR_SPIN, true);
				}
				else if(x > 50 && x < 250 && y > 400) {
					setBuyScreen(true);
				}
			} // End of achievements and pause
			else if(status == GAMEOVER) {
				previousStatus = GAMEOVER;
				int[] location = new int[]{190, 315, 332, 342, 270};
				int[] width = new int[]{200, 140, 130, 90, 60};
				int[] height = new int[]{180, 115, 105, 82, 50};
				for(int n = 0; n < location.length; n++) {
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						newStatus = n;
						status = REVERSE_MENUS;
						velocityX1 = 1000;
						velocityY1 = 1500;
						break;
					}
				}
				// Order matters: x below 120 is rewards, x 120-239 is the shop.
				if(x < 120 && y > 350) {
					newStatus = 5;
					previousReward = GAMEOVER;
					status = REVERSE_MENUS;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x < 240 && y > 350) {
					newStatus = 11;
					previousReward = GAMEOVER;
					status = REVERSE_MENUS;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(y > 150 && y < 280 && x > 100 && x < 400) {
					setPostScreen(); // Facebook
				}
				else if(y > 300 && y < 420 && x > 100 && x < 400) {
					showLeaderboards = false;
					TapToDaBeatActivity.tapToDaBeatActivity.connectToFB(playerScore);
				}
				// Add Coin button
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			}
			else if(status == MAIN_SCREEN) {
				previousStatus = MAIN_SCREEN;
				int[] location = new int[]{190, 315, 332, 342, 270};
				int[] width = new int[]{200, 140, 130, 90, 60};
				int[] height = new int[]{180, 115, 105, 82, 50};
				// The last entry is not touchable on this screen
				for(int n = 0; n < location.length - 1; n++) {
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						newStatus = n;
						status = REVERSE_MENUS;
						velocityX1 = 1000;
						velocityY1 = 1500;
						break;
					}
				}
				if(x < 120 && y > 350) {
					newStatus = 5;
					previousReward = MAIN_SCREEN;
					status = REVERSE_MENUS;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				else if(x < 240 && y > 350) {
					newStatus = 11;
					previousReward = MAIN_SCREEN;
					status = REVERSE_MENUS;
					velocityX1 = 1000;
					velocityY1 = 1500;
				}
				// Add Coin button
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			}
			else if(status == SETTINGS) {
				// Buttons 0 and 1 toggle music and effects in place; buttons 2-4 start the
				// SETTINGS_FORWARD slide, after which OnUpdate opens statistics (2), sign-in or
				// sign-out (3) or the tutorial game (4).
				int[] location = new int[]{185, 330, 180, 290, 340};
				int[] width = new int[]{180, 110, 100, 98, 100};
				int[] height = new int[]{174, 106, 95, 70, 100};
				for(int n = 0; n < location.length; n++) {
					if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
							&& y >= location[n] && y <= location[n] + height[n]) {
						if(n == 0) {
							sound = !sound;
							Sound(sound);
						}
						else if(n == 1) {
							effects = !effects;
						}
						else {
							newStatus = n;
							status = SETTINGS_FORWARD;
							velocityX1 = 1000;
							velocityY1 = 1500;
						}
						break;
					}
				}
				if(x > 700 && y > 400) {
					DoBack();
				}
				else if(x > 550 && y < 100) {
					setBuyScreen(true);
				}
			} // End of settings
			else if(status == POWERUP) {
				// Inputs are taken only while the help box is not at rest (58); a press while it
				// is shown closes it through DoBack.
				if(drawVariableY1 != 58) {
					int[] location = new int[]{185, 330, 180, 290, 340};
					int[] width = new int[]{180, 110, 100, 98, 100};
					int[] height = new int[]{174, 106, 95, 70, 100};
					// Prices follow the same index as selected; ticking 0 and 3 makes totalPrice
					// 1000 + 4000 = 5000.
					int[] prices = powerupPrices();
					int selectedCount = 0;
					for(int n = 0; n < location.length; n++) {
						if(selected[n]) {
							selectedCount++;
						}
					}
					// At most three powerups can be selected at once
					for(int n = 0; n < location.length; n++) {
						if(x >= drawVariableYArray[n] && x <= drawVariableYArray[n] + width[n]
								&& y >= location[n] && y <= location[n] + height[n]) {
							if(selectedCount <= 2 || selected[n]) {
								selected[n] = !selected[n];
								if(selected[n]) {
									totalPrice += prices[n];
								}
								else {
									totalPrice -= prices[n];
								}
							}
							break;
						}
					}
					// The help button slides the help box up from 480; OnUpdate stops it near the
					// top and then rests it at 58.
					if(x > 400 && x < 600 && y < 100) {
						drawVariableY1 = 480;
						velocityY1 = 1000;
					}
					else if(x > 650 && y < 135) {
						// At tutorial step 22 the forward button insists on the Local Champion
						// powerup and repeats step 21's instruction until it is ticked.
						if(tutorialIndex == 22 && !selected[0]) {
							tutorialIndex = 21;
							setTutorialMessage();
						}
						else if(totalPrice <= playerCoins) {
							updatePlayerCoins(totalPrice * -1);
							totalPrice = 0;
							if(effects) {
								PlayEffect(multiplierSound);
							}
							status = POWERUP_FORWARD;
							velocityX1 = 1000;
							velocityY1 = 1500;
						}
						else {
							if(effects) {
								PlayEffect(beatMissedSound);
							}
							confirmStatus = BUY_COINS;
							setConfirmMessageBox("NO FUNDS", "Sorry you do not have enough coins for selected powerup(s). Buy more?");
						}
					}
					else if(x > 700 && y > 400) {
						DoBack();
					}
				}
				else {
					DoBack();
				}
			} // End of powerups
			else if(status == STATISTICS) {
				if(y >= 700 && x >= 360) {
					DoBack();
				}
			}
			else if(status == EDIT_NAME) { // Enter keyboard
				if(y > 390 && y < 480 && x > 150 && x < 330) {
					DoBack();
				}
				else if(y >= 480) {
					int x_2 = (480 - ((KeyboardClass.keys1.length / 2) * 48)) / 2; // left margin of the row
					int y_2 = 480; // top of the row
					String key = "";
					int x_slider = 0; // offset into the second half of the keys when switched
					if(keySwitched) {
						x_slider = KeyboardClass.keys1.length / 2;
					}
					// Keys are 48 wide: if keys1 held 20 entries, ten would show, filling 480 with
					// no margin, and x = 100 would pick entry 2, or entry 12 when switched.
					if(y <= y_2 + 80 && x >= x_2 && x < x_2 + (KeyboardClass.keys1.length / 2) * 48) {
						key = "" + KeyboardClass.keys1[(x - x_2) / 48 + x_slider];
					}
					x_2 = (480 - ((KeyboardClass.keys2.length / 2) * 48)) / 2;
					y_2 += 80;
					x_slider = 0;
					if(keySwitched) {
						x_slider = KeyboardClass.keys2.length / 2;
					}
					if(y <= y_2 + 80 && x >= x_2 && key.length() == 0) {
						if(x < x_2 + (KeyboardClass.keys2.length / 2) * 48) {
							key = "" + KeyboardClass.keys2[(x - x_2) / 48 + x_slider];
						}
					}
					x_2 = (480 - ((KeyboardClass.keys3.length / 2) * 48)) / 2;
					y_2 += 80;
					x_slider = 0;
					if(keySwitched) {
						x_slider = KeyboardClass.keys3.length / 2;
					}
					if(y <= y_2 + 80 && x >= x_2 && key.length() == 0) {
						// The third row stops at x 408, leaving the last 72 units for backspace.
						if(x < 480 - 72) {
							key = "" + KeyboardClass.keys3[(x - x_2) / 48 + x_slider];
						}
					}
					// Case switch and backspace
					if(y <= y_2 + 80 && x <= 72 && key.length() == 0) {
						isLowerCase = !isLowerCase;
					}
					if(y <= y_2 + 80 && x >= 480 - 72 && key.length() == 0) {
						if(fullNames.length() > 0) {
							fullNames = landerAlpha.backspace(fullNames);
						}
					}

					// Bottom row: key set switch, symbols and space
					x_2 = 0;
					y_2 += 80;
					// Bottom-row key index is x / 48: key 1 switches the key set, keys from 5 on
					// come from keys4, and the rest type a space.
					if(y <= y_2 + 80 && key.length() == 0 && x < 480 && y > y_2) {
						int keyTouched = (x - x_2) / 48;
						if(keyTouched == 1) {
							keySwitched = !keySwitched;
						}
						else if(keyTouched > 4) {
							key = "" + KeyboardClass.keys4[keyTouched - 5];
						}
						else {
							key = " ";
						}
					}
					if(key.length() > 0) {
						if(!isLowerCase) {
							key = key.toUpperCase();
						}
						// New characters are added only while the name measures under 100 by
						// landerAlpha.length.
						if(landerAlpha.length(fullNames) < 100 ) {
							fullNames += key;
						}
					}
				}
			} // End of keyboard
		}
		// Set things to default
		selectedMenu = -1;
		// Clearing these on every release ends the pressed look of all buttons.
		cancelDown = false; okDown = false;
	} // End of Touch handler
    
    /**
     * Mirrors the release handler's hit areas but only marks what is pressed, with one exception:
     * in play a tap is scored here, on press, so timing does not wait for the finger to lift.
     */
    void ProcessTouchDown(MotionEvent e, int who)
	{   
		// Scale the touch position to the 800x480 layout
		int y = (int)(e.getY() * 480.0f / deviceHeight);
        int x = (int)(e.getX() * 800.0f / deviceWidth);
		if (!loading)
	    {
	    	if (showMessage || ((status == GAMEOVER_WAIT || status == STATISTICS || status == CREDITS) && drawVariableYArray[4] == 400))
    		{
    			if (x > 300 && x < 500 && y > 300 && y < 400)
    		    {
    	    		okDown = true;
    		    }
    			else
    			{
    				okDown = false;
    			}
    		}
	    	else if (showConfirm)
	    	{
	    		if (x > 126 && x < 276 && y > 300 && y < 400)
		    	{
	    			okDown = true;
		    	}
	    		else if (x > 523 && x < 673 && y > 300 && y < 400)
		    	{
	    			cancelDown = true;
		    	}
	    		else
	    		{
	    			okDown = false;
	    			cancelDown = false;
	    		}
	    	}
	    	else if (showTutorial)
	    	{
	    		int[][] array = tutorialCoordinates();
	    		if (x > (array[tutorialIndex][0] + 50) && x < (array[tutorialIndex][0] + 250) && y > (array[tutorialIndex][1] + 100) && y < (array[tutorialIndex][1] + 300))
		    	{
	    			okDown = true;
		    	}
	    	}
	    	else             
	    	{
	    		// The advert close button becomes pressable once the countdown has run out.
	    		if (countdown <= 0 && (status == LAUNCH_ADVERT || status == GAME_ADVERT))
	    		{
	    			if (x > 700 && y < 150)
		    		{
		    			cancelDown = true;
		    		}
		    		else
		    		{
		    			cancelDown = false;
		    		}
	    		}
	    		else if (status == BUY_COINS)
	    		{
	    			if (y > 200 && y < 300)
		    		{
		    			selectedMenu = x / 200;
		    		}
		    		else
		    		{
		    			if (x > 700 && y > 400)
			    		{
		    				selectedMenu = 10;
			    		}
			    		else if (y > 400 && x > 200 && x < 600)
			    		{
			    			selectedMenu = (x - 200) / 200 + 4;
			    		}
		    		}
	    		}
	    		else if (status == WAITING_FOR_SPIN || status == SHOW_SPIN_RESULT)
	    		{
	    			if (x > 700 && y > 400)
		    		{
	    				selectedMenu = 10;
		    		}
	    			else if (x > 300 && x < 500 && y > 400)
		    		{
	    				selectedMenu = 9;
		    		}
	    		}
	    		else if ((status == REWARDS || status == ACHIEVED))
	    		{
	    			if (x > 10 && x < 400 && y > 90 && y < 390)
		    		{
	    				if (status == REWARDS)
			    		{
	    					selectedMenu = (y - 90) / 100;
			    		}
		    		}
	    			else if (x > 700 && y > 400)
		    		{
	    				selectedMenu = 10;
		    		}
	    			else if (x > 350 && x < 600 && y > 400)
		    		{
	    				selectedMenu = 9;
		    		}
	    		}
	    		else if (status == GAME_RUNNING)
	    		{
	    			// (x - 10) / 260 maps x 10-789 to lanes 0-2: x = 300 gives lane 1. A lane
	    			// already held is ignored until release clears it.
	    			if (y > 240 && x > 10 && x < 790)
	    			{
	    				selectedMenu = (x - 10) / 260;
	    				if (!selected[selectedMenu])
	    				{
	    					selected[selectedMenu] = true;
	    					// Restarting the flash timer at 0 shows the flash from the next frame,
	    					// once OnUpdate has raised it above 0.
	    					tapFlashTimes[selectedMenu] = 0;
	    					for (int i = 1; i < 2; i++)
	    					{
    		    				BeatKey nextBeatkey = beatKeys.get(beatKeys.size() - i);
		    					// Only the last key, the one furthest right, is tested; the loop
		    					// runs once with i = 1. A hit needs x between 505 and 645, and the
		    					// score is the distance from the nearer edge, peaking at 70 at x =
		    					// 575: x = 540 scores 35, x = 600 scores 45.
		    					if (nextBeatkey.x > 505 && nextBeatkey.x < 645 && !nextBeatkey.processed)
		    					{
		    						if (nextBeatkey.x >= 505 && nextBeatkey.x < 575)
		    						{
		    							if (nextBeatkey.color == selectedMenu)
		    							{
		    								beatKeys.get(beatKeys.size() - i).processed = true;
			    							processScore(nextBeatkey.x - 505, nextBeatkey);
			    							keySwitched = true;
		    							}
		    							else
		    							{
		    								// A tap on the wrong colour while a key is inside the
		    								// window counts as a miss; a tap with no key in the
		    								// window does nothing.
		    								penalizePlayer();
		    							}
		    						}
		    						else if (nextBeatkey.x >= 575 && nextBeatkey.x < 645)
		    						{
		    							if (nextBeatkey.color == selectedMenu)
		    							{
		    								beatKeys.get(beatKeys.size() - i).processed = true;
			    							processScore(645 - nextBeatkey.x, nextBeatkey);
			    							keySwitched = true;
		    							}
		    							else
		    							{
		    								penalizePlayer();
		    							}
		    						}
		    					}
	    					}
	    				}
	    			}
	    		}
	    		else if (status == STATISTICS)
	    		{
	    			if (y > 125 && y < 725)
	    			{
	    				selectedMenu = (y - 125) / 120;
	    			}
	    			else if (y >= 700 && x >= 360)
	    			{
	    				selectedMenu = 10;
	    			}
	    		}
	    		else if (status == MAIN_SCREEN || status == GAMEOVER)
	    		{   
	    			// Same button rectangles as the release handler; 9 is rewards, 11 the shop, 8
	    			// and 7 the game-over share and post buttons.
	    			int[] yInt = new int[] {190, 315, 332, 342, 270};
	    			int[] wInt = new int[] {200, 140, 130, 90, 60};
	    			int[] hInt = new int[] {180, 115, 105, 82, 50};
	    			for (int i = 0; i < yInt.length; i++)
	    			{
	    				if (x >= drawVariableYArray[i] && x <= (drawVariableYArray[i] + wInt[i]) && y >= yInt[i] && y <= (yInt[i] + hInt[i]))
	        			{
	        				selectedMenu = i;
	        				break;
	        			}
	    			}

	    			if (x < 120 && y > 350)
	    			{
	    				selectedMenu = 9;
	    			}
	    			else if (x < 240 && y > 350)
	    			{
	    				selectedMenu = 11;
	    			}
	    			else if (y > 150 && y < 280 && x > 100 && x < 400)
	    			{
	    				selectedMenu = 8;
	    			}
	    			else if (y > 300 && y < 420 && x > 100 && x < 400)
	    			{
	    				selectedMenu = 7;
	    			}
	    		}
	    		else if (status == SETTINGS || status == POWERUP)
	    		{   
	    			
	    			// The help button is pressable only while the help box is hidden, at -480 or
	    			// above it.
	    			if (x > 400 && x < 600 && y < 100 && (drawVariableY1 <= -480))
	    			{
	    				selectedMenu = 8;
	    			}
	    			else if (drawVariableY1 <= -480 || status == SETTINGS)
	    			{
        				int[] yInt = new int[] {185, 330, 180, 290, 340};
		    			int[] wInt = new int[] {180, 110, 100, 98, 100};
		    			int[] hInt = new int[] {174, 106, 95, 70, 100};
		    			for (int i = 0; i < yInt.length; i++)
		    			{
		    				if (x >= drawVariableYArray[i] && x <= (drawVariableYArray[i] + wInt[i]) && y >= yInt[i] && y <= (yInt[i] + hInt[i]))
		        			{
		        				selectedMenu = i;
		        				break;
		        			}
		    			}
	        			if (x > 650 && y < 135)
		    			{
		    				selectedMenu = 9;
		    			}
		    			else if (x > 700 && y > 400)
		    			{
		    				selectedMenu = 10;
		    			}
	    			}
        		}
	    		else if (status == EDIT_NAME)
	    		{
	    			// Only sets selectedChar for the key highlight; typing happens on release.
	    			int xInt = 0;
    				int yInt = 0;
    				String selectedString = "";
    				if (y > 390 && y < 480 && x > 150 && x < 330)
    				{
    					selectedMenu = 0;
    				}
    				else if (y >= 480)
	    			{
    					xInt = (480 - ((KeyboardClass.keys1.length / 2) * 48)) / 2;
    					yInt = 480;
    					int keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys1.length / 2;
    					}
    					if (y <= 560 && x >= xInt && x < xInt + ((KeyboardClass.keys1.length / 2) * 48))
    					{
    						selectedString = "" + KeyboardClass.keys1[((x - xInt) / 48) + keyStart];
    					}
    					xInt = (480 - ((KeyboardClass.keys2.length / 2) * 48)) / 2;
    					yInt += 80;
    					keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys2.length / 2;
    					}
    					if (y <= 640 && x >= xInt && selectedString.length() == 0 && x < xInt + ((KeyboardClass.keys2.length / 2) * 48))
    					{
    						selectedString = "" + KeyboardClass.keys2[((x - xInt) / 48) + keyStart];
    					}
    					xInt = (480 - ((KeyboardClass.keys3.length / 2) * 48)) / 2;
    					yInt += 80;
    					keyStart = 0;
    					if (keySwitched)
    					{
    						keyStart = KeyboardClass.keys3.length / 2;
    					}
    					if (y <= 720 && x >= xInt && selectedString.length() == 0 && x < 408)
    					{
    						selectedString = "" + KeyboardClass.keys3[((x - xInt) / 48) + keyStart];
        				}
    					if (y <= 720 && x <= 48 + 24 && selectedString.length() == 0 && y >= yInt)
    					{
    						// '\r' marks the case key at the left end of the third row and '\b'
    						// the backspace at its right end.
    						selectedChar = '\r';
    					}
    					else if (y <= 720 && x >= 408 && selectedString.length() == 0)
	    				{
    						selectedChar = '\b';
	    				}
    					else 
    					{
	    					xInt = 0;
	    					yInt += 80;
	    					if (y <= 800 && selectedString.length() == 0 && x < (480) && y > yInt)
	    					{
		    					int selectedKey = ((x - xInt) / 48);
		    					if (selectedKey == 0)
		    					{
		    						selectedString = "\t";
		    					}
		    					else if (selectedKey == 1)
		    					{
		    						selectedString = "\n";
		    					}
		    					else if (selectedKey > 4)
		    					{
		    						selectedString = "" + KeyboardClass.keys4[selectedKey - 5];
		    					}
		    					else
		    					{
		    						selectedString = " ";
		    					}
	    					}
	    					if (selectedString.length() > 0)
		    				{
		    					selectedChar = selectedString.charAt(0);
		    				}
    						else
		    				{
    							selectedChar = 'K';
		    				}
    					}
	    			}
	    			else
	    			{
	    				selectedChar = 'K';
	    			}
	    		}
	    	}
	    }
	}
	
	/**
	 * Groups digits in threes from the right: 1234567 becomes "1,234,567" and 999 stays "999".
	 */
	String numberString(int number)
    {
    	String returnVal = "";
    	String number1 = "" + number;
    	int counter = 0;
    	for (int i = number1.length() - 1; i >= 0; i--)
    	{
    		if (counter != 0 && (counter % 3) == 0)
    		{
    			returnVal = "," + returnVal;
    		}
    		returnVal = number1.toCharArray()[i] + returnVal;
    		counter += 1;
    	}
    	return returnVal;
    }
	
	/**
	 * Prices indexed like selected and powerupsUsed.
	 */
	int[] powerupPrices()
	{
		return new int[] {1000, 2500, 2000, 4000, 3000};
	}
	
	/**
	 * Coins for each day of the daily challenge, indexed by currentDay.
	 */
	int[] dailyRewards()
	{
		return new int[] {1000, 2500, 5000, 10000, 20000};
	}
	
	/**
	 * Top-left corner of the tutorial box for each step 0-21; steps 0, 6, 12 and 16 show no box
	 * and keep zeros.
	 */
	int[][] tutorialCoordinates()
	{
		return new int[][] {new int[2], {250, 140}, {250, 200}, {250, 80}, {250, 200}, {250, 140}, 
				new int[2], {250, 140}, {250, 200}, {250, 200}, {250, 200}, {250, 140}, 
				new int[2], {250, 140}, {250, 140}, {250, 140}, 
				new int[2], {250, 140}, {250, 140}, {250, 140}, {450, 140}, {450, 140}};
	}
	
	/**
	 * Positive amounts add to the coins-earned statistic, negative ones to coins spent; the total
	 * is re-read from preferences, changed and committed, so the stored value stays the reference.
	 * E.g. 4000 stored plus -2500 leaves 1500.
	 */
	void updatePlayerCoins(int coinValue)
	{
		if (coinValue > 0)
        {
        	Achievements.setCoinsEarned(Achievements.getCoinsEarned() + coinValue);
        }
        else if (coinValue < 0)
        {
        	Achievements.setTotalCoinsSpent(Achievements.getTotalCoinsSpent() + coinValue*-1);
        }
		int value = 0;
		String temp = GetValue("PlayerCoins");
		if (temp.length() > 0)
		{
			value = Integer.parseInt(temp);
		}
		value += coinValue;
		AddValueCommit("PlayerCoins", "" + value);
		playerCoins = value;
	}
	
	/**
	 * Also triggers a backend request. A saved state beyond MAIN_SCREEN is rebuilt from saved
	 * variables; anything less opens the title. tombstatus is cleared in finally, so after a
	 * failed restore the next CONNECTING pass, 3000 ms later, opens the title screen.
	 */
	void checkResume()
	{
		startBackendRequest();
		try
		{
			if (tombstatus > MAIN_SCREEN)
			{
				loadVariables();
				setScreenWithStatus(tombstatus, false);
			}
			else
			{
				setTitleScreen();
			}
		}
		catch (Exception e) {}
		finally
		{
			tombstatus = -1;
		}
	}
	
	/**
	 * Pays the coin bonus: one coin per hit plus (hits / 2) times the accuracy percentage. E.g. 40
	 * hits with 1960 accuracy points gives 1960 * 100 / 2800 = 70%, then 20 * 70 / 100 = 14, so 54
	 * coins. It then adds the skill bonus to the score, updates statistics and hands over to the
	 * daily-reward check.
	 */
	void updateStatistics() throws Exception
	{
		int coinsEarned = 0;
		if (beatKeyCount > 0)
		{
			int percentage = (100 * accuracyPoints) / (beatKeyCount * 70); 
			coinsEarned = (beatKeyCount / 2) * percentage / 100; 
		}
		updatePlayerCoins(beatKeyCount + coinsEarned);
		playerScore += skillBonus;
		if (playerScore > highestScore) //Update high score
		{
    		Achievements.setHighestScore(playerScore);
        }
		Achievements.setGamesPlayed(Achievements.getGamesPlayed() + 1); //Update total games played
		AddValueCommit("tutorial", "yes"); //Game has been played at least once
		checkDailyRewards();
	}
	
	/**
	 * Starts from a default deadline 24 hours away and, if one is saved, loads it with the
	 * challenge state. A deadline not in the future triggers a backend request; otherwise the
	 * remaining time is computed from the clock fields.
	 */
	void updateDailyRewardsCounter()
	{
		Calendar today = Calendar.getInstance();
		dailyCompleted = false;
		nextDaily = Calendar.getInstance();
		nextDaily.add(Calendar.HOUR, 24);
		currentDay = 0;
		if (testing)
		{
			testing = false;
		}
		String temp = GetValue("nextDaily");
		if (temp.length() > 0)
		{
			nextDaily.setTime(new Date(Long.parseLong(temp)));
			dailyCompleted = Boolean.parseBoolean(GetValue("dailyCompleted"));
			currentDay = Integer.parseInt(GetValue("currentDay"));
			int difference = nextDaily.compareTo(today);
			// Calendar.compareTo returns -1, 0 or 1, so anything but 1 means the deadline is now
			// or past.
			if (difference != 1)
			{
				if(connectionStatus != CONNECTING && connectionStatus != CONNECTED )
				{
					startBackendRequest();
				}
			}
			else
			{
				// Field arithmetic: from 10:20:30 to 14:05:00 gives 3 hours, 44 minutes and 29
				// seconds, i.e. 13469 seconds. Across midnight, from 22:xx to 01:xx the hour
				// becomes 23 - 22 + 1 = 2.
				int hours = nextDaily.get(Calendar.HOUR_OF_DAY) - today.get(Calendar.HOUR_OF_DAY) - 1;
				if (nextDaily.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH))
				{
					hours = 23 - today.get(Calendar.HOUR_OF_DAY) + nextDaily.get(Calendar.HOUR_OF_DAY);
				}
				int minutes = 59 - today.get(Calendar.MINUTE) + nextDaily.get(Calendar.MINUTE);
				int seconds = 59 - today.get(Calendar.SECOND) + nextDaily.get(Calendar.SECOND);
				rewardTimeLeft = 1.0f * (hours * 3600 + minutes * 60 + seconds);
				
			}
		}
		else
		{
			// With no saved deadline the qualifying-game count restarts and the server is asked
			// for the schedule.
			Achievements.setRewardGamesPlayed(0);
			rewardTimeLeft = 0.0;
			if(connectionStatus != CONNECTING)
			{
				startBackendRequest();
			}
		}
	}
	
	/**
	 * Opens the reward screen in DAILY_REWARD first, then decides whether the finished game
	 * counts. Day d needs at least 5000 + 2000 * d points in d + 1 qualifying games; e.g. on day
	 * 2, the third game of 9000 or more pays the reward. Games count only while CONNECTED.
	 */
	void checkDailyRewards() throws Exception
	{
		lastIndex = 0;
		setRewardsScreen(DAILY_REWARD);
		boolean dailyCompleted = false;
		String temp = GetValue("dailyCompleted");
		if (temp.length() > 0)
		{
			dailyCompleted = Boolean.parseBoolean(temp);
		}
		int scoreNeeded = currentDay * 2000 + 5000; //5000, 7000, 9000, 11000, 13000, 15000, ...
		// A completed flag is trusted only when the qualifying-game count matches the day,
		// otherwise it is cleared.
		if (dailyCompleted && Achievements.getRewardGamesPlayed() != currentDay + 1)
		{
			dailyCompleted = false;
			AddValueCommit("dailyCompleted", "" + dailyCompleted);
		}
		if (!dailyCompleted && playerScore >= scoreNeeded && connectionStatus == CONNECTED)
		{   
			Achievements.setRewardGamesPlayed(Achievements.getRewardGamesPlayed() + 1);
			if (Achievements.getRewardGamesPlayed() == currentDay + 1)
			{
				status = DAILY_REWARD;
				AddValueCommit("dailyCompleted", "true");
				previousCompleteStatus = DAILY_REWARD_WAIT;
			}
			else
			{
				checkAchievements(true);
			}
		}
		else
		{
			checkAchievements(true);
		}
	}
	
	/**
	 * Walks the achievements from lastIndex, crediting this game's results. It stops at the first
	 * one that becomes complete and enters ACHIEVED_WAIT; OnUpdate calls again after the pause and
	 * the walk resumes at the same index, which is now complete and skipped. With valid false no
	 * game results are credited.
	 */
	void checkAchievements(boolean valid)
	{ 
		achievements = Achievements.GetAchievements();
		int originalLevel = Achievements.getAchievementLevel();
		// The walk also stops at a null entry, which the achievement list uses after its last real
		// one.
		while (lastIndex < achievements.length && valid && achievements[lastIndex] != null)
		{
			if (!achievements[lastIndex].isCompleted())
			{
				if (achievements[lastIndex].type == Achievements.SCORE)
				{
					achievements[lastIndex].updateCompletedValue(playerScore);
				}
				else if (achievements[lastIndex].type == Achievements.SCORE_NO_POWERUP) //Completed game without using powerups   
				{
					if (!powerupsUsed[0] && !powerupsUsed[1] && !powerupsUsed[2] && !powerupsUsed[3] && !powerupsUsed[4])
					{
						achievements[lastIndex].updateCompletedValue(playerScore);
					}
					else 
					{
						achievements[lastIndex].updateCompletedValue(0);
					}
				}
				else if (achievements[lastIndex].type == Achievements.LOCAL_CHAMPION && powerupsUsed[0])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.ONE_MIC && powerupsUsed[1])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.FREESTYLE && powerupsUsed[2])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.SWAG && powerupsUsed[3])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.CROWD_CONTROL && powerupsUsed[4])
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.GAMES_PLAYED)
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.DAILY_REWARDS && previousCompleteStatus == DAILY_REWARD_WAIT) //Completed daily reward
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.RED_BEAT) //Pick specific number of red beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + redBeats);
				}
				else if (achievements[lastIndex].type == Achievements.BLUE_BEAT) //Pick specific number of blue beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + blueBeats);
				}
				else if (achievements[lastIndex].type == Achievements.GREEN_BEAT) //Pick specific number of green beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + greenBeats);
				}
				else if (achievements[lastIndex].type == Achievements.ALL_BEATS) //Pick specific number of any beats in one or more games
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + greenBeats + blueBeats + redBeats);
				}
				else if (achievements[lastIndex].type == Achievements.DOUBLE_POWERUP) //Use at least specific number of different powerups in one game  
				{
					int counter = 0;
					for (int i = 0; i < powerupsUsed.length; i++)
					{
						if (powerupsUsed[i])
						{
							counter++;
						}
					}
					if (counter >= 2)
					{
						achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1); 
					}
				}
				else if (achievements[lastIndex].type == Achievements.TRIPLE_POWERUP) //Use at least specific number of different powerups in one game  
				{
					int counter = 0;
					for (int i = 0; i < powerupsUsed.length; i++)
					{
						if (powerupsUsed[i])
						{
							counter++;
						}
					}
					if (counter >= 3)
					{
						achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1); 
					}
				}
				else if (achievements[lastIndex].type == Achievements.LOCAL_CHAMPION_SWAG && powerupsUsed[0] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.ONE_MIC_SWAG && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.FREESTYLE_SWAG && powerupsUsed[2] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.CROWD_CONTROL_SWAG && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.LOCAL_CHAMPION_SWAG_ONE_MIC && powerupsUsed[0] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.ONE_MIC_SWAG_FREESTYLE && powerupsUsed[2] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.FREESTYLE_SWAG_CROWD_CONTROL && powerupsUsed[2] && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.CROWD_CONTROL_SWAG_LOCAL && powerupsUsed[0] && powerupsUsed[4] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.CROWD_CONTROL_SWAG_ONE_MIC && powerupsUsed[4] && powerupsUsed[1] && powerupsUsed[3]) //Used these powerups in the same game  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				else if (achievements[lastIndex].type == Achievements.FIVE_MICS && micUsed && powerupsUsed[1]) //Used the microphone together with the second powerup  
				{
					achievements[lastIndex].updateCompletedValue(achievements[lastIndex].getCompletedValue() + 1);
				}
				// Completing one ends this pass; selected marks it for the highlight in
				// drawRewardScreen.
				if (achievements[lastIndex].isCompleted())
				{
					status = ACHIEVED_WAIT;
					drawVariableY1 = 0;
					resetSelected();
					selected[lastIndex] = true;
					if (effects)
					{
						PlayEffect(multiplierSound);
					}
					return;
				}
			}
			lastIndex++;
		}
		int achievementsCompleted = 0;
		for (int i = 0; i < achievements.length; i++)
		{
			if (achievements[i] != null && achievements[i].isCompleted())
			{
				achievementsCompleted++;
			}
		}
		// All three of the level complete and the level below 15: level up and slide to the next
		// set in NEXT_REWARDS.
		if (achievementsCompleted == 3 && originalLevel < 15) //All achievements of this level completed: level up
		{
			previousCompleteStatus = ACHIEVED_WAIT;
			Achievements.updateAchievementLevel();
    		status = NEXT_REWARDS;
    		drawVariableX1 = 480;
    		drawVariableX2 = 0;
    		velocityX1 = 1000;
    		velocityY1 = 800;
    		if (effects)
			{
				PlayEffect(multiplierSound);
			}
		}
		else if (previousCompleteStatus == REWARDS)
		{
			status = REWARDS;
		}
		else
		{
			previousCompleteStatus = 1;
			status = ACHIEVED;
		}
		
	}
	
	/**
	 * Fills the achievement to its target, charges 1000 + 500 per level, and reuses the
	 * ACHIEVED_WAIT pause; previousCompleteStatus REWARDS makes the follow-up check run with valid
	 * false, so game results are not credited again.
	 */
	void completeAchievement(int index) //Completes an achievement immediately in exchange for coins
	{ 
		lastIndex = 0;
		achievements[index].updateCompletedValue(achievements[index].value);
		updatePlayerCoins((achievementLevel * 500 + 1000) * -1);
		previousCompleteStatus = REWARDS;
		status = ACHIEVED_WAIT;
		drawVariableY1 = 0;
		resetSelected();
		selected[index] = true;
		if (effects)
		{
			PlayEffect(multiplierSound);
		}
	}

	/**
	 * Counts the colour, adds accuracy points, and adds score times multiplier; e.g. a 45-point
	 * hit at multiplier 3 scores 135, and the skill bonus grows by skillLevel times multiplier.
	 */
	void processScore(int score, BeatKey key) {

		if (key.color == BeatKey.RED)
			redBeats++;
		else
		if (key.color == BeatKey.BLUE)
			blueBeats++;
		else
			greenBeats++;
		accuracyPoints += score;


		playerScore += score * multiplier;
		skillBonus += skillLevel * multiplier;

		// Set multiplier fill
		if (multiplierFill < 400)
			multiplierFill += score;

		// Adjust key count
		beatKeyCount++;
		// Every tenth hit speeds the game up. With the defaults gapMin drops 350→325→300 at hits
		// 10 and 20, and gapMax falls 500→400 over hits 30-60, each step adding speedA to
		// gameSpeed; after that speedB is added every ten hits until gameSpeed reaches at least
		// 500.
		if (beatKeyCount % 10 == 0) {

			// Adjust game speed
			if (gapMin > 300) {
				gapMin -= 25;
				gameSpeed += speedA;
			} else {
				if (gapMax > 400) {
					gapMax -= 25;
					gameSpeed += speedA;
				} else {
					if (gameSpeed < 500) {
						gameSpeed += speedB;
					}
				}
			}
		}

		// The first tutorial game moves to step 7 after five hits, refills the keys and clears
		// held lanes.
		if (beatKeyCount == 5 && tutorialIndex == 6) {
			tutorialIndex += 1;
			setTutorialMessage();
			adjustBeatKeys();

			// Reset selections
			for (int i = 0; i < selected.length; i++) {
				selected[i] = false;
			}
		}
	}

	/**
	 * Grants the one continue: one mic, a fresh countdown, and the key list refilled then shifted
	 * 1000 left so play restarts with a clear gap.
	 */
	void continueGame() {
		micUsed = true;

		countdown = 4000;
		playerMics = 1;
		velocityX1 = 1000;
		velocityY1 = 800;
		adjustBeatKeys();

		for (int i = 0; i < beatKeys.size(); i++) {
			beatKeys.get(i).x -= 1000;
		}

		status = GAME_RUNNING;
	}

	/**
	 * Empties the fill and drops the multiplier by the penalty (3, or 1 with powerup 4), but not
	 * below 1: 4 - 3 = 1, and 2 - 3 is clamped to 1.
	 */
	void penalizePlayer() {

		multiplierFill = 1;
		multiplierFillDisplay = 1;
		multiplier -= multiplierPenalty;
		if (multiplier < 1)
			multiplier = 1;

		if (effects) {
			PlayEffect(beatMissedSound);
		}

		// During tutorial step 6 no mic is lost: the keys are pushed back and the tutorial returns
		// to step 4.
		if (tutorialIndex == 6) {
			adjustBeatKeys();

			for (int i = 0; i < beatKeys.size(); i++) {
				beatKeys.get(i).x -= 1000;
			}

			beatKeyCount = 0;
			tutorialIndex = 4;
			setTutorialMessage();
		} else {
			playerMics--;

			// With mics left, the keys are refilled and pushed 1000 left as after a continue; with
			// none the slide into NO_MORE_MICS starts.
			if (playerMics > 0) {
				adjustBeatKeys();
	
				for (int i = 0; i < beatKeys.size(); i++) {
					beatKeys.get(i).x -= 1000;
				}
	
				if (tutorialIndex == 12) {
					tutorialIndex = 13;
					setTutorialMessage();
				}
			} else {
				status = NO_MORE_MICS;
				velocityX1 = 1000;
				velocityY1 = 800;
			}
		}

		// Restarting the animation timer replays the intro at the new, lower multiplier.
		animationCount = 0;
		rapAnimationToLoad = multiplier;
	}

	/**
	 * Drops processed keys from the right-hand end, then inserts new keys at index 0, each a
	 * random gap of gapMin to gapMax - 1 left of the current leftmost, until there are ten.
	 */
	void adjustBeatKeys() {

		while (beatKeys.get(beatKeys.size() - 1).processed) {
			beatKeys.remove(beatKeys.size() - 1);
		}

		while (beatKeys.size() < 10) {
			int random = getRandomNumber(gapMin, gapMax);
			int xStart = beatKeys.get(0).x;
			beatKeys.add(0, new BeatKey(xStart - random,
					getRandomNumber() % 3, false));
		}
	}

	/**
	 * Returns min up to max - 1; max must be greater than min or the modulo divides by zero.
	 */
	int getRandomNumber(int min, int max) {
		int value;
		int gap = max - min;

		value = getRandomNumber();
		value = (value % gap) + min;

		return value;
	}

	int getRandomNumber() {
		return Math.abs(random.nextInt() * Integer.MAX_VALUE / 4);
	}

	/**
	 * Reading the achievements also loads the stored level; skill level is that level plus one.
	 */
	void refreshSkillLevel() {
		Achievements.GetAchievements();
		skillLevel = Achievements.getAchievementLevel() + 1;
	}

	/**
	 * Resets the score state and applies the ticked powerups: 1 gives four mics, 2 stops speedA
	 * growth, 3 raises the multiplier cap to 5, 0 starts one below the cap with a full fill, and 4
	 * lowers the miss penalty to 1. skillLevel ends as the achievement level plus two.
	 */
	void startGame(boolean isTutorial) throws Exception {

		showTutorial = false;

		if (isTutorial) {
			tutorialIndex = 1;
			resetSelected();
			micUsed = true;
		} else {
			tutorialIndex = 0;
			micUsed = false;
		}

		playerScore = 0;
		skillBonus = 0;
		newHighscore = false;

		highestScore = Achievements.getHighestScore();
		accuracyPoints = 0;
		rapAnimationToLoad = 0;
		refreshSkillLevel();
		skillLevel++;
		int powerupsUsed = 0;

		redBeats = 0;
		blueBeats = 0;
		greenBeats = 0;

		this.animationCount = 0;
		for (int i = 0; i < this.powerupsUsed.length; i++)
			this.powerupsUsed[i] = false;

		// Run selections
		if (selected[1]) {
			playerMics = 4;
			powerupsUsed += 1;
			this.powerupsUsed[1] = true;
		} else
			playerMics = 3;

		if (selected[2]) {
			speedA = 0;
			powerupsUsed += 1;
			this.powerupsUsed[2] = true;
		} else
			speedA = 10;
		speedB = 10;

		if (selected[3]) {
			maxMultiplier = 5;
			powerupsUsed += 1;
			this.powerupsUsed[3] = true;
		} else
			maxMultiplier = 4;

		if (selected[0]) {
			multiplier = maxMultiplier - 1;
			multiplierFill = 400;
			multiplierFillDisplay = 1;
			powerupsUsed += 1;
			this.powerupsUsed[0] = true;
		} else {
			multiplier = 1;
			multiplierFill = 1;
			multiplierFillDisplay = 1;
		}

		if (selected[4]) {
			multiplierPenalty = 1;
			powerupsUsed += 1;
			this.powerupsUsed[4] = true;
		} else
			multiplierPenalty = 3;

		if (powerupsUsed > 0)
			Achievements.setPowerupsUsed(Achievements.getPowerupsUsed()
					+ powerupsUsed);

		gameSpeed = 300;
		beatKeyCount = 0;
		beatKeys = new ArrayList<BeatKey>();
		gapMin = 400;
		gapMax = 550;
		// The first key starts 900-1099 units left of the screen and nine more follow further
		// left, e.g. -950 then -950 - 470 = -1420; the gaps are then narrowed by 50 for later
		// refills.
		beatKeys
				.add(new BeatKey(-800 - getRandomNumber(100, 300),
						getRandomNumber() % 3, false));
		for (int i = 1; i < 10; i++) {
			int random = getRandomNumber(gapMin, gapMax);
			int xStart = beatKeys.get(0).x;

			beatKeys.add(0, new BeatKey(xStart - random,
					getRandomNumber() % 3, false));
		}

		gapMin -= 50;
		gapMax -= 50;

		if (sound) {
			PlaySound(R.raw.gamesound, true);
		}

		setGameScreen(true);
	}

	/**
	 * loading is true while sprites load, so doDraw shows the loading box instead of half-built
	 * screens. reset positions everything for a fresh run and may show an interstitial.
	 */
	void setGameScreen(boolean reset) throws Exception {

		loading = true;
		this.animationCount = 0;
		this.keySwitched = false;

		countdown = 4000;

		if (reset) {
			scale = 1.0f;
			currentRapAnimation = 1;
			velocityX1 = 1000;
			velocityY1 = 800;
			drawVariableY1 = 0;
			drawVariableX1 = 0;
			drawVariableX2 = 0;
			showAdMobAdvert();
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.scoreboard,
				257, 78);
		sprites[2] = new JavaSprite(res, R.drawable.multiplierboard,
				508, 92);
		sprites[3] = new JavaSprite(res, R.drawable.multiplier,
				88, 88);
		sprites[4] = new JavaSprite(res, R.drawable.circle,
				800, 120);
		sprites[6] = new JavaSprite(res, R.drawable.mic, 20,
				30);
		sprites[7] = new JavaSprite(res, R.drawable.tapeffect,
				224, 226);
		sprites[8] = new JavaSprite(res, R.drawable.countdown,
				200, 300);

		// Each row holds two frames of one animation, so only selectedRapper 0 indexes inside a
		// row.
		int[][] rappers = {
				{ R.drawable.edge11, R.drawable.edge12 },
				{ R.drawable.edge21, R.drawable.edge22 },
				{ R.drawable.edge31, R.drawable.edge32 },
				{ R.drawable.edge41, R.drawable.edge42 },
				{ R.drawable.edge51, R.drawable.edge52 },
				{ R.drawable.edgelink1, R.drawable.edgelink2 } };
		sprites[9] = new JavaSprite(res, rappers[currentRapAnimation - 1][selectedRapper * 2],
				300, 300);
		sprites[10] = new JavaSprite(res, rappers[currentRapAnimation - 1][selectedRapper * 2 + 1],
				300, 300);
		// Slots 12 and 13 hold the intro animation drawn while animationCount is below 2000.
		sprites[12] = new JavaSprite(res, rappers[5][selectedRapper * 2],
				300, 300);
		sprites[13] = new JavaSprite(res, rappers[5][selectedRapper * 2 + 1],
				300, 300);

		sprites[11] = new JavaSprite(res, R.drawable.bigarrows,
				60, 60);

		sprites[15] = new JavaSprite(res, R.drawable.tutorialbox,
				296, 196);

		sprites[14] = new JavaSprite(res, R.drawable.highscorebadge,
				82, 82);

		status = GAME_RUNNING;
		resetSelected();

		for (int i = 0; i < tapFlashTimes.length; i++)
			tapFlashTimes[i] = 0;
		loading = false;

		// Each entry to the game screen starts a new rapper thread; it exits by itself once status
		// leaves the game states.
		rapperThread = new Thread(this);
		rapperThread.start();
	}

	/**
	 * Waits a second, then polls every 100 ms while play, the continue advert or its interstitial
	 * lasts, loading the frames for any requested animation. Animation 3 uses columns 4 and 5 of
	 * the single row. An exception ends the thread silently.
	 */
	void updateRapperSprite() {
		try {
			Thread.sleep(1000);
			while (status == GAME_RUNNING || status == GAME_ADVERT || status == Integer.MAX_VALUE) {
				Thread.sleep(100);

				if (rapAnimationToLoad > 0) {

					Resources res = mContext.getResources();
					int[][] rappers = { { R.drawable.edge11, R.drawable.edge12,
							R.drawable.edge21, R.drawable.edge22,
							R.drawable.edge31, R.drawable.edge32,
							R.drawable.edge41, R.drawable.edge42,
							R.drawable.edge51, R.drawable.edge52,
							R.drawable.edge61, R.drawable.edge62 } };

					currentRapAnimation = rapAnimationToLoad;
					// Cleared as it is taken, so each request is served once and one made while
					// the sprites load is served on the next pass.
					rapAnimationToLoad = 0;
					sprites[9] = new JavaSprite(res,
							rappers[selectedRapper][(currentRapAnimation - 1) * 2], 300,
							300);
					sprites[10] = new JavaSprite(res,
							rappers[selectedRapper][(currentRapAnimation - 1) * 2 + 1], 300,
							300);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * When the displayed fill reaches 400 and the real fill has too, the multiplier goes up and
	 * the badge pulses. At the cap the bar stays full; otherwise the excess carries over, so a
	 * fill of 430 becomes 30 and the display restarts at 1.
	 */
	void updateMultiplier() {
		if (multiplierFillDisplay >= 400) {
			multiplierFillDisplay = 400;

			if (multiplierFill >= 400) {
				if (effects) {
					PlayEffect(multiplierSound);
				}
				multiplier++;
				scale = 2.0f;

				if (multiplier == maxMultiplier) {
					multiplierFill = 400;
					multiplierFillDisplay = 400;
				} else {
					multiplierFill -= 400;

					if (multiplierFill < 1)
						multiplierFill = 1;
					multiplierFillDisplay = 1;
				}

				animationCount = 0;
				rapAnimationToLoad = multiplier;
			} else
				multiplierFillDisplay = multiplierFill;
		}
	}

	/**
	 * The result box starts at y 480 and OnUpdate slides it up to 58 before the rows come in.
	 */
	void setGameoverWait() {
		status = GAMEOVER_WAIT;
		drawVariableX2 = 480;
		velocityY1 = 1000;

		if (playerScore > highestScore)
			newHighscore = true;

		scale = 2.0f;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	void setParticles() {

	}

	/**
	 * Maps a saved status, including the in-between animation states, to the setter that rebuilds
	 * that screen; an unknown status throws. A resumed tutorial game restarts its tutorial from
	 * step 1, and NO_MORE_MICS or GAME_ADVERT resume as NO_MORE_MICS so the continue offer is made
	 * again.
	 */
	void setScreenWithStatus(int tombstatus, boolean resumed) throws Exception {

		if (tombstatus == SETTINGS || tombstatus == SETTINGS_FORWARD || tombstatus == SETTINGS_BACK) {
			setSettingsScreen(false);
		} else if (tombstatus == STATISTICS || tombstatus == STATISTICS_FORWARD) {
			setSettingsScreen(false);
			setStatistics();
		} else if (tombstatus == BUY_COINS) {
			setBuyScreen(false);
		} else if (tombstatus == POWERUP || tombstatus == POWERUP_FORWARD || tombstatus == POWERUP_BACK) {
			setPowerupScreen();
		} else if (tombstatus == GAME_RUNNING) {
			setGameScreen(true);
			if (tutorialIndex > 0)
				tutorialIndex = 1;
		} else if (tombstatus == WAITING_FOR_SPIN || tombstatus == SPINNING
				|| tombstatus == SHOW_SPIN_RESULT || tombstatus == DONE_SPINNING) {
			setRewardsScreen(REWARDS);
			setSpinScreen(tombstatus, false);
		} else if (tombstatus == NO_MORE_MICS || tombstatus == GAME_ADVERT) {
			setGameScreen(false);
			status = NO_MORE_MICS;
			velocityX1 = 1000;
			velocityY1 = 800;
		} else if (tombstatus == GAMEOVER_WAIT || tombstatus == GAMEOVER_WAIT_FORWARD) {
			setGameScreen(false);
			setGameoverWait();
		} else if (tombstatus == GAMEOVER || tombstatus == POST_FACEBOOK) {
			setGameoverScreen();
		} else if (tombstatus == REVERSE_MENUS) {
			if (previousStatus == MAIN_SCREEN) {
				setTitleScreen();
			} else {
				setGameoverScreen();
			}
		} else if (tombstatus == REWARDS || tombstatus == REWARDS_FORWARD || tombstatus == NEXT_REWARDS
				|| tombstatus == NEW_REWARDS || tombstatus == DAILY_REWARD || tombstatus == DAILY_REWARD_WAIT) {
			setRewardsScreen(tombstatus);
		} else if (tombstatus == ACHIEVED || tombstatus == ACHIEVED_BACK) {
			setRewardsScreen(ACHIEVED);
		} else if (tombstatus == CREDITS || tombstatus == CREDITS_FORWARD) {
			setTitleScreen();
			setCredits();
		} else if (tombstatus == SUBMIT_SCORE) {
			setPostScreen();
		} else if (tombstatus == MAIN_SCREEN) {
			setTitleScreen();
		} else {
			throw new Exception("No resume status found");
		}
	}

	/**
	 * The buttons start off screen to the right at 800-1200 and OnUpdate slides them to their
	 * places.
	 */
	void setGameoverScreen() throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.finalscore,
				350, 233);
		sprites[2] = new JavaSprite(res, R.drawable.buttonplatform,
				360, 360);
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				194, 50);
		sprites[4] = new JavaSprite(res, R.drawable.playbutton,
				200, 180);
		sprites[5] = new JavaSprite(res, R.drawable.leaderboardbutton,
				140, 115);
		sprites[6] = new JavaSprite(res, R.drawable.settingsbutton,
				130, 105);
		sprites[7] = new JavaSprite(res, R.drawable.infobutton,
				90, 82);
		sprites[8] = new JavaSprite(res, R.drawable.closebutton,
				60, 50);
		sprites[9] = new JavaSprite(res, R.drawable.rewards,
				68, 64);
		sprites[10] = new JavaSprite(res, R.drawable.postscorebutton,
				240, 60);
		sprites[11] = new JavaSprite(res, R.drawable.facebookshare,
				180, 60);
		sprites[12] = new JavaSprite(res, R.drawable.shop,
				68, 64);
		status = GAMEOVER;
		velocityX1 = 1000;
		velocityY1 = 800;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}
		loading = false;
	}

	/**
	 * setStatus false is for callers that set previousBuyStatus themselves.
	 */
	void setBuyScreen(boolean setStatus) throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;
		if (setStatus)
			previousBuyStatus = status;

		// Load images
		Resources res = mContext.getResources();
		sprites[6] = new JavaSprite(res, R.drawable.nobutton,
				85, 85);
		sprites[7] = new JavaSprite(res, R.drawable.onemic,
				110, 106);
		sprites[8] = new JavaSprite(res, R.drawable.spinbutton,
				200, 59);
		sprites[9] = new JavaSprite(res, R.drawable.spinplate,
				150, 150);
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				60, 50);
		sprites[11] = new JavaSprite(res, R.drawable.spin,
				68, 64);
		sprites[12] = new JavaSprite(res, R.drawable.goldcoins,
				152, 100);

		status = BUY_COINS;
		velocityX1 = 1000;
		velocityY1 = 800;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}
		loading = false;
	}

	/**
	 * Score posting is handed to the activity, which reports back through ProcessSubmitScore.
	 */
	void setPostScreen() {
		TapToDaBeatActivity.tapToDaBeatActivity.submitScore(playerScore, true);
	}
	
	/**
	 * On success the title opens with a confirm box whose yes opens the leaderboards; on failure
	 * the game-over screen comes back with an error.
	 */
	void ProcessSubmitScore(boolean posted, boolean showMessage) {
		try {
			if (posted) {
				setTitleScreen();
				setConfirmMessageBox("SUBMITTED", "Score successfully posted. View Leaderboards");
				confirmStatus = SUBMIT_SCORE;
			} else {
				setGameoverScreen();
				setMessageBox("SUBMIT ERROR", "Unable to submit your score. Please check your internet connection.");
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * REGISTER_USER keeps the processing box up until the thread reports its result.
	 */
	void registerUser(String fullNames, String userName) {
		status = REGISTER_USER;
		RegisterUserThread registerUser = new RegisterUserThread(
				fullNames, userName);
		registerUser.start();
	}

	void showLeaderboardsPage() {
		TapToDaBeatActivity.tapToDaBeatActivity.showLeaderboards();
	}
	
	/**
	 * resetValues also sets multiplier to 50, a field the spin screen shares with the game.
	 */
	void setSpinScreen(int statusToSet, boolean resetValues) {
		
		loading = true;
		
		if (resetValues){
			drawVariableX1 = 480;
			drawVariableX2 = 0;
			velocityX1 = 1000;
			velocityY1 = 800;
			multiplier = 50;
		}
		
		status = statusToSet;
		loading = false;
	}

	/**
	 * Retries the backend if the last request failed, loads the current level's achievements once,
	 * and starts the boards sliding in from 0 to 400.
	 */
	void setRewardsScreen(int statusToSet) throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		velocityX1 = 1000;
		velocityY1 = 800;
		loading = true;

		if (connectionStatus == CONNECTION_ERROR) {
			startBackendRequest();
		}

		if (achievements == null) {
			achievementLevel = Achievements.getAchievementLevel();
			achievements = Achievements.GetAchievements(achievementLevel);
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.achievementboard,
				374, 390);
		sprites[2] = new JavaSprite(res, R.drawable.dailyboard,
				374, 390);
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				194, 50);
		sprites[4] = new JavaSprite(res, R.drawable.achievementbar,
				220, 20);
		sprites[5] = new JavaSprite(res, R.drawable.unlockbutton,
				120, 20);
		sprites[6] = new JavaSprite(res, R.drawable.daily,
				374, 106);
		sprites[7] = new JavaSprite(res, R.drawable.bigarrows,
				60, 60);
		sprites[8] = new JavaSprite(res, R.drawable.spinbutton,
				200, 59);
		sprites[9] = new JavaSprite(res, R.drawable.spinplate,
				150, 150);
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				60, 50);
		sprites[11] = new JavaSprite(res, R.drawable.spin,
				68, 64);
		sprites[12] = new JavaSprite(res, R.drawable.goldcoins,
				152, 100);

		resetSelected();
		status = statusToSet;

		// Slot 0 at 0 means the boards are fully out; OnUpdate raises it to 400.
		drawVariableYArray[0] = 0;
		loading = false;
		
		showAdMobAdvert();
	}

	/**
	 * The buttons start at 800-1200 below and slide up to their places.
	 */
	void setTitleScreen() throws Exception {

		drawVariableX1 = 480;
		drawVariableX2 = 0;
		loading = true;

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.title,
				430, 370);
		sprites[2] = new JavaSprite(res, R.drawable.buttonplatform,
				360, 360);
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				194, 50);
		sprites[4] = new JavaSprite(res, R.drawable.playbutton,
				200, 180);
		sprites[5] = new JavaSprite(res, R.drawable.leaderboardbutton,
				140, 115);
		sprites[6] = new JavaSprite(res, R.drawable.settingsbutton,
				130, 105);
		sprites[7] = new JavaSprite(res, R.drawable.infobutton,
				90, 82);
		sprites[8] = new JavaSprite(res, R.drawable.closebutton,
				60, 50);

		sprites[9] = new JavaSprite(res, R.drawable.rewards,
				68, 64);
		sprites[12] = new JavaSprite(res, R.drawable.shop,
				68, 64);
		status = MAIN_SCREEN;
		velocityX1 = 1000;
		velocityY1 = 800;

		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = i * 100 + 800;
		}

		loading = false;
		
		showAdMobAdvert();
	}

	/**
	 * The box starts at y 480 and slides up; the five rows then slide in one after another.
	 */
	void setStatistics() {
		status = STATISTICS;
		drawVariableX2 = 480;
		velocityY1 = 1000;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	void setCredits() {
		status = CREDITS;
		drawVariableX2 = 480;
		velocityY1 = 1000;
		for (int i = 0; i < 5; i++) {
			drawVariableYArray[i] = 0;
		}
	}

	/**
	 * The first two buttons start 400 units left of their column and the other three 800 units
	 * down; OnUpdate slides them into place.
	 */
	void setSettingsScreen(boolean setPrevious) throws Exception {

		loading = true;
		if (setPrevious) {
			newStatus = previousStatus;
		}

		// Load images
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.titlebar,
				420, 280);
		sprites[2] = new JavaSprite(res, R.drawable.titles,
				350, 90);
		sprites[2].setFrame(1);
		sprites[3] = new JavaSprite(res, R.drawable.menubar,
				194, 50);
		sprites[4] = new JavaSprite(res, R.drawable.settingstext,
				130, 30);
		sprites[5] = new JavaSprite(res, R.drawable.musicicon,
				180, 174);
		sprites[6] = new JavaSprite(res, R.drawable.soundicon,
				110, 106);
		sprites[7] = new JavaSprite(res, R.drawable.staticon,
				100, 95);
		sprites[8] = new JavaSprite(res, R.drawable.loginicon,
				98, 70);
		sprites[9] = new JavaSprite(res, R.drawable.crediticon,
				100, 100);
		sprites[10] = new JavaSprite(res, R.drawable.closebutton,
				60, 50);
		status = SETTINGS;
		velocityY1 = 1000;

		isLowerCase = true;

		drawVariableX1 = 1500;
		for (int i = 0; i < 2; i++) {
			drawVariableYArray[i] = -400;
		}

		for (int i = 2; i < 5; i++) {
			drawVariableYArray[i] = 800;
		}

		loading = false;
	}

	/**
	 * Replaces the array rather than clearing it, so the length is always five.
	 */
	void resetSelected() {
		selected = new boolean[5];
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
		}
	}
	
	/**
	 * The help box starts hidden at -500, and tutorialIndex 0 lets OnUpdate start the powerup
	 * tutorial once the buttons have settled.
	 */
	void setPowerupScreen() throws Exception
	{
		loading = true;
		totalPrice = 0;
		Resources res = mContext.getResources();
		sprites[1] = new JavaSprite(res, R.drawable.titlebar, 420, 280);
		sprites[2] = new JavaSprite(res, R.drawable.titles, 350, 90);
		sprites[2].setFrame(0);
		sprites[3] = new JavaSprite(res, R.drawable.menubar, 194, 50);
		sprites[4] = new JavaSprite(res, R.drawable.poweruptext, 180, 70);
		sprites[5] = new JavaSprite(res, R.drawable.localchampion, 180, 174);
		sprites[6] = new JavaSprite(res, R.drawable.onemic, 110, 106);
		sprites[7] = new JavaSprite(res, R.drawable.cooltempo, 100, 95);
		sprites[8] = new JavaSprite(res, R.drawable.easywizi, 98, 70);
		sprites[9] = new JavaSprite(res, R.drawable.crowdcontrol, 100, 100);
		sprites[10] = new JavaSprite(res, R.drawable.closebutton, 60, 50);
		sprites[11] = new JavaSprite(res, R.drawable.pricebar, 90, 21);
		sprites[12] = new JavaSprite(res, R.drawable.forwardbutton, 120, 108);
		sprites[13] = new JavaSprite(res, R.drawable.poweruphelp, 60, 60);
		sprites[14] = new JavaSprite(res, R.drawable.poweruphelptext, 547, 364);
		sprites[15] = new JavaSprite(res, R.drawable.tutorialbox, 296, 196);

		resetSelected();
		
		status = POWERUP;
		velocityY1 = 1000;
		drawVariableX1 = 1500;
		drawVariableY1 = -500;
		isLowerCase = false;
		for (int i = 0; i < 2; i++) {
			drawVariableYArray[i] = -400;
		}
		for (int i = 2; i < 5; i++) {
			drawVariableYArray[i] = 800;
		}
		
		showAdMobAdvert();
		
		tutorialIndex = 0;
		loading = false;
	}
		
	void setAboutScreen() throws Exception
	{
		loading = true;
		
		status = CREDITS;
		loading = false;
	}

	private void setConfirmMessageBox(String messageTitle, String message) throws Exception
	{
		setConfirmMessageBox(messageTitle, message, -1, 0, 0);
	}
	
	/**
	 * An imageID of -1 means no picture; otherwise the image is loaded at the given frame size.
	 */
	private void setConfirmMessageBox(String messageTitle, String message, int imageID, int imageWidth, int imageHeight) throws Exception
	{
		if (imageID != -1) {
			Resources res = mContext.getResources();
			messageImage = new JavaSprite(res, imageID, imageWidth, imageHeight);
		} else {
			messageImage = null;
		}
		titleString = messageTitle;
		messageString = message;
		showConfirm = true;
		showMessage = false;
		okDown = cancelDown = false;
	}
	
	private void setMessageBox(String messageTitle, String message) throws Exception
	{
		setMessageBox(messageTitle, message, -1, 0, 0);
	}
	
	private void setMessageBox(String messageTitle, String message, int imageID, int imageWidth, int imageHeight) throws Exception
	{
		if (imageID != -1) {
			Resources res = mContext.getResources();
			messageImage = new JavaSprite(res, imageID, imageWidth, imageHeight);
		} else {
			messageImage = null;
		}
		titleString = messageTitle;
		messageString = message;
		showMessage = true;
		showConfirm = false;
		okDown = cancelDown = false;		
	}
	
	/**
	 * tutorialIndex must be 0-21 to index the texts; empty entries are steps with no box.
	 */
	void setTutorialMessage() {
		String[] tutorials = {
				"", 
				"Welcome to 'Don't break da beat'.   Lets learn how to play.",
				"This is your TIMELINE......",
				"COLORED BEATS will be passing through your timeline.....",
				"Click matching beat color below when within this BRACKET...",
				"Ok, lets go!!!",
				"",
				"Great!!!! You did a good job tapping to the beat.",
				"Here is your MULTIPLIER bar. It fills up as you tap the colored beats.",
				"Align the colored beat with the timeline CIRCLE for higher points.",
				"When the bar fills your multiplier increases which is used to MULTIPLY your score.",
				"Ok, lets continue tapping to the beat.",
				"",
				"Your multiplier EMPTIES and you lose a MIC everytime you break da beat.",
				"Your game will be over when you have no more mics.",
				"Ok then, continue and lets see what your final score will be.",
				"",
				"This is the powerup screen.",
				"You buy powerups to enhance gameplay which improves scores.",
				"You can use a maximum of 3 powerups at a time.",
				"Local Champion powerup starts you with X4 multiplier. Here is 1,000 coins free.",
				"Use the Local Champion powerup.",
			};
		messageString = tutorials[tutorialIndex];
		showMessage = false;
		showTutorial = true;
		showConfirm = false;
		okDown = cancelDown = false;
	}
	
	/**
	 * Runs the action recorded in confirmStatus. A continue with the free-mic upgrade is
	 * immediate; otherwise an interstitial (status MAX_VALUE, granted when the view is
	 * reactivated) or a five-second local advert is shown.
	 */
	void doConfirm() throws Exception
	{
		showConfirm = false;
		
		if (confirmStatus == MAIN_SCREEN) {
			setTitleScreen();
			Sound(sound);
		} else if (confirmStatus == BUY_COINS) {
			setBuyScreen(true);
		} else if (confirmStatus == WAITING_FOR_SPIN) {
			setRewardsScreen(REWARDS);
			setSpinScreen(confirmStatus, true);
		} else if (confirmStatus == SUBMIT_SCORE) {
			TapToDaBeatActivity.tapToDaBeatActivity.showLeaderboards();
		} else if (confirmStatus == REWARDS) {
			completeAchievement(previousCompleteStatus);
		} else if (confirmStatus == SETTINGS) {
			logout();
		} else if (confirmStatus == GAME_ADVERT) {
			if (freeMic) {
				continueGame();
			} else {
				if (TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()) {
					status = Integer.MAX_VALUE;
					TapToDaBeatActivity.tapToDaBeatActivity.displayInterstitial(true);
				} else {
					countdown = 5000;
					status = GAME_ADVERT;
				}
			}
		}
		confirmStatus = -1;
	}
	/**
	 * Declining a quit after the countdown replays the countdown; declining the free-mic offer
	 * ends the game.
	 */
	void rejectConfirm() 
	{
		showConfirm = false;
		if (status == GAME_RUNNING && confirmStatus == MAIN_SCREEN && countdown <= 0) {
			countdown = 4000; 
		} else if (confirmStatus == GAME_ADVERT) {
			setGameoverWait();
		}
		confirmStatus = -1;
	}
	
	/**
	 * Body of the rapper-sprite thread started in setGameScreen.
	 */
	@Override
	public void run()
	{
		updateRapperSprite();
	}
	
	void fetchAdvert(){
		ImageThread imageThread = new ImageThread();
		imageThread.start();
	}
	
	/**
	 * Advances to the next cache slot only when the current one holds an advert, so an empty slot
	 * is tried again on every call. With slots 0 and 1 filled, the index goes 0, 1, 2 and then
	 * stays at 2.
	 */
	void loadAdvertMemory() {
		Advert advert = LoadAdvert(currentLocalAdvertIndex);
		if (advert != null) {
			advertWithImage = advert;
			currentLocalAdvertIndex = (currentLocalAdvertIndex + 1) % 4;
		}
	}
	
	
	/**
	 * Stores id, target and image under the slot's keys; the image goes in as base64 JPEG through
	 * savePhoto.
	 */
	void SaveAdvert(Advert advertToSave, int index){
		
		AddValueCommit("advertid" + index, advertToSave.advert_image_id);
		AddValueCommit("adverttarget" + index, advertToSave.advert_image_target_url);
		
		savePhoto("advert" + index, advertToSave.advertImage);
        		
	}
	
	/**
	 * Returns null when the slot's id is missing.
	 */
	Advert LoadAdvert(int index){
		Advert temp = null;
		String advertid = GetValue("advertid" + index);
		if(advertid.length() > 0)
		{
			temp = new Advert();
			temp.advert_image_id = advertid;
			temp.advert_image_target_url = GetValue("adverttarget" + index);
			temp.advertImage = loadPhoto("advert" + index);
		}
		
		return temp;
	}	
	
	
	/**
	 * Any failure to decode is logged and returns null.
	 */
	JavaSprite loadPhoto(String string) {
		JavaSprite pic = null;
		try{
			byte[] bArray2 = Base64.decode(settings.getString(string, ""), Base64.DEFAULT); 
			Bitmap myBitmap = BitmapFactory.decodeByteArray(bArray2, 0, bArray2.length);
			pic = new JavaSprite(myBitmap, myBitmap.getWidth(), myBitmap.getHeight()); 
		}
		catch(Exception e) {
			Log.w(getClass().getName(), "Load from Phone Error: "+e.getMessage());
		}
		return pic;
	}
	
	/**
	 * Reassigns the shared editor and commits it, so it must not run in the middle of an AddValue
	 * batch.
	 */
	public  void savePhoto(String string, JavaSprite pic) {
		editor = settings.edit();
    	if (settings.contains(string)) {
    		editor.remove(string);
    	}
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        pic.sprite.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bArray = baos.toByteArray();
    	try{
    		String encoded = Base64.encodeToString(bArray, Base64.DEFAULT); 
    		editor.putString(string, encoded);
    		editor.commit();
    	} catch (Exception e) {
    		Log.w(getClass().getName(), "Error Saving: "+e.getMessage());
    	}
	}
	
	/**
	 * Each call starts a new request thread.
	 */
	public void startBackendRequest(){
		BackendRequestThread backendRequestThread = new BackendRequestThread();
		backendRequestThread.start();	
	}
	
	/**
	 * Sends the pending advert view counts, reads the daily schedule and advert list from the
	 * reply, and clears the counts it reported.
	 */
	class BackendRequestThread extends Thread{
		public void run(){
			ArrayList<Advert> adverts = getAdvertStats();
			
			String advertStats = "";
			String[] names;
			String[] values;
			
			// Pairs are written as id, comma and space, views, and joined by commas: ids 7 and 9
			// with 3 and 1 views give "7, 3,9, 1".
			if(adverts.size() > 0){	
				for (int i = 0; i < adverts.size(); i++) {
					if(advertStats.length() > 0)
						advertStats += ",";
					advertStats += adverts.get(i).advert_image_id + ", " + adverts.get(i).number_of_views;					
				}
			}
			
			names = new String[]{"InspirationUser", "dailyCompleted", "advertData", "sizeID", "passkey"};
			values = new String[]{getPhoneID(), dailyCompleted + "", advertStats, "1", WebServiceHelper.passkey};
			
			connectionStatus = CONNECTING;
			
			String result = WebServiceHelper.callWebService(0, names, values);
			String[] tokens = result.split(WebServiceHelper.sepa);
			// A reply needs at least six fields: day, completed flag, hours, minutes and seconds
			// to the next day, and a reset flag. Advert id and URL pairs follow from field 6.
			if(tokens.length < 6){
				connectionStatus = CONNECTION_ERROR;
			}
			else{	
							
				int newCurrentDay = Integer.parseInt(tokens[0]);
				boolean newDailyCompleted = Boolean.parseBoolean(tokens[1]);
				
				Calendar cal = Calendar.getInstance();
				
				int hour = Integer.parseInt(tokens[2]);
				int minute = Integer.parseInt(tokens[3]);
				int seconds = Integer.parseInt(tokens[4]);
				boolean shouldReset = Boolean.parseBoolean(tokens[5]);
				
				// The next daily deadline is now plus the time the server reports.
				cal.add(Calendar.HOUR, hour);
				cal.add(Calendar.MINUTE, minute);
				cal.add(Calendar.SECOND, seconds);
				
				AddValueCommit("dailyCompleted", "" + newDailyCompleted);
				AddValueCommit("currentDay", "" + newCurrentDay);
				AddValueCommit("nextDaily", "" + cal.getTime().getTime());
				
				// A new day resets the qualifying count and grants a free spin.
				if(shouldReset){
					Achievements.setRewardGamesPlayed(0);//reset the reward games played counter
					freeSpin = true;
					AddValueCommit("freeSpin", "" + freeSpin);		 
					AddValueCommit("dailyCompleted", "false");
				}
				
				// Recomputes rewardTimeLeft from the values just saved.
				updateDailyRewardsCounter();
				
				connectionStatus = CONNECTED;
				
				// Reported view counts are taken off only after a full reply. If the request fails,
				// they are kept and sent again next time. Views recorded while the request ran stay.
				ArrayList<Advert> unsent = EmptyAdvertStats();
				for(int j = unsent.size() - 1; j >= 0; j--){
					for(int k = 0; k < adverts.size(); k++){
						if(unsent.get(j).advert_image_id.equalsIgnoreCase(adverts.get(k).advert_image_id))
							unsent.get(j).number_of_views -= adverts.get(k).number_of_views;
					}
					if(unsent.get(j).number_of_views <= 0)
						unsent.remove(j);
				}
				UpdateAdvertStats(unsent);
				addToAdvertInfo(tokens);
				if(!TapToDaBeatActivity.isAdMob){ //Check that advert controller is local
					fetchAdvert();
				}
			}
		}
	}
	
	/**
	 * Reads the consecutive slots 0, 1, 2... until the first empty id; each view count must parse.
	 */
	public ArrayList<Advert> getAdvertStats(){
		ArrayList<Advert> advertItems = new ArrayList<Advert>();
		String result;
		int i = 0;
		do{
			result = GetValue("advertstatsid" + i);
			if(result.length() != 0){
				
				Advert advertInfo = new Advert();	
				advertInfo.advert_image_id = GetValue("advertstatsid" + i);		
				advertInfo.number_of_views = Integer.parseInt(GetValue("advertstatsviews" + i));

				advertItems.add(advertInfo);
				i++;
			}
			else{
				break;
			}
		}while(true);
		return advertItems;
	}
	
	/**
	 * Blanks the stored slots, which getAdvertStats then reads as an empty list, and returns the
	 * old contents.
	 */
	public ArrayList<Advert> EmptyAdvertStats(){
		ArrayList<Advert> advertItems = getAdvertStats();
		int i = 0;
		String result;
		editor = settings.edit();
		
		for(int j = 0; j < advertItems.size(); j++){
			result = GetValue("advertstatsid" + i);
			if(result.length() == 0){
				break;
			}				
			AddValue("advertstatsid" + i, "");
			AddValue("advertstatsviews" + i, "");
			i++;
		}
		
		editor.commit();
		return advertItems;
	}
	
	/**
	 * Writes the list from slot 0 upward; callers blank the old slots first so no extra stale
	 * entries are read back.
	 */
	public ArrayList<Advert> UpdateAdvertStats(ArrayList<Advert> advertEntries){
		int i = 0;
		
		editor = settings.edit();
		
		for(int j = 0; j < advertEntries.size(); j++){
			AddValue("advertstatsid" + i, advertEntries.get(j).advert_image_id);
			AddValue("advertstatsviews" + i, advertEntries.get(j).number_of_views + "");

			i++;
		}
		editor.commit();
		
		return advertEntries;
	}
	
	/**
	 * Adds one view to a known id, or inserts a new entry with one view at the front, then
	 * rewrites the whole list.
	 */
	public ArrayList<Advert> addToAdvertStats(String advert_image_id){
		Boolean found = false;
		ArrayList<Advert> advertItems = getAdvertStats();
		
		for(int j = 0; j < advertItems.size(); j++){
			if(advertItems.get(j).advert_image_id.equalsIgnoreCase(advert_image_id)){
				found = true;
				advertItems.get(j).number_of_views++;
				break;
			}
		}
		if(!found){
			Advert advertEntry = new Advert();
			advertEntry.advert_image_id = advert_image_id;
			advertEntry.number_of_views = 1;
			advertItems.add(0, advertEntry);
		}
		
		EmptyAdvertStats();
		UpdateAdvertStats(advertItems);
		
		return advertItems;
	}
	
	/**
	 * Same slot scheme as the statistics, holding advert ids and target URLs.
	 */
	public ArrayList<Advert> getAdvertInfo(){
		ArrayList<Advert> advertItems = new ArrayList<Advert>();
		String result;
		int i = 0;
		do{
			result = GetValue("advertinfoid" + i);
			if(result.length() != 0){
				
				Advert advertInfo = new Advert();	
				advertInfo.advert_image_id = GetValue("advertinfoid" + i);		
				advertInfo.advert_image_target_url = GetValue("advertinfourl" + i);

				advertItems.add(advertInfo);
				i++;
			}
			else{
				break;
			}
		}while(true);
		return advertItems;
	}
	public ArrayList<Advert> EmptyAdvertInfo(){
		ArrayList<Advert> advertItems = getAdvertInfo();
		int i = 0;
		String result;
		editor = settings.edit();
		
		for(int j = 0; j < advertItems.size(); j++){
			result = GetValue("advertinfoid" + i);
			if(result.length() == 0){
				break;
			}				
			AddValue("advertinfoid" + i, "");
			AddValue("advertinfourl" + i, "");
			i++;
		}
		
		editor.commit();
		
		return advertItems;
	}
	public ArrayList<Advert> UpdateAdvertInfo(ArrayList<Advert> advertItems){
		int i = 0;
		
		editor = settings.edit();
		
		for(int j = 0; j < advertItems.size(); j++){
			AddValue("advertinfoid" + i, advertItems.get(j).advert_image_id);
			AddValue("advertinfourl" + i, advertItems.get(j).advert_image_target_url + "");

			i++;
		}
		editor.commit();
		
		return advertItems;
	}
	
	/**
	 * Keeps only stored adverts the reply still lists, appends the new ones, rewrites the list,
	 * and picks a random advert to download next.
	 */
	public ArrayList<Advert> addToAdvertInfo(String[] newData){
		ArrayList<Advert> advertItems = getAdvertInfo();
		Boolean found;
		
		// Advert ids start at index 6 in pairs of id and target url
		for(int j = 0; j < advertItems.size(); j++){
			found = false;
			for(int x = 6; x < newData.length; x+=2){
				if(advertItems.get(j).advert_image_id.equalsIgnoreCase(newData[x])){
					found = true;
					break;
				}
			}
			if(!found){
				advertItems.remove(j);
				j--;
			}
		}
		
		for(int j = 6; j < newData.length; j+=2){
			found = false;
			for(int x = 0; x < advertItems.size(); x++){
				if(advertItems.get(x).advert_image_id.equalsIgnoreCase(newData[j])){
					found = true;
					break;
				}
			}
			if(!found){
				Advert advertInfo = new Advert();
				advertInfo.advert_image_id = newData[j];		
				advertInfo.advert_image_target_url = newData[j+1];
				advertItems.add(advertInfo);
			}
		}
				
		EmptyAdvertInfo();
		UpdateAdvertInfo(advertItems);
		
		if (advertItems.size() > 0) {
			currentAdvertIndex = getRandomNumber() % advertItems.size();
		}
		
		return advertItems;
	}
	
	/**
	 * Registers a user through the web service and reports the outcome in a message box.
	 */
	class RegisterUserThread extends Thread {
		String userName;
		String fullNames;

		RegisterUserThread(String _fullNames, String _userName) {
			fullNames = _fullNames;
			userName = _userName;
		}

		public void run(){
			String[] names = new String[]{"InspirationUser", "fullNames", "IUPassword", "isFacebook", "isTwitter", "isGoogle",	"passkey"};
			String[] values = new String[]{userName, fullNames, userName, "false", "false", "true", WebServiceHelper.passkey};
	
			String result = WebServiceHelper.callWebService(1, names, values);
	
			try{
				// Known replies are turned into friendly text, and an existing username is treated
				// as a sign-in.
				if(result == null || result.length() <= 0){
					result = "No connection or server currently available";
				} else if(result.equalsIgnoreCase("Successfull")){
					updateUserDetails(userName, fullNames, true);
					result = "Profile successfully added";
				}
				else if(result.equalsIgnoreCase("Username already exists")){ 
					updateUserDetails(userName, fullNames, true);
					result = "Log in okay";
				}
				// The result is shown only if the user is still waiting on the processing box.
				if (!showMessage && !showConfirm && status == REGISTER_USER) {
					setSettingsScreen(false);
					setMessageBox("Result", result);
				}
	
			} catch(Exception e){
			}
		}
	}
	
	/**
	 * Wrapper that swallows the exception, for callers outside this view's checked code.
	 */
	void setMessageDialog(String messageTitle, String message)
	{
		try {
			setMessageBox(messageTitle, message);
		} catch (Exception e) {
		}
	}

	/**
	 * owned true means a restored earlier purchase, which changes only the message.
	 */
	void removeAds(boolean owned) throws Exception {
		AddValueCommit("removedAdvert", "true");
		removedAdvert = true;
		if (effects)
			PlayEffect(multiplierSound);

		if (owned)
			setMessageBox("RESTORED", "Item previously owned and restored.");
		else
			setMessageBox("SUCCESSFULL", "Adverts successfully removed.");
	}

	void unlockFreeMic(boolean owned) throws Exception {
		AddValueCommit("freeMic", "true");
		freeMic = true;
		if (effects)
			PlayEffect(multiplierSound);

		if (owned)
			setMessageBox("RESTORED", "Item previously owned and restored.");
		else
			setMessageBox("SUCCESSFULL",
					"Free one mic per game successfully unlocked.");
	}

	/**
	 * index 0-3 selects a coin pack from quantities.
	 */
	void creditUserCoins(int index) throws Exception {
		updatePlayerCoins(quantities[index]);
		if (effects)
			PlayEffect(multiplierSound);
		setMessageBox("SUCCESSFULL", quantities[index]
				+ " coins successfully purchased.");
	}
	
	/**
	 * Shows an interstitial on one call in eight once adverts are available, using the isAdMob
	 * source.
	 */
	boolean showAdMobAdvert(){
		if(advertCount != -1 || TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()){
			advertCount = (advertCount + 1) % 8;
		}
		if(TapToDaBeatActivity.isAdMob && advertCount == 0){
			TapToDaBeatActivity.tapToDaBeatActivity.displayInterstitial(false);
			return true;
		}
		return false;
	}
	
	/**
	 * Downloads the image of the advert at currentAdvertIndex, which must be below the list size,
	 * saves it into the next cache slot and advances both indices.
	 */
	class ImageThread extends Thread{
		public void run(){
			ArrayList<Advert> adverts = getAdvertInfo();
			
			if(adverts.size() > 0){
				Advert advert = adverts.get(currentAdvertIndex);
				String imgURL = WebServiceHelper.server + "Images/Adverts/" + advert.advert_image_id + ".jpg";
				Bitmap bitmap = TapToDaBeatActivity.DownloadImage(imgURL);
				
				if(bitmap != null){
					try {
						advert.advertImage = new JavaSprite(bitmap, bitmap.getWidth(), bitmap.getHeight());
						advertWithImage = advert;
						SaveAdvert(advertWithImage, currentAdvertSaveindex);
						currentAdvertSaveindex = ( currentAdvertSaveindex + 1) % 4; //only store 4 and use them as a cache
						currentAdvertIndex = (currentAdvertIndex + 1) % adverts.size();
					} catch (Exception ex) {
						Log.w(getClass().getName(), "ImageThread:"+ex.getMessage());
					}
				}
				else{
					Log.w(getClass().getName(), "Image is null");
				}
			}
			
		}
		
	}
	
	
	
	/**
	 * Owns the frame loop; the sound samples are loaded once here, so creating the thread also
	 * prepares the effects.
	 */
	class TapToDaBeatThread extends Thread {

		/**
		 * Constructor
		 * 
		 * @param surfaceHolder
		 *            Handle to the surface manager object we interact with
		 */
		TapToDaBeatThread(SurfaceHolder surfaceHolder, Context context) 
		{
			setDeactivated(false);
			
			// get handles to some important objects
			mSurfaceHolder = surfaceHolder;
						
			// Up to 10 streams on the music stream. mContext must already be set because the sound
			// loads use it.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			multiplierSound = soundPool.load(mContext, R.raw.multipliersound, 1);
			beatMissedSound = soundPool.load(mContext, R.raw.beatmissed, 1);
			swooshSound = soundPool.load(mContext, R.raw.swoosh, 1);
			
			setRunning(true);
		}

		/**
		 * Spins without sleeping while deactivated. Each frame locks the canvas, runs update and
		 * draw under the holder's lock, and posts the canvas in finally; a null canvas makes
		 * doDraw fail, which is logged.
		 */
		@Override
		public void run() 
		{
			while (getRunning() )
			{
				if (getDeactivated()) {
					continue;
				}
				Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					synchronized (mSurfaceHolder) 
					{
						OnUpdate();
						doDraw(c);
					}
				} catch (Exception ex) {
					Log.w(getClass().getName(), "Frame Error:" + ex.getMessage());
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (c != null) 
					{
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}

	

		/**
		 * Turns wall-clock time into gameTime and advances the state selected by status. Frames
		 * are skipped when the clock has moved backwards, and nothing animates while loading or
		 * while a box is shown.
		 */
		private void OnUpdate() {
    		long now = System.currentTimeMillis();
    		if(mLastTime <= now) {
    			if(mLastTime == 0){
    				mLastTime = now;
    			}
    			
    			gameTime = (now - mLastTime) / 1000.0;
    			mLastTime = now;
    			
    			try{
	    			// Elapsed time in milliseconds
	    			cycleTimer += (int) (1000 * (float) gameTime);
	    			// cycleTimer wraps at 400 except in CONNECTING, where it must climb to 3000
	    			// for the start-up step.
	    			if(status != CONNECTING && cycleTimer >= 400){
	    				cycleTimer = 0;
	    			}
	    			
	    			if(!loading && !showConfirm && !showMessage){
	    				
	    				// When the reset countdown reaches zero the server is asked for the new
	    				// day.
	    				if(rewardTimeLeft > 0){
	    					rewardTimeLeft -= gameTime;
	    					if(rewardTimeLeft <= 0)
	    						startBackendRequest();
	    				}
	    				
	    				// During the tutorial only the pointer arrows move, wrapping at a distance
	    				// set for each step.
	    				if(showTutorial){
	    					drawVariableX2 += (int) (450 * (float) gameTime);
	    					if(tutorialIndex == 2 && drawVariableX2 >= 700)
	    						drawVariableX2 = 0;
	    					else if(tutorialIndex == 4 && (drawVariableX2 > 220)){
	    						drawVariableX2 = 0;
	    					}else if(tutorialIndex == 8 && (drawVariableX2 > 390)){
	    						drawVariableX2 = 0;
	    					}
	    				}else{
			    			if(status == WAITING_FOR_SPIN){
			    				
			    				// An idle wheel drifts by 100 units per second.
			    				playerScore += (int) (100 * gameTime);
			    				
				    		}else if(status == SPINNING){
			    				//if player hasn't stopped spinning, keep adding to score
			    				if(multiplierFillDisplay > 150){
			    					playerScore += (int) (multiplierFillDisplay * gameTime);
			    					multiplierFillDisplay -= (int) (tutorialIndex * gameTime);
			    				}else{
			    					// Each prize is 150 wide and the wheel rests when the position
			    					// within a prize is 125, nudging it forward or back until it
			    					// lands there exactly.
			    					int mod = playerScore%1500%150;
			    					
			    					if(mod > 125){
			    						playerScore -= (int) (multiplierFillDisplay * gameTime);
			    						
			    						mod = playerScore%1500%150;
			    						if(mod < 125)
				    						playerScore += 125 - mod;
			    						
			    					}else if(mod < 125){
			    						playerScore += (int) (multiplierFillDisplay * gameTime);
			    						
			    						mod = playerScore%1500%150;
			    						
			    						if(mod > 125){
				    						playerScore += 125 - mod;
				    					}
			    					}else{
			    						
			    						//reward player
			    						status = SHOW_SPIN_RESULT;
			    						
			    						int amount = 500;
			    						
			    						// The paid prize is the one under the marker, three slots
			    						// past the left-hand one: position 1925 gives 425 within
			    						// the 1500-unit wheel, slot 2, prize slot 5, odd, so (5 /
			    						// 2 + 1) * 2000 = 6000 coins; even slots pay 500.
			    						int wheelIndex = ((playerScore%1500)/150)+3;
			    			    		wheelIndex = wheelIndex % 10;
			    			    		if(wheelIndex % 2 == 1){
			    			    			amount = ((wheelIndex/2) + 1) * 2000;
			    			    		}
			    			    		
			    						//give player coins
			    						updatePlayerCoins(amount);
			    						
			    						//set message box
			    	   		         	setMessageBox("SPIN BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins, 152, 100);
			    					}
			    				}
				    		} else if(status == NO_MORE_MICS){
			    				// Both values fall at velocityX1; once both are below zero a
			    				// continue is offered if an advert or the free-mic upgrade is
			    				// available and no continue has been used, otherwise the game
			    				// ends.
			    				drawVariableX1 -= (int) (velocityX1 * (float) gameTime);
			    				drawVariableY1 -= (int) (velocityX1 * (float) gameTime);
			    				
			    				if(drawVariableY1 < 0 && drawVariableX1 < 0){	
			    					if(((advertWithImage != null && advertWithImage.advertImage != null && !TapToDaBeatActivity.isAdMob) || (TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()) || freeMic) && !micUsed){
			    						confirmStatus = GAME_ADVERT;
			    						
			    						String message = "View advert for free one mic to continue?";
			    						if(freeMic){
			    							message = "Use your free one mic to continue?";
			    						}
			    						
			    						setConfirmMessageBox("FREE MIC", message,  R.drawable.onemic,  110, 106);
			    					}else{
			    						setGameoverWait();
			    					}
			    				}
			    			}else if(status == NEXT_REWARDS){
			    				// The board slides out to 0, the next level's achievements load,
			    				// and NEW_REWARDS slides it back.
			    				drawVariableYArray[0] -= (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] <= 0){
			    					drawVariableYArray[0] = 0;
			    					
			    					achievementLevel = Achievements.getAchievementLevel();
			    					achievements = Achievements.GetAchievements(achievementLevel);
			    					
			    					status = NEW_REWARDS;
			    					
			    					velocityX1 = 1000;
			    					velocityY1 = 800;
			    				}
			    			}else if(status == NEW_REWARDS){
			    				drawVariableYArray[0] += (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] > 400){
			    					drawVariableYArray[0] = 400;
			    					
			    					if(previousCompleteStatus == REWARDS)
			    						status = REWARDS;
			    					else
			    						status = ACHIEVED;
			    					
			    					// The level just reached sets the bonus: level 3 pays 1000 +
			    					// 1500 = 2500.
			    					int amount = (1000 + (achievementLevel * 500));
			    					
			    					//set message box
			    	    		    setMessageBox("SKILL BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins,  152, 100);
			    	    		    
			    	    		    //update your coins
			    	        		updatePlayerCoins(amount);
			    	    		    
			    					if(effects)
			    						PlayEffect(multiplierSound);
			    				}
			    			}else if(status == REWARDS || status == ACHIEVED || status == DAILY_REWARD || status == ACHIEVED_WAIT || status == DAILY_REWARD_WAIT){
			    				drawVariableYArray[0] += (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] > 400){
			    					drawVariableYArray[0] = 400;
			    					
			    					// Paid once, as the board arrives; the move to
			    					// DAILY_REWARD_WAIT stops a second payment.
			    					if(status == DAILY_REWARD){
			    						//get coins to display
			    						int amount = dailyRewards()[(currentDay)];
			    						
			    						//set message box
			    	    		        setMessageBox("DAILY CHALLENGE BONUS", "Congratulations!!! You have been awarded " + numberString(amount) + "coins .",  R.drawable.goldcoins,  152, 100);
			    	    		        
			    	    		        //update your coins
			    	        		    updatePlayerCoins(amount);
			    	        		    
			    	        		    if(effects)
				    						PlayEffect(multiplierSound);
			    	    		        
			    						status = DAILY_REWARD_WAIT;
			    					}
			    				}
			    				
			    				// A pause before the next check: the timer runs to 2500 at 1000
			    				// per second (2000 for the daily reward), about 2.5 or 1.25
			    				// seconds.
			    				if(drawVariableYArray[0] == 400 && (status == ACHIEVED_WAIT || status == DAILY_REWARD_WAIT)){
			    					drawVariableY1 += (int) (1000 * (float) gameTime);
			    					if(status == DAILY_REWARD_WAIT){
			    						drawVariableY1 += (int) (1000 * (float) gameTime);
			    					}
			    					
			    					if(drawVariableY1 > 2500){
			    						if(previousCompleteStatus == REWARDS)
			    							checkAchievements(false);
			    						else
			    							checkAchievements(true);
			    					}
			    				}
			    			}else if(status == REWARDS_FORWARD || status == ACHIEVED_BACK){
			    				// After the board slides out, the return goes to the title or
			    				// game-over screen depending on where the visit started.
			    				drawVariableYArray[0] -= (int) (velocityY1 * (float) gameTime);
			    				if(drawVariableYArray[0] <= 0){
			    					if(status == ACHIEVED_BACK){
			    						setGameoverScreen();
			    					}else{
			    						if(previousReward == MAIN_SCREEN)
			    							setTitleScreen();
			    						else
			    							setGameoverScreen();
			    					}
			    				}
			    			} else if(status == GAMEOVER_WAIT || status == STATISTICS || status == CREDITS){
			    				
			    				//slow down scale
			    				scale -= (float) (gameTime/2);
			    				if(scale <= 1)
			    					scale = 1;
			    				
			    				// The box slides up to 58 with a swoosh; then the rows slide in
			    				// one at a time, each starting once the row before has reached
			    				// 400.
			    				if(drawVariableX2 > 58){
			    					drawVariableX2 -= (int) (velocityY1 * (float) gameTime);
			    					if(drawVariableX2 <= 58){
			    						drawVariableX2 = 58;
			    						velocityY1 = 1000;
			    					
			    						if(effects)
			    							PlayEffect(swooshSound);
			    					}
			    				}else if(drawVariableX2 == 58){
			    					for(int i=0; i<5; i++){
			    						if(i == 0 || (i > 0 && drawVariableYArray[i-1] == 400)){
			    							if(drawVariableYArray[i] < 400)
				    							drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
				    						if(drawVariableYArray[i] > 400){
				    							drawVariableYArray[i] = 400;
			
				    							// Each arriving row except the last plays a swoosh
				    							// and pulses the badge scale to 2.
				    							if(effects && i != 4){
					    							PlayEffect(swooshSound);
					    							scale = 2;
				    							}
				    						}
			    						}
			    					}
			    				}
			    			} else if(status == GAMEOVER_WAIT_FORWARD || status == STATISTICS_FORWARD || status == CREDITS_FORWARD){
			    				
			    				// Rows leave from last to first, each moving once the row below
			    				// has passed 550; when row 0 reaches 800 the box slides up off the
			    				// screen.
			    				for(int i=4; i>=0; i--){
			    					if(i == 4 || drawVariableYArray[i+1] > 550){
			    						if(effects && drawVariableYArray[i] == 400 && i != 0)
			    							PlayEffect(swooshSound);
			    						drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			    					}
			    				}
			    				
			    				//once off the screen
			    				if(drawVariableYArray[0] >= 800){
			    					drawVariableX2 -= (int) (velocityY1 * (float) gameTime);
			    					
			    					if(drawVariableX2 < -480){
			    						// Leaving the game result pays out and runs the reward and
			    						// achievement flow; statistics return to the settings
			    						// layout without reloading its sprites.
			    						if(status == GAMEOVER_WAIT_FORWARD){
			    							updateStatistics();
			    						}else if(status == CREDITS_FORWARD){
			    							if(previousStatus == MAIN_SCREEN)
			    								setTitleScreen();
			    							else
			    								setGameoverScreen();
			    						} else {
					    					status = SETTINGS;
					    					velocityY1 = 1000;
			    					
					    					drawVariableX1 = 1500;
					    					for(int i=0; i<2; i++){
					    						drawVariableYArray[i] = -400;
					    					}
					    					for(int i=2; i<5; i++){
					    						drawVariableYArray[i] = 800;
					    					}
			    						}
			    					}
			    				}		    				
			    			}else if(status == GAME_RUNNING){
			        			
			    				// Nothing moves until the start countdown has run out.
			    				if(countdown > 0)
			    					countdown -= (int) (1000 * (float) gameTime);
			    				else{
			    					
			        				// update animations
			        				animationCount += gameTime * 1000;
			        				// At the top multiplier each 4000 ms wrap has a 1-in-(current
			        				// + 1) chance of switching to the next animation, cycling 1 to
			        				// maxMultiplier + 1: with a cap of 4, animation 5 goes to 1.
			        				if(animationCount >= 4000){		        					
			        					animationCount = 2000 + (animationCount - 4000);
			        					
			        					if(multiplier == maxMultiplier){
				        					if(getRandomNumber() % (currentRapAnimation+1) == 0){
				        						rapAnimationToLoad = (currentRapAnimation+1) % (maxMultiplier+2);
				        						if(rapAnimationToLoad == 0)
				        							rapAnimationToLoad = 1;
				        						
				        						animationCount = 0;
				        					}
				        				}
			        				}
			        				
			            			// check for hint drawing
			                		if(tutorialIndex == 1){
			                			// Step 1 opens the first tutorial box, which then freezes
			                			// this branch.
			                			setTutorialMessage();
			                		}
			                		
			                		// update multiplier gauge
			    		     	    if(multiplierFillDisplay < multiplierFill){
			    		     	    	// The displayed fill rises at 100 per second toward the
			    		     	    	// real fill, levelling up through updateMultiplier.
			    		     	    	multiplierFillDisplay += (int) (100 * (float) gameTime);
			    		     	    	updateMultiplier();
			    		     	    }		    	        		
			
			    		    		if(scale > 1){
			    		    			scale -= (float) (gameTime * 2);
			    		    			if(scale < 1)
			    		    				scale = 1;
			    		    		}
			    		    		// The badge pulses again once it settles back to exactly 1 at
			    		    		// the cap.
			    		    		if(scale == 1 && multiplier == maxMultiplier){
			    		    			scale = 1.5f;
			    		    			
			    		    		}
			
			    					for(int i=0; i<beatKeys.size(); i++){
			    						// Keys move right at gameSpeed units per second; an
			    						// unprocessed key past 625 is a miss, and a key past 800
			    						// triggers a refill.
			    						beatKeys.get(i).x += (int) (gameSpeed * (float) gameTime);
			    						
			    						//check for missed note
			    	                	if(beatKeys.get(i).x > (625) && !beatKeys.get(i).processed){
			    	                		penalizePlayer();
			    	                	}else if(beatKeys.get(i).x > (800)){
			    	                		adjustBeatKeys();
			    	                	}
			    	                }
			    				}
		        					
			        			// slideMicIn
			        			if(drawVariableX1 < (489 + 19)){
			        				drawVariableX1 += (int) (velocityX1 * (float) gameTime);
			        				if(drawVariableX1 > (489 + 19)){
			        					drawVariableX1 = 489 + 19;
			        				}
			        			}
		        				
			        			// slideMenuIn
			        			if(drawVariableY1 < 240){
			        				
			        				drawVariableY1 += (int) (velocityX1 * (float) gameTime);
			        				if(drawVariableY1 > 240){
			        					drawVariableY1 = 240;
			        				}
			        			}
		        					
			        			// run the lane tap flashes
			        			for(int i=0; i<3; i++){
			        				if(tapFlashTimes[i] < 500){
			        					tapFlashTimes[i] += (int) (1000 * (float) gameTime);
			        				}
			        			}
			    			}else if(status == CONNECTING){
			    				//get ad
		    					if(cycleTimer >= 3000){
		    						cycleTimer = 0;
		    						
		    						//check if advert is loaded
		    						if(!TapToDaBeatActivity.isAdMob)
		    							loadAdvertMemory();
		    						
		    						if(advertWithImage == null || removedAdvert){
		    							checkResume();
		    						}else{
		    							if(!removedAdvert){
				    						countdown = 3000;
						    				status = LAUNCH_ADVERT;
		    							}
		    						}
		    					}
			    			}else if(status == LAUNCH_ADVERT || status == GAME_ADVERT){
			    				if(countdown > 0){
		    						countdown -= (int) (1000 * (float) gameTime);
		    					}
			    			}else if(status == MAIN_SCREEN || status == GAMEOVER){
			    				
			    				//slide title graphic
			    				if(drawVariableX2 < 435){
			    					// The platform slides right toward 435 while its speed falls
			    					// by 1000 per second.
			    					drawVariableX2 += (int) (velocityX1 * (float) gameTime);
		    						velocityX1 -= (int) (1000 * (float) gameTime);
			    				}
			    				
			    				if(drawVariableX2 > 435)
			    					drawVariableX2 = 435;
			    				
			    				if(drawVariableX1 < 134){
			    					drawVariableX1 = 134;
			    				}
			    				
			        			// slide menu buttons to their positions
		    					int eY = 510;
		    					int eC = 0;
		    					
		    					int[] yPoints = new int[5];
			    				yPoints[0] = 510;
			    				yPoints[1] = 433;
			    				yPoints[2] = 563;
			    				yPoints[3] = 680;
			    				yPoints[4] = 725;
			    				
			        			for(int i=0; i<5; i++){
			        				
			    					eY = yPoints[i];
			    					
			        				// Buttons slide up to fixed heights; eC counts buttons in
			        				// place, so the frame the last one lands can offer the free
			        				// spin, or on the game-over screen a random hint half the
			        				// time.
			        				if(drawVariableYArray[i] > eY){
			        					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			        					
			        					if(i == 4)
			        						velocityY1 -= (int) (50 * (float) gameTime);
			        					
			        					if(drawVariableYArray[i] < eY){
			        						drawVariableYArray[i] = eY;
			        						
			        						eC++;
			    		    		    	
			    		    		    	if(eC == 5 && freeSpin){
			    		    		    		confirmStatus = WAITING_FOR_SPIN;
			    		    		    		setConfirmMessageBox("DAILY SPIN", "You have a free spin. Go to SPIN?",  R.drawable.spin,  68, 64);
			    		    		    	}else if(eC == 5 && status == GAMEOVER){
			    		    		    		if(getRandomNumber() % 2 == 0){
			    		    		    			//set hint
			    		    		    			Hint randomHint = Achievements.NextHint();
			    		    		    			
			    		    		    			setMessageBox("HINT", randomHint.hint,  randomHint.image, randomHint.imageWidth, randomHint.imageHeight);
			    		    		    		}
			    		    		    	}
			        					}
			        				}else{
			        					drawVariableYArray[i] = eY;
			        					eC++;
			        				}
			        			}
			    			}else if(status == REVERSE_MENUS){
			    				// The platform slides off to the right and the buttons upward,
			    				// speeding up; eC reaches 6 when the platform and all five buttons
			    				// are gone.
			    				drawVariableX1 -= (int) (velocityX1 * (float) gameTime);
			    				drawVariableX2 += (int) (velocityX1 * (float) gameTime);
		    					velocityX1 -= (int) (1000 * (float) gameTime);
			    				
			    				int eC = 0;
		                    	if(drawVariableX2 >= 800){
		                    		drawVariableX2 = 800;
		                    		eC++;
		                    	}
		                    	
			    				if(velocityX1 < 0)
			    					velocityX1 = 0;
			    				
			    				for(int i=0; i<5; i++){
			    						   					
			    					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
		                    		if(drawVariableYArray[i] <= -200)
		                    			eC++;
		                    	}
			    				
			    				velocityY1 += (int) (50 * (float) gameTime);
		                    	if(velocityY1 < 0)
		                    		velocityY1 = 100;
		                    	
		                    	if(eC == 6){
		                    		//start new game or load tutorial
		                    		if(newStatus == 0){
		                    			String played = GetValue("tutorial");
		                    			if(played.length() > 0){
		                    				setPowerupScreen();
		                    			}else{
		                    				startGame(true);
		                    			}
		                    		}else if(newStatus == 1){
		                    			if(previousStatus == GAMEOVER)
		                    				setGameoverScreen();
		                    			else
		                    				setTitleScreen();
		                    			
		                    			showLeaderboardsPage();
		                    		}else if(newStatus == 3){
		                    			setCredits();
		                    		}else if(newStatus == 4){
		                    			DoBack();
		                    		}else if(newStatus == 5){
		                    			setRewardsScreen(REWARDS);
		                    		}else if(newStatus == 11){
		                    			setBuyScreen(false);
		                    			previousBuyStatus = previousStatus;
		                    		}else{
		                    			setSettingsScreen(true);
		                    		}
		                    	}
			    			}else if(status == SETTINGS || status == POWERUP){
			    				// The forward button's scale pulses between 1 and 1.2.
			    				if(keySwitched){
			    					scale += (float) (gameTime/2);
			    					if(scale >= 1.2f){
			    						keySwitched = !keySwitched;
			    					}
			    				}else{
			    					scale -= (float) (gameTime/2);
			    					if(scale <= 1){
			    						keySwitched = !keySwitched;
			    					}
			    				}
			    				
			    				int eY = 250;
		    					int eC = 0;
		    					
		    					int[] yPoints = new int[5];
			    				yPoints[0] = 250;
			    				yPoints[1] = 230;
			    				yPoints[2] = 430;
			    				yPoints[3] = 435;
			    				yPoints[4] = 360;
			    				
			        			for(int i=0; i<2; i++){
			        				eY = yPoints[i];
			        				
			        				// The two left buttons slide right and the three right ones
			        				// slide up until all five reach their places.
			        				if(drawVariableYArray[i] < eY){
			        					drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			        				}else{
		    		    		    	drawVariableYArray[i] = eY;		    		    		    	
			        					eC++;
			        				}
		        				}

			        			for(int i=2; i<5; i++){
			        				eY = yPoints[i];
			        				
			        				if(drawVariableYArray[i] > eY){
			        					drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			        				}else{
		    		    		    	drawVariableYArray[i] = eY;
		    		    		    	
			        					eC++;
			        				}
			        			}
			        			
			        			//if tutorial menu then set next tutorial
			        			if(eC == 5 && tutorialIndex == 0 && (status == POWERUP)){
			        				
			        				String played = GetValue("poweruptutorial");
	                    			if(played.length() == 0){
	                    				tutorialIndex = 17;
	                    				setTutorialMessage();
	                    			}else{
	                    				tutorialIndex = -1;
	                    			}
			        			}
			        			
			        	        velocityY1 -= (int) (50 * (float) gameTime);
		                    	if(velocityY1 < 0)
		                    		velocityY1 = 0;
		                    		                    	
		                    	// The help box rises until 18 and then rests at 58; when closed
		                    	// from 8 it rises on until -480 and is parked at -500.
		                    	if(drawVariableY1 > 18 && !isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableY1 <= 18){
			                    		isLowerCase = true;
			                    		velocityY1 = 50;
			                    	}
		                    	}else if(drawVariableY1 < 58 && isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableY1 <= 58){
			                    		drawVariableY1 = 58;
			                    	}
	                    		}else if(drawVariableY1 <= 8 && !isLowerCase){
		                    		drawVariableY1 -= (int) (velocityY1 * (float) gameTime);		                    		
		                    		if(drawVariableY1 <= -480){
		                    			isLowerCase = false;
		                    			drawVariableY1 = -500;		                    			
		                    			
		                    		}		                    		
		                    	}	                    	
	                    		
			    			}else if(status == SETTINGS_FORWARD || status == POWERUP_FORWARD){
			    					
			    				// Buttons slide off both ways; when all five are gone newStatus
			    				// picks statistics (2), the tutorial game (4) or, for 3, the
			    				// settings screen with a sign-in or a sign-out confirm.
			    				int eC = 0;
		    					for(int i=0; i<2; i++){
			    					drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			                    	if(drawVariableYArray[i] > 800)
			                    		eC++;
			                    	}
			    					for(int i=2; i<5; i++){
			    						drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
			                    		if(drawVariableYArray[i] < -400)
			                    			eC++;
			                    	}
			    					velocityY1 -= (int) (50 * (float) gameTime);
			                    	if(velocityY1 < 0)
			                    		velocityY1 = 0;
			                    	
			                    	if(eC == 5){
			                    		if(status == SETTINGS_FORWARD){
			                    			if(newStatus == 2){
			                    				setStatistics();
			                    			}else if(newStatus == 4){
			                    				startGame(true);
			                    			}else{
			                    				setSettingsScreen(false);
			                    				
			                    				if(newStatus == 3){
			                    					showLeaderboards = false;
			                    					
			                    					if(TapToDaBeatActivity.googleUser != null){
			                    						//ask for confirmation before logging out
			                    						setConfirmMessageBox("Confirm Logout", "Are you sure you want to logout " + TapToDaBeatActivity.googleUser.getDisplayName()+"?");
			                    						confirmStatus = SETTINGS;
			                    						
			                    					}else{
			                    						TapToDaBeatActivity.tapToDaBeatActivity.signInPlayStore(false);
			                    					}
			                    				}
			                    			}
			                    		}else if(status == POWERUP_FORWARD){
			                    			startGame(false);
			                    		}
			                    	}
			                }else{
		                    	// The reverse slide, ending back on the menu the settings or
		                    	// powerups were opened from.
		                    	if(status == SETTINGS_BACK || status == POWERUP_BACK){
		
		                    		int eC = 0;
			    					for(int i=0; i<2; i++){
			    						drawVariableYArray[i] -= (int) (velocityY1 * (float) gameTime);
				                    	if(drawVariableYArray[i] < -400)
				                    		eC++;
				                    	}
			    					for(int i=2; i<5; i++){
			    						drawVariableYArray[i] += (int) (velocityY1 * (float) gameTime);
			                    		if(drawVariableYArray[i] > 800)
			                    			eC++;
			                    	}
			    					velocityY1 -= (int) (50 * (float) gameTime);
			                    	if(velocityY1 < 0)
			                    		velocityY1 = 0;
			                    	
			                    	if(eC == 5){
			                    		
			                    		if(previousStatus == MAIN_SCREEN){
			                    			setTitleScreen();
			                    		}else{
			                    			setGameoverScreen();
			                    		}
			                    	}
		                    	}
			                }
	    				}
	    			}
    			}catch(Exception ex){
    				Log.w(this.getClass().getName(), "Update Error:" + ex.getMessage());
    			}
			}
    	}
	
		/**
		 * Draws only in landscape. The first landscape frame runs LoadContent and builds the fonts
		 * with sizes scaled from the width, e.g. 24 * 1280 / 800 = 38 on a 1280-wide screen. The
		 * screen is then chosen by status and any box is drawn on top last.
		 */
		private void doDraw(Canvas spriteBatch) {
			try {
				deviceWidth = spriteBatch.getWidth();
				deviceHeight = spriteBatch.getHeight();
				if (deviceHeight < deviceWidth) {
					if (deviceWidth > 0 && font1 == null) {
						Log.w(getClass().getName(), "before load content");
						LoadContent();
						Typeface type = Typeface.createFromAsset(mContext.getAssets(),"GrilledCheese BTN.ttf");
						font1 = new Paint();
						font1.setColor(Color.WHITE);
						font1.setStyle(Style.FILL);
						font1.setAntiAlias(true);
						font1.setTypeface(type);
						font1.setTextSize(deviceWidth*24/800);
						font1.setTextAlign(Paint.Align.LEFT);
						font2 = new Paint();
						font2.setColor(Color.WHITE);
						font2.setStyle(Style.FILL);
						font2.setAntiAlias(true);
						font2.setTypeface(type);
						font2.setTextSize(deviceWidth*30/800);
						font2.setTextAlign(Paint.Align.LEFT);
						font3 = new Paint();
						font3.setColor(Color.WHITE);
						font3.setStyle(Style.FILL);
						font3.setAntiAlias(true);
						font3.setTypeface(type);
						font3.setTextSize(deviceWidth*38/800);
						font3.setTextAlign(Paint.Align.LEFT);
						font3.setFakeBoldText(true);
						rewardFont = new Paint();
						rewardFont.setColor(Color.WHITE);
						rewardFont.setStyle(Style.FILL);
						rewardFont.setAntiAlias(true);
						rewardFont.setTypeface(type);
						rewardFont.setTextSize(deviceWidth*20/800);
						rewardFont.setTextAlign(Paint.Align.LEFT);
						rewardFont.setFakeBoldText(true);
						Log.w(getClass().getName(), "Loaded fonts");
					}
					// Loading and user registration both show the processing box; the landerAlpha
					// check covers frames before content has loaded.
					if ((loading || status==REGISTER_USER) && landerAlpha != null) {
						drawSubmitScreen(spriteBatch);
					} else {
						if (status == PUBLISHER || status == CONNECTING || status == LAUNCH_ADVERT || status == GAME_ADVERT) {
							loadingScreen.setRefPixelPosition(0, 0);
							loadingScreen.paint(spriteBatch);
							if (status == PUBLISHER || status == CONNECTING) {
								sprites[1].setRefPixelPosition(0, 0);
								sprites[1].paint(spriteBatch);		
							}
							if (status == LAUNCH_ADVERT || status == GAME_ADVERT) showAdvert(spriteBatch);
						} else if (status == BUY_COINS) {
							drawBuyCoinsScreen(spriteBatch);
						} else if (status == REVERSE_MENUS) {
							if (previousStatus == MAIN_SCREEN) drawMainScreen(spriteBatch);
							else drawGameoverScreen(spriteBatch);
						} else if (status == MAIN_SCREEN) {
							drawMainScreen(spriteBatch);
						} else if (status == WAITING_FOR_SPIN || status == SPINNING || status == SHOW_SPIN_RESULT || status == DONE_SPINNING) {
							drawSpinScreen(spriteBatch);
						} else if (status == SUBMIT_SCORE || status == POST_FACEBOOK) {
							drawSubmitScreen(spriteBatch);
						} else if (status == SETTINGS || status == SETTINGS_BACK || status == SETTINGS_FORWARD) {
							drawSettingsScreen(spriteBatch);
						} else if (status == POWERUP || status == POWERUP_BACK || status == POWERUP_FORWARD) {
							drawPowerupScreen(spriteBatch);	
							if (showTutorial) drawTutorialMessageBox(spriteBatch);
						} else if (status == GAME_RUNNING || status == NO_MORE_MICS) {
							drawGameScreen(spriteBatch);
							if (showTutorial) drawTutorialMessageBox(spriteBatch);
						} else if (status == GAMEOVER_WAIT || status == GAMEOVER_WAIT_FORWARD) {
							drawGameScreen(spriteBatch);
							drawGameoverWaitScreen(spriteBatch);
						} else if (status == REWARDS || status == REWARDS_FORWARD || status == NEXT_REWARDS || status == NEW_REWARDS || status == ACHIEVED
								|| status == ACHIEVED_BACK || status == DAILY_REWARD || status == ACHIEVED_WAIT || status == DAILY_REWARD_WAIT) {
							drawRewardScreen(spriteBatch);
						} else if (status == GAMEOVER) {
							drawGameoverScreen(spriteBatch);
						} else if (status == CREDITS || status == CREDITS_FORWARD) {
							drawAbout(spriteBatch);
						} else if (status == STATISTICS || status == STATISTICS_FORWARD) {
							drawStatisticsScreen(spriteBatch);
						}
						if (showConfirm || showMessage) drawMessageBox(spriteBatch, showConfirm);
					}
				}				
			} catch (Exception e) {
				Log.w(getClass().getName(), "Paint Error" + status+":"+e.getMessage());
			}
		}

		// Coordinates are given in the 800x480 layout and scaled to the device size
		void drawRect(Canvas canvas, int x, int y, int width, int height, int color, boolean fill) {
			Rect rect = new Rect(x, y, x+width, y+height);
			rect.set(rect.left*deviceWidth/800, rect.top*deviceHeight/480, rect.right*deviceWidth/800, rect.bottom*deviceHeight/480);
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAntiAlias(true);
			if (fill) paint.setStyle(Style.FILL);
			else paint.setStyle(Style.STROKE);
			canvas.drawRect(rect, paint);
		}
			
		/**
		 * Centres the advert, shows the seconds left (countdown / 1000, rounded down) and, once it
		 * has run out, the close button.
		 */
		void showAdvert(Canvas spriteBatch) {
			int x = (800-advertWithImage.advertImage.getWidth())/2;
			int y = (480-advertWithImage.advertImage.getHeight())/2;
			advertWithImage.advertImage.setRefPixelPosition(x, y);
			advertWithImage.advertImage.paint(spriteBatch);
			int textColour=Color.BLACK;
			if (status==GAME_ADVERT) textColour=Color.WHITE;
			
			if (countdown  > 0) {
				landerAlpha.DrawString(spriteBatch, font1, "SKIP IN", 700, 20, 100, textColour, false);
				landerAlpha.DrawString(spriteBatch, font2, (countdown/1000)+ "sec(s)", 700, 40, 100, textColour, false);
			} else {
				nobutton.setFrame(0);
				if (cancelDown) nobutton.setFrame(1);
				
				nobutton.setRefPixelPosition(700,20); nobutton.paint(spriteBatch);
			}
		}
		
		/**
		 * The four coin packs form the top row at x 0-600. The remaining items continue on a
		 * second row starting at x 200 and y 265; an owned remove-adverts item leaves a blank gap,
		 * while an owned extra mic is skipped. Prices come from the store where known, otherwise
		 * "?".
		 */
		void drawBuyCoinsScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawPlayerCoins(spriteBatch, 550, 20, 0);
			landerAlpha.DrawString(spriteBatch, font3, "PURCHASES", 0, 30, 800, Color.WHITE, false);
			
			String[] messages = { "", "", "", "", "Remove Adverts", "One extra mic for every game."};
			String[] purchasePrices = { "?", "?", "?", "?", "?", "?"};
			int[] xFactor = { 43, 43, 43, 43, 53, 43}, yFactor = { 20, 20, 20, 20, 15, 5};
			int[] imageIndices = { 12, 12, 12, 12, 6, 7};
			float[] imageScales = { 0.75f, 0.75f, 0.75f, 0.75f, 1, 1};
			int[] yButton = { 130,  130,  130,  130,  155,  155};
			
			int xStart=0, yStart=80;
			if (TapToDaBeatActivity.skuPrices != null){
				for (int i=0; i<TapToDaBeatActivity.skuPrices.length; i++){
					if (TapToDaBeatActivity.skuPrices[i] != null){
						purchasePrices[i] = TapToDaBeatActivity.skuPrices[i];
					}
				}
			}
			for(int counter=0; counter<purchasePrices.length; counter++){
				if (counter == 4 && removedAdvert) xStart += 200;
				else if (counter == 5 && freeMic) continue;
				else {
					sprites[9].setRefPixelPosition(xStart+25, yStart);
					sprites[9].paint(spriteBatch);
					sprites[imageIndices[counter]].setRefPixelPosition(xFactor[counter]+xStart, yFactor[counter]+yStart);
					sprites[imageIndices[counter]].ScalePaint(spriteBatch, imageScales[counter], false, false);
					if (counter < 4) {
						landerAlpha.DrawString(spriteBatch, font1, numberString(quantities[counter]), xStart+25, yStart+100, 100, Color.WHITE, LanderAlpha.RIGHT, false);
						coin.setRefPixelPosition(xStart+25+103, yStart+100);
						coin.paint(spriteBatch);
					} else {
						landerAlpha.DrawString(spriteBatch, font1, messages[counter], xStart+25, yStart+100, 150, Color.WHITE, false);						
					}
					if (selectedMenu == counter) sprites[8].setFrame(1);
					else sprites[8].setFrame(0);
					sprites[8].setRefPixelPosition(xStart, yButton[counter]+yStart);
					sprites[8].paint(spriteBatch);
					
					landerAlpha.DrawString(spriteBatch, font1, purchasePrices[counter], xStart, yButton[counter]+yStart+15, 200, LanderAlpha.SADDLE_BROWN, false);
					
					if (counter == 3) {
						yStart+=185;
						xStart=200;
					} else xStart+=200;
				}
			}
			
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
		}
		
		void drawSpinScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawPlayerCoins(spriteBatch, 550, 20, 0);
			landerAlpha.DrawString(spriteBatch, font3, "SPIN", 0, 30, 800, Color.WHITE, false);
			
			sprites[11].setFrame(1);
			sprites[11].setRefPixelPosition(LanderAlpha.textStart-70, 20);
			sprites[11].paint(spriteBatch);
			sprites[11].setRefPixelPosition(LanderAlpha.textStop+10, 20);
			sprites[11].paint(spriteBatch);
			
			// The marker blinks while the wheel spins.
			if (status==WAITING_FOR_SPIN || status==SHOW_SPIN_RESULT || cycleTimer > 100) {
				sprites[7].setFrame(2);
				sprites[7].setRefPixelPosition(370, 105);
				sprites[7].paint(spriteBatch);
				
				sprites[7].setFrame(0);
				sprites[7].setRefPixelPosition(370, 315);
				sprites[7].paint(spriteBatch);				
			}
			
			// The strip scrolls with the wheel position: at 425 the first plate starts at -125 and
			// holds prize 2, and the plate at 325-475, under the marker at 370, holds prize 5, the
			// one OnUpdate pays.
			int scoreValue = playerScore % 1500;
			int index = scoreValue / 150;
			String text;
			for (int xStart=0 - scoreValue % 150; xStart<=800; xStart+=150) {
				sprites[9].setRefPixelPosition(xStart, 170);
				sprites[9].paint(spriteBatch);
				
				sprites[12].setRefPixelPosition(xStart+18, 190);
				sprites[12].ScalePaint(spriteBatch, 0.75f, false, false);
				text="500";
				if (index % 2 == 1) {
					text=""+((index/2)+1)*2000;
				}
				landerAlpha.DrawString(spriteBatch, font1, text,	xStart, 270, 100, Color.WHITE, LanderAlpha.RIGHT, false);
				coin.setRefPixelPosition(xStart+103, 270);
				coin.paint(spriteBatch);	
				index = (index+1)%10;
			}
			
			if (status==WAITING_FOR_SPIN || status==SHOW_SPIN_RESULT) {
				if (selectedMenu==9)
					sprites[8].setFrame(1);
				else sprites[8].setFrame(0);
				sprites[8].setRefPixelPosition(300, 400);
				sprites[8].paint(spriteBatch);
				if (connectionStatus==CONNECTING) {
					landerAlpha.DrawString(spriteBatch, font2, "WAIT", 0, 410, 800, LanderAlpha.SADDLE_BROWN, false);
				} else if (freeSpin) {
					landerAlpha.DrawString(spriteBatch, font2, "FREE SPIN", 0, 410,	800, LanderAlpha.SADDLE_BROWN, false);
				} else { 
					landerAlpha.DrawString(spriteBatch, rewardFont, "Next free spin:", 0, 375, 400, Color.WHITE, LanderAlpha.RIGHT, false);
					drawTimeLeft(spriteBatch, 410, 375, Color.YELLOW);
					coin.setRefPixelPosition(430, 415);
					coin.paint(spriteBatch);					
					landerAlpha.DrawString(spriteBatch, font2, "5000", 330, 410, 100, LanderAlpha.SADDLE_BROWN, LanderAlpha.RIGHT, false);
				}
				if (selectedMenu==10)
					sprites[10].setFrame(1);
				else sprites[10].setFrame(0);
				sprites[10].setRefPixelPosition(720, 400);
				sprites[10].paint(spriteBatch);
			}
		}

		void drawOkButton(Canvas spriteBatch){
			drawOkButton(spriteBatch, 357, 313);
		}
		
		void drawOkButton(Canvas spriteBatch, int x, int y){
			yesbutton.setFrame(0);
			if (okDown) yesbutton.setFrame(1);
			
			yesbutton.setRefPixelPosition(x,y); yesbutton.paint(spriteBatch);
		}
	
		/**
		 * Greys the screen, draws the box and title, an optional picture scaled to 100 high and
		 * centred, then the text lines and one or two buttons.
		 */
		void drawMessageBox(Canvas spriteBatch, boolean isConfirm)
		{
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			int y = 58;
			int x = 126;
			messagebox.setRefPixelPosition(x, y);
			messagebox.paint(spriteBatch);
			
			x = 176;
			y = 78;
			landerAlpha.DrawString(spriteBatch, font3, titleString, x, y, 447, Color.BLACK, false);
			
			y = 125;
			if(messageImage != null)
			{
				//image is scaled to a fixed height and centred horizontally
				float height = 100.0f;
				float scale = height / messageImage.getHeight();
				int xx = (int)(800.0f - messageImage.getWidth() * scale) / 2;
				messageImage.setRefPixelPosition(xx, y);
				messageImage.ScalePaint(spriteBatch, scale, false, false);
				y += (int)height;
			}
			else
			{
				y += 30;
			}
			
			String[] messages = messageString.split("\n");
			for(int i = 0; i < messages.length; i++)
			{
				landerAlpha.DrawString(spriteBatch, font2, messages[i], x, y + i * 25, 447, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
			}
			
			y = 307;
			if(!isConfirm)
			{
				drawOkButton(spriteBatch);
			}
			else
			{
				yesbutton.setFrame(0);
				if(okDown)
				{
					yesbutton.setFrame(1);
				}
				yesbutton.setRefPixelPosition(x, y);
				yesbutton.paint(spriteBatch);
				
				x = 538;
				nobutton.setFrame(0);
				if(cancelDown)
				{
					nobutton.setFrame(1);
				}
				nobutton.setRefPixelPosition(x, y);
				nobutton.paint(spriteBatch);
			}
		}
		
		/**
		 * Greys the screen, redraws the element the step explains over the grey, then draws the
		 * box at that step's coordinates.
		 */
		void drawTutorialMessageBox(Canvas spriteBatch)
		{
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			drawTutorialVisual(spriteBatch);
			
			int[][] coordinates = tutorialCoordinates();
			sprites[15].setRefPixelPosition(coordinates[tutorialIndex][0], coordinates[tutorialIndex][1]);
			sprites[15].paint(spriteBatch);
			
			int x = coordinates[tutorialIndex][0] + 10;
			landerAlpha.DrawString(spriteBatch, font1, messageString, x, coordinates[tutorialIndex][1] + 20, 280, LanderAlpha.SADDLE_BROWN, LanderAlpha.CENTER, false);
			
			drawOkButton(spriteBatch, coordinates[tutorialIndex][0] + 107, coordinates[tutorialIndex][1] + 140);
		}
		
		//draws the game element the current tutorial step talks about
		void drawTutorialVisual(Canvas spriteBatch)
		{
			if(tutorialIndex == 2 || tutorialIndex == 4 || tutorialIndex == 9)
			{
				drawTimeLine(spriteBatch);
			}
			else if(tutorialIndex == 3)
			{
				drawBeatKeys(spriteBatch);
			}
			else if(tutorialIndex == 8 || tutorialIndex == 10)
			{
				drawMultiplier(spriteBatch);
			}
			else if(tutorialIndex == 13 || tutorialIndex == 14)
			{
				drawScoreAndLives(spriteBatch);
			}
			else if((tutorialIndex == 20 || tutorialIndex == 21) && cycleTimer > 200)
			{
				sprites[3].setFrame(0);
				sprites[3].setRefPixelPosition(drawVariableYArray[0] - 150, 247);
				sprites[3].paint(spriteBatch);
				
				sprites[4].setFrame(0);
				sprites[4].setRefPixelPosition(drawVariableYArray[0] - 150 + 5, 225);
				sprites[4].paint(spriteBatch);
				
				if(selectedMenu == 0)
				{
					sprites[5].setFrame(1);
				}
				else if(!selected[0])
				{
					sprites[5].setFrame(0);
					sprites[11].setFrame(0);
				}
				else
				{
					sprites[5].setFrame(2);
					sprites[11].setFrame(1);
				}
				sprites[5].setRefPixelPosition(drawVariableYArray[0], 185);
				sprites[5].paint(spriteBatch);
			}
		}
		
		void drawBackground(Canvas spriteBatch)
		{
			loadingScreen.setRefPixelPosition(0, 0);
			loadingScreen.paint(spriteBatch);
			
			// cycleTimer must stay below particles.length * 100. A value of 250 picks particles[2].
			int particleIndex = cycleTimer / 100;
			particles[particleIndex].setRefPixelPosition(0, 0);
			particles[particleIndex].paint(spriteBatch);
		}
		
		void drawMenus(Canvas spriteBatch, int menuStart)
		{
		}
		
		void drawTitle(Canvas spriteBatch, int index)
		{
			sprites[1].setRefPixelPosition(20, 0);
			sprites[1].paint(spriteBatch);
			sprites[2].setRefPixelPosition(87, 51);
			sprites[2].paint(spriteBatch);
		}
		
		/**
		 * Message priority: social posting, registering, loading, otherwise leaderboard posting.
		 */
		void drawSubmitScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			int y = 58;
			int x = 126;
			messagebox.setRefPixelPosition(x, y);
			messagebox.paint(spriteBatch);
			
			String msg = "POSTING TO LEADERBOARDS";
			if(status == POST_FACEBOOK)
			{
				msg = "POSTING TO FACEBOOK";
			}
			else if(status == REGISTER_USER)
			{
				msg = "PROCESSING";
			}
			else if(loading)
			{
				msg = "LOADING";
			}
			landerAlpha.DrawString(spriteBatch, font2, msg, 0, 150, 800, Color.RED, false);
			
			//the three loading images light up one after another
			int[] xStarts = {196, 350, 503};
			for(int i = 0; i < xStarts.length; i++)
			{
				// Both bounds are exclusive, so at exactly 130 or 260 no image is lit, and above
				// 390 none is lit. A cycleTimer of 200 lights only the middle image.
				if(cycleTimer > i * 130 && cycleTimer < (i + 1) * 130)
				{
					loadingImage.setFrame(i + 3);
				}
				else
				{
					loadingImage.setFrame(i);
				}
				loadingImage.setRefPixelPosition(xStarts[i], 200);
				loadingImage.paint(spriteBatch);
			}
		}
		
		/**
		 * The achievement board sits at slide - 400 and the daily board at 800 - slide, so as slot
		 * 0 goes from 0 to 400 they meet at x 0 and 400; during a level change the daily board
		 * stays put.
		 */
		void drawRewardScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			//achievement board
			int achievementBoardX = drawVariableYArray[0] - 400;
			sprites[1].setRefPixelPosition(achievementBoardX, 20);
			sprites[1].paint(spriteBatch);
			
			int[] achievementYs = new int[3];
			achievementYs[0] = 90;
			achievementYs[1] = 190;
			achievementYs[2] = 300;
			
			landerAlpha.DrawString(spriteBatch, rewardFont, "Skill level " + (achievementLevel + 1) + " of 16", achievementBoardX, 55, 374, Color.CYAN, false);
			
			for(int i = 0; i < achievements.length; i++)
			{
				if(achievements[i] == null)
				{
					landerAlpha.DrawString(spriteBatch, font3, "COMPLETED", achievementBoardX, 210, 374, Color.BLACK, false);
					break;
				}
				
				landerAlpha.DrawString(spriteBatch, rewardFont, achievements[i].description, achievementBoardX + 15, achievementYs[i], 330, Color.BLACK, LanderAlpha.LEFT, false);
				
				//progress bar background
				sprites[4].setFrame(0);
				sprites[4].setRefPixelPosition(achievementBoardX + 15, achievementYs[i] + 50);
				sprites[4].paint(spriteBatch);
				
				//progress bar fill
				int length = achievements[i].getCompletedValue() * 220 / achievements[i].value;
				sprites[4].setFrame(1);
				sprites[4].setRefPixelPosition(achievementBoardX + 15, achievementYs[i] + 50);
				if(length > 0)
				{
					sprites[4].paintHorizontally(spriteBatch, length);
				}
				
				// && binds tighter than ||. In status 30, a selected completed achievement keeps
				// its highlight or plain frame until cycleTimer passes 200. In every other status,
				// a completed one always shows frame 2.
				if(achievements[i].isCompleted() && (status != ACHIEVED_WAIT || !selected[i] || cycleTimer > 200 && selected[i]))
				{
					sprites[5].setFrame(2);
				}
				else if(selectedMenu == i)
				{
					sprites[5].setFrame(1);
				}
				else
				{
					sprites[5].setFrame(0);
				}
				sprites[5].setRefPixelPosition(achievementBoardX + 240, achievementYs[i] + 50);
				sprites[5].paint(spriteBatch);
				
				// The unlock price shows only on the reward-type screens, not on the post-game
				// ACHIEVED screen.
				if(status != ACHIEVED && !achievements[i].isCompleted())
				{
					landerAlpha.DrawString(spriteBatch, rewardFont, numberString(achievementLevel * 500 + 1000), achievementBoardX + 250, achievementYs[i] + 45, 80, Color.WHITE, LanderAlpha.RIGHT, false);
				}
			}
			
			//daily rewards board
			int dailyBoardX = 800 - drawVariableYArray[0];
			if(status == NEXT_REWARDS || status == NEW_REWARDS)
			{
				dailyBoardX = 400;
			}
			sprites[2].setRefPixelPosition(dailyBoardX, 20);
			sprites[2].paint(spriteBatch);
			
			int y = 85;
			int[] prizes = dailyRewards();
			// Past days are 48 high, today 95 with its details, future days 50.
			for(int i = 0; i < 5; i++)
			{
				int height = 50;
				if(i < currentDay)
				{
					sprites[6].setFrame(1);
					height = 48;
				}
				else if(i == currentDay)
				{
					sprites[6].setFrame(2);
					height = 95;
				}
				else
				{
					sprites[6].setFrame(0);
				}
				sprites[6].setRefPixelPosition(dailyBoardX, y);
				sprites[6].paint(spriteBatch);
				
				String dayText = "DAY" + (i + 1);
				int color = Color.WHITE;
				if(i == currentDay)
				{
					dayText = "TODAY";
					color = Color.BLACK;
					
					int scoreLimit = currentDay * 2000 + 5000;
					String message = "INTERNET CONNECTION REQUIRED";
					if(connectionStatus == CONNECTING)
					{
						message = "CONNECTING";
						// One dot is added for every 100 of cycleTimer.
						for(int j = 0; j < cycleTimer / 100; j++)
						{
							message += ".";
						}
					}
					else if(connectionStatus == CONNECTED || rewardTimeLeft > 0.0)
					{
						message = "Score above " + numberString(scoreLimit) + " in " + (currentDay + 1) + " game(s).";
					}
					landerAlpha.DrawString(spriteBatch, rewardFont, message, dailyBoardX + 20, y + 45, 330, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
					
					sprites[4].setFrame(0);
					sprites[4].setRefPixelPosition(dailyBoardX + 15, y + 75);
					sprites[4].paint(spriteBatch);
					
					// Qualifying games so far out of day + 1: two of three give 146.
					int length = Achievements.getRewardGamesPlayed() * 220 / (currentDay + 1);
					sprites[4].setFrame(1);
					sprites[4].setRefPixelPosition(dailyBoardX + 15, y + 75);
					if(length > 0)
					{
						sprites[4].paintHorizontally(spriteBatch, length);
					}
					
					drawTimeLeft(spriteBatch, dailyBoardX + 250, y + 70, Color.BLACK);
				}
				
				landerAlpha.DrawString(spriteBatch, font2, dayText, dailyBoardX + 20, y + 5, 120, color, LanderAlpha.LEFT, false);
				
				coin.setRefPixelPosition(dailyBoardX + 330, y + 15);
				coin.paint(spriteBatch);
				
				landerAlpha.DrawString(spriteBatch, font2, numberString(prizes[i]), dailyBoardX, y + 10, 330, color, LanderAlpha.RIGHT, false);
				
				y += height;
			}
			
			drawPlayerCoins(spriteBatch, 50, 420, 0);
			
			//buttons appear once the boards have slid in
			if(drawVariableYArray[0] >= 400 && (status == ACHIEVED || status == REWARDS))
			{
				if(selectedMenu == 10)
				{
					sprites[10].setFrame(1);
				}
				else
				{
					sprites[10].setFrame(0);
				}
				sprites[10].setRefPixelPosition(720, 400);
				sprites[10].paint(spriteBatch);
				
				if(status == REWARDS)
				{
					if(selectedMenu == 9)
					{
						sprites[11].setFrame(1);
					}
					else
					{
						sprites[11].setFrame(0);
					}
					sprites[11].setRefPixelPosition(400, 410);
					sprites[11].paint(spriteBatch);
				}
			}
		}
		
		//draws rewardTimeLeft as hh:mm:ss
		void drawTimeLeft(Canvas spriteBatch, int x, int y, int color)
		{
			int hour = (int)rewardTimeLeft / 3600;
			int minute = (int)((rewardTimeLeft - hour * 3600) / 60.0);
			int seconds = (int)(rewardTimeLeft - (hour * 3600 + minute * 60));
			
			String left = "";
			if(hour < 10)
			{
				left += "0";
			}
			left += hour + ":";
			if(minute < 10)
			{
				left += "0";
			}
			left += minute + ":";
			if(seconds < 10)
			{
				left += "0";
			}
			left += seconds;
			
			landerAlpha.DrawString(spriteBatch, rewardFont, left, x, y, 340, color, LanderAlpha.LEFT, false);
		}
		
		/**
		 * Row labels are right-aligned ending at the row's slide value and the values start from
		 * 800 minus it, so both halves meet in the middle at 400.
		 */
		void drawStatisticsScreen(Canvas spriteBatch)
		{
			drawBackground(spriteBatch);
			
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			
			messagebox.setRefPixelPosition(126, drawVariableX2);
			messagebox.paint(spriteBatch);
			
			landerAlpha.DrawString(spriteBatch, font3, "STATISTICS", 0, drawVariableX2 + 20, 800, Color.RED, false);
			
			String[] lefts = {"GAMES PLAYED: ", "HIGHEST SCORE: ", "POWERUPS USED: ", "COINS EARNED: ", "COINS SPENT: "};
			String[] rights = {numberString(Achievements.getGamesPlayed()),
					numberString(Achievements.getHighestScore()),
					numberString(Achievements.getPowerupsUsed()),
					numberString(Achievements.getCoinsEarned()),
					numberString(Achievements.getTotalCoinsSpent())};
			
			int y = 125;
			for(int i = 0; i < rights.length; i++)
			{
				landerAlpha.DrawString(spriteBatch, font1, lefts[i], drawVariableYArray[i] - 400, y, 400, Color.BLACK, LanderAlpha.RIGHT, false);
				landerAlpha.DrawString(spriteBatch, font1, rights[i], 800 - drawVariableYArray[i], y, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
				
				//coin icon after the coin values
				if(i >= 3)
				{
					coin.setRefPixelPosition(LanderAlpha.textStop, y);
					coin.paint(spriteBatch);
				}
				y += 35;
			}
			
			if(drawVariableYArray[4] == 400)
			{
				drawOkButton(spriteBatch);
			}
		}
	
        /**
         * Uses the same accuracy and coin formula as updateStatistics, so the amounts shown match
         * what is paid; the high-score badge goes after the final-score text, whose right end is
         * recorded at row 2.
         */
        void drawGameoverWaitScreen(Canvas spriteBatch) {
            mask.setRefPixelPosition(0, 0);
            mask.paint(spriteBatch);
            messagebox.setRefPixelPosition(126, drawVariableX2);
            messagebox.paint(spriteBatch);
            landerAlpha.DrawString(spriteBatch, font3, "GAMEOVER", 0, drawVariableX2 + 20, 800, Color.RED, false);
            int accuracy = 0;
            int accuracyCoins = 0;
            if(beatKeyCount > 0) {
                accuracy = 100 * accuracyPoints / (70 * beatKeyCount);
                accuracyCoins = (beatKeyCount / 2) * accuracy / 100;
            }
            String[] lefts = {"SCORE: ", "SKILL BONUS: ", "FINAL SCORE: ", "COIN BONUS: ", "ACCURACY " + accuracy + "%: "};
            String[] rights = {numberString(playerScore), numberString(skillBonus), numberString(playerScore + skillBonus), numberString(beatKeyCount), numberString(accuracyCoins)};
            int y = 125;
            int highscoreX = 0;
            for(int i = 0; i < rights.length; i++) {
                landerAlpha.DrawString(spriteBatch, font1, lefts[i], drawVariableYArray[i] - 400, y, 400, Color.BLACK, LanderAlpha.RIGHT, false);
                landerAlpha.DrawString(spriteBatch, font1, rights[i], 800 - drawVariableYArray[i], y, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT, false);
                if(i == 2) {
                    highscoreX = LanderAlpha.textStop;
                }
                if(i >= 3) {
                    coin.setRefPixelPosition(LanderAlpha.textStop, y);
                    coin.paint(spriteBatch);
                }
                y += 35;
            }
            if(drawVariableYArray[4] == 400) {
                drawOkButton(spriteBatch);
                if(newHighscore){
                    sprites[14].setRefPixelPosition(highscoreX + 10, 170);
                    sprites[14].ScalePaint(spriteBatch, scale, false, false);
                }
            }
        }

        /**
         * Draws the score board and share buttons, then the sliding platform and the five menu
         * buttons at their animated x positions.
         */
        void drawGameoverScreen(Canvas spriteBatch) {
            drawBackground(spriteBatch);
            int x = 50;
            int y = 120;
            sprites[1].setRefPixelPosition(x, y);
            sprites[1].paint(spriteBatch);
            y = 130;
            landerAlpha.DrawString(spriteBatch, font3, "FINAL SCORE", x, y, 350, Color.BLACK, false);
            y = 175;
            landerAlpha.DrawString(spriteBatch, font2, numberString(playerScore), x, y, 350, LanderAlpha.SADDLE_BROWN, false);
            if(selectedMenu == 8) {
                sprites[10].setFrame(1);
            }else {
                sprites[10].setFrame(0);
            }
            y = 220;
            sprites[10].setRefPixelPosition(105, y);
            sprites[10].paint(spriteBatch);
            if(selectedMenu == 7) {
                sprites[11].setFrame(1);
            }else {
                sprites[11].setFrame(0);
            }
            y = 300;
            sprites[11].setRefPixelPosition(135, y);
            sprites[11].paint(spriteBatch);
            drawPlayerCoins(spriteBatch, 550, 20, 0);
            sprites[2].setRefPixelPosition(drawVariableX2, 135);
            sprites[2].paint(spriteBatch);
            int[] y2 = {190, 315, 332, 342, 270};
            for(int i = 0; i < y2.length; i++) {
                if(selectedMenu == i) {
                    sprites[i + 4].setFrame(1);
                }else {
                    sprites[i + 4].setFrame(0);
                }
                sprites[i + 4].setRefPixelPosition(drawVariableYArray[i], y2[i]);
                sprites[i + 4].paint(spriteBatch);
            }
            if(selectedMenu == 9){
                sprites[9].setFrame(1);
            }else{
                sprites[9].setFrame(0);
            }
            sprites[9].setRefPixelPosition(20, 390);
            landerAlpha.DrawString(spriteBatch, font1, "rewards", 10, 450, 100, Color.WHITE, false);
            sprites[9].paint(spriteBatch);
            if(selectedMenu == 11){
                sprites[12].setFrame(1);
            }else{
                sprites[12].setFrame(0);
            }
            sprites[12].setRefPixelPosition(120, 390);
            landerAlpha.DrawString(spriteBatch, font1, "shop", 110, 450, 100, Color.WHITE, false);
            sprites[12].paint(spriteBatch);
        }

        /**
         * The timeline's y follows the slide: 240 gives 240 * 3 / 4 - 110 = 70. Keys are drawn
         * only between -120 and 850, lit once processed.
         */
        void drawTimeLine(Canvas spriteBatch) {
            int y = drawVariableY1 * 3 / 4 - 120 + 10;
            sprites[4].setRefPixelPosition(0, y);
            sprites[4].paint(spriteBatch);
            if(tutorialIndex == 2){
                sprites[11].setFrame(2);
                sprites[11].setRefPixelPosition(drawVariableX2, y);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 4){
                sprites[11].setFrame(2);
                sprites[11].setRefPixelPosition(drawVariableX2 + 490, y - 30);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 9 && cycleTimer > 200){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(595, y + 110);
                sprites[11].paint(spriteBatch);
            }
            for(int i = 0; i < beatKeys.size(); i++) {
                if(beatKeys.get(i).x > -120 && beatKeys.get(i).x < 850) {
                    if(beatKeys.get(i).processed){
                        loadingImage.setFrame(beatKeys.get(i).color + 3);
                    }else{
                        loadingImage.setFrame(beatKeys.get(i).color);
                    }
                    loadingImage.setRefPixelPosition(beatKeys.get(i).x, y);
                    loadingImage.paint(spriteBatch);
                    // The tap effect grows as a key approaches the centre: frames (x - 525) / 7
                    // give 0-7 for x 525-574, and (625 - x) / 10 give 5-0 for x 575-624.
                    if(beatKeys.get(i).x >= 525 && beatKeys.get(i).x < 575) {
                        sprites[7].setFrame((beatKeys.get(i).x - 525) / 7);
                        sprites[7].setRefPixelPosition(beatKeys.get(i).x - 62, y - 53);
                        sprites[7].paint(spriteBatch);
                    }else if(beatKeys.get(i).x >= 575 && beatKeys.get(i).x < 625) {
                        sprites[7].setFrame((625 - beatKeys.get(i).x) / 10);
                        sprites[7].setRefPixelPosition(beatKeys.get(i).x - 62, y - 53);
                        sprites[7].paint(spriteBatch);
                    }

                }
            }

        }

        /**
         * The bar outline is 400 wide to match a full fill of 400; at 508 the panel sits at x 292.
         */
        void drawMultiplier(Canvas spriteBatch) {
            sprites[2].setRefPixelPosition(800 - drawVariableX1, 10);
            sprites[2].paint(spriteBatch);
            int yLocation = 25;
            int xLocation = 800 - drawVariableX1 + 10;
            int width = 400;
            drawRect(spriteBatch, xLocation, yLocation, width, 25, Color.WHITE, false);
            int color = Color.WHITE;
            // The bar turns yellow only at the maximum multiplier and while cycleTimer is above
            // 200.
            if(cycleTimer > 200 && multiplier == maxMultiplier) {
                color = Color.YELLOW;
            }
            drawRect(spriteBatch, xLocation, yLocation, multiplierFillDisplay, 25, color, true);
            sprites[3].setFrame(multiplier - 1);
            sprites[3].setRefPixelPosition(800 - drawVariableX1 + 420, 15);
            sprites[3].ScalePaint(spriteBatch, scale, false);
            if(tutorialIndex == 8){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(800 - drawVariableX1 + drawVariableX2, 75);
                sprites[11].paint(spriteBatch);
            }else if(tutorialIndex == 10 && cycleTimer > 200){
                sprites[11].setFrame(0);
                sprites[11].setRefPixelPosition(730, 105);
                sprites[11].paint(spriteBatch);
            }
        }

        /**
         * At 508 the board sits at x -2; one mic icon is drawn per remaining mic, 25 apart.
         */
        void drawScoreAndLives(Canvas spriteBatch) {
            sprites[1].setRefPixelPosition(drawVariableX1 / 2 - 256, 10);
            sprites[1].paint(spriteBatch);
            if((tutorialIndex == 13 || tutorialIndex == 14) && cycleTimer > 200){
                sprites[11].setFrame(3);
                sprites[11].setRefPixelPosition(drawVariableX1 / 2 - 256 + 240, 10);
                sprites[11].paint(spriteBatch);
            }
            landerAlpha.DrawString(spriteBatch, font2, numberString(playerScore), drawVariableX1 / 2 - 256 + 40, 50, 200, Color.WHITE, LanderAlpha.RIGHT, false);
            int yLocation = 15;
            int xLocation = drawVariableX1 / 2 - 256 + 120;
            for(int i = 0; i < playerMics; i++) {
                sprites[6].setRefPixelPosition(xLocation, yLocation);
                sprites[6].paint(spriteBatch);
                xLocation += 25;
            }
        }

        /**
         * The three lane buttons sit at x 100, 350 and 600 and at y 370 once the slide reaches
         * 240; the flash frame is tapFlashTimes / 50, 0 to 3.
         */
        void drawBeatKeys(Canvas spriteBatch) {
            int xLocation = 100;
            int yLocation = 490 - drawVariableY1 / 2;
            for(int i = 0; i < 3; i++) {
                if(selected[i]) {
                    loadingImage.setFrame(i + 3);
                }else {
                    loadingImage.setFrame(i);
                }
                loadingImage.setRefPixelPosition(xLocation, yLocation);
                loadingImage.paint(spriteBatch);
                if(tutorialIndex == 3 && cycleTimer > 200){
                    sprites[11].setFrame(2);
                    sprites[11].setRefPixelPosition(xLocation + 20, yLocation - 40);
                    sprites[11].paint(spriteBatch);
                }
                if(tapFlashTimes[i] > 0 && tapFlashTimes[i] < 200) {
                    sprites[7].setFrame(tapFlashTimes[i] / 50);
                    sprites[7].setRefPixelPosition(xLocation - 62, yLocation - 53);
                    sprites[7].paint(spriteBatch);
                }
                xLocation += 250;
            }
        }

        /**
         * Parts shown by the current tutorial step are left out here, because drawTutorialVisual
         * draws them on top of the grey.
         */
        void drawGameScreen(Canvas spriteBatch) {
            drawBackground(spriteBatch);
            if(tutorialIndex != 13 && tutorialIndex != 14) {
                drawScoreAndLives(spriteBatch);
            }
            if(tutorialIndex != 8 && tutorialIndex != 10) {
                drawMultiplier(spriteBatch);
            }
            drawRapper(spriteBatch);
            if(tutorialIndex != 2 && tutorialIndex != 4 && tutorialIndex != 9) {
                drawTimeLine(spriteBatch);
            }
            if(tutorialIndex != 3) {
                drawBeatKeys(spriteBatch);
            }
            // countdown
            if(countdown > 0){
                int xCount = 300;
                int yCount = 90;
                int countScale = countdown;
                float scaleC = countScale / 2000.0F + 0.5F;
                if(countdown > 3000){
                    sprites[8].setFrame(0);
                    countScale = countdown - 3000;
                }else if(countdown > 2000){
                    sprites[8].setFrame(1);
                    countScale = countdown - 2000;
                }else if(countdown > 1000){
                    sprites[8].setFrame(2);
                    countScale = countdown - 1000;
                }else{
                    sprites[8].setFrame(3);
                    sprites[8].setRefPixelPosition(100, yCount);
                    sprites[8].ScalePaint(spriteBatch, scaleC, false);
                    sprites[8].setFrame(4);
                    sprites[8].setRefPixelPosition(300, yCount);
                    sprites[8].ScalePaint(spriteBatch, scaleC, false);
                    sprites[8].setFrame(5);
                    xCount = 500;
                }
                scaleC = countScale / 2000.0F + 0.5F;
                sprites[8].setRefPixelPosition(xCount, yCount);
                sprites[8].ScalePaint(spriteBatch, scaleC, false);
            }
        }

        /**
         * Below 2000 ms the intro pair 12/13 plays, otherwise 9/10; the pair alternates each
         * second and the frame changes every 200 ms: 2650 gives sprite 9, frame 3.
         */
        void drawRapper(Canvas spriteBatch) {
            int start = 9;
            if(animationCount < 2000.0){
                start = 12;
            }
            int value = (int) (animationCount % 2000.0);
            if(value >= 1000){
                start = start + 1;
            }
            value = value % 1000;
            sprites[start].setFrame(value / 200);
            sprites[start].setRefPixelPosition(250, 120);
            sprites[start].paint(spriteBatch);
        }
    


		/**
		 * Icon frames: music 0 or 1, effects 2 or 3, and i + 2 for the rest, with the sign-in
		 * button showing frame 7 while a user is signed in.
		 */
		void drawSettingsScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawTitle(spriteBatch, 1);
			drawPlayerCoins(spriteBatch,550,50,0);
			int[] yStart = {185,330,180,290,340};
			int[] barIndex = {0,0,1,1,1};
			int[] barAdjust = {-150,-150,80,80-25,80};
			int[] barY = {62,28,22,10,25};
			for (int i=0; i<5; i++) {
				sprites[3].setFrame(barIndex[i]);
				sprites[3].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i], 
						yStart[i]+barY[i]);
				sprites[3].paint(spriteBatch);
				if (i==0) {
					if (sound)
						sprites[4].setFrame(0);
					else
						sprites[4].setFrame(1);
				}
				else if (i==1) {
					if (effects)
						sprites[4].setFrame(2);
					else
						sprites[4].setFrame(3);
				}
				else {
					sprites[4].setFrame(i+2);
					if (i==3 && TapToDaBeatActivity.googleUser != null)
						sprites[4].setFrame(i+2+2);
				}
				sprites[4].setRefPixelPosition(
						drawVariableYArray[i]+barAdjust[i]+25, 
						yStart[i]+barY[i]+15);
				sprites[4].paint(spriteBatch,true);
				if (i==0) {
					if (selectedMenu==i)
						sprites[5+i].setFrame(1);
					else if (sound)
						sprites[5+i].setFrame(0);
					else
						sprites[5+i].setFrame(2);
				}
				else if (i==1) {
					if (selectedMenu==i)
						sprites[5+i].setFrame(1);
					else if (effects)
						sprites[5+i].setFrame(0);
					else
						sprites[5+i].setFrame(2);
				}
				else {
					if (selectedMenu==i)
						sprites[5+(i)].setFrame(1);
					else
						sprites[5+i].setFrame(0);
				}
				sprites[5+i].setRefPixelPosition(drawVariableYArray[i], yStart[i]);
				sprites[5+i].paint(spriteBatch);
			}
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else
				sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
		}
		/**
		 * amtToRemove shows the balance after a pending charge: 3000 coins with 5000 of powerups
		 * ticked shows -2000 in red.
		 */
		void drawPlayerCoins(Canvas spriteBatch, int x, int y,int amtToRemove) {
			sprites[0].setRefPixelPosition(x, y);
			sprites[0].paint(spriteBatch);
			coin.setRefPixelPosition(x+140, y+7);
			coin.paint(spriteBatch);
			int amt= playerCoins+amtToRemove;
			int txtColor=Color.BLACK;
			if (amt<0)
				txtColor = Color.RED;
			landerAlpha.DrawString(spriteBatch, font1, numberString(amt), x, y+10, 140,txtColor, LanderAlpha.RIGHT, false);
			
		}
		void drawMainScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			sprites[1].setRefPixelPosition(10, 55);
			sprites[1].paint(spriteBatch);
			drawPlayerCoins(spriteBatch,550,20,0);
			sprites[2].setRefPixelPosition(drawVariableX2, 135);
			sprites[2].paint(spriteBatch);
			int[] y = {190,315,332,342,270};
			for (int i=0; i<5; i++) {
				if (selectedMenu==i)
					sprites[4+i].setFrame(1);
				else
					sprites[4+i].setFrame(0);
				sprites[i+4].setRefPixelPosition(drawVariableYArray[i], y[i]);
				sprites[i+4].paint(spriteBatch);
			}
			if (selectedMenu==9)
				sprites[9].setFrame(1);
			else
				sprites[9].setFrame(0);
			sprites[9].setRefPixelPosition(20, 390);
			landerAlpha.DrawString(spriteBatch, font1, "rewards", 10, 450, 100, Color.WHITE, false);
			sprites[9].paint(spriteBatch);
			if (selectedMenu==11)
				sprites[12].setFrame(1);
			else
				sprites[12].setFrame(0);
			sprites[12].setRefPixelPosition(120, 390);
			landerAlpha.DrawString(spriteBatch, font1, "shop", 110, 450, 100, Color.WHITE, false);
			sprites[12].paint(spriteBatch);
			
		}
		/**
		 * At tutorial steps 20 and 21 button 0 is skipped here because the tutorial draws it over
		 * the grey; the help box is drawn whenever it is below -480.
		 */
		void drawPowerupScreen(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			drawTitle(spriteBatch, 1);
			if (selectedMenu==8)
				sprites[13].setFrame(1);
			else
				sprites[13].setFrame(0);
			sprites[13].setRefPixelPosition(450, 10);
			sprites[13].paint(spriteBatch);
			int[] yStart = {185,330,180,290,340};
			int[] barIndex = {0,0,1,1,1};
			int[] barAdjust = {-150,-150,80,80-25,80};
			int[] barY = {62,28,22,10,25};
			int[] powerupBarY = {40,5,0,-5,0};
			int[] powerupBarX = {5,-10,25,25,25};
			int[] powerupBarSize = {20,20,90,90,90};
			powerupPrices();
			int i=0;
			if (tutorialIndex==20 ||tutorialIndex==21)
				i=1;
			for (; i<5;i++) {
				sprites[3].setFrame(barIndex[i]);
				sprites[3].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i], 
						yStart[i]+barY[i]);
				sprites[3].paint(spriteBatch);
				sprites[4].setFrame(i);
				sprites[4].setRefPixelPosition(drawVariableYArray[i]+barAdjust[i]+powerupBarX[i],yStart[i]+powerupBarY[i]);		
				sprites[4].paint(spriteBatch);
				if (selectedMenu==i) {
					sprites[5+i].setFrame(1);
				}
				else if (!selected[i]){
					sprites[5+i].setFrame(0);
					sprites[11].setFrame(0);
				}
				else {
					sprites[5+i].setFrame(2);
					sprites[11].setFrame(1);
				}
				sprites[5+i].setRefPixelPosition(drawVariableYArray[i], yStart[i]);
				sprites[5+i].paint(spriteBatch);
			}
			
			if (selectedMenu==10)
				sprites[10].setFrame(1);
			else
				sprites[10].setFrame(0);
			sprites[10].setRefPixelPosition(720, 400);
			sprites[10].paint(spriteBatch);
			if (selectedMenu==9) {
				sprites[12].setFrame(1);
				sprites[11].setFrame(1);
			}
			else {
				sprites[12].setFrame(0);
				sprites[11].setFrame(0);
			}
			drawPlayerCoins(spriteBatch,520,60, totalPrice*-1);
			sprites[11].setRefPixelPosition(625, 100);
			sprites[11].paint(spriteBatch);
			sprites[12].setRefPixelPosition(680, 40);
			sprites[12].ScalePaint(spriteBatch,scale,false);
			if (drawVariableY1>-480) {
				mask.setRefPixelPosition(0, 0);
				mask.paint(spriteBatch);
				messagebox.setRefPixelPosition(126, drawVariableY1);
				messagebox.paint(spriteBatch);
				sprites[14].setRefPixelPosition(126, drawVariableY1);
				sprites[14].paint(spriteBatch);
			}
		}
		/**
		 * Same sliding layout as the statistics box, with role labels on the left and names on the
		 * right.
		 */
		void drawAbout(Canvas spriteBatch) {
			drawBackground(spriteBatch);
			mask.setRefPixelPosition(0, 0);
			mask.paint(spriteBatch);
			messagebox.setRefPixelPosition(126, drawVariableX2);
			messagebox.paint(spriteBatch);
			landerAlpha.DrawString(spriteBatch, font3, "CREDITS",0, drawVariableX2+20, 800, Color.RED, false);
			String[] credits = {"Producer: ","Lead developer: ","Art Director: ","Music: ","Animation: "};
			String[] names = {"ALEX MORGAN","SAM RIVERS","J.D.K","CHRIS TAYLOR","PAT QUINN"};
			int startingY = 125;
			for (int i=0; i<names.length; i++) {
				landerAlpha.DrawString(spriteBatch, font1, credits[i], -400+drawVariableYArray[i],startingY,400,
					Color.BLACK,  LanderAlpha.RIGHT,false);
				landerAlpha.DrawString(spriteBatch, font1, names[i], 800-drawVariableYArray[i], startingY, 400, LanderAlpha.SADDLE_BROWN, LanderAlpha.LEFT,false);
				startingY+=35;
			}
			if (drawVariableYArray[4]==400) {
				drawOkButton(spriteBatch);
			}
		}
		}
}
