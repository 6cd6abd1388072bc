/*
 * Shows one car's stats and lets the player buy an enhancement for it, chosen by an "index" extra
 * in the launching Intent. onCreate reads that index, fills six segment bars from Init.ALL_CAR,
 * shows the player's money and sets up the StartApp and Vungle ad SDKs. Tapping next calls pay,
 * which maps the index to a billing point name and hands it to Fee; on success, enhance records
 * the car in PlayerInfo.streng, saves, shows a toast and returns to SelectCar. A completed Vungle
 * incentivized video also ends in enhance through buysuccess, as does a StartApp rewarded video
 * shown when Vungle reports no ad. sInstance holds the live activity for the ad listener and is
 * cleared in onDestroy only while it still points to this instance.
 */
package com.elmenix.racing.view2d.streng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elmenix.racing.thridparty.Fee;
import com.elmenix.racing.thridparty.PayResult;
import com.elmenix.racing.view2d.init2d.Init;
import com.elmenix.racing.view2d.init2d.PlayerInfo;
import com.elmenix.racing.view2d.selectcar.SelectCar;
import com.elmenix.racing.view2d.store.Store;
import com.elmenix.racing.view2d.util.Util;
import com.ixvato.tdcar.race.BaseActivity;
import com.ixvato.tdcar.race.R;
import com.shjc.f3d.audio.AudioPlayer;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class CarStreng extends BaseActivity {
    private Context context = this;
    private String[] buysku = { "popstar_0", "popstar_1",
            "popstar_2", "popstar_3", "popstar_4", "popstar_5", "popstar_6",
            "popstar_7", "popstar_8", "popstar_9", "popstar_10",
            "popstar_11", "popstar_12", "popstar_13", "popstar_14",
            "popstar_15", "popstar_16", "popstar_17", "popstar_18",
            "popstar_19", "popstar_20" };

    /**
     * Multiplies dp by the screen density and rounds half away from zero before the int cast
     * truncates. For example, -4 dp at density 2.0 gives -8 - 0.5 = -8.5, which truncates to -8,
     * and 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int convertDipToPx(Context context, int paramInt) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (paramInt * scale + (paramInt >= 0 ? 1 : -1) * 0.5f);
    }


    @Override
    public void back(View view) {
        back();
    }

    /**
     * Set in onCreate and used by vungleListener's onAdUnavailable as the Context for its toast
     * and for the fallback StartAppAd.
     */
    public static CarStreng sInstance;



    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the window regains focus, the shared AudioPlayer is restarted if it is not playing,
        // and Init.Voice is cleared.
        if (hasFocus) {
            if (!AudioPlayer.getSingleton().isPlaying()) {
                AudioPlayer.getSingleton().start();
            }
            Init.Voice = false;
        }
    }

    @Override
    public void next(View view) {
        streng(view);
    }

    /**
     * Tapping streng or next starts the paid path. The ad path instead goes through buymessage.
     */
    public void streng(View view) {
        pay();
    }

    private static final String TAG = "Plane";
    /**
     * Position of the shown car in Init.ALL_CAR. It is also the value added to PlayerInfo.streng
     * and the key mapped by getNameByIndex.
     */
    private int index;
    Bundle bundle;
    AlphaAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInit();
        sInstance = this;

        // The launching Intent must carry an int extra "index". If the bundle lacks that key,
        // getInt returns 0 and the first car is shown.
        bundle = getIntent().getExtras();
        index = bundle.getInt("index");
        // Fades from 0 to 1 over one second and restarts forever. One instance is shared by every
        // blinking segment, so they all blink in step.
        animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        LinearLayout msgbar1 = (LinearLayout) findViewById(R.id.streng_bar1);
        LinearLayout msgbar2 = (LinearLayout) findViewById(R.id.streng_bar2);
        LinearLayout msgbar3 = (LinearLayout) findViewById(R.id.streng_bar3);

        LinearLayout upbar1 = (LinearLayout) findViewById(R.id.streng_bar4);
        LinearLayout upbar2 = (LinearLayout) findViewById(R.id.streng_bar5);
        LinearLayout upbar3 = (LinearLayout) findViewById(R.id.streng_bar6);

        // Both rows of three bars get the same counts, each stat plus 2. For example, a speed of 3
        // fills 5 of the 10 background slots. Each setBar call clears and rebuilds all six
        // background rows, so the rows end up as the last call left them.
        setBar(msgbar1, Init.ALL_CAR.get(index).getMax_speed()+2);
        setBar(msgbar2, Init.ALL_CAR.get(index).getAcceleration()+2);
        setBar(msgbar3, Init.ALL_CAR.get(index).getControl()+2);

        setBar(upbar1, Init.ALL_CAR.get(index).getMax_speed()+2 );
        setBar(upbar2, Init.ALL_CAR.get(index).getAcceleration()+2 );
        setBar(upbar3, Init.ALL_CAR.get(index).getControl()+2 );

        ImageView name = (ImageView) findViewById(R.id.streng_name);
        name.setBackgroundResource(Init.ALL_CAR.get(index).getName());
        ImageView carImg = (ImageView) findViewById(R.id.streng_car_img);
        carImg.setBackgroundResource(Init.ALL_CAR.get(index).getImg());
        updateMoney();

        // StartApp is initialized before its loads. A rewarded video and a default ad are then
        // preloaded.
        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID",true);
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        startAppAd.loadAd();
        // The listener registered here is removed again in onDestroy.
        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        // set the Listener
        vunglePub.setEventListeners(vungleListener);

        // These global settings turn sound on and allow rotation. buymessage overrides them per
        // play with an incentivized config that has sound off.
        AdConfig globalAd = vunglePub.getGlobalAdConfig();
        globalAd.setSoundEnabled(true);
        globalAd.setOrientation(Orientation.autoRotate);

    }

    protected void onPause() {
        // Music pauses whenever the activity leaves the foreground. onResume and
        // onWindowFocusChanged start it again.
        AudioPlayer.getSingleton().pause();
        super.onPause();
    }

    protected void onResume() {
        if (!AudioPlayer.getSingleton().isPlaying() ) {
            AudioPlayer.getSingleton().start();
        }

        super.onResume();
    }


    private void back() {
        // Opens SelectCar and finishes this activity, so this screen is not left on the back
        // stack.
        Intent intent = new Intent(getApplicationContext(), SelectCar.class);
        startActivity(intent);
        finish();
    }

    private void enhance() {
        // The enhancement is recorded and saved before any UI runs. post queues the toast and the
        // return on the main thread, so they run there whichever thread called enhance.
        PlayerInfo.streng.add(index);
        Init.save(getApplicationContext());
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                Toast.makeText(CarStreng.this, "Enhance Success！",
                        Toast.LENGTH_SHORT).show();
                back(null);
            }
        });
    }

    /**
     * 根据车辆索引获取强化该车辆需要的计费点名称
     */
    private String getNameByIndex(int index) {
        String name;
        // Only indexes 0 to 3 have a billing point. Any other index throws a RuntimeException, so
        // for a fifth car pay fails before Fee is called.
        switch (index) {
            case 0:
                name = "EnchanceCar_1";
                break;
            case 1:
                name = "EnchanceCar_2";
                break;
            case 2:
                name = "EnchanceCar_3";
                break;
            case 3:
                name = "EnchanceCar_4";
                break;

            default:
                throw new RuntimeException("错误的强化车辆索引：" + index);
        }
        return name;
    }

    private void pay() {
        String name = getNameByIndex(index);
        // Only paySuccess is overridden, so enhance runs only after Fee reports a successful
        // payment.
        Fee.getSingleton().pay(name, new PayResult() {
            public void paySuccess() {
                enhance();
            }
        });
    }

    private void screenInit() {
        setContentView(R.layout.streng_car);
    }

    private void setBar(LinearLayout bar, int segments) {
        // One params object with a negative right margin is shared by every slot and segment added
        // with it, so neighbouring images overlap by about 4 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = convertDipToPx(getApplicationContext(), -4);

        LinearLayout bg1 = (LinearLayout) findViewById(R.id.streng_bar_bg1);
        LinearLayout bg2 = (LinearLayout) findViewById(R.id.streng_bar_bg2);
        LinearLayout bg3 = (LinearLayout) findViewById(R.id.streng_bar_bg3);
        LinearLayout bg4 = (LinearLayout) findViewById(R.id.streng_bar_bg4);
        LinearLayout bg5 = (LinearLayout) findViewById(R.id.streng_bar_bg5);
        LinearLayout bg6 = (LinearLayout) findViewById(R.id.streng_bar_bg6);

        bg1.removeAllViews();
        bg2.removeAllViews();
        bg3.removeAllViews();
        bg4.removeAllViews();
        bg5.removeAllViews();
        bg6.removeAllViews();

        // Ten empty slots are added to each of the six background rows. The filled segments go on
        // the separate bar passed in.
        for (int i = 0; i < 10; i++) {
            ImageView imageView1 = new ImageView(getApplicationContext());
            imageView1
                    .setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView imageView2 = new ImageView(getApplicationContext());
            imageView2
                    .setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView imageView3 = new ImageView(getApplicationContext());
            imageView3
                    .setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView imageView4 = new ImageView(getApplicationContext());
            imageView4
                    .setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView imageView5 = new ImageView(getApplicationContext());
            imageView5
                    .setBackgroundResource(R.drawable.custom_progress_bottom);
            ImageView imageView6 = new ImageView(getApplicationContext());
            imageView6
                    .setBackgroundResource(R.drawable.custom_progress_bottom);


            // The tenth slot is added without the params, so it has no negative margin at the
            // row's end.
            if (i == 9) {
                bg1.addView(imageView1);
                bg2.addView(imageView2);
                bg3.addView(imageView3);
                bg4.addView(imageView4);
                bg5.addView(imageView5);
                bg6.addView(imageView6);
            } else {
                bg1.addView(imageView1, layoutParams);
                bg2.addView(imageView2, layoutParams);
                bg3.addView(imageView3, layoutParams);
                bg4.addView(imageView4, layoutParams);
                bg5.addView(imageView5, layoutParams);
                bg6.addView(imageView6, layoutParams);
            }

        }

        // Draws the filled segments. The last two use the top2 drawable with the shared blinking
        // animation, and the rest use top1. For example, 5 segments are three solid and two
        // blinking ones. 1 is a single blinking one, and 0 or less adds nothing.
        for (int i = 0; i < segments; i++) {
            // This top1 image is created on every pass but added only in the else branch. The last
            // two passes add new top2 images instead.
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(R.drawable.custom_progress_top1);
            if (i == segments - 1) {
                ImageView imageView1 = new ImageView(getApplicationContext());
                imageView1
                        .setBackgroundResource(R.drawable.custom_progress_top2);

                imageView1.setAnimation(animation);
                bar.addView(imageView1);

            } else if (i == segments - 2) {
                ImageView imageView2 = new ImageView(getApplicationContext());
                imageView2
                        .setBackgroundResource(R.drawable.custom_progress_top2);
                imageView2.setAnimation(animation);
                bar.addView(imageView2, layoutParams);
            } else {
                bar.addView(imageView, layoutParams);
            }

        }
    }

    private void updateMoney() {
        LinearLayout money = (LinearLayout) findViewById(R.id.money);
        // Draws PlayerInfo.getMoney() as images inside the money layout through Util.showNum,
        // refreshed here only from onCreate.
        Util.showNum(money, getApplicationContext(), PlayerInfo.getMoney(), 1);
    }

    @Override
    public void store(View view) {
        // Store opens on top without finishing this activity, so backing out of the store returns
        // here.
        Intent intent = new Intent(getApplicationContext(), Store.class);
        startActivity(intent);
    }


    private StartAppAd startAppAd = new StartAppAd(this);
    private static String billkey = "YOUR_BILLING_PUBLIC_KEY";
    private static String SKU_PREMIUM;
    private static String SKU_HINT1;
    private static String SKU_HINT2;
    private static String SKU_HINT3;
    public String buyskutemp;

    public void buymessage(int index_txt, String str) {
        // Stores str in buyskutemp. The reward itself arrives later through
        // vungleListener.onVideoView, not as a result of this call.
        buyskutemp=str;
        AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(true);
        overrideConfig.setSoundEnabled(false);

        // An ad plays only if Vungle reports one ready. Otherwise the player sees a toast and
        // nothing is granted.
        if (vunglePub.isAdPlayable()){
            vunglePub.playAd(overrideConfig);
        }

        else{
            Toast.makeText(context,"Video is unavailable now! Please try again!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Common reward path for both ad SDKs: a completed Vungle or StartApp video grants the same
     * enhancement as a payment.
     */
    public void buysuccess(){
        enhance();
    }

    private final EventListener vungleListener = new EventListener(){

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

            // Only a fully watched video grants the enhancement. A partial view gives nothing,
            // whatever watchedMillis says.
            if(isCompletedView)
            {
                buysuccess();
            }
        }
        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdEnd(boolean wasSuccessfulView) {
        }

        @Override
        public void onAdPlayableChanged(boolean b) {

        }
        @Override
        public void onAdUnavailable(String s) {
            // When Vungle has no ad, a new StartApp rewarded video is built on sInstance, and its
            // completion callback also calls buysuccess.
            Toast.makeText(CarStreng.sInstance, "Sorry,Vedio is unavailable now, You can try again latter!", Toast.LENGTH_SHORT).show();

            final StartAppAd rewardedVideo = new StartAppAd(CarStreng.sInstance);

            rewardedVideo.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    buysuccess();
                }
            });

            // The video is shown from onReceiveAd, so showAd runs only once loading has succeeded.
            // A failed load is logged and shown with the SDK's error message.
            rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    rewardedVideo.showAd();
                    Toast.makeText(context,"rewarded video with reason is show! ",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {

                    Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                    Toast.makeText(context,"Failed to load rewarded video with reason: " + ad.getErrorMessage(),Toast.LENGTH_SHORT).show();

                }
            });

        }

    };

    private static int purchaseNumber = 20;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops Vungle from calling back into a destroyed activity.
        vunglePub.removeEventListeners(vungleListener);
        // sInstance is cleared only if it still refers to this activity. A newer CarStreng may
        // already have replaced it in its own onCreate.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
