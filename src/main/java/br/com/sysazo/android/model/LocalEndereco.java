/*
 * Serializable street address made of street, number and district, with getters only. A missing
 * number stays null because it is an Integer.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class LocalEndereco implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rua;
	private Integer numero;
	private String bairro;

	public String getRua() {
		return rua;
	}

	public Integer getNumero() {
		return numero;
	}

	public String getBairro() {
		return bairro;
	}
}
