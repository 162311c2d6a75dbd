/*
 * Robolectric tests that drive the setup screen and check what it shows and what it sends on. Each
 * check clicks real views, then reads either the views themselves or the intent the click started.
 * Start Game's intent extras are read back as strings, so booleans compare as "true" or "false".
 * Other tests follow the mode buttons, level boxes, symbol images and radio buttons into those
 * extras, and check that Help and Share open their screens.
 */
package com.valtezo.kattam_katti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test object for each test method, so every test starts from a freshly
     * created activity with the default settings.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * The unchecked cast lets a caller assign the result to any View type; a wrong type fails with
     * ClassCastException at that assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) activity.findViewById(id);
    }

    private Intent click(int id) {
        find(id).performClick();
        // Takes the next intent an activity was started with, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String extra(String name) {
        // String.valueOf turns a boolean extra into "true" or "false" and a missing extra into
        // "null".
        return String.valueOf(click(R.id.startGame).getExtras().get(name));
    }

    // The checked boxes' words, with "-" for each disabled box.
    private String levels() {
        String levels = "";
        for (int id : new int[]{R.id.easy, R.id.medium, R.id.hard}) {
            CheckBox box = find(id);
            // With the defaults, only Easy is checked and all boxes are enabled, giving "Easy". In
            // player-versus-player mode all three are disabled and unchecked, giving "---".
            levels += (box.isChecked() ? box.getText() : "") + (box.isEnabled() ? "" : "-");
        }
        return levels;
    }

    private void assertChosen(int chosen, int other) {
        Button button = find(chosen);
        // The chosen button has a pink background and white text, and the other has a white
        // background; the cast assumes each background is a plain colour.
        assertEquals(Color.rgb(230, 135, 170), ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) find(other).getBackground()).getColor());
    }

    private int image(int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with the R.drawable ids.
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithTheDefaults() {
        assertChosen(R.id.playercomp, R.id.playerplayer);
        for (int id : new int[]{R.id.edittext_player2, R.id.player2, R.id.imageview_player2})
            assertFalse(find(id).isShown());
        // Only the Easy box is checked at first.
        assertEquals("Easy", levels());
        assertEquals(R.id.firstmove, ((RadioGroup) find(R.id.radiogroup)).getCheckedRadioButtonId());
        assertEquals(R.drawable.circle, image(R.id.imageview_player1));
        assertEquals(R.drawable.cross, image(R.id.imageview_player2));
        assertTrue(find(R.id.adView) instanceof AdView);
    }

    @Test
    public void namesFollowTheFieldsAndFallBackWhenEmptied() {
        // With the name fields left untouched, the sent name is the "1st Player" fallback.
        assertEquals("1st Player", extra("player1_Name"));
        EditText name1 = find(R.id.edittext_player1), name2 = find(R.id.edittext_player2);
        name1.setText("Ann");
        name2.setText("Bob");
        assertEquals("Ann", extra("player1_Name"));
        assertEquals("Bob", extra("player2_Name"));
        // Emptying the fields brings the fallbacks back instead of sending empty names.
        name1.setText("");
        name2.setText("");
        assertEquals("1st Player", extra("player1_Name"));
        assertEquals("2nd Player", extra("player2_Name"));
    }

    @Test
    public void modeButtonsSwapColoursPlayer2AndLevels() {
        click(R.id.playerplayer);
        assertChosen(R.id.playerplayer, R.id.playercomp);
        assertTrue(find(R.id.imageview_player2).isShown());
        assertEquals("---", levels());
        assertEquals("false", extra("PLAY_MODE_COMPUTER"));
        click(R.id.playercomp);
        assertChosen(R.id.playercomp, R.id.playerplayer);
        assertFalse(find(R.id.imageview_player2).isShown());
        assertEquals("Easy", levels());
        assertEquals("true", extra("PLAY_MODE_COMPUTER"));
    }

    @Test
    public void levelSentMatchesTheOneCheckedBox() {
        click(R.id.medium);
        assertEquals("Medium", levels());
        assertEquals("MEDIUM", extra("GAME_LEVEL_MODE"));
        click(R.id.hard);
        // A second click on the checked Hard box leaves it checked, so a level is never left
        // unchosen.
        click(R.id.hard);
        assertEquals("Hard", levels());
        assertEquals("HARD", extra("GAME_LEVEL_MODE"));
        click(R.id.playerplayer);
        // Leaving computer mode and coming back resets the level to Easy.
        click(R.id.playercomp);
        assertEquals("Easy", levels());
        assertEquals("EASY", extra("GAME_LEVEL_MODE"));
    }

    @Test
    public void tappingEitherImageSwapsBothSymbols() {
        click(R.id.imageview_player1);
        assertEquals(R.drawable.cross, image(R.id.imageview_player1));
        assertEquals(R.drawable.circle, image(R.id.imageview_player2));
        assertEquals("CROSS", extra("player1_image"));
        assertEquals("CIRCLE", extra("player2_image"));
        // Tapping the other image swaps the symbols back, so both images act as one toggle.
        click(R.id.imageview_player2);
        assertEquals(R.drawable.circle, image(R.id.imageview_player1));
        assertEquals("CROSS", extra("player2_image"));
    }

    @Test
    public void radioButtonsChooseTheFirstMover() {
        RadioGroup group = find(R.id.radiogroup);
        assertEquals(2, group.getChildCount());
        // The second radio button means the computer or player 2 moves first, sent as FIRST_MOVE
        // false.
        group.getChildAt(1).performClick();
        assertEquals("false", extra("FIRST_MOVE"));
        group.getChildAt(0).performClick();
        assertEquals("true", extra("FIRST_MOVE"));
    }

    @Test
    public void startGameOpensPlayWithEveryExtra() {
        Intent play = click(R.id.startGame);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Comparing whole key sets checks that none of the seven extras is missing and that no
        // others are sent.
        assertEquals(new HashSet<>(Arrays.asList("GAME_LEVEL_MODE", "PLAY_MODE_COMPUTER", "player1_image",
                "player2_image", "player1_Name", "player2_Name", "FIRST_MOVE")), play.getExtras().keySet());
    }

    @Test
    public void helpOpensTheHelpScreenWithItsText() {
        Intent help = click(R.id.help);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the same intent the click started.
        HelpActivity screen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        TextView text = (TextView) screen.findViewById(R.id.help_text);
        assertEquals(screen.getString(R.string.help_text), text.getText().toString());
        assertTrue(text.isShown());
    }

    @Test
    public void shareOpensTheStorePage() {
        Intent share = click(R.id.share);
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // Share opens the app's store page with a view intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.kattam_katti"), share.getData());
    }
}
