/*
 * Lists the four ways a sale can be paid, each with a display label and an icon style string, read
 * through getValor and getIcone.
 */
package br.com.sysazo.android.model;

public enum FormaPagamentoVendaEnum
{
    EMAIL( "Enviar cobrança por e-mail", "fa-envelope" ),
    CARTAO( "Cartão de Crédito/Débito", "fa-credit-card" ),
    BOLETO( "Boleto Bancário", "fa-barcode" ),
    DINHEIRO( "Dinheiro à vista", "fa-money" );

    /**
     * Both fields are public, so they can also be read without the getters.
     */
    public String valor;
    public String icone;

    private FormaPagamentoVendaEnum(String valor, String icone)
    {
        this.valor = valor;
        this.icone = icone;
    }

    public String getValor()
    {
        return valor;
    }

    public String getIcone()
    {
        return icone;
    }
}
