/*
 * Carries one sale's customer name, e-mail, card number and plan type as strings, plus three flags
 * that mark a rejected e-mail, a rejected card or a failed save. The flags are primitives, so they
 * read false until a setter marks a problem.
 */
package br.com.sysazo.android.model;

import java.io.Serializable;

public class VendaDTO implements Serializable
{

	private String nomeCliente;

	private String emailCliente;

	private String numeroCartao;

	/**
	 * Free text rather than TipoPlanoEnum, so no check on the plan name happens here.
	 */
	private String tipoPlano;
	
	
	private boolean invalidoEmail;
	
	private boolean invalidoCartao;
	
	private boolean falhaAoSalvar;
	
	
	
	/**
	 * Lists the four string fields in fixed order and leaves out the flags. A fresh object prints
	 * "nomeCliente: null, emailCliente: null, numeroCartao: null, tipoPlano: null".
	 */
	@Override
	public String toString()
	{
		return "nomeCliente: " + nomeCliente + ", emailCliente: " + emailCliente + ", numeroCartao: " + numeroCartao + ", tipoPlano: " + tipoPlano;
	}

	public String getNomeCliente()
	{
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente)
	{
		this.nomeCliente = nomeCliente;
	}

	public String getEmailCliente()
	{
		return emailCliente;
	}

	public void setEmailCliente(String emailCliente)
	{
		this.emailCliente = emailCliente;
	}

	public String getNumeroCartao()
	{
		return numeroCartao;
	}

	public void setNumeroCartao(String numeroCartao)
	{
		this.numeroCartao = numeroCartao;
	}

	public String getTipoPlano()
	{
		return tipoPlano;
	}

	public void setTipoPlano(String tipoPlano)
	{
		this.tipoPlano = tipoPlano;
	}

    public boolean isInvalidoEmail()
    {
        return invalidoEmail;
    }

    public void setInvalidoEmail(boolean invalidoEmail)
    {
        this.invalidoEmail = invalidoEmail;
    }

    public boolean isInvalidoCartao()
    {
        return invalidoCartao;
    }

    public void setInvalidoCartao(boolean invalidoCartao)
    {
        this.invalidoCartao = invalidoCartao;
    }
    

    public boolean isFalhaAoSalvar()
    {
        return falhaAoSalvar;
    }

    public void setFalhaAoSalvar(boolean falhaAoSalvar)
    {
        this.falhaAoSalvar = falhaAoSalvar;
    }
}
