/*
 * Mutable bean for one pub crawl: name, date, route and itinerary text, image, extra info, and
 * pricing split into a male price, a female price and a discount. The accessors keep the
 * underscored field names, as in getValor_masculino, so any caller relying on property names must
 * use them.
 */
package br.com.sysazo.android.model;

import java.util.Date;

public class PubCrawl
{
    private Long idPubCrawl;
    
    private String nome;
    
    /**
     * Stored as given. Unlike Evento, there are no helpers here to format it.
     */
    private Date dataEvento;
    
    private String rota;
    
    private String roteiro;
    
    private String imagem;
    
    private String maisInfo;
    
    /**
     * The two prices are kept apart by gender. Nothing here picks one or applies desconto_hot, and
     * each may be null until set.
     */
    private Double valor_masculino;
    
    private Double valor_feminino;
    
    private Double desconto_hot;
    
    
	public Long getIdPubCrawl() {
		return idPubCrawl;
	}
	public void setIdPubCrawl(Long idPubCrawl) {
		this.idPubCrawl = idPubCrawl;
	}
	public String getImagem() {
		return imagem;
	}
	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
	public Double getValor_masculino() {
		return valor_masculino;
	}
	public void setValor_masculino(Double valor_masculino) {
		this.valor_masculino = valor_masculino;
	}
	public Double getValor_feminino() {
		return valor_feminino;
	}
	public void setValor_feminino(Double valor_feminino) {
		this.valor_feminino = valor_feminino;
	}
	public Double getDesconto_hot() {
		return desconto_hot;
	}
	public void setDesconto_hot(Double desconto_hot) {
		this.desconto_hot = desconto_hot;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getRota() {
		return rota;
	}
	public void setRota(String rota) {
		this.rota = rota;
	}
	public String getRoteiro() {
		return roteiro;
	}
	public void setRoteiro(String roteiro) {
		this.roteiro = roteiro;
	}
	public Date getDataEvento() {
		return dataEvento;
	}
	public void setDataEvento(Date dataEvento) {
		this.dataEvento = dataEvento;
	}
	public String getMaisInfo() {
		return maisInfo;
	}
	public void setMaisInfo(String maisInfo) {
		this.maisInfo = maisInfo;
	}
    
}
