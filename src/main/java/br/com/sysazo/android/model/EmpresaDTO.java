/*
 * Pairs a partner's data, held as a ParceiroDTO, with its list of benefits. It has getters only.
 */
package br.com.sysazo.android.model;

import java.util.List;

public class EmpresaDTO {

	private ParceiroDTO empresa;
	private List<Vantagem> vantagens;

	public ParceiroDTO getEmpresa() {
		return empresa;
	}

	public List<Vantagem> getVantagens() {
		return vantagens;
	}
}
