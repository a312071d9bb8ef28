/*
 * A View that only carries the Sanguo_Game and overrides no drawing of its own.
 */
package com.dranoto.sg.logic;

import android.content.Context;
import android.view.View;

/**
 * The game's View.
 */
public class Game_Canvas extends View {
	public Sanguo_Game sg;

	public Game_Canvas(Context context, Sanguo_Game sg) {
		super(context);
		this.sg = sg;
	}
}
