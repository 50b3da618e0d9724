/*
 * Empty serializable type with no fields or behavior. Unlike Gerente, it does not extend Usuario.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class Coordenador implements Serializable {
	
	private static final long serialVersionUID = 1L;

}
