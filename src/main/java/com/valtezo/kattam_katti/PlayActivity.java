package com.valtezo.kattam_katti;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Game screen: a 3x3 board for two players, or player 1 against the computer, as MainActivity sets.
 */
public class PlayActivity extends AppCompatActivity {
    private TextView status = null;
    private GridLayout board = null;
    private ImageView[] cells = new ImageView[9];

    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7},
            {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    private static final int PLAYER1 = 1;
    private static final int PLAYER2 = 2;

    private String GAME_LEVEL_MODE;
    private boolean PLAY_MODE_COMPUTER;
    private String player1_image;
    private String player2_image;
    private String player1_Name;
    private String player2_Name;
    // Each cell holds 0 while free, else the number of the player who marked it.
    private int[] marks = new int[9];
    private int turn;
    private boolean game_over = false;
    private Random random = new Random();

    //Initialize all the TextView/Objects
    private void initialize() {
        status = (TextView) findViewById(R.id.status);
        board = (GridLayout) findViewById(R.id.board);
        Intent intent = getIntent();
        GAME_LEVEL_MODE = intent.getStringExtra("GAME_LEVEL_MODE");
        PLAY_MODE_COMPUTER = intent.getBooleanExtra("PLAY_MODE_COMPUTER", false);
        player1_image = intent.getStringExtra("player1_image");
        player2_image = intent.getStringExtra("player2_image");
        player1_Name = intent.getStringExtra("player1_Name");
        player2_Name = intent.getStringExtra("player2_Name");
        turn = intent.getBooleanExtra("FIRST_MOVE", true) ? PLAYER1 : PLAYER2;
        status.setText(getString(R.string.turn, name(turn)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        initialize();
        for (int i = 0; i < 9; i++) {
            final int cell = i;
            cells[i] = (ImageView) board.getChildAt(i);
            cells[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (game_over || marks[cell] != 0) return;
                    move(cell);
                    // The computer answers at once, so the board is settled when the tap returns.
                    if (PLAY_MODE_COMPUTER && !game_over) move(computer_cell());
                }
            });
        }
        if (PLAY_MODE_COMPUTER && turn == PLAYER2) move(computer_cell());
    }

    private String name(int player) {
        return player == PLAYER1 ? player1_Name : player2_Name;
    }

    // Marks the cell for the player whose turn it is, then ends the game or passes the turn.
    private void move(int cell) {
        marks[cell] = turn;
        String image = turn == PLAYER1 ? player1_image : player2_image;
        cells[cell].setImageResource(image.equalsIgnoreCase("CROSS") ? R.drawable.cross : R.drawable.circle);
        if (winner() == turn) {
            end(getString(R.string.wins, name(turn)));
        } else if (free_cells() == 0) {
            end(getString(R.string.draw));
        } else {
            turn = PLAYER1 + PLAYER2 - turn;
            status.setText(getString(R.string.turn, name(turn)));
        }
    }

    private void end(String result) {
        game_over = true;
        status.setText(result);
        showMessage(result);
    }

    // The player who holds a whole line, or 0.
    private int winner() {
        for (int[] line : LINES) {
            if (marks[line[0]] != 0 && marks[line[0]] == marks[line[1]] && marks[line[1]] == marks[line[2]])
                return marks[line[0]];
        }
        return 0;
    }

    private int free_cells() {
        int count = 0;
        for (int mark : marks) if (mark == 0) count++;
        return count;
    }

    // The computer is player 2: EASY plays at random, MEDIUM wins or blocks when it can, HARD never loses.
    private int computer_cell() {
        if (GAME_LEVEL_MODE.equalsIgnoreCase("HARD")) return best_cell();
        if (GAME_LEVEL_MODE.equalsIgnoreCase("MEDIUM")) {
            int cell = winning_cell(PLAYER2);
            if (cell < 0) cell = winning_cell(PLAYER1);
            if (cell >= 0) return cell;
        }
        int pick = random.nextInt(free_cells());
        for (int i = 0; i < 9; i++) {
            if (marks[i] == 0 && pick-- == 0) return i;
        }
        return -1;
    }

    // A free cell that completes a line for the player, or -1.
    private int winning_cell(int player) {
        for (int i = 0; i < 9; i++) {
            if (marks[i] != 0) continue;
            marks[i] = player;
            boolean wins = winner() == player;
            marks[i] = 0;
            if (wins) return i;
        }
        return -1;
    }

    private int best_cell() {
        int best = -1, best_score = -2;
        for (int i = 0; i < 9; i++) {
            if (marks[i] != 0) continue;
            marks[i] = PLAYER2;
            int score = minimax(PLAYER1);
            marks[i] = 0;
            if (score > best_score) {
                best_score = score;
                best = i;
            }
        }
        return best;
    }

    // The result for the computer with best play from here: 1 a win, 0 a draw, -1 a loss.
    private int minimax(int mover) {
        int winner = winner();
        if (winner != 0) return winner == PLAYER2 ? 1 : -1;
        if (free_cells() == 0) return 0;
        int best = mover == PLAYER2 ? -2 : 2;
        for (int i = 0; i < 9; i++) {
            if (marks[i] != 0) continue;
            marks[i] = mover;
            int score = minimax(PLAYER1 + PLAYER2 - mover);
            marks[i] = 0;
            best = mover == PLAYER2 ? Math.max(best, score) : Math.min(best, score);
        }
        return best;
    }

    private void showMessage(String message) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
