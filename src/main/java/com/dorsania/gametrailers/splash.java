/*
 * Shows a full-screen splash layout for three seconds, then checks for a connected network. If one
 * exists it closes itself and starts the activity matched by an action string; otherwise it shows
 * an alert that cannot be cancelled, whose button closes the activity. The timer starts in
 * onCreate and is cancelled in onDestroy, which also stops the media player if one was set.
 */
package com.dorsania.gametrailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Random;

public class splash extends Activity
{
    MediaPlayer mp1;
    TextView version_text,loading_text;
    /**
     * Runs 3000 ms with a tick every 1000 ms; ticks do nothing, and all the work happens in
     * onFinish.
     */
    MyCount0 counter0 = new MyCount0(3000,1000);
    /**
     * Stays null if the package lookup in onCreate fails.
     */
    PackageInfo pInfo = null;
    int[] effects;
    Random randInt;

    public splash()
    {
        randInt=null;
        // Raw sound resource ids, 23 entries.
        effects = new int[]
                {R.raw.effect1, R.raw.effect2, R.raw.effect3, R.raw.effect4,R.raw.effect5
                        ,R.raw.effect6,R.raw.effect7, R.raw.effect8, R.raw.effect9,R.raw.effect10
                        ,R.raw.effect11,R.raw.effect12, R.raw.effect13, R.raw.effect14,R.raw.effect15
                        ,R.raw.effect16,R.raw.effect17, R.raw.effect18, R.raw.effect19,R.raw.effect20
                        ,R.raw.effect21,R.raw.effect22,R.raw.effect23
                       };
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onBackPressed() {    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        loading_text = (TextView)findViewById(R.id.textView1);
        loading_text.setTextColor(Color.WHITE);
        try
        {
            // A NameNotFoundException is only printed, leaving pInfo null.
            pInfo = getPackageManager().getPackageInfo("com.dorsania.gametrailers",PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        counter0.start();
        randInt = new Random();
        // The picked effect index is not used
        randInt.nextInt(effects.length-1);
    }


    /**
     * True only when an active network exists and reports both connected and available; with no
     * active network the null check gives false.
     */
    public static boolean checkConn(Context ctx)
    {
        ConnectivityManager conMgr;
        conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conMgr.getActiveNetworkInfo();

        return (ni!= null )&&(ni.isConnected())&&(ni.isAvailable());
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops onFinish from firing after destruction and then starting an activity or
        // showing a dialog.
        counter0.cancel();
        if (mp1 != null)
        {
             mp1.stop();
        }
        super.onDestroy();
    }

    public class MyCount0 extends CountDownTimer
    {
        public MyCount0(long millisInFuture,long countDownInterval)
        {
            super(millisInFuture,countDownInterval);
        }
        @Override
        public void onFinish()
        {
            counter0.cancel();
            if(splash.checkConn(splash.this))
            {
                // Finishing first keeps the splash off the back stack, so going back from the next
                // screen does not return here.
                splash.this.finish();
                // Implicit intent resolved by action through an intent filter.
                Intent intent01 = new Intent("com.dorsania.gametrailers.ULKELER");
                startActivity(intent01);
            }
            else
            {
                final AlertDialog.Builder adb= new AlertDialog.Builder(splash.this);
                adb.setIcon(R.drawable.alert);
                adb.setTitle(R.string.network_message_title);
                adb.setMessage(R.string.network_message);
                adb.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        splash.this.finish();
                    }
                });
                // With cancelling off, the OK button is the only way to dismiss the dialog, and it
                // ends the activity.
                adb.setCancelable(false);
                adb.show();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {}
    }
}
