package com.valtezo.kattam_katti;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Help screen that tells how to play and how to use the setup screen.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
