/*
 * Runs the game's main menu screen. onCreate loads saved player data once per process, starts the
 * menu music and sets up the sign-in helper and push registration. It then shows either the
 * new-player gift panel or the start page, grants a timed login gift and starts several ad loads.
 * Layout buttons call the public methods that take a View, which open other screens or dialogs.
 * Static fields in PlayerInfo and Init (voice flag, gift flag, last login time) are shared with
 * other screens and persisted through Init.save. Quitting passes through two dialogs that save
 * data and then end the process.
 */
package com.ixvato.tdcar.race;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;
import com.elmenix.racing.config.AppConfig;
import com.elmenix.racing.config.ExtConfig;
import com.elmenix.racing.constant.Constant;
import com.elmenix.racing.debug.DebugMenu;
import com.elmenix.racing.debug.MemProfilingWindow;
import com.elmenix.racing.exchange.Exchange;
import com.elmenix.racing.report.ReportHelper;
import com.elmenix.racing.thridparty.Fee;
import com.elmenix.racing.thridparty.report.Event;
import com.elmenix.racing.thridparty.report.Report;
import com.elmenix.racing.view2d.dialog.MyDialogGiftNotice;
import com.elmenix.racing.view2d.help.Help;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.set.Set;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.util.Util;
import com.lipufyroom.coreads.gmiles.XTAD;
import com.shjc.android.AndroidUtils;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.audio.SoundPlayer;
import com.shjc.f3d.config.Config3D;
import com.shjc.f3d.debug.Debug;
import com.shjc.f3d.debug.WLog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity implements GameHelper.GameHelperListener {

	/**
	 * Assigned in onCreate, so it refers to the most recently created instance.
	 */
	public static MainActivity sInstance;
	// -------------------------------------------------------------------------
	private static final long TIME_FOR_GIVING_GIFT = 1 * 60 * 60 * 1000;
	// -------------------------------------------------------------------------
	public static boolean mProcessLive = false;
	/**
	 * Static, so it survives activity recreation within one process and stops initOnlyOnce from
	 * reloading saved data over state that is already live.
	 */
	private static boolean mHasInited = false;
	/**
	 * Filled by giveGift with the keys item1, item2 and item3 and handed to the gift dialog. Item
	 * kinds not drawn are stored as 0, so all three keys are always present after a draw.
	 */
	HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();

	// -------------------------------------------------------------------------
	
	public static int px2dip(float pxValue, float scale)
	{
    	// Divides and rounds half up. For example, 100 px at scale 1.5 gives 66.67 + 0.5, which
    	// truncates to 67.
    	return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Shows the dialog only after the load callback has set xtadLoaded, but calls showMore every
	 * time.
	 */
	public void about(View view) {
		if(xtadLoaded){
			xtad.showDialog();
		}
		xtad.showMore(false);
	}
	public void begin(View view) {
		// Disabling the view blocks double taps from starting two car-selection screens.
		// Init.Voice = true tells onPause that the game is only changing screens, so the music
		// keeps playing.
		view.setEnabled(false);
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		// Finishing removes the main menu from the back stack while the next screen is shown.
		finish();
		view.setEnabled(true);
	}
	private Exchange mExchange = null;
	public void exchange(View v){
		// Created lazily on the first tap and then reused for later taps.
		if (mExchange == null) {
			mExchange = new Exchange(this);
		}
		mExchange.show();
	}
	
	public void exit(View view) {
		exit();
	}
	public void help(View view) {
		// Setting Init.Voice keeps the music running across the screen change.
		// onWindowFocusChanged resets it when this screen regains focus.
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Help.class);
		startActivity(intent);
	}
	public void newPlayer(View view) {
		// One-shot: the flag is cleared and saved, so showNewPlayerGift shows the start page on
		// later launches. The mission is reported as begun and completed back to back.
		if (PlayerInfo.mNewPlayerGift) {
			PlayerInfo.mNewPlayerGift = false;
			Toast.makeText(this, "Get Successful！", Toast.LENGTH_SHORT).show();
			findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
			findViewById(R.id.new_player_layout).setVisibility(View.GONE);
			Init.save(this);
		
			Report.mission.onBegin("Get newer gift");
			Report.mission.onCompleted("Get newer gift");	
		}
	}
	@Override
	public void onBackPressed() {
		// Routes the back key to the quit confirmation instead of the default finish.
		exit();
	}
	// ------------------------------------------------------------------------
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return mDebugMenu.onCreateOptionMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return mDebugMenu.onOptionsItemSelected(item, this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// When focus returns with sound enabled, this restarts the music if it stopped. It also
		// clears Init.Voice so that the next onPause, such as from the home key, pauses the music.
		if (hasFocus && PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	public void set(View view) {
		// Same flag handling as help before opening the settings screen.
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Set.class);
		startActivity(intent);
	}
	@Override
	public void store(View view) {
		// Same flag handling as help before opening the store.
		Init.Voice = true;
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}
	// ------------------------------------------------------------------------
	
	protected GameHelper mHelper ;
	
	@Override
	protected boolean hasAppProcessDie() {
		return false;
	}
	
	private DebugMenu mDebugMenu;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 ends the process in doExit, so neither the superclass nor mHelper sees
		// that result.
		if (requestCode == 1) {
			doExit();
		}
		// All other results go to the superclass and then to the sign-in helper, which uses them
		// to finish a sign-in resolution.
		super.onActivityResult(requestCode, resultCode, data);
		
		mHelper.onActivityResult(requestCode,resultCode,data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Config3D.debug = true;
		Debug.startProfiling("MainActivity onCreate");
		
		// The order below matters. initOnlyOnce fills PlayerInfo before initMusic and the gift
		// checks read it. setContentView must come before every findViewById call that follows.
		mProcessLive = true;
		super.onCreate(savedInstanceState);
		
		if (!mHasInited) {
			initOnlyOnce();
			mHasInited = true;
		}
		
		mDebugMenu = new DebugMenu();
		// The activity is passed as the listener, so the helper reports results through
		// onSignInSucceeded and onSignInFailed.
		mHelper = new GameHelper(this);
		mHelper.setup(this);

		initMusic();
		
		
		sInstance = this;
		
		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main_activity);

		
	
		addGCM();
		
		
		// The new-player panel and the hourly gift are decided independently, so both can appear
		// on the same launch.
		showNewPlayerGift();
		showNormalGift();
		
		playAnimationOfStoreButton();
		playAnimationOfStartGameButton();
		initReportParams();
		
		
		Debug.endProfiling("MainActivity onCreate");
		

		first_image = (ImageView) findViewById(R.id.simage1);
		second_image = (ImageView) findViewById(R.id.simage2);
		third_image = (ImageView) findViewById(R.id.simage3);
		fourth_image = (ImageView) findViewById(R.id.simage4);
		present_img = (ImageView) findViewById(R.id.present_image);
		
		// Built with the four address fields declared below and given the image views it draws
		// into.
		xtad = new XTAD(this, jfnew, jfall, jfexit, jfads);
		
		xtad.getRootView(MainActivity.this, first_image, second_image,
				present_img, third_image,
				null, null, null, null);


		xtad.addJFQ();
		xtad.setDownAllAtStart(true);
		// The loadFinsh callback can fire more than once. xtadLoaded makes it send at most one
		// message, and mHandler shows the dialog on the thread that owns the handler. The same
		// flag also enables the about dialog.
		xtad.setResultForDown(new XTAD.resultForDown() {
			@Override
			public void loadFinsh() {
				Message m = mHandler.obtainMessage();
				m.what = DOWN_SUCCESS_XTAD;
				if(!xtadLoaded){
				m.sendToTarget();
				xtadLoaded=true;
				}
			}
		});
		xtad.setResultForDownads(new XTAD.resultForDownads() {
			@Override
			public void loadFinshads() {
				adsproperty=xtad.getads();
				
			}
		});
		xtad.start();
		
		// initialads only preloads the interstitial that displayInterstitial uses later. showads
		// loads a second interstitial that shows itself as soon as it arrives.
		initialads();
		showads();
		
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID", true);
		startAppAd.loadAd();
		startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		// One second after startup this shows an ad and immediately loads the next one. Every
		// later show in this class is followed by a load in the same way.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				startAppAd.showAd();
				startAppAd.loadAd();
			}
		}, 1000);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels a server registration that is still running. onPostExecute sets the field to
		// null, so a finished task is not cancelled.
		if (mRegisterTask != null) {
		 		mRegisterTask.cancel(true);
		 }
		// Any exception from the registrar is swallowed so that super.onDestroy still runs.
		try {
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
 	AsyncTask<Void, Void, Void> mRegisterTask;
 	/**
 	 * Registers for push messages only when the services framework package is installed. An empty
 	 * stored id means the device has never registered, so it registers now. Otherwise it sends the
 	 * existing id to the app server on a background task and unregisters if that fails.
 	 */
 	public void addGCM(){
 		// 检测设备
		final CheckPackage mCheckPackage = new CheckPackage();
		if (mCheckPackage.isInstall("com.google.android.gsf", this)) {

			final String regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {

				// Automatically registers application on startup.
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");// Sender id
				
			} else {

				// Device is already registered on GCM,
				// check server.

				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						final boolean registered = ServerUtilities.register(
								context, regId);
						
						// Registering with the app server failed, so
						// unregister the device from GCM; the app will
						// try to register again when it is restarted.
						if (!registered) {
							
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}

		}
 	}
	// ------------------------------------------------------------------------
	@Override
	protected void onPause() {
		// Init.Voice is true only while moving to another screen of this game. In that case the
		// music continues; otherwise it is paused.
		if (!Init.Voice ) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
		MobclickAgent.onPause(this);
		startAppAd.onPause();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The device memory class is reported only while the new-player gift is unclaimed, so
		// mostly in a player's first sessions.
		if (PlayerInfo.mNewPlayerGift) {
			reportMemoryLimit();
		}
		
		MobclickAgent.onResume(this);
		startAppAd.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void addShortcutToDesktop() {
		AndroidUtils.addShortcutToDesktop(this, R.string.app_name, R.drawable.ic_launcher);
	}
	
	private void doExit() {
		// System.exit ends the process, so static state such as mHasInited and PlayerInfo starts
		// fresh on the next launch. This is why callers save data first.
		finish();
		System.exit(0);
	}
	// ------------------------------------------------------------------------
	private void exit() {
		
		// First of two steps: Cancel only dismisses, and Ok opens the gift-timer notice in
		// exitNotice.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.setMessage("Quit the game?");
		builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitNotice();
			}
		});
		builder.create().show();
	}
	private void exitNotice() {

		long  lastLoginDate = PlayerInfo.mLastLoginDate;
		long  nowDate = new Date().getTime();
	    // Whole minutes since the last recorded login, e.g. 150,000 ms gives 2 and the message
	    // shows 58; an hour or more shows 0.
	    long  minutes = (nowDate - lastLoginDate) / 1000 / 60;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Math.max(0, 60 - minutes) + "mins to login again to get a secret gift.");
		

		// Stops audio, reports the pause and saves player data before doExit, because anything
		// unsaved is lost when the process ends.
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioPlayer.getSingleton().destory();
				dialog.dismiss();
				Report.base.onPause(MainActivity.this);
				Init.save(getApplicationContext());
				doExit();
			}
		});
		Dialog d  = builder.create();
		// Not cancelable, so the back key cannot dismiss the notice. Ok is the only way out, and
		// it always quits.
		d.setCancelable(false);
		d.show();

	}
	
	/**
	 * Picks one to three item kinds and adds a random count of each to the player's stock. In case
	 * 2, drawing 5 speed-ups forces the bound to max(1, 0) = 1, so exactly 1 missile is given. In
	 * case 3, drawing 3 speed-ups gives bounds of 1 and 1, so the result is 3, 1 and 1. Changes
	 * are only in memory until recordLoginDate saves them.
	 */
	private void giveGift() {
		int itemNum_1;
		int itemNum_2;
		int itemNum_3;
		Random random = new Random();
		switch (random.nextInt(3) + 1) {
		case 1: {
			itemNum_1 = random.nextInt(5) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", 0);
			randomGiftHashMap.put("item3", 0);
		}
			break;
		case 2: {
			itemNum_1 = random.nextInt(5) + 1;// 1 ~ 5
			itemNum_2 = random.nextInt(Math.max(1, 5 - itemNum_1)) + 1;// 1 ~ 4
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + itemNum_2);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", itemNum_2);
			randomGiftHashMap.put("item3", 0);
			Log.i("msg", "get item1, nume==" + itemNum_1);
			Log.i("msg", "get item2, nume==" + itemNum_2);
		}
			break;
		case 3: {
			itemNum_1 = random.nextInt(3) + 1;// 1 ~ 3
			itemNum_2 = random.nextInt(5 - itemNum_1 - 1) + 1;// 1 ~ 3
			itemNum_3 = random.nextInt(5 - itemNum_2 - itemNum_1) + 1;// 1 ~ 3
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + itemNum_1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + itemNum_2);
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + itemNum_3);
			randomGiftHashMap.put("item1", itemNum_1);
			randomGiftHashMap.put("item2", itemNum_2);
			randomGiftHashMap.put("item3", itemNum_3);
		}
			break;
		default:
			throw new RuntimeException("Data Error!");
		}

	}
	
	
	/**
	 * Creates the audio singletons with the application context and registers the scroll sound
	 * only once. Under the GAME_BASE fee type, sound is forced on and saved. The menu track then
	 * loops unless it is already playing; if sound is off, all audio is disabled instead.
	 */
	private void initMusic() {
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		if (!SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d)) {
			SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
		}
		if (AppConfig.FEE_SDK == Fee.PaySdkType.GAME_BASE) {
			PlayerInfo.isVoiceEnable = true;
			Init.save(getApplicationContext());
		}
		if (PlayerInfo.isVoiceEnable) {// 开启了声音
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			}
		} else {// 关闭了声音
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
	}
	
	/**
	 * Initialises constants and external config before loading saved player data. The new-player
	 * check runs before Init.load and is only logged.
	 */
	private void initOnlyOnce() {
		
		WLog.d("init only once");
		Constant.init(getApplicationContext());
		ExtConfig.init(getApplicationContext());
		if (isNewPlayer()) {
			WLog.d("new player");
		}
		Init.load(this);
		if (AppConfig.ENABLE_DEBUG_WINDOW) {
			MemProfilingWindow.enable(this, MemProfilingWindow.class);
		}
	}
	private void initReportParams() {
		// These flags are only ever set to true here, never reset.
		if (PlayerInfo.mNewPlayerGift) {
			ReportHelper.isNewPlayer = true;
		}
		
		if (PlayerInfo.Guide) {
			ReportHelper.isFirstRace = true;
		}
	}
	
	private boolean isNewPlayer() {
		// A player counts as new when no saved "playerData" file exists yet.
		return !Util.isFileExist("playerData", this);
	}
	
	private void playAnimationOfStartGameButton() {
		ImageView begin_left_out = (ImageView) findViewById(R.id.main_begin_left_out);
		ImageView begin_left_inter = (ImageView) findViewById(R.id.main_begin_left_inter);
		
		ImageView begin_right_out = (ImageView) findViewById(R.id.main_begin_right_out);
		ImageView begin_right_inter = (ImageView) findViewById(R.id.main_begin_right_inter);
		
		Animation anim_begin_inter = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_main_begin_inter);
		Animation anim_begin_out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_main_begin_out);
		
		// Each Animation object is shared by two views: the inner-left and outer-right views share
		// one, and the other pair share the second. The inner views are started now, while the
		// outer views only have theirs attached.
		begin_left_inter.startAnimation(anim_begin_inter);
		begin_left_out.setAnimation(anim_begin_out);
		
		begin_right_inter.startAnimation(anim_begin_out);
		begin_right_out.setAnimation(anim_begin_inter);
	}
	
	private void playAnimationOfStoreButton() {
	}
	
	private void recordLoginDate() {
		// Stamps the current time and persists it, along with any item changes giveGift made.
		PlayerInfo.mLastLoginDate = new Date().getTime();
		Init.save(MainActivity.this);
	}
	
	private void reportMemoryLimit() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The per-app heap limit in megabytes, sent as a string value of the event.
		int limit = am.getMemoryClass();
		String id = "APP内存上限";
		Map <String,Object> desc = Event.create("分布",limit+"");
		Report.event.onEvent(getApplicationContext(), id, desc);
	}
	
	private void showNewPlayerGift() {
		View begin_page = findViewById(R.id.begin_page);
		View playerGift = findViewById(R.id.new_player_layout);
		// Exactly one of the two panels is visible after this method runs.
		if (PlayerInfo.mNewPlayerGift) {
			playerGift.setVisibility(View.VISIBLE);
			begin_page.setVisibility(View.GONE);
		} else {
			playerGift.setVisibility(View.GONE);
			begin_page.setVisibility(View.VISIBLE);
		}
	}
	
	private void showNormalGift() {
		long  lastLoginDate = PlayerInfo.mLastLoginDate;
		long  nowDate = new Date().getTime();
		
		// On first run the stored time is 0, so it is set to now. The difference is then 0 and no
		// gift is given.
		if (lastLoginDate == 0) {
		    lastLoginDate = nowDate;
		    PlayerInfo.mLastLoginDate = nowDate;
		    recordLoginDate();
	    }
		
		// For example, a stored time 3,900,000 ms in the past meets the 3,600,000 ms threshold, so
		// a gift is granted. The time is then re-stamped, so the next gift needs another full
		// hour. This check runs only in onCreate.
		if ((nowDate - lastLoginDate) >= TIME_FOR_GIVING_GIFT) {
			giveGift();
			recordLoginDate();
			MyDialogGiftNotice.Builder builder = new MyDialogGiftNotice.Builder(this, randomGiftHashMap);
			builder.setGiftGetButton(new DialogInterface.OnClickListener() {						
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The items were already added by giveGift, so this button only shows a
					// confirmation.
					Toast.makeText(getApplicationContext(), "Get Successfully！", Toast.LENGTH_SHORT).show();
				}
			});
			builder.create().show();
		}
	}
	// ------------------------------------------------------------------------
	
	@Override
	public void back(View view) {
		
	}
	
	/**
	 * Does nothing on this screen, and back above is also empty.
	 */
	@Override
	public void next(View view) {
		
	}

	

	
	
    public ImageView first_image;
    public ImageView second_image;
    public ImageView third_image;
    public ImageView fourth_image;
    public ImageView present_img;
	  XTAD xtad;
    /**
     * Set by the load callback and read by about to decide whether to show the dialog.
     */
    private boolean xtadLoaded = false;
    private int adsproperty = 0;
    /**
     * Message code for the load-finished callback handled by mHandler.
     */
    private static final int DOWN_SUCCESS_XTAD = 0;

    	
	    private StartAppAd startAppAd = new StartAppAd(this);
    	String jfnew ="http://offers.adhost.example/api/a.php?cid=008002";
        String jfall ="http://offers.adhost.example/api/a.php?cid=008002";
        String jfexit ="http://offers.adhost.example/api/a.php?cid=008001";
        String jfads="http://ads.adhost.example/new/kv.php?type=jiaping&k=3DCarRacing";
	/**
	 * Created when the activity is constructed, so it runs messages on that thread. On the load
	 * message it shows the dialog and an ad, then preloads the next ad.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DOWN_SUCCESS_XTAD: {

				xtad.showDialog();

				startAppAd.showAd();
				startAppAd.loadAd();

				break;
			}
			}
		}
	};
    private boolean showsjpads  = false;

	// ------------------------------------------------------------------
	protected GoogleApiClient getApiClient() {
		// These wrappers delegate to mHelper and so are valid only after onCreate has created it.
		return mHelper.getApiClient();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}

	protected void reconnectClient() {
		mHelper.reconnectClient();
	}

	protected boolean hasSignInError() {
		return mHelper.hasSignInError();
	}

	protected GameHelper.SignInFailureReason getSignInError() {
		return mHelper.getSignInError();
	}

	@Override
	public void onSignInFailed() {
		// Updated by the helper's sign-in callbacks.
		googleLoginSuccess = false;
	}

	@Override
	public void onSignInSucceeded() {
		googleLoginSuccess = true;
	}

	// ------------------------------------------------------------------------
	public void unlockachievement(int ii) {
	}

	public void showachievement() {
	}
	private boolean googleLoginSuccess = false;
	
	//------------------------------------------------
	
	private RelativeLayout parentLayout;

	private AdView adView;

	/**
	 * Builds a full-screen RelativeLayout overlay on top of the existing content, with the banner
	 * anchored to its bottom edge. It then requests an ad for the banner.
	 */
	private void addbanner() {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);

		// 创建一个父，一定是RelativeLayout
		parentLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// 这里是对AdView的参数设置

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Anchors the banner to the bottom of the overlay.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		parentLayout.addView(adView, layoutParams);
		addContentView(parentLayout, parentLayoutParams);

		// Create an ad request.

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		parentLayout.setVisibility(View.VISIBLE);// 显示

	}
	//
	private InterstitialAd init_interstitial;
	private InterstitialAd interstitial;
	// ------------------------------------
		public void showads(){
			// Create the interstitial.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

			// Create ad listener.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					} else {
						startAppAd.showAd();
						startAppAd.loadAd();
						Log.d("aa", "Interstitial ad was not ready to be shown.");
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					startAppAd.showAd();
					startAppAd.loadAd();

				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		
	}
		/**
		 * Loads without a listener. The ad is only shown later when displayInterstitial is called.
		 */
		public void initialads(){
			
			// Create the interstitial.
			init_interstitial = new InterstitialAd(this);
			init_interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			init_interstitial.loadAd(adRequest);
	}
		/**
		 * Requires initialads to have run first, because init_interstitial is only created there.
		 * If the ad has not loaded yet, this falls back to the StartApp ad.
		 */
		public void displayInterstitial() {
			  if (init_interstitial.isLoaded()) {
				  init_interstitial.show();
			    
			  } else {
					startAppAd.showAd();
					startAppAd.loadAd();
			  }
			 
		}
}
