/*
 * Binds rows exactly as GameAdapter does and declares no members of its own.
 */
package com.mirino.h5game.adapter;

public class PlayedSlideAdapter extends GameAdapter {
}
