/*
 * Serializable Usuario subtype that adds no fields or behavior.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class Supervisor extends Usuario implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
}
