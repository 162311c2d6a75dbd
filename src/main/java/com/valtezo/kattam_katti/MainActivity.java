/*
 * Sets up the start screen of a cross-and-circle game and launches PlayActivity with the chosen
 * options. onCreate inflates the layout. It then finds the views and applies defaults: a computer
 * opponent, easy level and the first radio button checked. Only after that does it register
 * listeners. The listeners update shared fields: the computer-mode flag, the level string, the two
 * symbol tags and the first-move flag. The start button copies all of these into intent extras,
 * and the help and share buttons open other screens.
 */
package com.valtezo.kattam_katti;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
   private  Button playercomp = null;
   private Button playerplayer = null;
   private Button startGame = null;
   private  EditText edittext_player1 = null;
   private  EditText edittext_player2 = null;
   private CheckBox easy = null;
   private CheckBox medium = null;
   private CheckBox hard = null;
     private RadioGroup radiogroup=null;
   private ImageView imageview_player1 = null;
   private ImageView imageview_player2 = null;
   private TextView player1 = null;
   private Button share = null;
   private TextView player2 = null;
   private TextView help = null;

    /**
     * Symbol tags kept in player1_image and player2_image and sent as extras; the image listeners
     * compare them case-insensitively.
     */
    private static final String CROSS ="CROSS";
    private static final String CIRCLE="CIRCLE";
    /**
     * The two players always hold opposite symbols, because every image tap swaps both tags
     * together; player 1 starts as CIRCLE and player 2 as CROSS.
     */
    private String player1_image = CIRCLE;
    private String player2_image = CROSS;

    //Game Level Mode
    private static String GAME_LEVEL_MODE;
    /**
     * Level strings sent to PlayActivity under GAME_LEVEL_MODE; after initialize runs,
     * GAME_LEVEL_MODE always holds one of them.
     */
    private static final String EASY_LEVEL = "EASY";
    private static final String MEDIUM_LEVEL = "MEDIUM";
    private static final String HARD_LEVEL = "HARD";

   /**
    * One intent object is reused by the start and help buttons; setClass replaces its target on
    * each use, and putExtra overwrites extras with the same key.
    */
   private Intent play_intent = null;
    private AdView mAdView;
    /**
     * True while the first radio button is checked. It starts true to match radioButton_setting,
     * which checks that button before the group listener exists.
     */
    private boolean FIRST_MOVE=true;
   //Initialize all the TextView/Objects
    private void initialize(){
        // Must run after setContentView, since every lookup searches the inflated layout.
        help = (TextView)findViewById(R.id.help);
        playercomp = (Button)findViewById(R.id.playercomp);
        playerplayer = (Button)findViewById(R.id.playerplayer);
        startGame = (Button)findViewById(R.id.startGame);
        share = (Button)findViewById(R.id.share);
        edittext_player1 = (EditText)findViewById(R.id.edittext_player1);
        edittext_player2 = (EditText)findViewById(R.id.edittext_player2);
        player1 = (TextView)findViewById(R.id.player1);
        player2 = (TextView)findViewById(R.id.player2);
        easy = (CheckBox)findViewById(R.id.easy);
        medium=(CheckBox)findViewById(R.id.medium);
        hard=(CheckBox)findViewById(R.id.hard);
        radiogroup = (RadioGroup)findViewById(R.id.radiogroup);
        imageview_player1 = (ImageView)findViewById(R.id.imageview_player1);
        imageview_player2 = (ImageView)findViewById(R.id.imageview_player2);
        GAME_LEVEL_MODE=EASY_LEVEL;
        play_intent = new Intent();
        // Called last because the defaults touch the checkboxes, buttons and images found above,
        // which would still be null earlier.
        default_setting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are found and defaults applied before any listener is registered, so the default
        // selections trigger none of the listeners below.
        initialize();
        //Set AD View
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Builds a request with no extra options and loads it into the banner view from the
        // layout.
        mAdView.loadAd(adRequest);

        edittext_player1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty field shows a default label, so the name sent to PlayActivity is never
                // blank.
                if(!charSequence.toString().equalsIgnoreCase(""))
                player1.setText(charSequence.toString());
                else
                    player1.setText("1st Player");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        /**
         * Player2 text change listener
         */

          edittext_player2.addTextChangedListener(new TextWatcher() {
          @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // Same rule as player 1: an empty field falls back to the "2nd Player" label, and that
          // label is what gets sent.
          if(!charSequence.toString().equalsIgnoreCase(""))
        player2.setText(charSequence.toString());
          else
              player2.setText("2nd Player");
      }

      @Override
      public void afterTextChanged(Editable editable) {

                                       }
         });


        /**
         *EasyMode Checkbox listener
         */
           easy.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // A click has already toggled the box, so tapping a checked easy box would
                   // uncheck it; easyMode_setting re-checks it and clears the others, making the
                   // three boxes behave as a one-of-three choice.
                   easyMode_setting();
               }
           });


        /**
         * MediumMode Checkbox listener
         */

            medium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same one-of-three rule, selecting MEDIUM.
                    mediumMode_setting();
                }
            });

        /**
         * HardMode Checkbox listener
         */

            hard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same one-of-three rule, selecting HARD.
                    hardMode_setting();
                }
            });


        /*
        *Player vs Computer
         */
            playercomp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches the screen to computer mode and resets the level to easy on every
                    // tap.
                    playercomp_setting();
                }
            });


        /**
         * Player vs Player
         */
            playerplayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playerPlayer_setting();
                }
            });


        /**
         * Player1 image listener
         */

           imageview_player1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                       // Example: with player 1 on CIRCLE, a tap gives player 1 CROSS and player 2
                       // CIRCLE; both images and both tags change together, so the symbols never
                       // match.
                       if(player1_image.equalsIgnoreCase(CIRCLE)){
                           imageview_player1.setImageResource(R.drawable.cross);
                           player1_image=CROSS;
                           imageview_player2.setImageResource(R.drawable.circle);
                           player2_image=CIRCLE;
                       }else{
                           imageview_player1.setImageResource(R.drawable.circle);
                           player1_image=CIRCLE;
                           imageview_player2.setImageResource(R.drawable.cross);
                           player2_image=CROSS;
                       }
               }
           });


        /**
         * Player2 image listener
         */

            imageview_player2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the player 1 listener keyed on player 2's tag, so tapping either
                    // image swaps the pair.
                    if(player2_image.equalsIgnoreCase(CIRCLE)){
                        imageview_player2.setImageResource(R.drawable.cross);
                        player2_image=CROSS;
                        imageview_player1.setImageResource(R.drawable.circle);
                        player1_image=CIRCLE;
                    }else{
                        imageview_player2.setImageResource(R.drawable.circle);
                        player2_image=CIRCLE;
                        imageview_player1.setImageResource(R.drawable.cross);
                        player1_image=CROSS;
                    }
                }
            });



            //player 1 and player 2 first radio button management
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

                // This will get the radiobutton that has changed in its check state
                View checkedRadioButton = radiogroup.findViewById(checkedId);
                // Uses the checked button's position in the group rather than its id: index 0 sets
                // FIRST_MOVE true, index 1 sets it false, and any other index leaves it unchanged.
                switch(radiogroup.indexOfChild(checkedRadioButton))
                {
                    case 0:
                        FIRST_MOVE=true;
                        break;
                    case 1:
                        FIRST_MOVE=false;
                        break;
                }

            }
        });




            /**
             *Passing Values to PlayActivity for gamePlay
             */
             startGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // Every extra is written again on each tap, so values left on the
                            // shared intent by an earlier start are replaced with the current
                            // choices.
                            play_intent.setAction(android.content.Intent.ACTION_VIEW);
                            play_intent.setClass(getApplicationContext(), PlayActivity.class);
                            play_intent.putExtra("GAME_LEVEL_MODE", GAME_LEVEL_MODE);
                            // In computer mode, player 2's hidden label and image tag are still
                            // sent with whatever they last held.
                            play_intent.putExtra("PLAY_MODE_COMPUTER", PLAY_MODE_COMPUTER);
                            play_intent.putExtra("player1_image", player1_image);
                            play_intent.putExtra("player2_image", player2_image);
                            // Names come from the labels, not the edit fields, so the default
                            // labels are sent when a field is empty.
                            play_intent.putExtra("player1_Name", player1.getText().toString());
                            play_intent.putExtra("player2_Name", player2.getText().toString());
                            play_intent.putExtra("FIRST_MOVE",FIRST_MOVE);
                            startActivity(play_intent);
                     }
                });


             /*
        help button
         */
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the target class changes on the shared intent; extras put there by an
                // earlier start remain on it.
                play_intent.setAction(android.content.Intent.ACTION_VIEW);
                play_intent.setClass(getApplicationContext(), HelpActivity.class);
                startActivity(play_intent);
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the parsed address with ACTION_VIEW in a new intent, leaving play_intent
                // untouched.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.kattam_katti");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }



    /**
     * Player vs Computer Mode
     */
    private static boolean PLAY_MODE_COMPUTER;
    /**
     * Hides player 2's name, label and image and re-enables the level checkboxes with only easy
     * checked, and sets GAME_LEVEL_MODE to EASY to match.
     */
    public void playercomp_setting(){
        //setting for player vs computer
        PLAY_MODE_COMPUTER=true;
        // Only player 2's inputs are hidden; INVISIBLE keeps their space in the layout.
        edittext_player2.setVisibility(View.INVISIBLE);
        player2.setVisibility(View.INVISIBLE);
        imageview_player2.setVisibility(View.INVISIBLE);
        // Highlights the computer button and returns the other mode button to a white background
        // with black text, so the chosen mode is marked.
        playercomp.setBackgroundColor(Color.rgb(230, 135, 170));
        playercomp.setTextColor(Color.rgb(255, 255, 255));
        playerplayer.setBackgroundColor(Color.rgb(255,255,255));//default
        playerplayer.setTextColor(Color.rgb(0, 0, 0));
        // The level boxes are re-enabled because player-vs-player mode disables them.
        easy.setEnabled(true);
        easy.setChecked(true);
        medium.setEnabled(true);
        medium.setChecked(false);
        hard.setEnabled(true);
        hard.setChecked(false);
        GAME_LEVEL_MODE=EASY_LEVEL;
    }

    /**
     * Player  vs  Player  Mode
     */
    public void playerPlayer_setting(){
        //setting for player vs player
        PLAY_MODE_COMPUTER=false;
        // Shows player 2's field, label and image again after computer mode hid them.
        edittext_player2.setVisibility(View.VISIBLE);
        player2.setVisibility(View.VISIBLE);
        imageview_player2.setVisibility(View.VISIBLE);
        playercomp.setBackgroundColor(Color.rgb(255,255,255));//default
        playercomp.setTextColor(Color.rgb(0, 0, 0));
        playerplayer.setTextColor(Color.rgb(255, 255, 255));
        playerplayer.setBackgroundColor(Color.rgb(230, 135, 170));
        // The level boxes are disabled and cleared. GAME_LEVEL_MODE is not changed here, so the
        // last level chosen is still sent as an extra.
        easy.setEnabled(false);
        medium.setEnabled(false);
        hard.setEnabled(false);
        easy.setChecked(false);
        medium.setChecked(false);
        hard.setChecked(false);
    }


    /**
     * Shows a short toast with the given text through the application context.
     */
    private void showMessage(String message){
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Game Level Easy Mode
     */

    public void easyMode_setting(){
        // Each level setter checks one box, clears the other two and stores the matching level,
        // keeping the checkboxes and GAME_LEVEL_MODE in step.
        easy.setChecked(true);
        medium.setChecked(false);
        hard.setChecked(false);
        GAME_LEVEL_MODE=EASY_LEVEL;
    }


    /**
     * Game Level Medium Mode
     */
    public void mediumMode_setting(){
        easy.setChecked(false);
        medium.setChecked(true);
        hard.setChecked(false);
        GAME_LEVEL_MODE=MEDIUM_LEVEL;
    }


    /**
     * Game Level Hard Mode
     */
    public void hardMode_setting(){
        easy.setChecked(false);
        medium.setChecked(false);
        hard.setChecked(true);
        GAME_LEVEL_MODE=HARD_LEVEL;
    }



    /**
     * Default screen: computer opponent, easy level and first radio button checked; it runs from
     * initialize, before any listener is set.
     */
    public void default_setting(){
        playercomp_setting();
        easyMode_setting();
        radioButton_setting();
    }

    //radio button setting
    public void radioButton_setting(){
        // This check happens before the group listener is registered and so fires no listener;
        // FIRST_MOVE relies on its own initial true to agree with it.
        RadioButton radio1=(RadioButton)findViewById(R.id.firstmove);
        radio1.setChecked(true);
    }//radio button setting end




}
