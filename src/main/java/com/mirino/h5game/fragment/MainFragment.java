/*
 * Host screen that places HomeFragment in its main_content container and lets other screens open
 * over the whole window through startFragment.
 */
package com.mirino.h5game.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirino.h5game.R;

public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The commit is asynchronous and runs after this method returns the inflated layout, by
        // which time main_content exists.
        getChildFragmentManager().beginTransaction().replace(R.id.main_content, HomeFragment.newInstance()).commit();
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    public void startFragment(Fragment fragment) {
        // Uses the outer manager, so the new fragment replaces MainFragment itself. Back pops it
        // and restores this screen.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
