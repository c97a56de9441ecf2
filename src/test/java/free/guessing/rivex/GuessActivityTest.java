/*
 * Checks that Start passes the spinner choices on: picking positions 3 and 2 sets French as the
 * translation and an All built from the started intent deals a Russian word with only lowercase
 * Cyrillic tiles.
 */
package free.guessing.rivex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuessActivityTest
{
	@Test
	public void startOpensGameInPickedLanguages()
	{
		// Cleared so the value All sees can only come from the Start click.
		GuessActivity.choiceG = null;
		GuessActivity g = Robolectric.buildActivity(GuessActivity.class).setup().get();
		((Spinner) g.findViewById(R.id.game)).setSelection(3);
		((Spinner) g.findViewById(R.id.trans)).setSelection(2);
		g.findViewById(R.id.start).performClick();
		
		Intent intent = shadowOf(g).getNextStartedActivity();
		assertEquals(All.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, GuessActivity.choiceL);
		// All is built from the intent Start produced, as the app would launch it.
		All a = Robolectric.buildActivity(All.class, intent).setup().get();
		assertTrue(Arrays.asList(GuessActivity.rusw).contains(All.nametext));
		// The regex allows only lowercase Cyrillic letters, so every tile, decoys included, comes
		// from the Russian alphabet.
		assertTrue((AllTest.text(a, R.id.letterLayout1) + AllTest.text(a, R.id.letterLayout2)).matches("[а-яё]+"));
	}
}
