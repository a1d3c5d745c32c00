/*
 * Full-screen activity that shows the "brittany" extra as centered white text. When the
 * "arulchelvan" extra is positive, it closes itself after that many milliseconds with RESULT_OK.
 * It sets the shared "leds" marker to the stored "abhimanyu" value, which awakenings.onResume
 * treats as a reason to stay open.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class bahrain extends Activity {
    Bundle data;
    long cv;
    String mymsg;
    SharedPreferences prefs;
    String finier;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        data = intent.getExtras();

        // Without extras, cv is 0 and the message is empty, so no timer starts and the screen
        // stays until closed.
        if(data == null){
            cv=0;
            mymsg="";
        }
        else{
            cv = data.getLong("arulchelvan");
            mymsg = data.getString("brittany");
        }

        prefs = getSharedPreferences("pact",0);
        finier = prefs.getString("economics","");
        // Writes the marker before any layout work, so it is set even if the timer never runs.
        getSharedPreferences("pact", 0).edit().putString("leds",prefs.getString("abhimanyu","")).apply();

        // Must come before setContentView, which the window feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);
        layout.setLayoutParams(	new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        tv.setText(mymsg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tv.setTextColor(Color.WHITE);

        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tv,lp);
        setContentView(layout);

        if(cv>0){
            // The interval equals the total, so onTick has nothing to do and only onFinish
            // matters; a cv of 3000 ends the screen after about three seconds.
            timer = new CountDownTimer(cv, cv)
            {
                public void onTick(long millisUntilFinished) {  }
                public void onFinish() {
                    Intent in = new Intent();
                    // The result carries an extra whose key is the stored "economics" value and
                    // whose value is an empty string.
                    in.putExtra(finier, "");
                    setResult(RESULT_OK,in);
                    finish();
                }
            }.start();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
