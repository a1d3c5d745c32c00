/*
 * Lists eight tiles whose captions and link suffixes all come from the "pact" preferences. Tapping
 * a tile opens producersUrl plus that suffix in the targetPackage app, or a plain VIEW of
 * marketUrl plus the suffix when that app does not resolve. onCreate loads the URL prefixes before
 * any tap, because the listeners read those fields at click time. It then sets the "leds" marker
 * to the stored "bluff" value and runs one AdManager gate keyed by middletonValue, with limits
 * parsed from judaism41.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class down extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String emptyString ;
    String savedState;
    String middletonValue;
    String planarValue;
    String producersUrl;
    String marketUrl;
    String homelandUrl;
    String amberValue;
    String  targetPackage;
    String shareType;

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haute);
        // The back button only finishes; unlike onResume in awakenings, nothing here resets the
        // marker.
        Button bb = (Button)findViewById(R.id.addison);
        bb.setOnClickListener(
                new View.OnClickListener() {@Override
                public void onClick(View v) {finish();
                }
                });

        prefs = getSharedPreferences("pact", 0);

        emptyString="";
        savedState 	 	= prefs.getString("bluff","");
        middletonValue 	 		= prefs.getString("middleton","");

        producersUrl 		= prefs.getString("producers","");
        marketUrl 		= prefs.getString("softball","");
        homelandUrl 		= prefs.getString("homeland","");
        planarValue 		= prefs.getString("planar","");
        targetPackage 		= prefs.getString("peer","");
        shareType 		= prefs.getString("vicious","");
        amberValue 		= prefs.getString("rulemaking","");

        // Sets the marker to the "bluff" value while this screen is open, and awakenings compares
        // it when it next resumes.
        getSharedPreferences("pact", 0).edit().putString("leds",savedState).apply();

        ((TextView) findViewById(R.id.photo)).setText(prefs.getString("button",""));
        ((TextView) findViewById(R.id.efficiency)).setText(prefs.getString("wells",""));
        ImageView quiu11 =(ImageView)findViewById(R.id.practice);
        ((TextView) findViewById(R.id.optionally)).setText(prefs.getString("radhakrishna",""));
        // Each tile pairs a caption, the shared "radhakrishna" label and an image. The image reads
        // its suffix key inside onClick, so a changed preference takes effect without recreating
        // the screen.
        quiu11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("tivo",emptyString));
            }
        });
        ((TextView) findViewById(R.id.specialize)).setText(prefs.getString("fateh",""));
        ImageView quiu12 =(ImageView)findViewById(R.id.stimulated);
        ((TextView) findViewById(R.id.dinanath)).setText(prefs.getString("radhakrishna",""));
        quiu12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("seychelles",emptyString));
            }
        });
        ((TextView) findViewById(R.id.satvamohan)).setText(prefs.getString("dell",""));
        ImageView quiu13 =(ImageView)findViewById(R.id.bahumanya);
        ((TextView) findViewById(R.id.shenzhen)).setText(prefs.getString("radhakrishna",""));
        quiu13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("prisoner",emptyString));
            }
        });
        ((TextView) findViewById(R.id.rare)).setText(prefs.getString("vedanga",""));
        ImageView quiu21 =(ImageView)findViewById(R.id.stained);
        ((TextView) findViewById(R.id.talents)).setText(prefs.getString("radhakrishna",""));
        quiu21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("bistro",emptyString));
            }
        });
        ((TextView) findViewById(R.id.reach)).setText(prefs.getString("sujash",""));
        ImageView quiu26 =(ImageView)findViewById(R.id.automated);
        ((TextView) findViewById(R.id.inaccurate)).setText(prefs.getString("radhakrishna",""));
        quiu26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("yadunandan",emptyString));
            }
        });
        ((TextView) findViewById(R.id.pinnacle)).setText(prefs.getString("scarlet",""));
        ImageView quiu23 =(ImageView)findViewById(R.id.ettan);
        ((TextView) findViewById(R.id.rajesh)).setText(prefs.getString("radhakrishna",""));
        quiu23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("optimize",emptyString));
            }
        });
        ((TextView) findViewById(R.id.nimai)).setText(prefs.getString("protective",""));
        ImageView quiu31 =(ImageView)findViewById(R.id.manpower);
        ((TextView) findViewById(R.id.write)).setText(prefs.getString("radhakrishna",""));
        quiu31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("limits",emptyString));
            }
        });
        ((TextView) findViewById(R.id.marc)).setText(prefs.getString("foliage",""));
        ImageView quiu32 =(ImageView)findViewById(R.id.defence);
        ((TextView) findViewById(R.id.duct)).setText(prefs.getString("radhakrishna",""));
        quiu32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(down.this,prefs.getString("summarized",emptyString));
            }
        });

        RelativeLayout mll = (RelativeLayout) findViewById(R.id.mainLL);
        mll.setBackgroundColor(Color.rgb(0,0,0));
        String json = prefs.getString("pharmacist", emptyString);
        CatSettings oe = new Gson().fromJson(json, CatSettings.class);

        // Replaces null with an empty string, so CatRecord is never built from null.
        if (oe.judaism41 == null)oe.judaism41="";
        AdManager.init(this);
        CatRecord rule = new CatRecord(oe.judaism41);
        // The same four-part gate as in awakenings, keyed by middletonValue; setNetwork and
        // loadAndShow run only when isDue also returns true.
        if((AdManager.opensToday(this,middletonValue) < rule.dailyOpensCap) && (AdManager.clicksToday(this,middletonValue) < rule.dailyClicksCap) && (prefs.getLong("mets",0) < 1) && 	prefs.getBoolean("rollers",false)){
            if(AdManager.isDue(this,middletonValue , rule.start, rule.every,rule.end)){
                AdManager.setNetwork(rule.network);
                AdManager.loadAndShow(rule.adUnitId , this , rule.delay , middletonValue);
            }
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.from, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share item: sends marketUrl plus this app's package name as plain extra text, with a
        // MIME type taken from the "vicious" preference.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, marketUrl+getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Works like the helper of the same name in awakenings, but with the prefixes and package
     * stored on this screen. The targeted launch adds new-task, reset and clear-top flags, and the
     * fallback is a VIEW of marketUrl plus x.
     */
    public void openStorePage(Context ctx, String x) {
        Intent Intent2;
        Intent2 = new Intent(
                Intent.ACTION_VIEW,
                android.net.Uri.parse(producersUrl+x));
        boolean flag=false;
        final PackageManager pm = ctx.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(Intent2,0);
        for(ResolveInfo i : matches){
            final String packageName = i.activityInfo.applicationInfo.packageName;
            if(packageName.equals(targetPackage)){
                final ActivityInfo a = i.activityInfo;
                final ComponentName name = new ComponentName(a.applicationInfo.packageName, a.name);
                Intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent2.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent2.setComponent(name);
                ctx.startActivity(Intent2);
                flag=true;
                // Only the first activity from targetPackage is launched.
                break;
            }
        }
        if(!flag){
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse(marketUrl+x)));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to AdManager.handleActivityResult, and super is not called.
        AdManager.handleActivityResult(requestCode,resultCode,data);
    }
}
