/*
 * Usuario subtype that adds only a fixed serialVersionUID.
 */
package br.com.sysazo.android.model;

public class Administrador extends Usuario {
	
	private static final long serialVersionUID = 1L;
	
}
