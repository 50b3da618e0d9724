/*
 * Three plan states with a display label. toString is not overridden, so it prints PG, NP or SP.
 */
package br.com.sysazo.android.model;

public enum StatusPlano
{
    PG("Pago"), NP("Não pagar"), SP("Sem plano");
    
    public String valor;
    
    StatusPlano(String valor) {
        this.valor = valor;
    }
}
