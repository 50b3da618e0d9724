package br.com.sysazo.android.model;

public class CompraXIngresso {

	private CompraXIngressoID id;
	private CompraIngresso compraIngresso;
	private Ingresso ingresso;
	
	/**
	 * @param id the id to set
	 */
	public void setId(CompraXIngressoID id) {
		this.id = id;
	}
	/**
	 * @return the id
	 */
	public CompraXIngressoID getId() {
		return id;
	}
	/**
	 * @param compraIngresso the compraIngresso to set
	 */
	public void setCompraIngresso(CompraIngresso compraIngresso) {
		this.compraIngresso = compraIngresso;
	}
	/**
	 * @return the compraIngresso
	 */
	public CompraIngresso getCompraIngresso() {
		return compraIngresso;
	}
	/**
	 * @param ingresso the ingresso to set
	 */
	public void setIngresso(Ingresso ingresso) {
		this.ingresso = ingresso;
	}
	/**
	 * @return the ingresso
	 */
	public Ingresso getIngresso() {
		return ingresso;
	}
}
