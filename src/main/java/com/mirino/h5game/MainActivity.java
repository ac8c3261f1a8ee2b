/*
 * Single activity whose only content is MainFragment, placed in the window's root content view.
 */
package com.mirino.h5game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirino.h5game.fragment.MainFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace, not add, keeps just one fragment in android.R.id.content.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MainFragment()).commit();
    }
}
