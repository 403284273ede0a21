/*
 * Activity that only inflates the activity_temp layout when created and has no other behavior.
 */
package com.melmetra.fittr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;

public class TempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
    }
}
