package br.com.sysazo.android.model;

/**
 * Each constant's valor is the label returned by toString(). valueOf() still needs the constant
 * name.
 */
public enum MeioTransporte {

	MOTO("Moto"), CARRO("Carro"), MOTO_CARRO("Moto & Carro"), MOTO_OUTRO("Moto & Outro"),
	OUTRO("Outro"), CARRO_OUTRO("Carro & Outro");
	
	public String valor;
	
	private MeioTransporte(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return this.valor;
	}
	
}
