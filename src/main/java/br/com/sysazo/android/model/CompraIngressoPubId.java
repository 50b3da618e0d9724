package br.com.sysazo.android.model;

import java.io.Serializable;

public class CompraIngressoPubId implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long idIngressoPub;
	private Long idUsuario;

	/**
	 * @param idIngressoPub the idIngressoPub to set
	 */
	public void setIdIngressoPub(Long idIngressoPub) {
		this.idIngressoPub = idIngressoPub;
	}
	/**
	 * @return the idIngressoPub
	 */
	public Long getIdIngressoPub() {
		return idIngressoPub;
	}
	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(Long idUsuario) {
		this.idUsuario = idUsuario;
	}
	/**
	 * @return the idUsuario
	 */
	public Long getIdUsuario() {
		return idUsuario;
	}
}
