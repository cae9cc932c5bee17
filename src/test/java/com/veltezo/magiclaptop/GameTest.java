/*
 * Runs each of the four games in Robolectric the way the app reaches them, one run per row of
 * games(). open() builds MainActivity, clicks the game's picture and starts the game from the
 * intent the menu produced, so the game gets the extras the app would send. The tests then drive
 * views by id, read the private fields imageViewIds, draw and mp2 by reflection, and watch every
 * MediaPlayer the game creates through the shadow create listener. decodeMedia must run before
 * open, because open clears the players list that the listener fills.
 */
package com.veltezo.magiclaptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Each game, opened from the menu as the app opens it: rounds, level end, music and click sound. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameTest
{
	/**
	 * The "{0}" pattern names each run after the game class in the first column.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> games()
	{
		// Columns are game, menu picture id, screen started after ten wins, toast text and wait;
		// Fruit is the last level, so it returns to MainActivity with "Game End" and waits 10000
		// ms instead of 1000.
		return Arrays.asList(new Object[][] {
			{ animal.class, R.id.anm, Vegetable.class, "Level Complete", 1000 },
			{ Vegetable.class, R.id.veg, Colo.class, "Level Complete", 1000 },
			{ Colo.class, R.id.col, Fruit.class, "Level Complete", 1000 },
			{ Fruit.class, R.id.fru, MainActivity.class, "Game End", 10000 },
		});
	}

	private final Class<? extends Activity> game;
	private final int picture;
	private final Class<?> nextScreen;
	private final String toast;
	/**
	 * Milliseconds the game waits after the tenth win before starting nextScreen; the test sleeps
	 * this plus 300 ms.
	 */
	private final int delay;
	/**
	 * Shadows of players created since open cleared the list, in creation order, so the last one
	 * is the newest sound.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	public GameTest(Class<? extends Activity> game, int picture, Class<?> nextScreen, String toast, int delay)
	{
		this.game = game;
		this.picture = picture;
		this.nextScreen = nextScreen;
		this.toast = toast;
		this.delay = delay;
	}

	@Before
	public void decodeMedia()
	{
		// With an empty MediaInfo for every data source, ShadowMediaPlayer accepts any sound the
		// activities load instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private Activity open()
	{
		// setup takes the menu through create, start and resume.
		ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
		menu.get().findViewById(picture).performClick();
		// Pausing first and clearing after keeps the menu's players out of the list, so only those
		// the game creates are counted.
		menu.pause();
		players.clear();
		Intent intent = shadowOf(menu.get()).getNextStartedActivity();
		return Robolectric.buildActivity(game, intent).setup().get();
	}

	private static int shown(Activity activity, int id)
	{
		// The shadow records the resource a drawable was built from, which the Drawable itself
		// does not expose; the cast fails if the view is not an ImageView.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static Object field(Activity activity, String name) throws Exception
	{
		// getDeclaredField looks only in the game class itself, so a field inherited from a
		// superclass throws NoSuchFieldException.
		java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}

	/** The index of the first cell that matches Vcurrent (tag "a"), or of the first that does not. */
	private static int cell(Activity activity, int[] cells, boolean match)
	{
		for (int j = 0; j < cells.length; j++)
		{
			// A cell with no tag counts as not matching, because "a".equals(null) is false.
			if ("a".equals(activity.findViewById(cells[j]).getTag()) == match)
			{
				return j;
			}
		}
		// Fails the test when the grid has no cell of the wanted kind.
		throw new AssertionError("no cell with match " + match);
	}

	@Test
	public void tapsPlayRoundsUntilTheNextScreen() throws Exception
	{
		Activity activity = open();
		View current = activity.findViewById(R.id.Vcurrent);
		int toFind = shown(activity, R.id.Vcurrent);

		int[] cells = (int[]) field(activity, "imageViewIds");
		int wrong = cell(activity, cells, false);
		// A wrong tap reveals that cell's own picture from draw, plays mp2 and leaves the target
		// untouched, same view object and same image.
		activity.findViewById(cells[wrong]).performClick();
		assertEquals(((int[]) field(activity, "draw"))[wrong], shown(activity, cells[wrong]));
		assertTrue(((MediaPlayer) field(activity, "mp2")).isPlaying());
		assertSame(current, activity.findViewById(R.id.Vcurrent));
		assertEquals(toFind, shown(activity, R.id.Vcurrent));

		// Ten right taps, each moving the picture shown in nextid into Vcurrent; no toast may
		// appear until the tenth.
		for (int win = 1; win <= 10; win++)
		{
			assertNull(ShadowToast.getLatestToast());
			int next = shown(activity, R.id.nextid);
			activity.findViewById(cells[cell(activity, cells, true)]).performClick();
			assertEquals(next, shown(activity, R.id.Vcurrent));
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Advancing the main looper 1100 ms lets every sound created during the rounds finish and
		// be released, which the shadow reports as END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		for (ShadowMediaPlayer click : players)
		{
			assertEquals(ShadowMediaPlayer.State.END, click.getState());
		}

		// The move to the next screen is checked only after real time has passed, then the main
		// looper is drained; for Fruit this makes the test last over ten seconds.
		Thread.sleep(delay + 300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(nextScreen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicButtonTogglesTheSharedTheme()
	{
		Activity activity = open();
		// MainActivity.mp is shared and static; the menu was paused in open, so the theme is
		// stopped when the game starts.
		assertFalse(MainActivity.mp.isPlaying());
		int paused = shown(activity, R.id.music);

		activity.findViewById(R.id.music).performClick();
		assertTrue(MainActivity.mp.isPlaying());
		assertNotEquals(paused, shown(activity, R.id.music));

		activity.findViewById(R.id.music).performClick();
		assertFalse(MainActivity.mp.isPlaying());
		assertEquals(paused, shown(activity, R.id.music));
	}

	@Test
	public void buttonSoundPlaysAndStopsWhenDone() throws Exception
	{
		Activity activity = open();
		// Vegetable plays the click as it opens; the others do not.
		assertEquals(game == Vegetable.class ? 1 : 0, players.size());

		// getMethod finds only public methods, so playButtonSoundFunc must be public in each game;
		// reflection is needed because game is typed as Activity.
		game.getMethod("playButtonSoundFunc").invoke(activity);
		ShadowMediaPlayer click = players.get(players.size() - 1);
		assertEquals(R.raw.buttonclick, click.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, click.getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(ShadowMediaPlayer.State.END, click.getState());
	}
}
