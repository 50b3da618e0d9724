/*
 * A LinearLayout subclass that also implements Serializable and adds no behaviour of its own.
 */
package br.com.sysazo.android.mods;

import android.content.Context;
import android.widget.LinearLayout;

import java.io.Serializable;

public class LinearLayoutMod extends LinearLayout implements Serializable {

	public LinearLayoutMod(Context context) {
		super(context);
	}
}
