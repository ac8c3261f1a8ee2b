/*
 * Fragment with no view of its own; newInstance only constructs it.
 */
package com.mirino.h5game.fragment;

import android.support.v4.app.Fragment;

public class SearchFragment extends Fragment {

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }
}
