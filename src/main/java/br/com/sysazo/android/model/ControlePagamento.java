/*
 * Holds one due date of a PlanoPagamento together with an id and a payment flag, as a mutable bean
 * whose setters store values without validation.
 */
package br.com.sysazo.android.model;

import java.util.Date;

public class ControlePagamento {
	
	private Long idControlePagamento;
	
	private Date dtVencimento;
    
	private PlanoPagamento planoPagamento;
	
	/**
	 * Stored as a Long, so it can be null or any number. Nothing here limits it to a yes/no value.
	 */
	private Long flagPagEfetuado;
	
	
	public void setIdControlePagamento( Long idControlePagamento ) {
		this.idControlePagamento = idControlePagamento;
	}
	
	
    public Long getIdControlePagamento() {
		return idControlePagamento;
	}

	
	public void setFlagPagEfetuado( Long flagPagEfetuado ) {
		this.flagPagEfetuado = flagPagEfetuado;
	}

	
	public Long getFlagPagEfetuado() {
		return flagPagEfetuado;
	}

	
	public void setDtVencimento( Date dtVencimento ) {
		this.dtVencimento = dtVencimento;
	}

	
	public Date getDtVencimento() {
		return dtVencimento;
	}

	
	public void setPlanoPagamento( PlanoPagamento planoPagamento ) {
		this.planoPagamento = planoPagamento;
	}

	
	public PlanoPagamento getPlanoPagamento() {
		return planoPagamento;
	}
    
}
