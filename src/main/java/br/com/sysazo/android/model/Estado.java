/*
 * Lists the 27 Brazilian federative units by two-letter code, each carrying its full name in the
 * public field valor.
 */
package br.com.sysazo.android.model;

public enum Estado {

	AC("Acre"), AL("Alagoas"), AP("Amapá"), AM("Amazonas"), BA("Bahia"),
	CE("Ceará"), DF("Distrito Federal"), ES("Espírito Santo"), GO("Goiás"),
	MA("Maranhão"), MT("Mato Grosso"), MS("Mato Grosso do Sul"), MG("Minas Gerais"),
	PA("Pará"), PB("Paraíba"), PE("Pernambuco"), PR("Paraná"), PI("Piauí"), RJ("Rio de Janeiro"),
	RN("Rio Grande do Norte"), RS("Rio Grande do Sul"), RO("Rondônia"), RR("Roraima"),
	SC("Santa Catarina"), SP("São Paulo"), SE("Sergipe"), TO("Tocantins");
	
	public String valor;
	
	private Estado(String valor) {
		this.valor = valor;
	}
	
	/**
	 * Returns the full name, so SP prints as "São Paulo". name() and valueOf still use the code,
	 * so valueOf("São Paulo") throws.
	 */
	@Override
	public String toString() {
		return valor;
	}
	
}
