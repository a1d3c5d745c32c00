/*
 * Shows a two-button prompt whose labels, texts and link prefixes all come from the "pact"
 * SharedPreferences file, and gates optional AdManager calls on stored counters and flags. onCreate
 * loads every string and counter into fields once, and the three inner click listeners and
 * onResume read those fields, so they depend on onCreate having run first. The "leds" preference
 * is a shared marker: it is set to completed on create, on later resumes and on destroy, and the
 * primary button sets it to missions before leaving. onResume compares the marker on later resumes
 * to decide whether to stay or finish. The counters "mets" and "riches" are written to storage and
 * mirrored in fields, so later checks in the same run see each update.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class awakenings extends Activity {
    SharedPreferences prefs;
    String completed;
    String described;
    String ballistic;
    String abhimanyu;
    String expandable;
    String missions;
    String sharan;
    String breakfast;
    String randhir;
    String peer;
    String emptyString;
    String anantaanant;
    String hire;
    String favor;
    String biomedical;
    String leica;
    String exploded;
    String cake;
    String producers;
    String softball;
    String homeland;
    String planar;
    String continues;
    String hear;
    /**
     * Intent flags for the primary button's outbound link, parsed from the "atlanta" string with
     * continues as the fallback.
     */
    int atlanta;
    /**
     * Number of times the centered single-button layout was shown; stored under "riches", and the
     * prompt branch only runs while it is below 5.
     */
    long riches;
    long sings;
    long menus;
    long avoids;
    long lifts;
    /**
     * Number of market launches from the primary button; any value of 1 or more closes every gate
     * that tests mets < 1.
     */
    long mets;
    long aruni;
    /**
     * Counts onResume calls on this instance, so the first resume, which directly follows
     * onCreate, can be told apart from a return to this screen.
     */
    long resumeCount;
    CatSettings settings;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills "pact" with the shipped settings, keeping values already stored.
        android.preference.PreferenceManager.setDefaultValues(this, "pact", MODE_PRIVATE, R.xml.pact, false);

        // Starts at zero for each new instance, so only the second and later resumes run the check
        // in onResume.
        resumeCount=0;

        settings = new CatSettings();
        prefs = getSharedPreferences("pact", 0);

        completed	 	= prefs.getString("completed","");
        described 	 	= prefs.getString("described","");
        ballistic 	= prefs.getString("ballistic","");
        abhimanyu 		= prefs.getString("abhimanyu","");
        expandable 		= prefs.getString("expandable","");
        missions 		= prefs.getString("missions","");
        sharan 			= prefs.getString("sharan","");
        breakfast 		= prefs.getString("breakfast","");
        randhir 	 	= prefs.getString("randhir","");
        peer 		= prefs.getString("peer","");
        emptyString = "";
        anantaanant 			= prefs.getString("anantaanant","");
        hire 		= prefs.getString("hire","");
        favor 	 		= prefs.getString("favor","");
        biomedical 		= prefs.getString("biomedical","");
        leica 		= prefs.getString("leica","");
        exploded 		= prefs.getString("exploded","");
        cake 		= prefs.getString("cake","");
        producers 	 		= prefs.getString("producers","");
        softball 		= prefs.getString("softball","");
        homeland 		= prefs.getString("homeland","");
        planar 		= prefs.getString("planar","");
        continues 		= prefs.getString("continues","");
        hear 		= prefs.getString("hear","");
        // The stored "atlanta" text wins; when it is absent, continues is parsed instead, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        atlanta = Integer.parseInt(prefs.getString("atlanta",continues));

        // Puts the marker at its base value, so a later resume compares against completed unless
        // another screen overwrites it.
        getSharedPreferences("pact", 0).edit().putString("leds",completed).apply();

        String json = prefs.getString("pharmacist", "");
        CatSettings obj = new Gson().fromJson(json, CatSettings.class);

        // Every counter defaults to 0 when its key has never been written.
        aruni 		= prefs.getLong("aruni",0);
        sings 		= prefs.getLong("sings",0);
        menus 		= prefs.getLong("menus",0);
        avoids 		= prefs.getLong("avoids",0);
        lifts 		= prefs.getLong("lifts",0);
        mets 		= prefs.getLong("mets",0);
        riches 		= prefs.getLong("riches",0);

        setContentView(R.layout.manonith); // You need the xml file for the layout

        // Button labels come from the "pole" and "rejection" preferences, and each listener holds
        // this activity so it can reach its fields.
        firstButton 	= (Button) findViewById(R.id.again);
        firstButton.setText(prefs.getString("pole",""));
        secondButton 	= (Button) findViewById(R.id.ziya);
        secondButton.setText(prefs.getString("rejection",""));
        firstButton.setOnClickListener(new PrimaryClickListener(this));
        secondButton.setOnClickListener(new ContinueClickListener(this));

        Button exitButton = (Button) findViewById(R.id.toshan);
        RatingBar ratingstars 	= (RatingBar) findViewById(R.id.costello);
        // The rating bar starts hidden and is made visible only in the prompt branch below.
        ratingstars.setVisibility(View.GONE);

        exitButton.setOnClickListener(new CloseClickListener(this));

        // Replaces null with an empty string, so CatRecord is never built from null.
        if (obj.judaism31 == null)obj.judaism31="";
        AdManager.init(this);
        CatRecord rule = new CatRecord(obj.judaism31);

        // Records whether the first gate passed; when true it both suppresses the rating prompt
        // and triggers the setNetwork and loadAndShow calls further down.
        boolean apply1=false;
        // All four parts must hold: both AdManager checks on described are below the limits parsed
        // from judaism31, no market launch is recorded, and "rollers" is true; only then does
        // isDue decide.
        if((AdManager.opensToday(this,described) < rule.dailyOpensCap) && (AdManager.clicksToday(this,described) < rule.dailyClicksCap) && (prefs.getLong("mets",0) < 1) && 	prefs.getBoolean("rollers",false)){
            if(AdManager.isDue(this,described , rule.start, rule.every,rule.end)) apply1=true;
        }
        // Prompt branch: the sharan check is zero, the first gate did not fire, no market launch
        // is recorded yet, and the layout has been shown fewer than five times.
        if((AdManager.opensToday(this,sharan) ==0) && !apply1 && (mets < 1) && (riches < 5)){
            ((TextView) findViewById(R.id.haarith)).setText(prefs.getString("exhibited",""));
            ratingstars.setVisibility(View.VISIBLE);

            // Reassigns obj, so after this branch the judaism32 check sees this fresh parse when
            // the prompt ran, and the first parse otherwise.
            obj = new Gson().fromJson(prefs.getString("pharmacist", ""), CatSettings.class);
            if (obj.judaism32 == null)obj.judaism32="";
            new CatRecord(obj.judaism32);
            // Hide the second button, center the first one and count this showing
            if(((!prefs.getBoolean("rollers",false) || AdManager.opensToday(this,sharan) == 0) && (aruni + sings > obj.gallons) && obj.shahid.equals(hear))
                    || ((menus + avoids > 15) && (aruni + sings > 1))){
                ((Button) findViewById(R.id.ziya)).setVisibility(View.GONE);
                Button centerButton = (Button) findViewById(R.id.again);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerButton.getLayoutParams();
                // Passing 0 removes the right-alignment rule, so centering in the parent is not
                // combined with the old alignment.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                centerButton.setLayoutParams(params);
                editor = prefs.edit();
                // Increments the stored value, and the field is bumped just after, so a check of
                // riches < 5 in this same run sees the new count.
                editor.putLong("riches", prefs.getLong("riches",0)+1);
                editor.apply();
                prefs = getSharedPreferences("pact", 0);
                riches +=1;
            }
        }else{
            ((TextView) findViewById(R.id.haarith)).setText(prefs.getString("bowel",""));
        }
        ((TextView) findViewById(R.id.handmade)).setText(prefs.getString("victory",""));
        ((TextView) findViewById(R.id.opposite)).setText(prefs.getString("abhinanda",""));


        // The described path runs only when the first gate passed: setNetwork with the network,
        // then loadAndShow with described.
        if(apply1){
            AdManager.setNetwork(rule.network);
            AdManager.loadAndShow(rule.adUnitId , this , rule.delay , described);

        }
        // Second gate, on ballistic with limits from judaism32; it runs whether or not the prompt
        // showed, and it calls preload without first asking isDue.
        if (obj.judaism32 == null)obj.judaism32="";
        rule = new CatRecord(obj.judaism32);
        if((AdManager.opensToday(this,ballistic) < rule.dailyOpensCap) && (AdManager.clicksToday(this,ballistic) < rule.dailyClicksCap) && (prefs.getLong("mets",0) < 1) && 	prefs.getBoolean("rollers",false)){
            AdManager.setNetwork(rule.network);
            AdManager.preload(rule.adUnitId , this , ballistic);
        }
    }
    @Override
    protected void onDestroy() {
        // Resets the marker on teardown, so a stale value never outlives this screen.
        getSharedPreferences("pact", 0).edit().putString("leds",completed).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume gives 1 and is skipped; returning here from another screen gives 2 or
        // more.
        resumeCount +=1;

        boolean apply = false;

        if(resumeCount > 1){
            // A marker equal to abhimanyu or completed keeps the screen open. A marker equal
            // to expandable keeps it open only when AdManager.lavana equals described. Any other
            // marker, such as missions written by the primary button, leaves apply false and
            // finishes the activity, unless that value matches one of the compared strings.
            if(getSharedPreferences("pact", MODE_PRIVATE).getString("leds","").equals(abhimanyu))
                apply = true;
            else if(getSharedPreferences("pact", MODE_PRIVATE).getString("leds","").equals(expandable)){
                if(AdManager.lavana.equals(described)) apply = true;
                else if(AdManager.lavana.equals(ballistic)) apply = false;
            }
            else if(getSharedPreferences("pact", MODE_PRIVATE).getString("leds","").equals(completed))
                apply = true;

            if(apply){

                String json = prefs.getString("pharmacist", "");
                CatSettings obj = new Gson().fromJson(json, CatSettings.class);

                if (obj.judaism32 == null)obj.judaism32="";
                CatRecord rule= new CatRecord(obj.judaism32);

                // Same four-part gate on ballistic as in onCreate, re-read from the current
                // preferences.
                if((AdManager.opensToday(this,ballistic) < rule.dailyOpensCap) && (AdManager.clicksToday(this,ballistic) < rule.dailyClicksCap) && (prefs.getLong("mets",0) < 1) && 	prefs.getBoolean("rollers",false)){
                    // When isPreloaded holds, the preload call runs only if AdManager.equip is not
                    // already ballistic, and destroyAds runs first; otherwise the call runs
                    // directly.
                    if(AdManager.isPreloaded(this)){
                        if(!AdManager.equip.equals(ballistic)){
                            AdManager.destroyAds(this);	AdManager.setNetwork(rule.network); AdManager.preload(rule.adUnitId, this, ballistic);}
                    }else{	AdManager.setNetwork(rule.network); AdManager.preload(rule.adUnitId, this, ballistic);}
                }
            }
            // Both paths set the marker back to completed for the next resume; only the path that
            // does not apply closes the screen.
            if(!apply){
                getSharedPreferences("pact", MODE_PRIVATE).edit().putString("leds",completed).apply();
                finish();
            }
            else
                getSharedPreferences("pact", MODE_PRIVATE).edit().putString("leds",completed).apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to AdManager.handleActivityResult, and super is not called.
        AdManager.handleActivityResult(requestCode,resultCode,data);
    }

    Button firstButton;
    Button secondButton;
    SharedPreferences.Editor editor;

    /**
     * Builds a VIEW intent for producers plus x and targets the first resolving activity whose
     * package equals peer. When no such activity resolves, it opens a plain VIEW of softball plus
     * x. The primary listener passes this app's package name as x and catches
     * ActivityNotFoundException.
     */
    public void openStorePage(Context ctx,String x) {

        Intent Intent1;

        Intent1 = new Intent(
                Intent.ACTION_VIEW,
                android.net.Uri.parse(producers+x));
        boolean flag=false;

        final PackageManager pm = ctx.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(Intent1,0);

        for(ResolveInfo i : matches){

            final String packageName = i.activityInfo.applicationInfo.packageName;

            if(packageName.equals(peer)){

                final ActivityInfo a = i.activityInfo;
                final ComponentName name = new ComponentName(a.applicationInfo.packageName, a.name);

                // The three flags start the chosen activity in its own task and clear any
                // activities above it there.
                Intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent1.setComponent(name);
                ctx.startActivity(Intent1);
                flag=true;
                // Stops at the first match from peer, so only one activity is ever launched.
                break;
            }
        }

        if(!flag){
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse(softball+x)));

        }
    }

    /**
     * Handles the primary button with three outcomes, tried in order: a market launch while the
     * prompt conditions still hold, then a link built from homeland plus "cooked" when koch
     * matches, and otherwise the down screen.
     */
    class PrimaryClickListener implements View.OnClickListener {

        final awakenings activity;
        CatSettings obj;

        PrimaryClickListener(awakenings activity) {
            this.activity = activity;
            String json = prefs.getString("pharmacist", "");
            // The JSON is parsed once, at construction, so koch reflects the preferences as they
            // were when onCreate ran.
            obj = new Gson().fromJson(json, CatSettings.class);
        }

        /**
         * {@inheritDoc}
         */
        public void onClick(View view) {
            // Re-checks the prompt conditions against the current fields, since mets and riches
            // may have changed since onCreate.
            if(AdManager.opensToday(activity,sharan) ==0 && (activity.mets < 1) && (activity.riches < 5)){
                try
                {
                    openStorePage(activity,activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // Reached only if the launch did not throw, so a failed launch leaves mets
                    // unchanged; once mets is 1, every later gate on mets fails.
                    activity.editor.putLong("mets", activity.prefs.getLong("mets",0)+1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("pact", 0);
                    activity.mets +=1;

                }
                catch (ActivityNotFoundException anf)
                {
                    activity.finish();
                }

            }else if((((activity.aruni + activity.sings) % 2== 0) && obj.koch.toLowerCase().equals(breakfast)) || obj.koch.toLowerCase().equals(randhir)){
                Intent intent = new Intent(Intent.ACTION_VIEW,android.net.Uri.parse(homeland + activity.prefs.getString("cooked","")));
                intent.addFlags(atlanta);
                try
                {
                    // The marker is written before the launch so it is already in place when
                    // onResume runs on return.
                    getSharedPreferences("pact", MODE_PRIVATE).edit().putString("leds",missions).apply();
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException anf)
                {
                    activity.finish();

                }

            }else{
                // Fallback when neither condition matches: opens the down activity without
                // finishing this one.
                activity.startActivity(new Intent(activity,down.class));
            }



        }
    }

    /**
     * Finishes the activity unless the ballistic gate, isDue and isPreloaded all pass; in that case
     * showPreloaded runs and the screen stays open.
     */
    class ContinueClickListener implements View.OnClickListener {

        final awakenings activity;

        ContinueClickListener(awakenings activity) {
            this.activity = activity;
        }

        public void onClick(View view) {

            String json = prefs.getString("pharmacist", "");
            CatSettings obj = new Gson().fromJson(json, CatSettings.class);

            if (obj.judaism32 == null)obj.judaism32="";
            CatRecord rule	= new CatRecord(obj.judaism32);
            if((AdManager.opensToday(this.activity,ballistic) < rule.dailyOpensCap) && (AdManager.clicksToday(this.activity,ballistic) < rule.dailyClicksCap) && (prefs.getLong("mets",0) < 1) && 	prefs.getBoolean("rollers",false)){
                if(AdManager.isDue(this.activity,ballistic , rule.start, rule.every,rule.end)){

                    if(AdManager.isPreloaded(this.activity)){
                        AdManager.showPreloaded(this.activity , rule.delay , ballistic);
                    }else
                        activity.finish();

                }else
                    activity.finish();

            }else{
                activity.finish();

            }
        }
    }

    /**
     * Closes the screen without touching any preference or counter.
     */
    class CloseClickListener implements View.OnClickListener {

        final awakenings activity;

        CloseClickListener(awakenings activity) {
            this.activity = activity;
        }

        public void onClick(View view) {

            activity.finish();
        }
    }
}
