package com.aldaria.taptodabeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback,
    Runnable {
    
    public static int deviceHeight;
    
    public static int deviceWidth;
    
    JavaSprite loadingImage, coin, yesbutton, nobutton, mask, messagebox;
    
    JavaSprite loadingScreen;
    
    JavaSprite[] sprites;
    
    /* Achievements */
    Achievements[] achievements;
    boolean showLeaderboards;
    JavaSprite[] particles;
    
    int currentAdvertIndex = 0;
    int currentAdvertSaveindex = 0;
    int advertCount = -1;
    double tiltValue;
    LanderAlpha landerAlpha;
    int currentLocalAdvertIndex = 0;
    /* Loading */
    boolean loading = false;
    boolean effects = true;
    boolean showConfirm = false;
    boolean showMessage = false;
    boolean newHighscore = false;
    float scale = 0.5f;
    
    double rewardTimeLeft;
    
    MediaPlayer mediaPlayer;
    
    Paint rewardFont;
    
    public static SharedPreferences settings;
    
    public TapToDaBeatActivity tapToDaBeatActivity;
    
    boolean sound = true;
    
    String userName, fullNames;
    
    boolean isFacebook = false;
    int[] menuIntegers;
    
    private TapToDaBeatThread thread;
    
    private SurfaceHolder mSurfaceHolder;
    
    private Context mContext;
    
    double animationCount;
    
    double gameTime;
    
    SurfaceHolder holder;
    
    Random random;
    
    Vibrator vibrator;
    
    boolean[] selected;
    
    Paint font1, font2, font3;
    
    int variable1;
    
    int drawVariableX1;
    
    int drawVariableX2;
    
    int drawVariableY1;
    
    int velocityX1;
    
    int velocityY1;
    
    char selectedChar;
    boolean isLowerCase;
    long mLastTime;
    
    boolean busy;
    boolean isRunning;
    boolean isDeactivated;
    boolean okDown;
    boolean cancelDown;
    boolean keySwitched;
    
    int connectionStatus;
    
    int status;
    
    int tombstatus;
    
    int newStatus;
    
    int previousStatus;
    
    int previousReward;
    
    int selectedMenu;
    
    int currentDay;
    int previousBuyStatus;
    
    Advert advertWithImage;
    
    /* Header */
    String titleString;
    
    /* Menus */
    String[] menuStrings;
    
    int[] drawVariableYArray;
    int achievementLevel;
    boolean[] powerupsUsed;
    /* Preferences */
    SharedPreferences.Editor editor;
    
    /**
     * Screen states held in status. They are persisted as integer strings under "status", so
     * renumbering them changes what saved games restore to.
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
    
    final int POWERUP_FORWARD = 9;
    
    final int GAME_RUNNING = 10;
    
    final int GAME_PAUSED = 11;
    
    final int GAMEOVER_WAIT = 12;
    
    final int GAMEOVER = 13;
    
    final int HINTS = 14;
    
    final int STATISTICS = 15;
    
    final int EDIT_NAME = 16;
    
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
    
    final int LAUNCH_ADVERT = 35;
    
    final int GAME_ADVERT = 36;
    
    final int POST_FACEBOOK = 37;
    
    final int REGISTER_USER = 387;
    
    /* Lucky wheel states */
    final int WAITING_FOR_SPIN = 100;
    
    final int SPINNING = 101;
    
    final int SHOW_SPIN_RESULT = 102;
    
    final int DONE_SPINNING = 103;
    
    final int BUY_COINS = 104;
    
    /* Connection states */
    final int CONNECTION_ERROR = -1;
    
    /**
     * CONNECTING shares the value 1 with DEVELOPER, and status is assigned values from both sets.
     */
    final int IDLE = 0;
    
    final int CONNECTING = 1;
    
    final int CONNECTED = 2;
    
    /* General Game variables */
    
    int playerScore, multiplier, lastIndex, gapMin, gapMax, multiplierFill, multiplierPenalty, multiplierFillDisplay, gameSpeed, beatKeyCount, playerMics, speedA, speedB, maxMultiplier, skillLevel, accuracyPoints, tutorialIndex, redBeats, blueBeats, greenBeats, previousCompleteStatus, skillBonus, currentRapAnimation, selectedRapper, countdown;
    
    int playerCoins;
    
    int highestScore;
    
    boolean micUsed;
    
    int rapAnimationToLoad, rapperLoopCount;
    
    boolean showTutorial;
    
    ArrayList<BeatKey> beatKeys;
    int soundEffect1, soundEffect2, soundEffect3, soundEffect4, soundEffect5, soundEffect6;
    
    private SoundPool soundPool;
    /**
     * Only currentLoop starts at -1, which is the marker for no loop.
     */
    int currentEffect, currentLoop = -1;
    
    boolean testing = true;
    
    String boarderror, boardresult;
    
    int confirmStatus;
    
    String messageString;
    
    JavaSprite messageImage;
    
    /* Daily Rewards */
    Calendar nextDaily;
    
    boolean dailyCompleted;
    
    boolean freeMic;
    
    /* Lucky Wheel */
    boolean freeSpin;
    
    boolean removedAdvert;
    
    int totalPrice;
    
    Thread rapperThread;
    
    final static int[] quantities = {15000, 45000, 75000, 120000, 0, 0};
    
    public TapToDaBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        holder = getHolder();
        holder.addCallback(this);
        
        mContext = context;
        setFocusable(true);
        // The view starts in CONNECTING before any surface exists. gameActivated replaces this
        // once the surface is created.
        status = CONNECTING;
        
        setDeactivated(false);
        setRunning(true);
        Log.w(getClass().getName(), "View Created");
        
    }
    
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
        
    }
    
    /**
     * Activation runs on every surface creation. gameActivated starts the thread only the first
     * time.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Log.w(getClass().getName(), "Surface Created");
        
        gameActivated();
        
    }
    
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    
    /**
     * Returns "" when the key is absent. Needs the static settings to be assigned before any call.
     */
    static String GetValue(String name) {
        String n = "";
        if (settings.contains(name)) {
            n = settings.getString(name, "");
        }
        
        return n;
    }
    
    /**
     * An absent or empty value gives 0. Any other text that is not an integer throws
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
    
    public static void AddValueCommit(String name, int value) {
        AddValueCommit(name, "" + value);
    }
    
    /**
     * Opens its own editor and commits on every call, independent of the shared editor field.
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
     * Needs editor from settings.edit(). The value stays pending until the caller commits.
     */
    void AddValue(String name, String value) {
        if (settings.contains(name)) {
            editor.remove(name);
        }
        
        editor.putString(name, value);
    }
    
    protected void Sound(boolean value) {
        sound = value;
        
        if (sound == false) {
            ReleaseSound();
        }
        else {
            ResumeSound();
        }
    }
    
    void ResumeSound() {
        if (sound == true) {
            
            // The game track plays while a game runs, waits for game over or is paused, and also
            // when returning from a pause. Every other screen gets the menu track.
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
     * The vibrator is fetched lazily from the activity, so tapToDaBeatActivity must be set before
     * the first call.
     */
    void Vibrate(int pDuration) {
        if (vibrator == null) {
            vibrator = (Vibrator)
                tapToDaBeatActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(pDuration);
    }
    
    /**
     * Any previous player is dropped before a new one is made, so only one track is ever
     * referenced. MediaPlayer.create returns null on failure. The resulting exception is swallowed
     * and leaves mediaPlayer null or unstarted.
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
    
    void PlayEffect(int id) {
        AudioManager audio = (AudioManager) mContext
            .getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audio
            .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audio
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = maxVolume;
        currentEffect = soundPool.play(id, volume, volume, 1, 0, 1.0f);
    }
    
    void PlayLoopSound(int id) {
        AudioManager audio = (AudioManager) mContext
            .getSystemService(Context.AUDIO_SERVICE); // used to get the current music
                                                      // playback volume of the device
        float actualVolume = (float) audio
            .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audio
            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the device's music volume, e.g. 9 of 15 gives 0.6.
        float volume = actualVolume / maxVolume;
        int loop = -1;
        if (effects == true) {
            StopLoopSound(true, -1);
            currentLoop = soundPool.play(loop, volume, volume, 1, -1, 1.0f);
        }
    }
    
    /**
     * With stopAll the loop stops but currentLoop keeps its id, so ResumeLoopSound can restart it.
     * Only a stop aimed at the current id clears it to -1.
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
    
    void ResumeLoopSound() {
        // -1 means no loop is active.
        if (currentLoop != -1) {
            PlayLoopSound(currentLoop);
        }
        else {
            StopLoopSound(true, -1);
        }
        
    }
    
    void ReleaseSound() {
        // A missing player throws here and is swallowed, so the sound pool below is still stopped.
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
     * The running and deactivated flags are synchronized, so the drawing thread sees changes made
     * from the UI thread.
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
    
    private final static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    
    /**
     * The main settings are checked first, then a separate preferences file with the same name. A
     * new UUID is written only to the main settings, and doing so replaces the shared editor
     * field.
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
    
    public void updateUserDetails(String pUserName, String pFullNames,
        boolean pIsFacebook) {
        userName = pUserName;
        fullNames = pFullNames;
        isFacebook = pIsFacebook;
        AddValueCommit("userName", userName);
        AddValueCommit("fullNames", fullNames);
        AddValueCommit("isFacebook", "" + isFacebook);
    }
    
    public void fetchUserDetails() {
        userName = GetValue("userName");
        fullNames = GetValue("fullNames");
        String isFb = GetValue("isFacebook");
        // isFacebook is only restored when a user name is stored as well. Otherwise it keeps its
        // current value.
        if (isFb.length() > 0 && userName.length() > 0) {
            isFacebook = Boolean.parseBoolean(isFb);
        }
    }
    
    public void logout() throws Exception {
        boolean loggedOut = TapToDaBeatActivity.tapToDaBeatActivity
            .signOutPlayStore();
        // Stored details are cleared only when the sign-out reports success.
        if (loggedOut) {
            updateUserDetails("", "", false);
            setMessageBox("SUCCESS", "Logout was successfull.");
        }
    }
    
    void LoadContent() {
        Resources res = mContext.getResources();
        
        try {
            Log.w(getClass().getName(), "A");
            
            loading = false;
            
            drawVariableYArray = new int[4];
            landerAlpha = new LanderAlpha(res);
            
            random = new Random();
            sound = true;
            effects = true;
            fetchUserDetails();
            
            loadingScreen = new JavaSprite(res, R.drawable.background, 800, 480);
            loadingImage = new JavaSprite(res, R.drawable.controls, 100, 120);
            
            /* Sprite Images */
            sprites = new JavaSprite[16];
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
            
            
            drawVariableYArray = new int[8];
            menuIntegers = new int[8];
            selectedChar = 'K';
            
            menuStrings = new String[15];
            powerupsUsed = new boolean[5];
            for (int x = 0; x < powerupsUsed.length; x++) {
                powerupsUsed[x] = false;
            }
            
            for (int i = 0; i < menuStrings.length; i++) {
                menuStrings[i] = "";
            }
            
            // Saved flags keep their field defaults when absent. Any text other than "true",
            // ignoring case, reads as false.
            updatePlayerCoins(0);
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
            Log.w(getClass().getName(), ee.getMessage());
        }
    }
    
    void tombstone() {
        gameDeactivated();
    }
    
    void gameActivated() {
        
        try {
            
            mLastTime = System.currentTimeMillis();
            Log.w(getClass().getName(), "Before Thread " + status);
            setKeepScreenOn(true);
            updateDailyRewardsCounter();
            countdown = 4000;
            if (thread == null) {
                
                // The saved screen is read into tombstatus before status is forced to CONNECTING,
                // so the thread starts out connecting while the interrupted screen stays known. A
                // value in "status" that is not an integer throws here, and the catch skips the
                // thread start.
                tombstatus = CONNECTING;
                String n = GetValue("status");
                
                if (n.length() > 0) {
                    status = Integer.parseInt(n);
                    
                }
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
                // The thread is created only once. Later surface creations only resume, and only
                // when status holds Integer.MAX_VALUE.
                if (status == Integer.MAX_VALUE) {
                    continueGame();
                }
            }
            
        }
        catch (Exception ee) {
            Log.w(getClass().getName(), "Game activated Error:" + ee.getMessage());
        }
        finally {
            // The persisted status is overwritten with CONNECTING only after it has been read
            // above, so a later start that skips gameDeactivated begins from CONNECTING rather
            // than from a stale screen.
            editor = settings.edit();
            AddValue("status", CONNECTING + "");
            AddValue("tombstonestatus", CONNECTING + "");
            
            editor.commit();
            selectedMenu = -1;
        }
    }
    
    void gameDeactivated() {
        
        try {
            setDeactivated(true);
            
            // AddValue and saveVariables write through the shared editor, so it must be opened
            // here first. Nothing is stored until the commit below.
            editor = settings.edit();
            // LAUNCH_ADVERT is never persisted. It is saved as CONNECTING, so a restore never
            // lands on the advert launch.
            int actualStatus = status;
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
        // Sound is released even when saving threw, because the catch above swallows the
        // exception.
        ReleaseSound();
    }
    
    /**
     * The caller must have opened editor and must commit afterwards. Beat keys are stored per
     * index, so a shorter list leaves the keys of higher indexes from an earlier save in place.
     */
    void saveVariables() {
        // Save game variables
        AddValue("variable1", "" + variable1);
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
        
        if (beatKeys != null) {
            for (int i = 0; i < beatKeys.size(); i++) {
                AddValue("beatKeysX" + i, "" + beatKeys.get(i).x);
                AddValue("beatKeysColor" + i, "" + beatKeys.get(i).color);
                AddValue("beatKeysProcessed" + i, "" + beatKeys.get(i).processed);
            }
        }
        
    }
}
