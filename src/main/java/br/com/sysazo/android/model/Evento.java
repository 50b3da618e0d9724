/*
 * Holds one event's data as a mutable bean: id, name, company, date, music style, texts, images,
 * venue address and listing options, each set through a plain setter. Equality and hashing use
 * idEvento alone, and toString yields the event name. Three helpers read dtEvento through a
 * Calendar in the default time zone and return the day, the Portuguese month name, or both joined.
 */
package br.com.sysazo.android.model;

import java.util.Calendar;
import java.util.Date;

public class Evento
{
    private Long idEvento;

    private String nomeEvento;

    private Empresa empresa;

    private Date dtEvento;

    private EstiloMusica estiloMusica;

    private String atracoes;

    private String sinopse;

    private String regras;
    
    private String imagem;

    private Date horaFechamento;
    
    private String imagemCortada;
    
    /**
     * Indexed by Calendar.MONTH, which counts from 0, so index 0 is "Janeiro". Each Evento
     * instance holds its own copy of this array.
     */
    private String[] nomesMeses = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	private String rua;
	
	private String bairro;
	
	private String cep;
	
	private String cidade;
	
	/**
	 * Free text, separate from the Estado enum, so whatever the caller sets is stored unchecked.
	 */
	private String estado;
	
	private String complemento;
	
	private String maps;
	
	private Integer numero;
	
	private Integer idadeMinima;
	
	private Boolean venderIngreso;
	
	private Integer nivelDestaque;
	
	public void setIdEvento( Long idEvento ) {
		this.idEvento = idEvento;
	}
	
	
    public Long getIdEvento() {
		return idEvento;
	}

	
	public void setNomeEvento( String nomeEvento ) {
		this.nomeEvento = nomeEvento;
	}
	
	
	public String getNomeEvento() {
		return nomeEvento;
	}
	
	
	public Empresa getEmpresa() {
		return empresa;
	}

	
	public void setEmpresa( Empresa empresa ) {
		this.empresa = empresa;
	}

	
	public void setDtEvento( Date dtEvento ) {
		this.dtEvento = dtEvento;
	}

	
	public Date getDtEvento() {
		return dtEvento;
	}

	
	public void setEstiloMusica( EstiloMusica estiloMusica ) {
		this.estiloMusica = estiloMusica;
	}

	
	public EstiloMusica getEstiloMusica() {
		return estiloMusica;
	}

	
	public void setAtracoes( String atracoes ) {
		this.atracoes = atracoes;
	}

	
	public String getAtracoes() {
		return atracoes;
	}

	
	public void setSinopse( String sinopse ) {
		this.sinopse = sinopse;
	}

	
	public String getSinopse() {
		return sinopse;
	}
	
	
	public void setRegras( String regras ) {
		this.regras = regras;
	}
	
	
	public String getRegras() {
		return regras;
	}

	
	public void setImagem( String imagem ) {
		this.imagem = imagem;
	}
	
	
	public String getImagem() {
		return imagem;
	}

	
	public void setHoraFechamento( Date horaFechamento ) {
		this.horaFechamento = horaFechamento;
	}
	
	
	public Date getHoraFechamento() {
		return horaFechamento;
	}

	
	public String getImagemCortada() {
		return imagemCortada;
	}

	
	public void setImagemCortada( String imagemCortada ) {
		this.imagemCortada = imagemCortada;
	}

	
	public String getRua() {
		return rua;
	}

	
	public void setRua( String rua ) {
		this.rua = rua;
	}

	
	public String getBairro() {
		return bairro;
	}

	
	public void setBairro( String bairro ) {
		this.bairro = bairro;
	}

	
	public String getCep() {
		return cep;
	}

	
	public void setCep( String cep ) {
		this.cep = cep;
	}

	
	public String getCidade() {
		return cidade;
	}

	
	public void setCidade( String cidade ) {
		this.cidade = cidade;
	}

	
	public String getEstado() {
		return estado;
	}

	
	public void setEstado( String estado ) {
		this.estado = estado;
	}

	
	public String getComplemento() {
		return complemento;
	}

	
	public void setComplemento( String complemento ) {
		this.complemento = complemento;
	}

	
	public String getMaps() {
		return maps;
	}

	
	public void setMaps( String maps ) {
		this.maps = maps;
	}

	
	public Integer getNumero() {
		return numero;
	}

	
	public void setNumero( Integer numero ) {
		this.numero = numero;
	}

	
	public Integer getIdadeMinima() {
		return idadeMinima;
	}

	
	public void setIdadeMinima( Integer idadeMinima ) {
		this.idadeMinima = idadeMinima;
	}

	
	public Boolean getVenderIngreso() {
		return venderIngreso;
	}
	
	
	public void setVenderIngreso( Boolean venderIngreso ) {
		this.venderIngreso = venderIngreso;
	}


	public Integer getNivelDestaque() {
		return nivelDestaque;
	}

	public void setNivelDestaque(Integer nivelDestaque) {
		this.nivelDestaque = nivelDestaque;
	}
	
	@Override
	public int hashCode() {
		// Uses only idEvento, matching equals. A null id gives 31 * 1 + 0 = 31, and events with
		// the same id always share a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((idEvento == null) ? 0 : idEvento.hashCode());
		return result;
	}
	
	/**
	 * Requires the exact same class and equal idEvento values, or both null. So two unsaved events
	 * with null ids compare equal, and a subclass instance never equals a plain Evento.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Evento other = (Evento) obj;
		if (idEvento == null) {
			if (other.idEvento != null)
				return false;
		} else if (!idEvento.equals(other.idEvento))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Returns null if setNomeEvento was never called.
		return nomeEvento;
	}


	/**
	 * Day of month with no leading zero, so the 5th gives "5". dtEvento must be set first, since
	 * Calendar.setTime needs a Date.
	 */
	public String pegarDiaEvento() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dtEvento);
		return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
	}
	/**
	 * A March date gives MONTH 2, which maps to "Março".
	 */
	public String pegarMesEvento() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dtEvento);
		
		return nomesMeses[ cal.get( Calendar.MONTH ) ];
	}
	/**
	 * Rebuilds the Calendar instead of calling the two other helpers. For example, 5 March yields
	 * "5 de Março".
	 */
	public String pegarDiaMesEvento() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dtEvento);
		
		String diaMes = String.valueOf( cal.get(Calendar.DAY_OF_MONTH) ) + " de " + nomesMeses[ cal.get( Calendar.MONTH ) ];
		
		return diaMes;
	}

}
