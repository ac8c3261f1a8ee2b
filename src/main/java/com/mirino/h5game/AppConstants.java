/*
 * Holds the games endpoint that GamePresenter appends its query string to.
 */
package com.mirino.h5game;

public class AppConstants {
    public static String searchHint;
    public static final String GAMES_URL = "http://localhost:8099/games";
}
