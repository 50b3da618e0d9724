/*
 * Mutable bean for one ticket. It links the ticket to its Evento, its EstiloIngresso and the
 * Pedido it belongs to, and holds buyer name, RG and e-mail, a QR code string, status, price and
 * discount. Every field is set by a plain setter with no checks, so any combination, including
 * nulls, can be stored.
 */
package br.com.sysazo.android.model;

public class Ingresso {
	private Long idIngresso;
	
	private Evento evento;
	
	private EstiloIngresso estilo;
	
	private String detalhes;

	private String qrcodeIngresso;
	
	private String nomeComprador;
	
	private String rgComprador;

	/**
	 * Starts as null. This bean enforces no order among DISPONIVEL, COMPRADO, USADO and EM_COMPRA.
	 */
	private StatusIngresso status;
	
	private String emailComprador;
	
	/**
	 * Price and discount are boxed Doubles with no link between them: nothing here subtracts
	 * desconto from valor. Either may be null, and unboxing a null throws.
	 */
	private Double valor;
	
	private Double desconto;
	
	private Pedido pedido;
	
	/**
	 * Primitive, so it reads false until set, unlike the other fields, which start as null.
	 */
	private boolean proprioUsuario;
	
	
	public void setIdIngresso( Long idIngresso ) {
		this.idIngresso = idIngresso;
	}
	
	
	public Long getIdIngresso() {
		return idIngresso;
	}


	public void setEvento( Evento evento ) {
		this.evento = evento;
	}


	public Evento getEvento() {
		return evento;
	}


	public EstiloIngresso getEstilo() {
		return estilo;
	}

	
	public void setEstilo( EstiloIngresso estilo ) {
		this.estilo = estilo;
	}


	public String getDetalhes() {
		return detalhes;
	}

	
	public void setDetalhes( String detalhes ) {
		this.detalhes = detalhes;
	}


	public String getQrcodeIngresso() {
		return qrcodeIngresso;
	}

	
	public void setQrcodeIngresso( String qrcodeIngresso ) {
		this.qrcodeIngresso = qrcodeIngresso;
	}


	
	public String getNomeComprador() {
		return nomeComprador;
	}

	
	public void setNomeComprador( String nomeComprador ) {
		this.nomeComprador = nomeComprador;
	}

	
	public String getRgComprador() {
		return rgComprador;
	}

	
	public void setRgComprador( String rgComprador ) {
		this.rgComprador = rgComprador;
	}

	
	public StatusIngresso getStatus() {
		return status;
	}

	
	public void setStatus( StatusIngresso status ) {
		this.status = status;
	}

	
	public String getEmailComprador() {
		return emailComprador;
	}

	
	public void setEmailComprador( String emailComprador ) {
		this.emailComprador = emailComprador;
	}

	
	public Double getValor() {
		return valor;
	}

	
	public void setValor( Double valor ) {
		this.valor = valor;
	}

	
	public Double getDesconto() {
		return desconto;
	}
	
	
	public void setDesconto( Double desconto ) {
		this.desconto = desconto;
	}

	
	public Pedido getPedido() {
		return pedido;
	}

	
	public void setPedido( Pedido pedido ) {
		this.pedido = pedido;
	}

	
	public boolean isProprioUsuario() {
		return proprioUsuario;
	}

	
	public void setProprioUsuario( boolean proprioUsuario ) {
		this.proprioUsuario = proprioUsuario;
	}
	
}
