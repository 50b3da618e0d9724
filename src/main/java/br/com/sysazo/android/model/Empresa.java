/*
 * Serializable, read-only holder for a partner business: contact details, website and social
 * profiles, opening hours and street address. It has no setters and no constructor arguments, so
 * its fields can only be filled by code that writes fields directly.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class Empresa implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String nome;
	private String site;
	private String contato;
	private String telefoneComercial;
	private String facebook;
	private String instagram;
	private String horarioFuncionamento;
	private String rua;
	/**
	 * numero is an Integer, so a missing street number stays null rather than 0.
	 */
	private Integer numero;
	private String bairro;
	private String complemento;

	public String getNome() {
		return nome;
	}

	public String getSite() {
		return site;
	}

	public String getContato() {
		return contato;
	}

	public String getTelefoneComercial() {
		return telefoneComercial;
	}

	public String getFacebook() {
		return facebook;
	}

	public String getInstagram() {
		return instagram;
	}

	public String getHorarioFuncionamento() {
		return horarioFuncionamento;
	}

	public String getRua() {
		return rua;
	}

	public Integer getNumero() {
		return numero;
	}

	public String getBairro() {
		return bairro;
	}

	public String getComplemento() {
		return complemento;
	}
}
