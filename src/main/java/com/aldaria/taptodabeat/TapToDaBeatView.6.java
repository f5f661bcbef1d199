package com.aldaria.taptodabeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Runs the game loop through TapToDaBeatThread and acts as a Runnable whose run() only updates the
 * rapper sprite.
 */
public class TapToDaBeatView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	boolean sound = true;
	int status;
	int confirmStatus;
	int countdown;
	
	String titleString;
	String messageString;
	JavaSprite messageImage;
	public static SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	
	boolean loading = false;
		
	int advertCount;
	static final int[] quantities;
	boolean freeSpin;
	boolean freeMic;
	boolean dailyCompleted;
	Advert advertWithImage;
	boolean removedAdvert;
	int connectionStatus;
	
	int tutorialIndex;
	
	private SurfaceHolder mSurfaceHolder;
	
	private Context mContext;
	int previousCompleteStatus;
	boolean okDown;
	boolean cancelDown;
		
	int soundEffect1;
	int soundEffect2;
	int soundEffect3;
	
	boolean effects = true;
	private SoundPool soundPool;
	
	boolean showConfirm = false;
	boolean showMessage = false;
	boolean showTutorial;
	int currentAdvertIndex = 0;
	int currentAdvertSaveindex = 0;
	int currentLocalAdvertIndex = 0;
	
	
		
	//Powerups
	boolean[] selected;
	JavaSprite[] sprites;
	int totalPrice;
	boolean isLowerCase;

	void resetSelected() {
		selected = new boolean[5];
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
		}
	}
	
	/**
	 * Builds the powerup screen (status 26). sprites needs at least 16 slots and
	 * drawVariableYArray at least 5, because indices 1..15 and 0..4 are written here.
	 */
	void setPowerupScreen() throws Exception
	{
		// loading stays true while the sprites are rebuilt and drops back to false only after the
		// screen state is complete.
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
		
		status = 26;
		velocityY1 = 1000;
		drawVariableX1 = 1500;
		drawVariableY1 = -500;
		isLowerCase = false;
		// The first two items start above the screen at -400 and the other three start below it at
		// 800.
		for (int i = 0; i < 2; i++) {
			drawVariableYArray[i] = -400;
		}
		for (int i = 2; i < 5; i++) {
			drawVariableYArray[i] = 800;
		}
		
		// This also advances the interstitial counter, so opening this screen counts toward the
		// next full-screen advert.
		showAdMobAdvert();
		
		tutorialIndex = 0;
		loading = false;
	}
		
	void setAboutScreen() throws Exception
	{
		loading = true;
		
		status = 22;
		loading = false;
	}

	private void setConfirmMessageBox(String messageTitle, String message) throws Exception
	{
		setConfirmMessageBox(messageTitle, message, -1, 0, 0);
	}
	
	private void setConfirmMessageBox(String messageTitle, String message, int imageID, int imageWidth, int imageHeight) throws Exception
	{
		// An imageID of -1 means the box has no image, and any image left over from the previous
		// box is dropped.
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
		// Clears any press state left from the previous box so it cannot carry into this one.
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
	
	int drawVariableX1;
	int drawVariableY1;
	int drawVariableYArray[];
	int velocityY1;
	
	void setTutorialMessage() {
		// tutorialIndex must stay within 0..21. The blank entries at 0, 6, 12 and 16 separate the
		// tutorial stages.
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
	
	void doConfirm() throws Exception
	{
		showConfirm = false;
		
		// Each branch is picked by confirmStatus. Resetting it to -1 at the end makes a repeated
		// call do nothing.
		if (confirmStatus == 2) {
			setTitleScreen();
			Sound(sound);
		} else if (confirmStatus == 104) {
			setBuyScreen(true);
		} else if (confirmStatus == 100) {
			setRewardsScreen(24);
			setSpinScreen(confirmStatus, true);
		} else if (confirmStatus == 34) {
			TapToDaBeatActivity.tapToDaBeatActivity.showLeaderboards();
		} else if (confirmStatus == 24) {
			completeAchievement(previousCompleteStatus);
		} else if (confirmStatus == 5) {
			logout();
		} else if (confirmStatus == 36) {
			if (freeMic) {
				continueGame();
			} else {
				if (TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()) {
					// The status is parked at Integer.MAX_VALUE while the interstitial is showing.
					status = Integer.MAX_VALUE;
					TapToDaBeatActivity.tapToDaBeatActivity.displayInterstitial(true);
				} else {
					countdown = 5000;
					status = 36;
				}
			}
		}
		confirmStatus = -1;
	}
	void rejectConfirm() 
	{
		showConfirm = false;
		// The countdown restarts only when a status-10 quit prompt is refused after the countdown
		// has already run out.
		if (status == 10 && confirmStatus == 2 && countdown <= 0) {
			countdown = 4000; 
		} else if (confirmStatus == 36) {
			setGameoverWait();
		}
		confirmStatus = -1;
	}
	
	@Override
	public void run()
	{
		updateRapperSprite();
	}
	
	void fetchAdvert(){
		ImageThread imageThread = new ImageThread();
		imageThread.start();
	}
	
	void loadAdvertMemory() {
		Advert advert = LoadAdvert(currentLocalAdvertIndex);
		if (advert != null) {
			advertWithImage = advert;
			// Cycles through the same 4 cache slots that ImageThread writes. The index moves on
			// only when the slot held an advert, so an empty slot is tried again next time.
			currentLocalAdvertIndex = (currentLocalAdvertIndex + 1) % 4;
		}
	}
	
	
	void SaveAdvert(Advert advertToSave, int index){
		
		AddValueCommit("advertid" + index, advertToSave.advert_image_id);
		AddValueCommit("adverttarget" + index, advertToSave.advert_image_target_url);
		
		savePhoto("advert" + index, advertToSave.advertImage);
        		
	}
	
	Advert LoadAdvert(int index){
		Advert temp = null;
		String advertid = GetValue("advertid" + index);
		// An empty id means the slot is unused, and the method then returns null. The image can
		// still be null if decoding the stored photo fails.
		if(advertid.length() > 0)
		{
			temp = new Advert();
			temp.advert_image_id = advertid;
			temp.advert_image_target_url = GetValue("adverttarget" + index);
			temp.advertImage = loadPhoto("advert" + index);
		}
		
		return temp;
	}	
	
	
	JavaSprite loadPhoto(String string) {
		JavaSprite pic = null;
		try{
			// For an empty or bad string, decodeByteArray returns null and getWidth throws. The
			// catch then makes this method return null.
			byte[] bArray2 = Base64.decode(settings.getString(string, ""), 0); 
			Bitmap myBitmap = BitmapFactory.decodeByteArray(bArray2, 0, bArray2.length);
			pic = new JavaSprite(myBitmap, myBitmap.getWidth(), myBitmap.getHeight()); 
		}
		catch(Exception e) {
			Log.w(getClass().getName(), "Load from Phone Error: "+e.getMessage());
		}
		return pic;
	}
	
	public  void savePhoto(String string, JavaSprite pic) {
		editor = settings.edit();
    	if (settings.contains(string)) {
    		editor.remove(string);
    	}
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Stored as JPEG at quality 100, so any transparency in the bitmap is lost.
        pic.sprite.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bArray = baos.toByteArray();
    	try{
    		String sillyString = Base64.encodeToString(bArray, 0); 
    		editor.putString(string, sillyString);
    		editor.commit();
    	} catch (Exception e) {
    		Log.w(getClass().getName(), "Error Saving: "+e.getMessage());
    	}
	}
	
	public void startBackendRequest(){
		BackendRequestThread backendRequestThread = new BackendRequestThread();
		backendRequestThread.start();	
	}
	
	class BackendRequestThread extends Thread{
		public void run(){
			ArrayList<Advert> adverts = getAdvertStats();
			
			String advertStats = "";
			String[] names;
			String[] values;
			
			// Builds "id, views" pairs joined by commas, for example "a, 3,b, 1".
			if(adverts.size() > 0){	
				for (int i = 0; i < adverts.size(); i++) {
					if(advertStats.length() > 0)
						advertStats += ",";
					advertStats += adverts.get(i).advert_image_id + ", " + adverts.get(i).number_of_views;					
				}
			}
			
			names = new String[]{"InspirationUser", "dailyCompleted", "advertData", "sizeID", "passkey"};
			values = new String[]{getPhoneID(), dailyCompleted + "", advertStats, "1", WebServiceHelper.passkey};
			
			// connectionStatus is 1 while the request is running, -1 if the reply has fewer than 6
			// tokens, and 2 after a full reply.
			connectionStatus = 1;
			
			String result = WebServiceHelper.callWebService(0, names, values);
			// Reply layout: day, dailyCompleted, then hours, minutes and seconds until the next
			// daily, then the reset flag. Advert id/url pairs follow from index 6.
			String[] tokens = result.split(WebServiceHelper.sepa);
			if(tokens.length < 6){
				connectionStatus = -1;
			}
			else{	
							
				int newCurrentDay = Integer.parseInt(tokens[0]);
				boolean newDailyCompleted = Boolean.parseBoolean(tokens[1]);
				
				Calendar cal = Calendar.getInstance();
				
				int hour = Integer.parseInt(tokens[2]);
				int minute = Integer.parseInt(tokens[3]);
				int seconds = Integer.parseInt(tokens[4]);
				boolean shouldReset = Boolean.parseBoolean(tokens[5]);
				
				// Offsets are added to the local time now. For example, 10:00 plus 2, 30 and 0
				// gives 12:30. It is stored as epoch milliseconds.
				cal.add(Calendar.HOUR, hour);
				cal.add(Calendar.MINUTE, minute);
				cal.add(Calendar.SECOND, seconds);
				
				AddValueCommit("dailyCompleted", "" + newDailyCompleted);
				AddValueCommit("currentDay", "" + newCurrentDay);
				AddValueCommit("nextDaily", "" + cal.getTime().getTime());
				
				if(shouldReset){
					Achievements.setRewardGamesPlayed(0);//reset the reward games played counter
					freeSpin = true;
					AddValueCommit("freeSpin", "" + freeSpin);		 
					// This must come after the write above so that a reset always leaves
					// dailyCompleted false.
					AddValueCommit("dailyCompleted", "" + "false");
				}
				
				updateDailyRewardsCounter();
				
				connectionStatus = 2;
				
				// Reported view counts are cleared only after a full reply. If the request fails,
				// they are kept and sent again next time.
				EmptyAdvertStats();
				addToAdvertInfo(tokens);
				if(!TapToDaBeatActivity.isAdMob){ //Check that advert controller is local
					fetchAdvert();
				}
			}
		}
	}
	
	public ArrayList<Advert> getAdvertStats(){
		ArrayList<Advert> advertItems = new ArrayList<Advert>();
		String result;
		int i = 0;
		// Reads slots 0, 1, 2 and so on, stopping at the first empty id. Whenever an id is set,
		// its views value must parse as an integer.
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
	
	public ArrayList<Advert> EmptyAdvertStats(){
		ArrayList<Advert> advertItems = getAdvertStats();
		int i = 0;
		String result;
		// One editor is taken before the writes and committed once after them.
		editor = settings.edit();
		
		for(int j = 0; j < advertItems.size(); j++){
			result = GetValue("advertstatsid" + i);
			if(result.length() == 0){
				break;
			}				
			// Slots are blanked with empty strings rather than removed. An empty id is what ends
			// the list in getAdvertStats.
			AddValue("advertstatsid" + i, "");
			AddValue("advertstatsviews" + i, "");
			i++;
		}
		
		editor.commit();
		return advertItems;
	}
	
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
			// New ids go to the front. Matching ignores case, and views grow by one per call.
			advertItems.add(0, advertEntry);
		}
		
		// Old slots are blanked before rewriting so that no stale slot survives past the new list.
		EmptyAdvertStats();
		UpdateAdvertStats(advertItems);
		
		return advertItems;
	}
	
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
	
	public ArrayList<Advert> addToAdvertInfo(String[] newData){
		ArrayList<Advert> advertItems = getAdvertInfo();
		Boolean found;
		
		// Advert ids start at index 6 in pairs of id and target url
		for(int j = 0; j < advertItems.size(); j++){
			found = false;
			// Drops stored adverts that the server no longer lists. The j-- keeps the loop from
			// skipping the entry that slides into the removed slot.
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
				
		// Blanking first matters here because the list can shrink, which would otherwise leave old
		// trailing slots readable.
		EmptyAdvertInfo();
		UpdateAdvertInfo(advertItems);
		
		if (advertItems.size() > 0) {
			// Starts the download rotation at a random stored advert.
			currentAdvertIndex = getRandomNumber() % advertItems.size();
		}
		
		return advertItems;
	}
	
	class RegisterUserThread extends Thread {
		String userName;
		String fullNames;

		RegisterUserThread(String _fullNames, String _userName) {
			fullNames = _fullNames;
			userName = _userName;
		}

		public void run(){
			String[] names = new String[]{"InspirationUser", "fullNames", "IUPassword", "isFacebook", "isTwitter", "isGoogle",	"passkey"};
			// The user name is sent as both the user and the password. The server's "already
			// exists" reply is treated as a successful login.
			String[] values = new String[]{userName, fullNames, userName, "false", "false", "true", WebServiceHelper.passkey};
	
			String result = WebServiceHelper.callWebService(1, names, values);
	
			try{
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
				// The result is shown only if the user is still on screen 387 with no box open.
				if (!showMessage && !showConfirm && status == 387) {
					setSettingsScreen(false);
					setMessageBox("Result", result);
				}
	
			} catch(Exception e){
			}
		}
	}
	
	/**
	 * Wraps setMessageBox for callers that cannot throw. Any exception is dropped.
	 */
	void setMessageDialog(String messageTitle, String message)
	{
		try {
			setMessageBox(messageTitle, message);
		} catch (Exception e) {
		}
	}

	void removeAds(boolean owned) throws Exception {
		AddValueCommit("removedAdvert", "true");
		removedAdvert = true;
		if (effects)
			PlayEffect(soundEffect1);

		if (owned)
			setMessageBox("RESTORED", "Item previously owned and restored.");
		else
			setMessageBox("SUCCESSFULL", "Adverts successfully removed.");
	}

	void unlockFreeMic(boolean owned) throws Exception {
		AddValueCommit("freeMic", "true");
		freeMic = true;
		if (effects)
			PlayEffect(soundEffect1);

		if (owned)
			setMessageBox("RESTORED", "Item previously owned and restored.");
		else
			setMessageBox("SUCCESSFULL",
					"Free one mic per game successfully unlocked.");
	}

	void creditUserCoins(int index) throws Exception {
		// index must be a valid position in quantities.
		updatePlayerCoins(quantities[index]);
		if (effects)
			PlayEffect(soundEffect1);
		setMessageBox("SUCCESSFULL", quantities[index]
				+ " coins successfully purchased.");
	}
	
	boolean showAdMobAdvert(){
		// A count of -1 stays frozen until an advert is available. Otherwise it cycles 0..7, and
		// on AdMob an interstitial shows each time it wraps to 0, once every 8 calls.
		if(advertCount != -1 || TapToDaBeatActivity.tapToDaBeatActivity.hasAdvert()){
			advertCount = (advertCount + 1) % 8;
		}
		if(TapToDaBeatActivity.isAdMob && advertCount == 0){
			TapToDaBeatActivity.tapToDaBeatActivity.displayInterstitial(false);
			return true;
		}
		return false;
	}
	
	class ImageThread extends Thread{
		public void run(){
			ArrayList<Advert> adverts = getAdvertInfo();
			
			if(adverts.size() > 0){
				Advert advert = adverts.get(currentAdvertIndex);;
				String imgURL = "http://www.adverts.example/DBDBWeb/Images/Adverts/" + advert.advert_image_id + ".jpg";
				Bitmap bitmap = TapToDaBeatActivity.DownloadImage(imgURL);
				
				if(bitmap != null){
					try {
						advert.advertImage = new JavaSprite(bitmap, bitmap.getWidth(), bitmap.getHeight());
						advertWithImage = advert;
						SaveAdvert(advertWithImage, currentAdvertSaveindex);
						// The save slot and the advert index move on only after a successful
						// download, so a failed fetch retries the same advert.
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
						
			// Up to 10 streams on stream type 3 (AudioManager.STREAM_MUSIC). mContext must already
			// be set because the sound loads use it.
			soundPool = new SoundPool(10, 3, 0);
			soundEffect1 = soundPool.load(mContext, R.raw.multipliersound, 1);
			soundEffect2 = soundPool.load(mContext, R.raw.beatmissed, 1);
			soundEffect3 = soundPool.load(mContext, R.raw.swoosh, 1);
			
			setRunning(true);
		}

		@Override
		public void run() 
		{
			while (getRunning() )
			{
				// While deactivated the loop keeps running but skips both the update and the draw.
				if (getDeactivated()) {
					continue;
				}
				Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					// Update and draw run under the holder's lock, so other code that synchronizes
					// on the holder never sees a half-finished frame.
					synchronized (mSurfaceHolder) 
					{
						OnUpdate();
						doDraw(c);
					}
				} catch (Exception ex) {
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

	}
}
