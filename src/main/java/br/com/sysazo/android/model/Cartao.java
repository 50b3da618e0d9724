package br.com.sysazo.android.model;

import br.com.sysazo.android.utils.DatasUtils;

import java.util.Date;

public class Cartao {

	private Long idCartao;
	private String numeroQr;
	private StatusCartaoEnum statusCartao;
	private Date dataEmissao;
	private Date dataAtivacao;
	private Date dataValidade;
	
	private Usuario usuario;
	
	/**
	 * @param idCartao the idCartao to set
	 */
	public void setIdCartao(Long idCartao) {
		this.idCartao = idCartao;
	}
	/**
	 * @return the idCartao
	 */
	public Long getIdCartao() {
		return idCartao;
	}
	/**
	 * @param numeroQr the numeroQr to set
	 */
	public void setNumeroQr(String numeroQr) {
		this.numeroQr = numeroQr;
	}
	/**
	 * @return the numeroQr
	 */
	public String getNumeroQr() {
		return numeroQr;
	}
	/**
	 * @return the statusCartao
	 */
	public StatusCartaoEnum getStatusCartao() {
		return statusCartao;
	}
	/**
	 * @return the dataEmissao
	 */
	public Date getDataEmissao() {
		return dataEmissao;
	}
	/**
	 * @param dataEmissao the dataEmissao to set
	 */
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	/**
	 * @return the dataAtivacao
	 */
	public Date getDataAtivacao() {
		return dataAtivacao;
	}
	/**
	 * @param dataAtivacao the dataAtivacao to set
	 */
	public void setDataAtivacao(Date dataAtivacao) {
		this.dataAtivacao = dataAtivacao;
	}
	/**
	 * @param statusCartao the statusCartao to set
	 */
	public void setStatusCartao(StatusCartaoEnum statusCartao) {
		this.statusCartao = statusCartao;
	}
	/**
	 * @return the dataValidade
	 */
	public Date getDataValidade() {
		return dataValidade;
	}
	/**
	 * @param dataValidade the dataValidade to set
	 */
	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}
	
	public String dataCriacao() {
		String s;
		if (this.numeroQr == null || this.numeroQr.isEmpty()) {
			s = "Cartão sem número";
		}
		else {
			String dia = this.numeroQr.substring(6, 8);
			String mes = this.numeroQr.substring(4, 6);
			String ano = this.numeroQr.substring(0, 4);
			s = dia + "-" + mes + "-" + ano;
		}
		return s;	
	}
	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	public String getDataEmissaoFormatada () {
		return DatasUtils.formataData(this.dataEmissao);
	}
	
	public String getDataAtivacaoFormatada () {
		return DatasUtils.formataData(this.dataAtivacao);
	}
	
	public String getDataValidadeFormatada () {
		return DatasUtils.formataData(this.dataValidade);
	}
	
}
