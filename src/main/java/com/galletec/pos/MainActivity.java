package com.galletec.pos;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The home screen after sign-in: hosts the app's screens in content_frame.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
