/*
 * Loads and shows interstitial ads from AdMob, Facebook or Unity Ads; the network is picked by
 * comparing the lowercased name from setNetwork with the network names that init reads from the
 * "pact" preferences. There are two paths. loadAndShow creates an ad and shows it as soon as it
 * loads. preload creates one that isPreloaded can check and showPreloaded shows later. Show calls
 * count an open under per-day "crucial" keys, and click or finish callbacks count under per-day
 * "sewing" keys. Each count is kept both for the placement and for the name stored under "sharan".
 * All state is static and shared, so setNetwork and init must run before any load. isVideo, set by
 * the last show call, decides which instance showAd uses. A non-zero delay goes through the
 * bahrain screen, and its result must be passed to handleActivityResult before the ad can show.
 */
package com.Cat.wallpaper.kittenimage.animal.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

  /**
   * Request code for the delay screen, matched again in handleActivityResult; it stays 0 until
   * init parses it.
   */
  private static int interstitialRequestCode = 0;

  /**
   * Reassigned on almost every call to the caller's "pact" preferences; listeners read whichever
   * instance was set last, not the one current when they were attached.
   */
  private static SharedPreferences prefs;
  /**
   * Set true by showLoaded and false by showPreloaded; showAd reads it to choose between the
   * loadAndShow instances and the preload instances.
   */
  private static boolean isVideo = false;
  /**
   * Network names from preferences, compared with adNetwork. A null fbType also serves as the sign
   * that init has not run yet.
   */
  private static String fbType;
  private static String admobType;
  private static String unityType;
  /**
   * Facebook instance owned by preload; fbInterstitialLate belongs to loadAndShow.
   */
  private static com.facebook.ads.InterstitialAd fbInterstitial;
  private static com.facebook.ads.InterstitialAd fbInterstitialLate;
  /**
   * AdMob instance owned by preload; admobInterstitialLate belongs to loadAndShow.
   */
  public static InterstitialAd dirk;
  private static InterstitialAd admobInterstitialLate;
  private static AdRequest adRequest;
  /**
   * Unity game id and placement split from loadAndShow's input; sandals and horse hold the same
   * pair for preload.
   */
  public static String rims = "";
  public static String keynote = "";
  public static String sandals = "";
  public static String horse = "";
  /**
   * Set by both load methods to the last placement passed in.
   */
  public static String differ;
  /**
   * Placement passed to the most recent show call.
   */
  public static String lavana;
  private static String lastKey;
  /**
   * Placement used by the click and finish callbacks of loadAndShow (equip plays that role for
   * preload); a later call changes the keys that earlier listeners write to.
   */
  public static String smoker;
  public static String equip;
  /**
   * Set to "-" by init and removed from the date when keys are built; while it is null,
   * String.replace throws NullPointerException.
   */
  private static String dateSeparator;
  private static String placementsFallback;
  /**
   * Default for every preference string read; it stays null until init sets it.
   */
  private static String empty;
  private static String errorSuffix;
  /**
   * Activity of the last load call; isPreloaded and showPreloaded compare class names against it,
   * and showLoaded and Unity show from it.
   */
  private static Activity currentActivity;
  private static Context toastContext;
  /**
   * Set only by showPreloaded; showAd uses it for its toasts.
   */
  private static Context appContext;
  private static Activity hostActivity;
  private static String adNetwork;
  /**
   * Incremented by both load methods; isPreloaded returns false while it is 0.
   */
  private static int requestCount = 0;
  /**
   * Must run before any load or show, or adNetwork.equals throws inside those methods' catch
   * blocks. A null adRef throws here without being caught.
   */
  public static void setNetwork(String adRef) {
    adNetwork = adRef.toLowerCase();
  }

  // Reads the network names and settings from preferences once
  public static void init(Activity receivedActivity) {
    // Runs at most once per process, even when called again from another activity. A missing
    // "dhyana" gives "" rather than null, so the block still runs only once.
    if (fbType == null)
    {
      prefs = receivedActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
      requestCount = 0;
      empty = "";
      placementsFallback = prefs.getString("attendance", empty);
      errorSuffix = prefs.getString("anantaanant", empty);
      fbType = prefs.getString("dhyana", empty);
      admobType = prefs.getString("installing", empty);
      unityType = prefs.getString("flowers", empty);

      // Parses the "titans" string, falling back to the "attendance" string. If neither is a
      // number, NumberFormatException leaves init before dateSeparator is set, and the fbType
      // guard stops any retry.
      interstitialRequestCode = Integer.parseInt(prefs.getString("titans", placementsFallback));

      dateSeparator = "-";
    }
  }

  /**
   * Returns today's count stored under the "crucial" prefix for the placement, or 0 if the key is
   * missing; needs init to have set dateSeparator first.
   */
  public static long opensToday(Activity caller, String placement)
  {
    // java.sql.Date.toString gives yyyy-mm-dd in the default time zone; removing the separator
    // makes the key "crucial" + yyyymmdd + placement, so every day starts a new count.
    String date = new Date(System.currentTimeMillis()).toString();
    String key = "crucial" + date.replace(dateSeparator, empty)
      + placement;

    prefs = caller.getSharedPreferences("pact", Context.MODE_PRIVATE);
    return Long.valueOf(prefs.getLong(key, 0));
  }
  /**
   * Same as opensToday, but reads the "sewing" prefix, which the click and finish callbacks
   * increment.
   */
  public static long clicksToday(Activity caller, String placement)
  {
    String date = new Date(System.currentTimeMillis()).toString();
    String key = "sewing" + date.replace(dateSeparator, empty)
      + placement;

    prefs = caller.getSharedPreferences("pact", Context.MODE_PRIVATE);
    return Long.valueOf(prefs.getLong(key, 0));
  }
  // Counts this call and tells whether an ad is due for the placement
  public static Boolean isDue(Activity caller, String placement, Long start, Long every, Long stop)
  {
    prefs = caller.getSharedPreferences("pact", Context.MODE_PRIVATE);

    String startKey = "natasha" + placement;
    // b is this call's number for the placement; it is stored under "natasha" + placement and is
    // not reset per day, unlike the other counters.
    Long b = prefs.getLong(startKey, 0) + 1;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(startKey, b);
    editor.apply();

    prefs = caller.getSharedPreferences("pact", Context.MODE_PRIVATE);
    // apply updates the shared in-memory instance at once, so c equals b here; stop is therefore
    // compared with the total call count.
    Long c = prefs.getLong(startKey, 0);
    // d counts the calls made after the first start calls; every divides it.
    Long d = b - start - 1;
    // Example with start=2 and every=3: calls 3, 6 and 9 return true and the others return false,
    // while the count stays below stop.
    // An every of 0 throws ArithmeticException, and a null argument fails on unboxing.
    if (b > start && (d) % every == 0 && c < stop) return true;
    return false;
  }

  /**
   * inputText is the ad unit id for AdMob and Facebook, or "gameId#placementId" for Unity. The
   * method returns at once, and loading and showing happen in the callbacks.
   */
  public static void loadAndShow(String inputText, final Activity activity, final Long delay, final String placement) {
    prefs = activity.getSharedPreferences("pact", Context.MODE_PRIVATE);

    try {
      currentActivity = activity;
      toastContext = activity;
      smoker = placement;
      differ = placement;
      requestCount += 1;
      // With a null adNetwork this throws NullPointerException, which the catch below turns into a
      // log line and an optional toast.
      if (adNetwork.equals(admobType)) {
        admobInterstitialLate = new InterstitialAd(activity); // Init
        admobInterstitialLate.setAdUnitId(inputText);
        // adRequest is shared with preload, and each call replaces it.
        adRequest = new AdRequest.Builder().build();
        admobInterstitialLate.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded() { // Interstitial loaded
            // Goes through showLoaded so the open is counted and the optional delay screen runs
            // before the ad shows.
            if (admobInterstitialLate != null) showLoaded(currentActivity, delay, placement);
          }

          @Override
          public void onAdFailedToLoad(int errorCode) {
            System.out.println(errorCode + errorSuffix);
            // The "device" boolean decides whether errors are also shown as toasts.
            if (prefs.getBoolean("device", false)) {
              Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
            }
          }

          public void onAdOpened() {
          }

          public void onAdClosed() {
            // Interstitial closed
          }

          @Override
          public void onAdLeftApplication() {
            // Clicked
            SharedPreferences.Editor editor = prefs.edit();
            // A click adds one to the "sewing" count for today and the placement.
            String date = new Date(System.currentTimeMillis()).toString();

            String key = "sewing" + date.replace(dateSeparator, empty)
              + smoker;
            long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);

            // The second key uses the name stored under "sharan", so one total grows across all
            // placements.
            key = "sewing" + date.replace(dateSeparator, empty)
              + prefs.getString("sharan", empty);
            lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);
            editor.apply();
            // Switches prefs to currentActivity's preferences, which a later load may have changed
            // since this listener was attached.
            prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
          }
        });
        admobInterstitialLate.loadAd(adRequest);
      } else if (adNetwork.equals(fbType)) {
        fbInterstitialLate = new com.facebook.ads.InterstitialAd(activity, inputText);
        fbInterstitialLate.setAdListener(new InterstitialAdListener() {
          @Override
          public void onError(Ad ad, AdError adError) {
            // Interstitial ad failed to load
            System.out.println(adError.getErrorMessage());
            if (prefs.getBoolean("device", false)) {
              Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            if (fbInterstitialLate != null) fbInterstitialLate.show();
          }

          @Override
          public void onAdClicked(Ad ad) {
            // Ad was clicked.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();

            String key = "sewing" + date.replace(dateSeparator, empty)
              + smoker;
            long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);

            key = "sewing" + date.replace(dateSeparator, empty)
              + prefs.getString("sharan", empty);
            lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);
            editor.apply();
            prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
          }

          @Override
          public void onLoggingImpression(Ad ad) {
            // Ad impression logged
          }

          @Override
          public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
          }

          @Override
          public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
          }
        });
        fbInterstitialLate.loadAd();
      } else if (adNetwork.equals(unityType)) {
        // Exactly two parts are needed: "abc#video" gives rims "abc" and keynote "video", while
        // "abc" or "a#b#c" falls to the else branch and shows the "wash" toast.
        String[] parts = inputText.split("#");
        rims = "";
        keynote = "";
        if (parts.length == 2) {
          rims = parts[0];
          keynote = parts[1];
          // Initialization runs only when the placement is not ready yet; if it is ready already,
          // no listener is attached and the ad shows at once.
          if (!UnityAds.isReady(keynote)) {
            UnityAds.initialize(currentActivity, rims, new IUnityAdsListener() {
              @Override
              public void onUnityAdsReady(String placementId) {
                // The ready callback can fire for other placements; only the one requested here is
                // shown.
                if (placementId.equals(keynote)) UnityAds.show(currentActivity, keynote);
              }

              @Override
              public void onUnityAdsStart(String placementId) {
              }

              @Override
              public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                // COMPLETED and ERROR both add to the "sewing" counts; SKIPPED adds nothing.
                if (result == UnityAds.FinishState.COMPLETED) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String date = new Date(System.currentTimeMillis()).toString();

                  String key = "sewing" + date.replace(dateSeparator, empty)
                    + smoker;
                  long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);

                  key = "sewing" + date.replace(dateSeparator, empty)
                    + prefs.getString("sharan", empty);
                  lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);
                  editor.apply();
                  prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
                } else if (result == UnityAds.FinishState.SKIPPED) {
                } else if (result == UnityAds.FinishState.ERROR) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String date = new Date(System.currentTimeMillis()).toString();

                  String key = "sewing" + date.replace(dateSeparator, empty)
                    + smoker;
                  long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);

                  key = "sewing" + date.replace(dateSeparator, empty)
                    + prefs.getString("sharan", empty);
                  lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);
                  editor.apply();
                  prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
                }
              }

              @Override
              public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                System.out.println(message);
                if (prefs.getBoolean("device", false)) {
                  Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                }
              }
            }, prefs.getBoolean("device", false));
          } else UnityAds.show(currentActivity, keynote);
        } else {
          if (prefs.getBoolean("device", false)) {
            Toast.makeText(toastContext, prefs.getString("wash", empty), Toast.LENGTH_LONG).show();
          }
        }
      }
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Preloads an ad without showing it; isPreloaded checks it and showPreloaded shows it later. Uses
   * the same input format as loadAndShow.
   */
  public static void preload(String inputText, final Activity activity, final String placement) {
    prefs = activity.getSharedPreferences("pact", Context.MODE_PRIVATE);

    try {
      currentActivity = activity;
      toastContext = activity;

      equip = placement;
      differ = placement;
      requestCount += 1;
      if (adNetwork.equals(admobType)) {
        // Each call replaces dirk without releasing the previous instance.
        dirk = new InterstitialAd(activity); // Init
        dirk.setAdUnitId(inputText);
        adRequest = new AdRequest.Builder().build();
        dirk.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded() { // Interstitial loaded
          }

          @Override
          public void onAdFailedToLoad(int errorCode) {
            // Preload failures are logged under the "twice" tag with errorSuffix appended.
            Log.e("twice", errorCode + errorSuffix);
            if (prefs.getBoolean("device", false)) {
              Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
            }
          }

          public void onAdOpened() {
          }

          public void onAdClosed() {
            // Interstitial closed
          }

          @Override
          public void onAdLeftApplication() {
            // Clicked
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();

            String key = "sewing" + date.replace(dateSeparator, empty)
              + equip;
            long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);

            key = "sewing" + date.replace(dateSeparator, empty)
              + prefs.getString("sharan", empty);
            lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);

            editor.apply();
            prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
          }
        });
        dirk.loadAd(adRequest);
      } else if (adNetwork.equals(fbType)) {
        // Replaces fbInterstitial without destroying the earlier instance.
        fbInterstitial = new com.facebook.ads.InterstitialAd(activity, inputText);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
          @Override
          public void onError(Ad ad, AdError adError) {
            Log.e("twice", adError.getErrorMessage() + errorSuffix);
            if (prefs.getBoolean("device", false)) {
              Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
            // Interstitial ad failed to load
          }

          @Override
          public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
          }

          @Override
          public void onAdClicked(Ad ad) {
            // Ad was clicked.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();

            String key = "sewing" + date.replace(dateSeparator, empty)
              + equip;
            long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);

            key = "sewing" + date.replace(dateSeparator, empty)
              + prefs.getString("sharan", empty);
            lOpenCount = Long.valueOf(prefs.getLong(key, 0));
            lOpenCount += 1;
            editor.putLong(key, lOpenCount);
            editor.apply();
            prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
          }

          @Override
          public void onLoggingImpression(Ad ad) {
            // Ad impression logged
          }

          @Override
          public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
          }

          @Override
          public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
          }
        });
        fbInterstitial.loadAd();
      } else if (adNetwork.equals(unityType)) {
        // Same "gameId#placementId" format as loadAndShow; a malformed input sets sandals and
        // horse to "" and does nothing else.
        String[] parts = inputText.split("#");
        sandals = "";
        horse = "";
        if (parts.length == 2) {
          sandals = parts[0];
          horse = parts[1];
          // Unlike loadAndShow, this ready callback shows nothing, so the ad waits for showAd.
          if (!UnityAds.isReady(horse)) {
            // When horse is already ready nothing runs here, and isPreloaded reports that
            // readiness.
            UnityAds.initialize(currentActivity, sandals, new IUnityAdsListener() {
              @Override
              public void onUnityAdsReady(String placementId) {
              }

              @Override
              public void onUnityAdsStart(String placementId) {
              }

              @Override
              public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                if (result == UnityAds.FinishState.COMPLETED) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String date = new Date(System.currentTimeMillis()).toString();

                  String key = "sewing" + date.replace(dateSeparator, empty)
                    + equip;
                  long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);

                  key = "sewing" + date.replace(dateSeparator, empty)
                    + prefs.getString("sharan", empty);
                  lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);
                  editor.apply();
                  prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
                } else if (result == UnityAds.FinishState.SKIPPED) {
                } else if (result == UnityAds.FinishState.ERROR) {
                  SharedPreferences.Editor editor = prefs.edit();
                  String date = new Date(System.currentTimeMillis()).toString();

                  String key = "sewing" + date.replace(dateSeparator, empty)
                    + equip;
                  long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);

                  key = "sewing" + date.replace(dateSeparator, empty)
                    + prefs.getString("sharan", empty);
                  lOpenCount = Long.valueOf(prefs.getLong(key, 0));
                  lOpenCount += 1;
                  editor.putLong(key, lOpenCount);
                  editor.apply();
                  prefs = currentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);
                }
              }

              @Override
              public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                System.out.println(message);
                if (prefs.getBoolean("device", false)) {
                  Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                }
              }
            }, prefs.getBoolean("device", false));
          }
        }
      } else {
        // An unknown network shows the "wash" string read from toastContext's preferences.
        if (prefs.getBoolean("device", false)) {
          Toast.makeText(toastContext, toastContext.getSharedPreferences("pact", Context.MODE_PRIVATE).getString("wash", empty), Toast.LENGTH_LONG).show();
        }
      }
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
      Log.e("twice", ex.getMessage() + errorSuffix);
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Reports true only if preload has already run, the given activity has the same class as the one
   * used for loading, and the ad for the current network is loaded.
   */
  public static boolean isPreloaded(Activity activity) {
    if (currentActivity == null) {
      return false;
    }
    if (activity == null) {
      return false;
    }
    prefs = activity.getSharedPreferences("pact", Context.MODE_PRIVATE);

    // Class names are compared, not instances, so a recreated activity of the same class passes.
    if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
      return false;
    }
    try {
      // The counter also includes loadAndShow calls, so the network checks below still decide the
      // result.
      if (requestCount == 0) {
        return false;
      }
      if (adNetwork.equals(admobType)) {
        if (dirk == null) return false;
        else return dirk.isLoaded();
      } else if (adNetwork.equals(fbType)) {
        if (fbInterstitial == null) return false;
        else return fbInterstitial.isAdLoaded();
      } else if (adNetwork.equals(unityType)) {
        // Clearing these means a later showAd on the video path shows an empty Unity placement.
        rims = "";
        keynote = "";
        // Reports readiness of the placement that preload stored.
        return UnityAds.isReady(horse);
      } else {
        if (prefs.getBoolean("device", false)) {
          Toast.makeText(activity, prefs.getString("wash", empty), Toast.LENGTH_LONG).show();
        }
        return false;
      }
    } catch (Exception ex) {
      Log.e("twice", ex.getMessage() + errorSuffix);
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
      return false;
    }
  }

  /**
   * Counts an open and shows the ad that preload loaded, either straight away or after the
   * delay screen. It requires currentActivity to be set; if it is null, the exception is only
   * logged.
   */
  public static void showPreloaded(Activity sentActivity, long delay, String placement) {
    // This runs before the try, so a null sentActivity throws out of the method.
    prefs = sentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);

    isVideo = false;

    try {
      hostActivity = sentActivity;
      appContext = hostActivity.getApplicationContext();

      // On a class mismatch the "symbian" toast may show and the method returns without counting
      // an open.
      if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
        if (prefs.getBoolean("device", false)) {
          Toast.makeText(appContext, prefs.getString("symbian", empty), Toast.LENGTH_LONG).show();
        }
        return;
      }

      lavana = placement;

      SharedPreferences.Editor editor = prefs.edit();
      String date = new Date(System.currentTimeMillis()).toString();

      // The open is counted before any show is attempted, whether or not the ad then appears.
      String key = "crucial" + date.replace(dateSeparator, empty)
        + placement;
      long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
      lOpenCount += 1;
      editor.putLong(key, lOpenCount);

      key = "crucial" + date.replace(dateSeparator, empty)
        + prefs.getString("sharan", empty);
      lOpenCount = Long.valueOf(prefs.getLong(key, 0));
      lOpenCount += 1;
      editor.putLong(key, lOpenCount);

      editor.apply();
      prefs = sentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);

      // A non-zero delay opens the bahrain screen. The ad then shows only when that screen returns
      // RESULT_OK through handleActivityResult.
      if (delay != 0) {
        // The delay goes in the "arulchelvan" extra, and the "brittany" preference string is
        // forwarded to the screen.
        Intent intent = new Intent(appContext, bahrain.class);
        intent.putExtra("arulchelvan", delay);
        intent.putExtra("brittany", prefs.getString("brittany", empty));
        // interstitialRequestCode comes from init; handleActivityResult only matches results after
        // that has run.
        hostActivity.startActivityForResult(intent, interstitialRequestCode);
      } else showAd();
    } catch (Exception ex) {
      Log.e("twice", ex.getMessage() + errorSuffix);
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Video variant: it sets isVideo so showAd picks loadAndShow's instances, and it launches from
   * currentActivity instead of the given one.
   */
  public static void showLoaded(final Activity sentActivity, long delay, String placement) {
    prefs = sentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);

    isVideo = true;

    try {
      // Counting matches showPreloaded; loadAndShow's AdMob onAdLoaded calls this method.
      lavana = placement;

      SharedPreferences.Editor editor = prefs.edit();
      String date = new Date(System.currentTimeMillis()).toString();

      String key = "crucial" + date.replace(dateSeparator, empty)
        + placement;
      long lOpenCount = Long.valueOf(prefs.getLong(key, 0));
      lOpenCount += 1;
      editor.putLong(key, lOpenCount);

      key = "crucial" + date.replace(dateSeparator, empty)
        + prefs.getString("sharan", empty);
      lOpenCount = Long.valueOf(prefs.getLong(key, 0));
      lOpenCount += 1;
      editor.putLong(key, lOpenCount);

      editor.apply();
      prefs = sentActivity.getSharedPreferences("pact", Context.MODE_PRIVATE);

      if (delay != 0) {
        // Stores "abhimanyu" under "leds" before the delay screen opens, and showAd overwrites it
        // with "expandable".
        prefs.edit().putString("leds", prefs.getString("abhimanyu", empty)).apply();
        // Launched from the activity of the last load call, not from sentActivity, so that
        // activity must forward the result to handleActivityResult.
        Intent intent = new Intent(toastContext, bahrain.class);
        intent.putExtra("arulchelvan", delay);
        intent.putExtra("brittany", prefs.getString("brittany", empty));
        currentActivity.startActivityForResult(intent, interstitialRequestCode);
      } else showAd();
    } catch (Exception ex) {
      // Unlike the other catches, this one writes no log entry.
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * For AdMob the references are only dropped; for Facebook they are destroyed but kept, so a
   * later isPreloaded call may still see the objects.
   */
  public static void destroyAds(Activity activity) {
    try {
      // Returns before any network is known, so destroying before setNetwork is a no-op.
      if (adNetwork == null) return;
      if (adNetwork.equals(admobType)) {
        if (dirk != null) {
          dirk = null;
        }
        if (admobInterstitialLate != null) {
          admobInterstitialLate = null;
        }
      } else if (adNetwork.equals(fbType)) {
        if (fbInterstitial != null) {
          // Facebook instances are destroyed, but their references stay set.
          fbInterstitial.destroy();
        }
        if (fbInterstitialLate != null) {
          fbInterstitialLate.destroy();
        }
      } else if (adNetwork.equals(unityType)) {
      } else {
        if (prefs.getBoolean("device", false)) {
          Toast.makeText(activity, prefs.getString("wash", empty), Toast.LENGTH_LONG).show();
        }
      }
    } catch (Exception ex) {
      Log.e("twice", ex.getMessage());
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * The host activity's onActivityResult must pass its arguments here. Other request codes and
   * results other than RESULT_OK are ignored, so in those cases the delayed ad is never shown.
   */
  static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == interstitialRequestCode) {
      if (resultCode == Activity.RESULT_OK) {
        showAd();
      }
    }
  }

  // Shows the ad that was loaded for the current network
  static void showAd() {
    try {
      // The "expandable" value is copied to "leds" just before each show, replacing what
      // showLoaded stored there.
      String staid = prefs.getString("expandable", empty);
      if (adNetwork.equals(admobType)) {
        // isVideo true means the last show call was showLoaded, so loadAndShow's instance is used.
        if (isVideo) {
          if (admobInterstitialLate != null) {
            prefs.edit().putString("leds", staid).apply();
            admobInterstitialLate.show();
          }
        } else {
          if (dirk != null) {
            prefs.edit().putString("leds", staid).apply();
            dirk.show();
          }
        }
      } else if (adNetwork.equals(fbType)) {
        if (isVideo) {
          if (fbInterstitialLate != null) {
            prefs.edit().putString("leds", staid).apply();
            fbInterstitialLate.show();
          }
        } else {
          if (fbInterstitial != null) {
            prefs.edit().putString("leds", staid).apply();
            fbInterstitial.show();
          }
        }
      } else if (adNetwork.equals(unityType)) {
        // Unity shows without checking readiness, and the placement comes from whichever of
        // loadAndShow or preload last set it.
        if (isVideo) {
          prefs.edit().putString("leds", staid).apply();
          UnityAds.show(currentActivity, keynote);
        } else {
          prefs.edit().putString("leds", staid).apply();
          UnityAds.show(currentActivity, horse);
        }
      } else {
        if (prefs.getBoolean("device", false)) {
          Toast.makeText(appContext, prefs.getString("wash", empty), Toast.LENGTH_LONG).show();
        }
      }
    } catch (Exception ex) {
      Log.e("twice", ex.getMessage());
      if (prefs.getBoolean("device", false)) {
        Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
      }
    }
  }
}
