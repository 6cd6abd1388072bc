/*
 * Runs the shop screen where the player spends coins on speed-up, missile and mine items, or gets
 * more coins through the Fee payment singleton or by watching a rewarded video. Tapping one of
 * three item tiles opens a quantity dialog whose hidden count and mTotalMoney cost feed
 * Fee.payWithGold; on success the items are added to PlayerInfo, the cost is deducted and
 * Init.save persists the state. The fourth tile and a failed coin payment both start a Fee.pay
 * purchase whose callback credits coins and posts a balance redraw to the UI thread. buymessage
 * plays an incentivized Vungle video; vungleListener credits coins through buysuccess when the
 * view completes, or falls back to a StartApp rewarded video when none is available. The static
 * sInstance lets that listener reach the live screen.
 */
package com.elmenix.racing.view2d.store;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elmenix.racing.thridparty.Fee;
import com.elmenix.racing.thridparty.PayResult;
import com.elmenix.racing.thridparty.PayResultGold;
import com.elmenix.racing.view2d.dialog.MyDialogStoreBuyProp;
import com.elmenix.racing.view2d.dialog.MyDialogSuccessNotice;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.R;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.debug.WLog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class Store extends BaseActivity {
	private static final String TAG = "Plane";
	/**
	 * Codes 0 to 2 are the three consumables and select cases in addItem, getItemPrice,
	 * getItemText, itemTypeToName and updateBg; BUY_GOLD is handled only by updateBg, so passing
	 * it to any of the other switches throws.
	 */
	private static final int ITEM_SPEED_UP = 0;
	private static final int ITEM_MISSILE = 1;
	private static final int ITEM_MINE = 2;
	private static final int BUY_GOLD = 3;
	

	/**
	 * Tile last highlighted by updateBg; its background is reset to the normal drawable before
	 * another tile is highlighted.
	 */
	private View currentItem;
	/**
	 * Coin cost of the dialog's pending purchase: set to the unit price by init and recomputed by
	 * realizeLeftOrRight, then read by hasEnoughGold and deducted by buyItemWithGold.
	 */
	private int mTotalMoney;

	/**
	 * Set in onCreate and cleared in onDestroy; the Vungle listener uses it as the Context for its
	 * toast and for the fallback ad.
	 */
	public static Store sInstance;
	/**
	 * SKU recorded by buymessage; buysuccess branches on it and throws a NullPointerException if
	 * buymessage has not run first.
	 */
	public String buyskutemp;
	public String buyskutemplow;
	private Context context = this;
	private String[] buysku = { "popstar_0", "popstar_1", "popstar_2",
			"popstar_3", "popstar_4", "popstar_5", "popstar_6", "popstar_7",
			"popstar_8", "popstar_9", "popstar_10", "popstar_11",
			"popstar_12", "popstar_13", "popstar_14", "popstar_15",
			"popstar_16", "popstar_17", "popstar_18", "popstar_19",
			"popstar_20" };

	
	private boolean googleLoginSuccess = false;
	private boolean sjpads = false;
	private int pausecount = 0;

	private Message message;
	
	 private RelativeLayout parentLayout;

	private AdView adView;

	private InterstitialAd interstitial;
	
	private InterstitialAd init_interstitial;
	


	@Override
	public void store(View v) {

	}

	@Override
	public void next(View v) {
		back();
	}

	@Override
	public void back(View v) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus resumes the shared music and clears Init.Voice, so a later onPause
		// pauses it again.
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.store_activity);

		// Draws the saved coin balance right after the layout is inflated, since updateMoney looks
		// up R.id.money in it.
		updateMoney();
		sInstance = this;
		View next = findViewById(R.id.next);
		if (next != null)
			next.setVisibility(View.GONE);


		ViewGroup rl1 = (ViewGroup) findViewById(R.id.store_one);
		ViewGroup rl2 = (ViewGroup) findViewById(R.id.store_two);
		ViewGroup rl3 = (ViewGroup) findViewById(R.id.store_three);
		ViewGroup rl4 = (ViewGroup) findViewById(R.id.store_four);


		rl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				showBuyItemDialog(ITEM_SPEED_UP);
				// updateBg highlights store_1 to store_4 for ITEM_SPEED_UP, ITEM_MISSILE, ITEM_MINE
				// and BUY_GOLD.
				updateBg(ITEM_SPEED_UP);
			}

		});


		rl2.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				
				showBuyItemDialog(ITEM_MISSILE);
				updateBg(ITEM_MISSILE);
			}

		});

		rl3.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				
				showBuyItemDialog(ITEM_MINE);
				updateBg(ITEM_MINE);
			}

		});
		

		rl4.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				showBuyGoldDialog();
			    updateBg(BUY_GOLD);
			}

		});

		// StartApp preloads both a rewarded video and a default ad here, while Vungle is given the
		// listener that credits coins after a watched video.
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		startAppAd.loadAd();
		// Init the SDK
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");

        // Add the EventListener
        vunglePub.setEventListeners(vungleListener);
        // The global config applies to every Vungle ad unless a per-call config overrides it, as
        // buymessage does for sound and incentivization.
        AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
        // Set whether or not the SDK should control the volume for you.
        globalAdConfig.setSoundEnabled(true);
        
        globalAdConfig.setOrientation(Orientation.autoRotate);
	}


	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");

		// back sets Init.Voice before finishing, so leaving through back keeps the music playing;
		// any other pause, such as switching apps, pauses it.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}




	/**
	 * Adds count to the matching PlayerInfo counter without saving; callers persist with
	 * Init.save. An unknown type, including BUY_GOLD, throws before anything changes.
	 */
	private void addItem(int itemType, int count) {
		switch (itemType) {
		case ITEM_SPEED_UP: {
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + count);
			break;
		}
		case ITEM_MISSILE: {
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + count);
			break;
		}
		case ITEM_MINE: {
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + count);
			break;
		}
		default:
			throw new RuntimeException("错误的道具类型: " + itemType);
		}
	}



	/**
	 * Setting Init.Voice first stops onPause from pausing the music while the activity finishes.
	 */
	private void back() {
		Init.Voice = true;
		this.finish();
	}

	/**
	 * Starts a Fee purchase of the Gold item. On success the item's giveGold is added and saved;
	 * if the lookup returns null nothing is credited, yet the success toast still shows. The
	 * redraw and toast are posted to the decor view so they run on the UI thread whichever thread
	 * calls paySuccess.
	 */
	private void buyGold() {
		Fee.getSingleton().pay("Gold", new PayResult() {
			@Override
			public void paySuccess() {
				Fee.PayItem item = Fee.getSingleton().getPayItem("Gold");
				if (item != null) {
					PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
					Init.save(getApplicationContext());
				}

				getWindow().getDecorView().post(new Runnable() {
					public void run() {
						 updateMoney();
						 Toast.makeText(Store.this, "Purchase Success!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	/**
	 * Same flow as buyGold for the Gold4Yuan item; showBuyItemDialog starts it when a coin payment
	 * fails.
	 */
	private void popBuyGold() {
		Fee.getSingleton().pay("Gold4Yuan", new PayResult() {
			@Override
			public void paySuccess() {
				Fee.PayItem item = Fee.getSingleton().getPayItem("Gold4Yuan");
				if (item != null) {
					PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
					Init.save(getApplicationContext());
				}

				getWindow().getDecorView().post(new Runnable() {
					public void run() {
						 updateMoney();
						 Toast.makeText(Store.this, "Purchase Success!", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	/**
	 * Deducts mTotalMoney, the total last shown in the dialog, rather than recomputing it from
	 * count; for example, a shown total of 150 takes 150 coins whatever count is.
	 */
	private void buyItemWithGold(int itemType, int count) {
		addItem(itemType, count);
		PlayerInfo.setMoney(PlayerInfo.getMoney() - mTotalMoney);
		Init.save(getApplicationContext());
		updateMoney();
		MyDialogSuccessNotice.success_dialog(this);
	}

	/**
	 * Unit price in coins, taken from the Fee item registered under the same name that
	 * itemTypeToName returns; the item is dereferenced without a null check.
	 */
	private int getItemPrice(int itemType) {
		switch (itemType) {
		case ITEM_SPEED_UP: {
			Fee.PayItem item = Fee.getSingleton().getPayItem("SpeedUp");
			return item.priceGold;
		}
		case ITEM_MISSILE: {
			Fee.PayItem item = Fee.getSingleton().getPayItem("Missile");
			return item.priceGold;
		}
		case ITEM_MINE: {
			Fee.PayItem item = Fee.getSingleton().getPayItem("Mine");
			return item.priceGold;
		}
		default:
			throw new RuntimeException("错误的道具类型：" + itemType);
		}
	}

	/**
	 * Drawable id of the item's title image, passed to the dialog builder.
	 */
	private int getItemText(int itemType) {
		switch (itemType) {
		case ITEM_SPEED_UP:
			return R.drawable.item_text_1;
		case ITEM_MISSILE:
			return R.drawable.item_text_2;
		case ITEM_MINE:
			return R.drawable.item_text_3;
		default:
			throw new RuntimeException("错误的道具类型：" + itemType);
		}
	}

	/**
	 * Credits the Gold item's giveGold without any payment and redraws on the calling thread;
	 * nothing changes if the item is missing.
	 */
	private void giveGold() {
		Fee.PayItem item = Fee.getSingleton().getPayItem("Gold");
		if (item != null) {
			PlayerInfo.setMoney(PlayerInfo.getMoney() + item.giveGold);
			Init.save(getApplicationContext());
			updateMoney();
		}
	}

	/**
	 * Clears the dialog's total display and sets it and mTotalMoney to the full unit price.
	 */
	private void init(View v, int price) {
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.store_total);
		ll.removeAllViews();

		mTotalMoney = price;

		Util.showNum(ll, getApplicationContext(), price, 1);
	}

	private String itemTypeToName(int itemType) {
		switch (itemType) {
		case ITEM_SPEED_UP: {
			return "SpeedUp";
		}
		case ITEM_MISSILE: {
			return "Missile";
		}
		case ITEM_MINE: {
			return "Mine";
		}
		default:
			throw new RuntimeException("错误的道具类型：" + itemType);
		}
	}

	// 0 lowers the count (never below 1), anything else raises it; the total is recomputed
	private void realizeLeftOrRight(View v, int leftOrRight, int price) {
		// The hidden TextView holds the quantity as text and is what the positive button reads;
		// parseInt throws if the text is not a number.
		TextView tv = (TextView) v.findViewById(R.id.store_num_gone);
		int count = Integer.parseInt(tv.getText().toString());

		if (leftOrRight == 0) {
			// At 1 the decrease is ignored, so the count never drops below 1 and the check below
			// always passes.
			if (count == 1) {
			} else {
				count--;
			}
		} else {
			count++;
		}

		if (count >= 1) {
			tv.setText(count + "");
			ViewGroup num_ll = (ViewGroup) v.findViewById(R.id.store_num);
			Util.showNum(num_ll, this, count, 1);
		}
		ViewGroup ll_total = (ViewGroup) v.findViewById(R.id.store_total);
		// Integer division on the unit price: price 505 with count 3 gives (505 / 10) * 3 = 150,
		// which is also stored in mTotalMoney.
		int total = (price / 10) * count;
		mTotalMoney = total;
		Util.showNum(ll_total, getApplicationContext(), total, 1);

	}

	/**
	 * The coin tile starts buyGold directly; no dialog is shown.
	 */
	private void showBuyGoldDialog() {


				buyGold();

	}

	/**
	 * Builds the quantity dialog for one item. The left and right buttons adjust the hidden count
	 * and the total; the positive button reads the count and asks Fee.payWithGold to charge coins,
	 * with callbacks that compare the balance to mTotalMoney, start a Gold4Yuan purchase on
	 * failure, or grant the items on success.
	 */
	private void showBuyItemDialog(final int itemType) {
		final int price = getItemPrice(itemType);
		final int text = getItemText(itemType);


				MyDialogStoreBuyProp.Builder builder = new MyDialogStoreBuyProp.Builder(
						this, text);

				final ViewGroup layout = (ViewGroup) builder.getLayout();
				init(layout, price);

				builder.setLeftButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						realizeLeftOrRight(layout, 0, price);
					}
				});

				builder.setRightButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						realizeLeftOrRight(layout, 1, price);
					}

				});

				builder.setPositiveButton(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						TextView tv = (TextView) layout.findViewById(R.id.store_num_gone);
						// The quantity is read when the purchase is confirmed, so it reflects any
						// left and right clicks made before.
						final int num = Integer.parseInt(tv.getText().toString());
						Fee.getSingleton()
								.payWithGold(
										itemTypeToName(itemType),
										num,
										price,
										new PayResultGold() {
											@Override
											public boolean hasEnoughGold() {
												// Compares against the dialog's latest total, not
												// against price times num.
												return PlayerInfo.getMoney() >= mTotalMoney;
											}

											@Override
											public void payFail(Context c,
																int result) {
												popBuyGold();
											}

											@Override
											public void paySuccess() {
												buyItemWithGold(itemType, num);
											}
										});
					}
				});
				Dialog dialog = builder.create();
				dialog.show();
	}



	/**
	 * Offers a coin purchase: OK closes the dialog and then starts buyGold, Cancel only closes it.
	 */
	private void showGoldNotEnoughDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage("Coins insufficient,do you want to buy some?");

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				buyGold();
			}
		});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Restores the previous tile first so that at most one tile is highlighted. The coin tile uses
	 * its own pressed drawable, but is reset to the common item background. An unknown code
	 * restores the old tile yet leaves currentItem pointing at it.
	 */
	private void updateBg(int i) {
		if (currentItem != null) {
			currentItem.setBackgroundResource(R.drawable.store_item_bg);
		}


		View v = null;
		switch (i) {
		case ITEM_SPEED_UP: {
			v = findViewById(R.id.store_1);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		}

		case ITEM_MISSILE: {
			v = findViewById(R.id.store_2);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		}
		case ITEM_MINE: {
			v = findViewById(R.id.store_3);
			v.setBackgroundResource(R.drawable.store_item_bg_down);
			currentItem = v;
			break;
		}
		case BUY_GOLD: {
			v = findViewById(R.id.store_4);
			v.setBackgroundResource(R.drawable.buynogold);
			currentItem = v;
			break;
		}
		
		default: {
			break;
		}

		}

	}

	/**
	 * Redraws the coin balance from PlayerInfo into the money layout; each balance change in this
	 * class is followed by a call here.
	 */
	private void updateMoney() {
		LinearLayout layout_money = (LinearLayout) findViewById(R.id.money);
		Util.showNum(layout_money, getApplicationContext(),
				PlayerInfo.getMoney(), 1);
	}

	
	/**
	 * Records the SKU for buysuccess, then plays an incentivized Vungle video with sound off
	 * through a per-call config. The reward arrives later through vungleListener; num is not used.
	 * If no ad is playable, only a toast shows and nothing is credited.
	 */
	public void buymessage(int num, String from) {
		buyskutemp = from;
		buyskutemplow = from.toLowerCase();
		AdConfig overrideConfig = new AdConfig();
		overrideConfig.setIncentivized(true);
		overrideConfig.setSoundEnabled(false);
		if (vunglePub.isAdPlayable()) {
			vunglePub.playAd(overrideConfig);
		} else {
			Toast.makeText(context,
					"Video is unavailable now! Please try again!",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Credits a fixed 2000000 coins in either branch; the item's giveGold is not used, and the
	 * lookup only decides whether anything is credited. The comparison is case-sensitive, so any
	 * SKU other than exactly Gold4Yuan takes the Gold branch. The redraw is posted so it runs on
	 * the UI thread whichever thread calls this.
	 */
	public void buysuccess() {

		if (buyskutemp.equals("Gold4Yuan")) {
			Fee.PayItem item = Fee.getSingleton().getPayItem("Gold4Yuan");
			if (item != null) {
				PlayerInfo.setMoney(PlayerInfo.getMoney() + 2000000);
				Init.save(getApplicationContext());
			}

			getWindow().getDecorView().post(new Runnable() {
				public void run() {
					 updateMoney();
					 Toast.makeText(Store.this, "Purchase Success!", Toast.LENGTH_SHORT).show();
				}
			});
			
		} else {
			Fee.PayItem item = Fee.getSingleton().getPayItem("Gold");
			if (item != null) {
				PlayerInfo.setMoney(PlayerInfo.getMoney() + 2000000);
				Init.save(getApplicationContext());
			}

			getWindow().getDecorView().post(new Runnable() {
				public void run() {
					 updateMoney();
					 Toast.makeText(Store.this, "Purchase Success!", Toast.LENGTH_SHORT).show();
				}
			});			
		}
	}

	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this and
	 * startAppAd already exist when onCreate initializes them.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();
	
	private static String SKU_HINT1;
	private static String SKU_HINT2;
	private static String SKU_HINT3;
	private static String SKU_PREMIUM;

	private static int purchaseNumber = 20;
	private int menucount = 0;

	private StartAppAd startAppAd = new StartAppAd(this);

	
	private static String billkey = "YOUR_BILLING_PUBLIC_KEY";

	/**
	 * Receives Vungle ad events for the activity; registered in onCreate and removed in onDestroy.
	 */
	private final EventListener vungleListener = new EventListener() {
		@Override
		public void onAdEnd(boolean wasCallToActionClicked) {
		}

		@Override
		public void onAdStart() {
		}

		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis,
				int videoDurationMillis) {
			// Reward only a fully watched video
			if (isCompletedView) {

				buysuccess();

			}
		}

		@Override
		public void onAdUnavailable(String reason) {

			Toast.makeText(
					Store.sInstance,
					"Sorry,Vedio is unavailable now, You can try again latter!",
					Toast.LENGTH_SHORT).show();

			// Fall back to a StartApp rewarded video
			final StartAppAd rewardedVideo = new StartAppAd(
					Store.sInstance);
			// Completing the fallback video grants the same reward as a completed Vungle view.
			rewardedVideo.setVideoListener(new VideoListener() {
				@Override
				public void onVideoCompleted() {

					buysuccess();

				}
			});
			// The ad is shown as soon as it loads; a load failure only logs and toasts the SDK's
			// error message.
			rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
					new AdEventListener() {
						@Override
						public void onReceiveAd(Ad ad) {
							rewardedVideo.showAd();
							Toast.makeText(context,
									"rewarded video with reason is show! ",
									Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onFailedToReceiveAd(Ad ad) {
							Log.e("MainActivity",
									"Failed to load rewarded video with reason: "
											+ ad.getErrorMessage());
							Toast.makeText(
									context,
									"Failed to load rewarded video with reason: "
											+ ad.getErrorMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});

		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
		}
	};

	@Override
	public void onDestroy() {
		// Unregisters the listener so the Vungle singleton stops calling into this destroyed
		// activity. sInstance is cleared only if it still points here, so a newer Store created
		// earlier keeps its reference.
		super.onDestroy();
		vunglePub.removeEventListeners(vungleListener);
		if (sInstance == this) {
			sInstance = null;
		}
	}

}
