/*
 * Checks that the launcher declared in the manifest is MainActivity and, started with that launch
 * intent, shows an AdView and plays theme_music on the static MainActivity.mp. Each of the four
 * pictures must show its art and start the matching game, and pausing the menu stops the music.
 */
package com.veltezo.magiclaptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The launcher starts the menu, its music plays, and each picture opens its game. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Before
	public void decodeMedia()
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void launcherStartsMenuWhosePicturesOpenTheGames() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The package manager builds the launch intent from the manifest's launcher entry, so a
		// wrong launcher fails here rather than by assumption.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(MainActivity.class, launcher);

		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		Activity menu = controller.get();
		assertTrue(menu.findViewById(R.id.adView) instanceof AdView);
		assertEquals(R.raw.theme_music, shadowOf(MainActivity.mp).getSourceResId());
		assertTrue(MainActivity.mp.isPlaying());

		int[] pictures = { R.id.anm, R.id.veg, R.id.col, R.id.fru };
		int[] art = { R.drawable.animal, R.drawable.vege, R.drawable.colour, R.drawable.fruit };
		Class<?>[] games = { animal.class, Vegetable.class, Colo.class, Fruit.class };
		// pictures, art and games are parallel arrays read at the same index.
		for (int i = 0; i < pictures.length; i++)
		{
			ImageView picture = (ImageView) menu.findViewById(pictures[i]);
			assertEquals(art[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
			picture.performClick();
			// getNextStartedActivity removes the intent it returns, so each click's intent is read
			// right after that click.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(games[i].getName(), started.getComponent().getClassName());
			// A non-null result means the game is declared in the manifest, not just named in the
			// intent.
			assertNotNull(context.getPackageManager().resolveActivity(started, 0));
		}

		controller.pause();
		assertFalse(MainActivity.mp.isPlaying());
	}
}
