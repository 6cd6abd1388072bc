/*
 * Runs the track-selection screen: a CoverFlow gallery lists the maps, and selecting one writes
 * PlayerInfo.GALLERY_ID and PlayerInfo.MAP_ID, points the gold-timer thread at that map, and
 * redraws either the gold-race panel or the normal-race panel. next() lets the player into
 * RaceActivity only when Util reports the map as owned, and for gold races only when it is also
 * cleared and its countdown reads 0. Interstitial and full-screen ads are shown on creation.
 * Rewarded videos started by buymessage() end in buysuccess(), which acts on the stored
 * buyskutemp. The shared field mNowShowView holds the overlay that the gallery's touch callbacks
 * hide or show.
 */
package com.elmenix.racing.view2d.selectmap;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elmenix.racing.play.goldrace.GoldRace;
import com.elmenix.racing.thridparty.Fee;
import com.elmenix.racing.thridparty.report.Report;
import com.elmenix.racing.view2d.dialog.MyDialogMapGoldDisEntryNotive;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.R;
import com.ixvato.tdcar.race.RaceActivity;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.audio.SoundPlayer;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

@SuppressLint("UseValueOf") public class SelectMap extends BaseActivity implements OnListener
{
    
    private static final String TAG = "Plane";
    //购买地图时赠送的金币
    private static final int GIVING_GOLD_WHEN_BUY_MAP = 1500000;
    /**
     * Set in onCreate and used as the Context for toasts and ads inside callbacks. onDestroy
     * clears it only while it still refers to this activity, so a newer instance keeps its
     * reference.
     */
    public static SelectMap sInstance;
    private static String SKU_PREMIUM;
    private static String SKU_HINT1;
    private static String SKU_HINT2;
    private static String SKU_HINT3;

    private static int purchaseNumber = 20;

    private static String billkey = "YOUR_BILLING_PUBLIC_KEY";
    private Context context = this;
    private Dialog mBuyMapDialog;

    
    /**
     * Set before leaving through back() or entryGame(), and again in onDestroy. The selection
     * listener checks it so that late gallery callbacks neither play sounds nor feed the stopped
     * timer thread.
     */
    private boolean mHasDestroyed;
    //专门负责刷新时间的线程
    private UpdateGoldTimeThread mUpdateGoldTimeThread;

    private InterstitialAd interstitial;

    private InterstitialAd init_interstitial;

    private CoverFlow mCoverFlow;

    /**
     * The one notice dialog tracked by this screen. The notice methods create a new dialog only
     * when this is null or not showing, so dialogs never stack.
     */
    private Dialog mDialog;
    
    //正在显示的需要控制显隐的组件
    private View mNowShowView;

    private String[] buysku = {
            "popstar_0", "popstar_1",
            "popstar_2", "popstar_3", "popstar_4",  "popstar_5",
            "popstar_6", "popstar_7", "popstar_8", "popstar_9",
            "popstar_10", "popstar_11", "popstar_12", "popstar_13", "popstar_14",
            "popstar_15", "popstar_16",  "popstar_17", "popstar_18",
            "popstar_19", "popstar_20"
    };
    /**
     * Written by buymessage() and read by buysuccess(). The reward branch is chosen by substring
     * match against this value.
     */
    public String buyskutemp;
    /**
     * The index that buysuccess() passes to openMap() when a map reward is granted.
     */
    private int mapIndextemp;



    @Override
    public void back(View v)
    {
        back();
    }

