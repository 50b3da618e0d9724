/*
 * Records one use of a Vantagem: the date, the Usuario and the Empresa involved, plus its own id.
 * The setters store each reference as given, with no check that the three belong together.
 */
package br.com.sysazo.android.model;

import java.util.Date;

public class HistoricoUsoVantagem {
	
	private Long idHistoricoVantagem;
	
	/**
	 * The setter keeps the passed Date object itself, so later changes to that object show up
	 * here.
	 */
	private Date dtUso;
	
	private Empresa empresa;
	
	private Usuario usuario;
	
	private Vantagem vantagem;
	
	
	public void setIdHistoricoVantagem( Long idHistoricoVantagem ) {
		this.idHistoricoVantagem = idHistoricoVantagem;
	}
	
	
	public Long getIdHistoricoVantagem() {
		return idHistoricoVantagem;
	}
	
	
	public void setEmpresa( Empresa empresa ) {
		this.empresa = empresa;
	}
	
	
	public Empresa getEmpresa() {
		return empresa;
	}
	
	
	public void setDtUso( Date dtUso ) {
		this.dtUso = dtUso;
	}
	
	
	public Date getDtUso() {
		return dtUso;
	}
	
	
	public void setUsuario( Usuario usuario ) {
		this.usuario = usuario;
	}
	
	
	public Usuario getUsuario() {
		return usuario;
	}
	
	
	public void setVantagem( Vantagem vantagem ) {
		this.vantagem = vantagem;
	}
	
	
	public Vantagem getVantagem() {
		return vantagem;
	}

}
