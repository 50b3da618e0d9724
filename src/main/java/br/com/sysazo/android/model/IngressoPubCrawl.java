/*
 * Mutable bean tying one ticket to a PubCrawl, with its StatusIngresso and a ticket number. It
 * defines no equals or hashCode, so two instances with the same id stay distinct in sets and maps.
 */
package br.com.sysazo.android.model;

public class IngressoPubCrawl
{
    private Long idIngressoPub;
    
    private PubCrawl pubCrawl;
    
    private StatusIngresso statusIngresso;
    
    /**
     * Held as text, so leading zeros or letters are kept exactly as set.
     */
    private String numeroIngresso;
    


	public Long getIdIngressoPub()
    {
        return idIngressoPub;
    }
    public void setIdIngressoPub(Long id_ingresso_pub)
    {
        this.idIngressoPub = id_ingresso_pub;
    }
    public PubCrawl getPubCrawl()
    {
        return pubCrawl;
    }
    public void setPubCrawl(PubCrawl pubCrawl)
    {
        this.pubCrawl = pubCrawl;
    }
    public StatusIngresso getStatusIngresso()
    {
        return statusIngresso;
    }
    public void setStatusIngresso(StatusIngresso statusIngresso)
    {
        this.statusIngresso = statusIngresso;
    }
    
    
    
    public String getNumeroIngresso() {
		return numeroIngresso;
	}
	public void setNumeroIngresso( String numeroIngresso ) {
		this.numeroIngresso = numeroIngresso;
	}
    
    
    

}
