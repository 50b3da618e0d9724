/*
 * Lists plan types, each with a display label and a price that starts at 0.0 for every constant.
 * Formatting of the price is handed to StringUtils.
 */
package br.com.sysazo.android.model;

import br.com.sysazo.android.utils.StringUtils;

public enum TipoPlanoEnum
{
    MENSAL_DESCONTO1("Mensal Promocional 1", 0.0), 
    MENSAL_DESCONTO2("Mensal Promocional 2", 0.0), 
    MENSAL_DESCONTO3("Mensal Promocional 3", 0.0), 
    MENSAL("Mensal", 0.0), 
    TRIMESTRAL("Trimestral", 0.0), 
    SEMESTRAL("Semestral", 0.0), 
    ANUAL("Anual", 0.0), 
    VIP_PARCEIRO_CLIENTE("VIP Parceiro Cliente", 0.0), 
    VIP_PARCEIRO("VIP Parceiro", 0.0);

    public String valor;
    public Double preco;

    private TipoPlanoEnum(String valor, Double preco)
    {
        this.valor = valor;
        this.preco = preco;
    }

    public String getValor()
    {
        return valor;
    }

    public Double getPreco()
    {
        return preco;
    }

    /**
     * Changes the price on the enum constant itself. There is one instance per constant in the
     * JVM, so every later caller of that plan type sees the new value.
     */
    public void setPreco(Double preco)
    {
        this.preco = preco;
    }

    public String pegarPrecoFormatado()
    {
        return StringUtils.formataPreco(preco);
    }

    public String pegaDecimal()
    {
        return StringUtils.pegaDecimalDouble(preco);
    }
    
    public String pegaFracao()
    {
        return StringUtils.pegaFracaoDouble(preco);
    }
}
