package br.com.sysazo.android.model;

public class CompraIngressoPub {

	private CompraIngressoPubId compraIngressoPubId;
	private Usuario usuario;
	private IngressoPubCrawl ingressoPubCrawl;
	
	/**
	 * @return the compraIngressoPubId
	 */
	public CompraIngressoPubId getCompraIngressoPubId() {
		return compraIngressoPubId;
	}
	/**
	 * @param compraIngressoPubId the compraIngressoPubId to set
	 */
	public void setCompraIngressoPubId(CompraIngressoPubId compraIngressoPubId) {
		this.compraIngressoPubId = compraIngressoPubId;
	}
	/**
	 * @return the ingressoPubCrawl
	 */
	public IngressoPubCrawl getIngressoPubCrawl() {
		return ingressoPubCrawl;
	}
	/**
	 * @param ingressoPubCrawl the ingressoPubCrawl to set
	 */
	public void setIngressoPubCrawl(IngressoPubCrawl ingressoPubCrawl) {
		this.ingressoPubCrawl = ingressoPubCrawl;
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
}
