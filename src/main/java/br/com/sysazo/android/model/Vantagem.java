/*
 * Serializable benefit record: id, title, partner and full descriptions, and start, end and
 * inclusion dates. The list adapter reads the title, id and full description. dataInicio and
 * dataInclusao can be set but have no getter here.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;
import java.util.Date;

public class Vantagem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long rather than a long, so a benefit without an id reads null.
	 */
	private Long idVantagem;
	private String vantagem;
	private String descricaoParceiro;
	private String descricaoCompleta;
	private Date dataInicio;
	private Date dataFim;
	private Date dataInclusao;

	public Long getIdVantagem() {
		return idVantagem;
	}

	public void setIdVantagem(Long idVantagem) {
		this.idVantagem = idVantagem;
	}

	public String getVantagem() {
		return vantagem;
	}

	public void setVantagem(String vantagem) {
		this.vantagem = vantagem;
	}

	public String getDescricaoParceiro() {
		return descricaoParceiro;
	}

	public void setDescricaoParceiro(String descricaoParceiro) {
		this.descricaoParceiro = descricaoParceiro;
	}

	public String getDescricaoCompleta() {
		return descricaoCompleta;
	}

	public void setDescricaoCompleta(String descricaoCompleta) {
		this.descricaoCompleta = descricaoCompleta;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}
}
