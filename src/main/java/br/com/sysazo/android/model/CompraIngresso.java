package br.com.sysazo.android.model;

import java.math.BigDecimal;
import java.util.Date;

public class CompraIngresso {

	private Long idCompraIngresso;
	private BigDecimal valorTotal;
	private Date dtCompra;
	private Date dtPagamento;
	private TipoPagamento tipoPagamento;
	private String transactionCode;
	
	private Usuario usuario;

	/**
	 * @param idCompraIngresso the idCompraIngresso to set
	 */
	public void setIdCompraIngresso(Long idCompraIngresso) {
		this.idCompraIngresso = idCompraIngresso;
	}
	
	/**
	 * @return the idCompraIngresso
	 */
	public Long getIdCompraIngresso() {
		return idCompraIngresso;
	}
	/**
	 * @param dtCompra the dtCompra to set
	 */
	public void setDtCompra(Date dtCompra) {
		this.dtCompra = dtCompra;
	}
	/**
	 * @return the dtCompra
	 */
	public Date getDtCompra() {
		return dtCompra;
	}
	/**
	 * @param dtPagamento the dtPagamento to set
	 */
	public void setDtPagamento(Date dtPagamento) {
		this.dtPagamento = dtPagamento;
	}
	/**
	 * @return the dtPagamento
	 */
	public Date getDtPagamento() {
		return dtPagamento;
	}
	/**
	 * @param tipoPagamento the tipoPagamento to set
	 */
	public void setTipoPagamento(TipoPagamento tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}
	/**
	 * @return the tipoPagamento
	 */
	public TipoPagamento getTipoPagamento() {
		return tipoPagamento;
	}
	/**
	 * @param valorTotal the valorTotal to set
	 */
	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}
	/**
	 * @return the valorTotal
	 */
	public BigDecimal getValorTotal() {
		return valorTotal;
	}
	/**
	 * @param transactionCode the transactionCode to set
	 */
	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	/**
	 * @return the transactionCode
	 */
	public String getTransactionCode() {
		return transactionCode;
	}
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}
}
