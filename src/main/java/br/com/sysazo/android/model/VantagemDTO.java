/*
 * Summary form of a benefit: id, name, short description, category, photo path and a visibility
 * flag. visivel is a primitive boolean, so it reads false when never set. caminhoFoto and visivel
 * have getters only.
 */
package br.com.sysazo.android.model;

public class VantagemDTO {

	private Long id;
	private String nome;
	private String descricaoResumida;
	private Categoria categoria;
	private String caminhoFoto;
	private boolean visivel;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricaoResumida() {
		return descricaoResumida;
	}

	public void setDescricaoResumida(String descricaoResumida) {
		this.descricaoResumida = descricaoResumida;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public String getCaminhoFoto() {
		return caminhoFoto;
	}

	public boolean isVisivel() {
		return visivel;
	}
}
