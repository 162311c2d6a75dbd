/*
 * Robolectric tests that play whole games on the game screen. Each test gets its intent from a
 * real click on Start Game, after setting the names Ann and Bob and clicking the given views. It
 * then starts the game screen with that intent and taps board cells. Cells are read back as
 * drawable resource ids, and results as the status text or the latest toast. The hard-level check
 * replays every line of play player 1 can take against the computer.
 */
package com.valtezo.kattam_katti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Drawable resource ids, so they compare directly with mark()'s result; by default player 1 is
     * a circle and player 2 a cross.
     */
    private static final int O = R.drawable.circle, X = R.drawable.cross;

    // The intent that MainActivity's Start Game builds after a click on each of the given views.
    private Intent setup(int... clicks) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.edittext_player1)).setText("Ann");
        ((EditText) main.findViewById(R.id.edittext_player2)).setText("Bob");
        for (int id : clicks) main.findViewById(id).performClick();
        main.findViewById(R.id.startGame).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private PlayActivity play(Intent intent, int... taps) {
        // setup() runs onCreate, so when the computer moves first, its opening mark is already on
        // the board before any tap.
        PlayActivity game = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        for (int cell : taps) tap(game, cell);
        return game;
    }

    private void tap(PlayActivity game, int cell) {
        ((GridLayout) game.findViewById(R.id.board)).getChildAt(cell).performClick();
    }

    private int mark(PlayActivity game, int cell) {
        ImageView view = (ImageView) ((GridLayout) game.findViewById(R.id.board)).getChildAt(cell);
        // A free cell has no drawable and reads as 0.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String status(PlayActivity game) {
        return ((TextView) game.findViewById(R.id.status)).getText().toString();
    }

    // The board's marks, sorted: a "." for each free cell, then the circles and the crosses.
    private String marks(PlayActivity game) {
        char[] marks = new char[9];
        // Sorting makes the string independent of which cells a random move took: '.' sorts before
        // 'O', which sorts before 'X', so "......OXX" means six free cells, one circle and two
        // crosses.
        for (int cell = 0; cell < 9; cell++) marks[cell] = mark(game, cell) == X ? 'X' : mark(game, cell) == O ? 'O' : '.';
        Arrays.sort(marks);
        return new String(marks);
    }

    @Test
    public void twoPlayersAlternateAndALineWins() {
        PlayActivity game = play(setup(R.id.playerplayer, R.id.secondmove));
        assertEquals("Bob's turn", status(game));
        tap(game, 4);
        assertEquals(X, mark(game, 4));
        assertEquals("Ann's turn", status(game));
        // A tap on the taken centre is ignored and it stays Ann's turn. Then Ann takes 0 and 1,
        // and Bob takes 2 and 6, completing 2-4-6 with 4.
        tap(game, 4);
        tap(game, 0);
        assertEquals(O, mark(game, 0));
        tap(game, 2);
        tap(game, 1);
        tap(game, 6);
        assertEquals("Bob wins!", status(game));
        assertEquals("Bob wins!", ShadowToast.getTextOfLatestToast());
        // Once the game is over, taps on free cells leave them empty.
        tap(game, 8);
        assertEquals(0, mark(game, 8));
    }

    @Test
    public void fullBoardWithNoLineIsADraw() {
        // The image click makes Ann the cross. Ann ends with 0, 2, 3, 7 and 8 and Bob with 1, 4, 5
        // and 6: no line, and the board is full.
        PlayActivity game = play(setup(R.id.playerplayer, R.id.imageview_player1), 0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals(X, mark(game, 0));
        assertEquals("It's a draw!", status(game));
    }

    @Test
    public void everyRowColumnAndDiagonalWins() {
        Intent intent = setup(R.id.playerplayer);
        int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
        for (int[] line : lines) {
            PlayActivity game = play(intent, line[0]);
            // Bob takes the lowest cells outside the line while Ann fills the rest of it. For
            // 0-1-2, the order is Ann 0, Bob 3, Ann 1, Bob 4, Ann 2.
            for (int other = 0, placed = 0; placed < 2; other++) {
                if (other == line[0] || other == line[1] || other == line[2]) continue;
                tap(game, other);
                tap(game, line[++placed]);
            }
            assertEquals("Ann wins!", status(game));
        }
    }

    @Test
    public void easyComputerAnswersEachMoveAndOpensWhenSecond() {
        // Computer mode at Easy is the default; the second-move button makes the computer open.
        PlayActivity game = play(setup(R.id.secondmove));
        assertEquals("........X", marks(game));
        assertEquals("Ann's turn", status(game));
        // Taps cell 0 unless the computer took it, else cell 1.
        tap(game, mark(game, 0) == 0 ? 0 : 1);
        assertEquals("......OXX", marks(game));
    }

    @Test
    public void mediumComputerBlocksThenPrefersItsOwnWin() {
        Intent intent = setup(R.id.medium);
        PlayActivity game = play(intent, 0);
        // Its first answer is at random: play again until it takes the centre.
        for (int tries = 0; tries < 1000 && mark(game, 4) != X; tries++) game = play(intent, 0);
        // Ann holds 0 and 1, so the computer blocks at 2.
        tap(game, 1);
        assertEquals(X, mark(game, 2));
        // Ann threatens 0-3-6; the computer's 2-4-6 is blocked, so it blocks at 3.
        tap(game, 6);
        assertEquals(X, mark(game, 3));
        // Ann threatens 6-7-8, but the computer takes 5 to finish 3-4-5 instead of blocking.
        tap(game, 7);
        assertEquals(X, mark(game, 5));
        assertEquals("Bob wins!", status(game));
    }

    @Test
    public void hardComputerNeverLoses() {
        assertNeverLost(setup(R.id.hard), new int[0]);
        assertNeverLost(setup(R.id.hard, R.id.secondmove), new int[0]);
    }

    // Plays every answer of player 1 to the computer, game by game, from the given taps on.
    private void assertNeverLost(Intent intent, int[] taps) {
        // A game cannot be undone, so each line of play is replayed from a new game.
        PlayActivity game = play(intent, taps);
        assertNotEquals("Ann wins!", status(game));
        // Stops once the game ended in a draw or a computer win.
        if (!status(game).equals("Ann's turn")) return;
        for (int cell = 0; cell < 9; cell++) {
            if (mark(game, cell) != 0) continue;
            // Extends the line of play with each free cell in turn.
            int[] next = Arrays.copyOf(taps, taps.length + 1);
            next[taps.length] = cell;
            assertNeverLost(intent, next);
        }
    }
}
