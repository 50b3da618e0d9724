package br.com.sysazo.android.model;

import java.io.Serializable;

public class CompraXIngressoID implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long idCompra;
	private Long idIngresso;
	/**
	 * @param idCompra the idCompra to set
	 */
	public void setIdCompra(Long idCompra) {
		this.idCompra = idCompra;
	}
	/**
	 * @return the idCompra
	 */
	public Long getIdCompra() {
		return idCompra;
	}
	/**
	 * @param idIngresso the idIngresso to set
	 */
	public void setIdIngresso(Long idIngresso) {
		this.idIngresso = idIngresso;
	}
	/**
	 * @return the idIngresso
	 */
	public Long getIdIngresso() {
		return idIngresso;
	}
	
	
	
}
