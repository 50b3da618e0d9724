/*
 * Serializable user record. Id, login and password have setters, while name, CPF, street, user
 * type and card can only be read through getters.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class Usuario implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so it can be null. The tests expect the shared user's id to be null after logout.
	 */
	private Long idUsuario;
	private String login;
	private String senha;
	private String nome;
	private String cpf;
	private String rua;
	private TipoUsuario tipoUsuario;
	private Cartao cartao;

	public Long getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Long idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public String getRua() {
		return rua;
	}

	public TipoUsuario getTipoUsuario() {
		return tipoUsuario;
	}

	public Cartao getCartao() {
		return cartao;
	}
}
