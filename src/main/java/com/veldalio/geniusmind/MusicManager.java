/*
 * Keeps one shared SoundPool with two loaded effects and plays them at a volume fixed when the
 * instance was built. The instance lives in the static PreferenceManager.musicManager field.
 * Playback is allowed only when PreferenceManager.GetSound() returns true, and playback errors are
 * printed instead of thrown.
 */
package com.veldalio.geniusmind;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.List;

public class MusicManager {

	public static MusicManager getInstance(Context context) {
		// Checking spool as well means that after release has set the pool to null, a new instance
		// and pool are built.
		if (PreferenceManager.musicManager == null || spool == null) {
			PreferenceManager.musicManager = new MusicManager(context);
		}
		return PreferenceManager.musicManager;
	}

    /**
     * Static, so every instance shares one pool, and constructing a new MusicManager replaces it
     * for all callers.
     */
    public static SoundPool spool;
    /**
     * Sound IDs returned by load; loading is asynchronous, so a play call made before it finishes
     * may give no sound.
     */
    static int buttonClick;
    static int popup;
 
    /**
     * The constructor replaces this with the stream's current volume over its maximum, for example
     * 7/15, about 0.47. Later changes to the system volume are not picked up.
     */
    float volume = 0.99f;
    static Context mcontext ;
     
    public MusicManager(Context mContext)
    {
        // Allows up to 10 streams at once on the music stream.
        spool = new SoundPool(10, AudioManager.STREAM_MUSIC , 1);
        // The application context is stored so that the static field does not hold on to an
        // activity.
        mcontext = mContext.getApplicationContext();
        popup = spool.load(mcontext, R.raw.popup, 1);
        buttonClick = spool.load(mcontext, R.raw.click, 1);
 
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = actualVolume / maxVolume;
    }
     
    private boolean GameisOn()
    {
        ActivityManager am = (ActivityManager) mcontext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
        // Compare the package of the top running activity with this app's package
        boolean isActivityFound = false;
        // Reads the first entry, which getRunningTasks lists as the most recent; an empty list
        // would throw here.
        String name1 = taskInfo.get(0).topActivity.getPackageName();
        
		if(name1.equalsIgnoreCase(mcontext.getPackageName())){
			isActivityFound = true;
		}
		return isActivityFound;
    }
     
    public void buttonClick() {
		try {
			// The outer catch also covers a failure inside GetSound.
			if (PreferenceManager.GetSound()) {
				try {
					spool.play(buttonClick, volume, volume, 1, 0, 1f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setPopup() {
		try {
			if (PreferenceManager.GetSound()) {
				try {
					spool.play(popup, volume, volume, 1, 0, 1f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * After release, play on the null pool throws a NullPointerException that the play methods
     * catch and print, until getInstance builds a new pool.
     */
    public void release() {
		try {
			spool.release();
			spool = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
