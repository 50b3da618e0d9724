/*
 * Usuario subtype marked Serializable with a fixed serialVersionUID and no own members.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class Cliente extends Usuario implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
}
