/*
 * Robolectric tests drive the All game screen through its views: tapping tiles, boxes, help, next
 * and sound, then checking texts, drawables, played sounds and started activities. Because the
 * choices, the current word and the ad all live in static fields, setUp resets them before each
 * test and every deal builds a fresh All that reads them. Helpers read a view's text, find a tile
 * by its letter and spell the current word. MediaPlayer shadows are collected through a create
 * listener so a test can check the last sound played.
 */
package free.guessing.rivex;

import static free.guessing.rivex.GuessActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AllTest
{
	/**
	 * Filled in creation order, so the last entry is the most recently played sound.
	 */
	static List<ShadowMediaPlayer> players = new ArrayList<>();
	
	@Before
	public void setUp()
	{
		// As GuessActivity's Start leaves them for English with no translation.
		choiceG = 1;
		choiceL = 0;
		// wordp2 is static and would keep the words used by an earlier test; the clone keeps
		// GuessActivity.wordp itself apart from it.
		All.wordp2 = wordp.clone();
		// With network false every loadAd reports onAdLoadFailed, so the ad retry path runs unless
		// a test sets it.
		MaxInterstitialAd.network = false;
		for (int id : new int[] {R.raw.yes, R.raw.help})
			ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(100, 0));
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}
	
	static DataSource sound(int id)
	{
		// The URI ends in the numeric resource id, so it equals the data source of a player built
		// from R.raw.yes or R.raw.help.
		return DataSource.toDataSource("android.resource://free.guessing.rivex/" + id);
	}
	
	static All deal()
	{
		// setup() runs the activity through create, start and resume, so a word is already dealt
		// on return.
		return Robolectric.buildActivity(All.class).setup().get();
	}
	
	static String text(All a, int id)
	{
		View view = a.findViewById(id);
		// A row holding a single TextView is read directly; otherwise the children's texts are
		// joined in order, so empty boxes add nothing and an unsolved word reads "".
		if (!(view instanceof LinearLayout)) return ((TextView) view).getText().toString();
		String joined = "";
		for (int t = 0; t < ((LinearLayout) view).getChildCount(); t++)
			joined += ((TextView) ((LinearLayout) view).getChildAt(t)).getText();
		return joined;
	}
	
	static TextView tile(All a, char letter)
	{
		for (int id : new int[] {R.id.letterLayout1, R.id.letterLayout2})
		{
			LinearLayout row = a.findViewById(id);
			for (int t = 0; t < row.getChildCount(); t++)
				if (((TextView) row.getChildAt(t)).getText().toString().equals(String.valueOf(letter))) return (TextView) row.getChildAt(t);
		}
		return null;
	}
	
	// Taps the tiles of the word's letters from index from on, as a player spells it.
	static void spell(All a, int from)
	{
		// nametext is the current word, so spelling from 1 skips a letter a hint already placed.
		for (char letter : All.nametext.substring(from).toCharArray()) tile(a, letter).performClick();
	}
	
	static int drawn(ImageView view)
	{
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void dealShowsPictureHintBoxesAndTiles()
	{
		All a = deal();
		String word = All.nametext;
		
		assertEquals(engw[a.i], word);
		assertEquals(a.getResources().getIdentifier(words[a.i], "drawable", a.getPackageName()), drawn((ImageView) ((ImageSwitcher) a.findViewById(R.id.switcher1)).getCurrentView()));
		assertEquals((wordp[a.i] == 1 ? "adjective" : "noun") + " letters: " + word.length(), text(a, R.id.textView1));
		assertEquals(word.length(), ((LinearLayout) a.findViewById(R.id.wordLayout)).getChildCount());
		assertEquals("", text(a, R.id.wordLayout));
		String tiles = text(a, R.id.letterLayout1) + text(a, R.id.letterLayout2);
		assertEquals(2 * word.length(), tiles.length());
		// Removing each of the word's letters once must leave exactly its length, e.g. "cat" with
		// 6 tiles leaves 3 others.
		for (char letter : word.toCharArray()) tiles = tiles.replaceFirst(String.valueOf(letter), "");
		assertEquals(word.length(), tiles.length());
		// The hint counter reads hints left / points the word is still worth, and the count reads
		// words solved / score.
		assertEquals("3 / 30", text(a, R.id.hcount));
		assertEquals("0 / 0", text(a, R.id.count));
	}
	
	@Test
	public void tileGoesToFirstEmptyBoxAndBack()
	{
		All a = deal();
		TextView tile = tile(a, All.nametext.charAt(0));
		TextView box = (TextView) ((LinearLayout) a.findViewById(R.id.wordLayout)).getChildAt(0);
		
		tile.performClick();
		assertEquals(All.nametext.substring(0, 1), box.getText().toString());
		assertEquals("", tile.getText().toString());
		
		box.performClick();
		assertEquals("", box.getText().toString());
		assertEquals(All.nametext.substring(0, 1), tile.getText().toString());
	}
	
	@Test
	public void solvingScoresAndShowsPointsOrTranslation()
	{
		All a = deal();
		spell(a, 0);
		
		// With no translation the two tile rows are reused to show the points gained and the
		// total.
		assertEquals("+30", text(a, R.id.letterLayout1));
		assertEquals("30", text(a, R.id.letterLayout2));
		assertEquals(sound(R.raw.yes), players.get(players.size() - 1).getDataSource());
		assertEquals(R.drawable.myb_statecw, shadowOf(a.findViewById(R.id.next).getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.sound).getVisibility());
		// A solved word keeps its letters in the boxes.
		((LinearLayout) a.findViewById(R.id.wordLayout)).getChildAt(0).performClick();
		assertEquals(All.nametext, text(a, R.id.wordLayout));
		
		a.findViewById(R.id.next).performClick();
		// One word solved, 30 points in total.
		assertEquals("1 / 30", text(a, R.id.count));
		assertEquals(R.drawable.myb_statec, shadowOf(a.findViewById(R.id.next).getBackground()).getCreatedFromResId());
		
		// Russian spelled, French shown with its transcription.
		choiceG = 4;
		choiceL = 2;
		a = deal();
		assertEquals(rusw[a.i], All.nametext);
		spell(a, 0);
		assertEquals(fraw[a.i], text(a, R.id.letterLayout1));
		assertEquals("[" + frat[a.i] + "]", text(a, R.id.letterLayout2));
		assertEquals(View.VISIBLE, a.findViewById(R.id.sound).getVisibility());
	}
	
	@Test
	public void hintsSpellOneTwoThenAllLetters()
	{
		All a = deal();
		View help = a.findViewById(R.id.help);
		
		help.performClick();
		assertEquals(All.nametext.substring(0, 1), text(a, R.id.wordLayout));
		// Each hint costs 10 of the word's 30 points.
		assertEquals("2 / 20", text(a, R.id.hcount));
		assertEquals(sound(R.raw.help), players.get(players.size() - 1).getDataSource());
		spell(a, 1);
		assertEquals("+20", text(a, R.id.letterLayout1));
		
		a.findViewById(R.id.next).performClick();
		// Next restores three hints worth 30.
		assertEquals("3 / 30", text(a, R.id.hcount));
		help.performClick();
		help.performClick();
		assertEquals(All.nametext.substring(0, 2), text(a, R.id.wordLayout));
		assertEquals("1 / 10", text(a, R.id.hcount));
		help.performClick();
		assertEquals(All.nametext, text(a, R.id.wordLayout));
		assertEquals("0 / 0", text(a, R.id.hcount));
		// The third hint spells the whole word, leaving it worth nothing, so the total stays at
		// the 20 from the first word.
		assertEquals("+0", text(a, R.id.letterLayout1));
		assertEquals("20", text(a, R.id.letterLayout2));
		// Each sound's player is released once it has played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
	
	@Test
	public void nextDealsUnusedWordsUntilAllAreUsed()
	{
		All a = deal();
		ImageSwitcher switcher = a.findViewById(R.id.switcher1);
		// The first picture appears without an animation; only later pictures slide in.
		assertNull(switcher.getInAnimation());
		
		Set<String> dealt = new HashSet<>(Arrays.asList(All.namepic));
		for (int t = 1; t < words.length; t++)
		{
			a.findViewById(R.id.next).performClick();
			// Each next deals a word not yet dealt, until all five have appeared.
			assertTrue(dealt.add(All.namepic));
		}
		assertNotNull(switcher.getInAnimation());
		
		a.findViewById(R.id.next).performClick();
		// With every word used, a repeat is dealt.
		assertTrue(dealt.contains(All.namepic));
	}
	
	@Test
	public void pictureOpensAloneAndClosesOnTouch()
	{
		All a = deal();
		for (int id : new int[] {R.id.switcher1, R.id.zoom})
		{
			a.findViewById(id).performClick();
			assertEquals(PicView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		
		PicView pic = Robolectric.buildActivity(PicView.class).setup().get();
		// PicView shows the drawable named by the static All.namepic.
		assertEquals(a.getResources().getIdentifier(All.namepic, "drawable", a.getPackageName()), drawn(pic.findViewById(R.id.picView)));
		pic.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(pic.isFinishing());
		
		// Restored after the process was killed, with no word dealt, it closes.
		All.namepic = null;
		assertTrue(Robolectric.buildActivity(PicView.class).setup().get().isFinishing());
	}
	
	@Test
	public void soundOpensTheTranslationLanguagesStorePage()
	{
		// French as the translation language.
		choiceL = 2;
		All a = deal();
		a.findViewById(R.id.sound).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link + "guessing_fr.rivex", intent.getDataString());
		
		// English after French gives the English page again.
		choiceL = 1;
		a = deal();
		a.findViewById(R.id.sound).performClick();
		assertEquals(link + "guessing.rivex", shadowOf(a).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void backShowsLoadedAdOnlyAfterMoreThanTwoSolved()
	{
		// Ads load at once here, so one is ready after each deal.
		MaxInterstitialAd.network = true;
		for (int solved = 2; solved <= 3; solved++)
		{
			All a = deal();
			for (int t = 0; t < solved; t++)
			{
				spell(a, 0);
				a.findViewById(R.id.next).performClick();
			}
			a.onBackPressed();
			assertTrue(a.isFinishing());
			// Showing the ad uses it up.
			assertEquals(solved == 2, All.interstitialAd.isReady());
		}
	}
	
	@Test
	public void failedAdLoadIsRetriedWithGrowingBackoff()
	{
		deal();
		// The retry of the first failure fails too and waits 4 s.
		shadowOf(Looper.getMainLooper()).runToNextTask();
		assertEquals(4000, retryDelay());
		MaxInterstitialAd.network = true;
		shadowOf(Looper.getMainLooper()).runToNextTask();
		// The next retry runs with the network up and loads.
		assertTrue(All.interstitialAd.isReady());
		
		// A successful load resets the backoff: the next failure waits 2 s.
		MaxInterstitialAd.network = false;
		All.interstitialAd.loadAd();
		assertEquals(2000, retryDelay());
	}
	
	static long retryDelay()
	{
		// Milliseconds from now until the next task queued on the main looper, which is the
		// pending retry.
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}
	
	@Test
	public void noGameLanguageGoesBackToStartScreen()
	{
		choiceG = null;
		All a = deal();
		assertTrue(a.isFinishing());
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(GuessActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
