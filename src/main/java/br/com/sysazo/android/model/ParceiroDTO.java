package br.com.sysazo.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but it declares no serialVersionUID. Empresa and every LocalEndereco must be
 * serializable too, or serialization fails.
 */
public class ParceiroDTO implements Serializable {
	
	private Empresa empresa;
	
	private List<LocalEndereco> locais;

	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa( Empresa empresa ) {
		this.empresa = empresa;
	}


	
	public List<LocalEndereco> getLocais() {
		return locais;
	}

	
	public void setLocais( List<LocalEndereco> locais ) {
		this.locais = locais;
	}
	
	
}
