/*
 * Adds nothing to GameAdapter; it only gives that binding a separate type.
 */
package com.mirino.h5game.adapter;

public class HorizontalSlideAdapter extends GameAdapter {
}