    @Override
    public void next(View v)
    {
        // A return of -1 from checkIsHasMap means the map is not owned. For gold races a return of
        // 0 means the race can be entered now, and other values mean a countdown is still running.
        // Trace: a gold map that is cleared and returns 0 copies mGoldGuide into
        // GoldRace.GIVE_BIG_GOLD and then enters the race.
        if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != -1)
        {
        	if (Util.isGoldRace(PlayerInfo.MAP_ID))
        	{
        		if( !Util.checkIsSuccess(PlayerInfo.MAP_ID))
        		{
    				noticeDialogGoldDisEntryNotive();
        		}
        		else
        		{
					if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != 0)
					{
						noticeDialogGoldTimeDisEntry();
					}
					else
					{
						// GIVE_BIG_GOLD is a static, so it is set here to match mGoldGuide just
						// before the race activity starts.
						if (PlayerInfo.mGoldGuide)
						{
							GoldRace.GIVE_BIG_GOLD = true;
						}
						else
						{
							GoldRace.GIVE_BIG_GOLD = false;
						}
						entryGame();
					}
        		}
        	}
        	else
        	{
        		entryGame();
        	}
        }
        else
        {
            noticeDialogBuyMap(PlayerInfo.MAP_ID);
        }
    }
    
    
 // 全屏积分广告
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onBackPressed() {
		// Routes the hardware back key through back(), so SelectCar is started and the music flag
		// is set, rather than just finishing.
		back();
	}
	
	/**
	 * Each call builds a new InterstitialAd and shows it as soon as it loads. If it is not ready
	 * or fails to load, the StartAppAd ad is shown and a new one is loaded at once for the next
	 * time.
	 */
	public void showads() {
		interstitial = new InterstitialAd(this);

	    interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			
		interstitial.setAdListener(new AdListener() 
		{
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
	 * Preloads a separate interstitial. displayInterstitial() dereferences init_interstitial, so
	 * initialads() must have run before it.
	 */
	public void initialads() {
		init_interstitial = new InterstitialAd(this);
	    init_interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    init_interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() {
		  if (init_interstitial.isLoaded()) {
			  init_interstitial.show();
		  } else {
		  startAppAd.showAd();
		  startAppAd.loadAd();
		  }
	  }
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		// Loads the map data before any Util ownership or unlock check below reads it.
		Init.ReadMap(getApplicationContext());
		sInstance = this;

		//检测地图的可用性
		Fee.PayItem tempPayItem = Fee.getSingleton().getPayItem("Map");
		// A missing "Map" pay item, or one priced at zero or less, unlocks every map.
		if (tempPayItem == null || tempPayItem.priceRmb <= 0)
		{
			Util.unLockAllMap();
		}
		
		//全部地图所有权的设置
		if(Util.unLockAll)
			Util.unLockAllMap();

		// screenInit() assigns mCoverFlow, so it must run before the gallery is configured on the
		// next lines.
		screenInit();
		mCoverFlow.setFadingEdgeLength(0);
		mCoverFlow.setHorizontalFadingEdgeEnabled(false);
		mCoverFlow.setHorizontalScrollBarEnabled(false);

		ImageAdapter coverImageAdapter = new ImageAdapter(this);

		mCoverFlow.setAdapter(coverImageAdapter);
		// Restores the gallery to the position the player last selected.
		mCoverFlow.setSelection(PlayerInfo.GALLERY_ID);
		mCoverFlow.setAnimationDuration(100);

		// May open a notice dialog, depending on the "state" extra of the launching intent.
		showWindow();
		mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (mHasDestroyed == false)
				{
					SoundPlayer.getSingleton().playSound(R.raw.scroller_2d);
					PlayerInfo.GALLERY_ID = position;
					PlayerInfo.MAP_ID = Util.galleryID2MapID(position);
					mUpdateGoldTimeThread.setCurrentMapId(PlayerInfo.MAP_ID);
					update();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent){}
		});
		mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only a tap on the item that is already selected opens the map dialog. Other taps
				// just change the selection.
				if(PlayerInfo.GALLERY_ID == position)showDialogMapClick();
			}
		});
		showMoney();
	    // CoverFlow reports touch state to setOnMonitor(): 2 hides the current overlay and 1 shows
	    // it again.
	    mCoverFlow.setOnTouchStateListener(this);
		// Created and started here, then stopped by destroy() in back(), entryGame() and
		// onDestroy().
		mUpdateGoldTimeThread = new UpdateGoldTimeThread(this);
		mUpdateGoldTimeThread.start();
		
	    showads();
		
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

		/* Load Ad  */
        startAppAd.loadAd();
 
        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");

        vunglePub.setEventListeners(vungleListener);
 
        AdConfig adConfig = vunglePub.getGlobalAdConfig();
        adConfig.setSoundEnabled(true);
        adConfig.setOrientation(Orientation.autoRotate);
        
        // One second after creation, shows the full-screen StartAppAd ad and queues the next load,
        // on the main thread's Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	startAppAd.showAd();
    	    	startAppAd.loadAd();
            }
        }, 1000);
	}

	/**
	 * Records the purchase key and plays an incentivized video with sound off if one is playable.
	 * The reward itself arrives later through vungleListener.onVideoView.
	 */
	public void buymessage(int getbuynum, String buysku)
	{
		buyskutemp = buysku;
		
		AdConfig adConfig = new AdConfig();
        adConfig.setIncentivized(true); 

		adConfig.setSoundEnabled(false); 
		if (vunglePub.isAdPlayable()) 
		{
			vunglePub.playAd(adConfig);
		}
        else
        	Toast.makeText(context,"Video is unavailable now! Please try again!", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Process-wide singleton. The listener below is registered in onCreate and removed in
	 * onDestroy.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();
	   private final EventListener vungleListener = new EventListener() {
	        /**
	         * 广告播放结束时调用，isCompletedView 表示是否完整观看
	         */
	        @Override
	        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

	        	// The reward is granted only when the video was watched to the end. A skipped
	        	// video gives nothing.
	        	if (isCompletedView)
	        	{
	        		// 监听视频播放完毕    奖励玩家
	        		buysuccess();
	        	}
	        }
	        
	        @Override
	        public void onAdEnd(boolean wasCallToActionClicked) {
	        }

	        @Override
	        public void onAdStart() {
	            // Called before playing an ad
	        }

	        @Override
	        public void onAdUnavailable(String reason) {
	        	
	            // When no video is available, falls back to a StartAppAd rewarded video. Its
	            // completion callback grants the same reward through buysuccess().
	            Toast.makeText(SelectMap.sInstance, "Sorry,Vedio is unavailable now, You can try again latter!", Toast.LENGTH_SHORT).show();
	            
	    		final StartAppAd rewardedVideo = new StartAppAd(SelectMap.sInstance);
	    		rewardedVideo.setVideoListener(new VideoListener(){
	    			@Override
	    			public void onVideoCompleted() {
	    				buysuccess();
	    			}
	    		});
	    		
	    		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
	    			@Override
	    			public void onReceiveAd(Ad ad) {
	    				rewardedVideo.showAd();
	    				Toast.makeText(context, "rewarded video with reason is show! ", Toast.LENGTH_SHORT).show();
	    			}
	    			@Override
	    			public void onFailedToReceiveAd(Ad ad) {
	    				Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
	    				Toast.makeText(context, "Failed to load rewarded video with reason: " + ad.getErrorMessage(), Toast.LENGTH_SHORT).show();
	    			}
	    		});
	        }

	        @Override
	        public void onAdPlayableChanged(boolean isAdPlayable) {
	        }
	    };

	    @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    }
	    

    /**
     * The "GoldRaceTicket" check comes first. Trace: a key like "GoldRaceTicket_1" enters the
     * race, while a key containing "Map" reports the mission, unlocks the maps and reports the
     * bonus gold. A key matching neither does nothing.
     */
    public void buysuccess(){
    	if (buyskutemp.contains("GoldRaceTicket"))
		{
    		entryGame();
    	}
		else if (buyskutemp.contains("Map") == true)
		{
			Report.mission.onCompleted("Buy Tracks");
			openMap(mapIndextemp);
		    Report.pay.onReward(GIVING_GOLD_WHEN_BUY_MAP,"Tracks Purchase Bonus");
		}
    }
       
	@Override
	public void setOnMonitor(int state)
	{
		// State values other than 1 and 2 are ignored, and so is a null overlay.
		if (mNowShowView != null)
		{
			if (state == 2)
			{
				mNowShowView.setVisibility(View.GONE);
			}
			if (state == 1)
			{
				mNowShowView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the timer thread and removes the video listener, so neither calls back into a
		// destroyed activity.
		mUpdateGoldTimeThread.destroy();
		mHasDestroyed = true;
		vunglePub.removeEventListeners(vungleListener);
		if (sInstance == this) {
			sInstance = null;
		}
	}


	@Override
	protected void onPause()
	{
		// back() sets Init.Voice before switching to SelectCar, so the music keeps playing across
		// that switch. Any other pause stops it. The flag is reset after every pause.
		if( !Init.Voice) AudioPlayer.getSingleton().pause();
		Init.Voice = false;
		super.onPause();
	    startAppAd.onPause();
	}

	@Override
	protected void onResume()
	{
	    // Restarts the looping background track only if it is not already playing, so returning
	    // from SelectCar does not restart it.
	    if( !AudioPlayer.getSingleton().isPlaying())
	    {
	        AudioPlayer.getSingleton().play(R.raw.game_2d, true);
	        AudioPlayer.getSingleton().start();
	    }
	    super.onResume();
	    startAppAd.onResume();
	}

	//根据赛道类型刷新界面
	protected void update()
	{
	    // Picks which panel to redraw for the current PlayerInfo.MAP_ID. The gallery selection
	    // listener calls it after each change.
	    if (Util.isGoldRace(PlayerInfo.MAP_ID))
	    {
	        updateGoldRace();
	    }
	    else
	    {
	        updateNormalRace();
	    }
	}

    private void back()
    {
        // The flag is set and the thread stopped before starting SelectCar, so gallery callbacks
        // during teardown are ignored.
        mHasDestroyed = true;
        mUpdateGoldTimeThread.destroy();
        Intent intent = new Intent(getApplicationContext(), SelectCar.class);
        startActivity(intent);
        // Makes the onPause that follows leave the background music running.
        Init.Voice = true;
        finish();
    }
    
	private void buyGoldRaceTicket()
	{
		Toast.makeText(SelectMap.sInstance, "Wait for time up first!", Toast.LENGTH_LONG).show();
	}
    
    private void buyMap(int mapIndex)
    {       
		Toast.makeText(SelectMap.sInstance, "Pass the before Map first", Toast.LENGTH_LONG).show();
    }


    private void dialogClickGoldRace()
    {  
    	// A cleared gold map shows the countdown notice only when checkIsHasMap is above 0. At 0,
    	// a tap does nothing and entry goes through next().
    	if (Util.checkIsSuccess(PlayerInfo.MAP_ID) == true)
		{
			if (Util.checkIsHasMap(PlayerInfo.MAP_ID) > 0)noticeDialogGoldTimeDisEntry();
		}
    	else
    	{
        	noticeDialogGoldDisEntryNotive();
        }
    }

    private void dialogClickNormalRace() {
		// Only unowned maps, where checkIsHasMap returns -1, react to a tap.
		if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == -1 )noticeDialogBuyMap(PlayerInfo.MAP_ID);
    }

    private void entryGame()
    {
        mHasDestroyed = true;
        mUpdateGoldTimeThread.destroy();
        // 以RACING进入比赛
        Intent intent = new Intent(getApplicationContext(), RaceActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing RaceActivity before the
        // race starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    private void noticeDialogBuyMap(int mapIndex)
    {
    	buyMap(mapIndex);
    }
    
    private void noticeDialogGoldDisEntryNotive()
    {
		// A new dialog is built only when none is currently showing.
		if (mDialog == null || mDialog.isShowing() == false)
		{
			// 金币场   当地图还没达到  给出相应提示
			MyDialogMapGoldDisEntryNotive.Builder dialog = new MyDialogMapGoldDisEntryNotive.Builder(this);
			dialog.setNegativeButton(new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogs, int which)
				{
					dialogs.dismiss();
				}
			});
			mDialog = dialog.create();
			mDialog.show();
		}
    }
    
    //金币场票时弹出的提示窗口
    private void noticeDialogGoldTimeDisEntry()
    {
		if (mDialog == null || mDialog.isShowing() == false)
		{
			buyGoldRaceTicket();
		}
    }

    private void openMap(int mapIndex)
    {
    	// The gold is granted only when unLockAllMap() returns true. Trace: a balance of 200000
    	// becomes 1700000 and is saved. The lock overlay is refreshed through a post to the decor
    	// view, so it runs as a later UI-thread task.
    	if (Util.unLockAllMap() == true)
		{
			PlayerInfo.setMoney(PlayerInfo.getMoney() + GIVING_GOLD_WHEN_BUY_MAP);
		    Init.save(getApplicationContext());
			getWindow().getDecorView().post(new Runnable()
			{
				@Override
				public void run()
				{
				    updateLock();
				}
			});
		}
    }

    public  void openOneMap(int mapId){
    	// Hands the map id to Util.OpenNextMapId.
    	Util.OpenNextMapId(mapId);
    }
    

    private void screenInit()
    {
        setContentView(R.layout.select_map);
        mCoverFlow = (CoverFlow)findViewById(R.id.coverflow);
        mCoverFlow.setSpacing(150);
    }

    private void showDialogMapClick()
    {
        if (!Util.isGoldRace(PlayerInfo.MAP_ID))
        {
            dialogClickNormalRace();
        }
        else
        {
            dialogClickGoldRace();
        }
    }

    /**
     * 金币排位赛的界面显示
     */
    private void showGoldShouldView()
    {
        // Hides the ranking, lock and normal-race views. The centre image then shows the
        // not-cleared artwork, or the gold artwork with the last gold won.
        View gold_view = findViewById(R.id.gold_center);
        ViewGroup normal_view = (ViewGroup)findViewById(R.id.normal_center);
        
        View ranking = findViewById(R.id.select_map_ranking);
        ranking.setVisibility(View.GONE);
        normal_view.setVisibility(View.GONE);
        View lock = findViewById(R.id.select_map_map_lock);
        lock.setVisibility(View.GONE);
        
        	if (!Util.checkIsSuccess(PlayerInfo.MAP_ID))
			{
				gold_view.setBackgroundResource(R.drawable.gold_center_text_2);
				findViewById(R.id.gold_num).setVisibility(View.GONE);
			}
			else
			{
				updateLastGetGold();
				gold_view.setBackgroundResource(R.drawable.select_map_gold_center);
				findViewById(R.id.gold_num).setVisibility(View.VISIBLE);
	        }
        
        gold_view.setVisibility(View.VISIBLE);
    }

    private void showMoney()
    {
        ViewGroup layout_money = (ViewGroup)findViewById(R.id.money);
        Util.showNum(layout_money, getApplicationContext(), PlayerInfo.getMoney(), 1);
    }

    private void showNormalShouldView()
    {
        View gold_notive = findViewById(R.id.gold_center);
        ViewGroup normal_notive = (ViewGroup)findViewById(R.id.normal_center);
        View wenhao = findViewById(R.id.select_map_gold_wenhao);
        View gold_time = findViewById(R.id.show_gold_time);
        View gold_img = findViewById(R.id.gold_num);
        
        gold_img.setVisibility(View.GONE);
        gold_time.setVisibility(View.GONE);
        gold_notive.setVisibility(View.GONE);
        wenhao.setVisibility(View.GONE);
        
        normal_notive.setVisibility(View.VISIBLE);
    }

    private void showWindow()
    {
        // State -2 shows the gold countdown notice, -1 the gold entry notice and 1 the buy-map
        // notice. Any other value in a present bundle, including 0 from a missing "state" key,
        // throws.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle)
        {
            int state = bundle.getInt("state");
            switch (state)
            {
                case -2:
                    noticeDialogGoldTimeDisEntry();
                    break;
                case -1:
                    noticeDialogGoldDisEntryNotive();
                    break;
                case 1:
                    noticeDialogBuyMap(PlayerInfo.MAP_ID);
                    break;
                default:
                	throw new RuntimeException("Index error===="+state);
            }
        }
    }
    
    private void updateBestResult()
    {
    	// The value from checkIsHasMap is shown as the best time. The -1 of an unowned map is
    	// displayed as zero, and showTime splits the value over four digit images.
    	long time = Util.checkIsHasMap(PlayerInfo.MAP_ID);
    ImageView minTen = (ImageView)findViewById(R.id.select_map_map_time_1);
    ImageView minOne = (ImageView)findViewById(R.id.select_map_map_time_2);
    ImageView secTen = (ImageView)findViewById(R.id.select_map_map_time_3);
    ImageView secOne = (ImageView)findViewById(R.id.select_map_map_time_4);    
    if (time != -1)
		Util.showTime(minTen, minOne, secTen, secOne,time, 2);
	else
		Util.showTime(minTen, minOne, secTen, secOne,0,2);   
    }

    private void updateFirstReward()
    {
        ViewGroup reward_one = (ViewGroup)findViewById(R.id.select_map_one_money);
    	// Reward for finishing first (rank argument 1). A negative value is treated as a bad track
    	// index and throws.
    	int reward = Util.getMapReward(PlayerInfo.MAP_ID, 1);
		if (reward < 0)
		{
			throw new RuntimeException("Track Index Error\uff01");
		}
        Util.showNum(reward_one, getApplicationContext(), reward, 1);
    }

    /** 更新金币排位赛界面 **/
    private void updateGoldRace()
    {
    	 View wenhao = findViewById(R.id.select_map_gold_wenhao);
		 // Sets mNowShowView to the question-mark view for a map that is not cleared, otherwise to
		 // the timer view. The timer view's caption depends on whether checkIsHasMap is 0.
		 if (!Util.checkIsSuccess(PlayerInfo.MAP_ID))
		 {
			 wenhao.setVisibility(View.VISIBLE);
			 mNowShowView = wenhao;
		 }
		 else
		 {
			 wenhao.setVisibility(View.GONE);
			 View view = findViewById(R.id.select_map_gold_text);
			 if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == 0)
			 {
				 view.setBackgroundResource(R.drawable.select_map_can_gold_text);
			 }
			 else
			 {
				 view.setBackgroundResource(R.drawable.select_map_gold_counddown_text);
			 }
			 View gold_all_time = findViewById(R.id.show_gold_time);
			 gold_all_time.setVisibility(View.VISIBLE);
			 mNowShowView = gold_all_time;
			 // Asks the timer thread to refresh the countdown for this map.
			 mUpdateGoldTimeThread.updateGoldTime(PlayerInfo.MAP_ID);
		 }
		 showGoldShouldView();
    }
    
    //得到上次排行中获取的金币数量
    private void updateLastGetGold()
    {

        ViewGroup goldNum = (ViewGroup)findViewById(R.id.gold_num);
        long num = 0;
        // Only maps 50, 51 and 52 have stored last-gold values. Any other id shows 0.
        switch(PlayerInfo.MAP_ID)
        {
        case 50:
        	num = PlayerInfo.mLastGetGoldNumRace50;
        	break;
        case 51:
        	num = PlayerInfo.mLastGetGoldNumRace51;
        	break;
        case 52:
        	num = PlayerInfo.mLastGetGoldNumRace52;
        	break;
        }
        
        Util.showNum(goldNum, getApplicationContext(), num, 1);
    }
    

    private void updateLock()
    {
    	View lock = findViewById(R.id.select_map_map_lock);
    	// Shows the lock for an unowned map and makes it the overlay that touch events toggle.
    	if (Util.checkIsHasMap(PlayerInfo.MAP_ID) == -1)
    	{
    		lock.setVisibility(View.VISIBLE);
    		mNowShowView = lock;
    	}
    	else
    	{
    		lock.setVisibility(View.GONE);
    		mNowShowView = null;
    	}
    }

    private void updateNormalRace()
    {
    	// updateRanking runs after updateLock. mNowShowView therefore ends as the ranking badge,
    	// or as null when the map has no top-three rank.
    	updateBestResult();
    	updateFirstReward();
    	updateSecondReward();
    	updateThirdReward();
    	updateLock();
    	updateRanking();
    	showNormalShouldView();
    }

    private void updateRanking()
    {
    	int ranking = 0;
    	// Unowned maps keep ranking 0 and fall into the default branch, which hides the badge.
    	if (Util.checkIsHasMap(PlayerInfo.MAP_ID) != -1)ranking = Util.returnMapRanking(PlayerInfo.MAP_ID);
    	
    	View iv = findViewById(R.id.select_map_ranking);
    	mNowShowView = iv;
    	
		// Ranks 1 to 3 get a medal image. Any other rank hides the badge and clears mNowShowView.
		switch (ranking)
		{
			case 1:
				iv.setBackgroundResource(R.drawable.select_map_ranking_first);
				iv.setVisibility(View.VISIBLE);
				break;
			case 2:
				iv.setBackgroundResource(R.drawable.select_map_ranking_second);
				iv.setVisibility(View.VISIBLE);
				break;
			case 3:
				iv.setBackgroundResource(R.drawable.select_map_ranking_third);
				iv.setVisibility(View.VISIBLE);
				break;
			default:
		    	iv.setVisibility(View.GONE);
		    	mNowShowView = null;
				break;
		}
    }

    private void updateSecondReward()
    {
        ViewGroup reward_two = (ViewGroup)findViewById(R.id.select_map_two_money);
    	// Reward for second place. It is validated the same way as the first-place reward.
    	int reward = Util.getMapReward(PlayerInfo.MAP_ID, 2);
		if (reward < 0)
		{
			throw new RuntimeException("Track Index Error\uff01");
		}
        Util.showNum(reward_two, getApplicationContext(), reward, 1);
    }

    private void updateThirdReward()
    {
        ViewGroup reward_three = (ViewGroup)findViewById(R.id.select_map_three_money);
    	// Reward for third place. It is validated the same way as the first-place reward.
    	int reward = Util.getMapReward(PlayerInfo.MAP_ID, 3);
		if (reward < 0)
		{
			throw new RuntimeException("Track Index Error\uff01");
		}
        Util.showNum(reward_three, getApplicationContext(), reward, 1);
    }
    
    @Override
    public void store(View view)
    {
        // Opens Store without finishing, so the back key returns to this screen.
        Intent intent = new Intent(getApplicationContext(), Store.class);
        startActivity(intent);
    }

}
